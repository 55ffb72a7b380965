/*
 * Builds a screen where the user picks a network connection type and an optional proxy host and
 * port. initViews reads the launching intent, selects the matching radio button and sets a hint,
 * which names a failed connection when there is one. It loads any saved proxy and shows the proxy
 * fields only when a proxy is set, then hands checkbox and button clicks to listener objects that
 * receive this screen. The timer and network callbacks do nothing.
 */
package com.android.dazhihui.view;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.dazhihui.Globals;
import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.db.SettingsDatabase;
import com.android.dazhihui.net.NetResponse;
import com.huaanzq.dzh.R;

public class NetSelectScreen extends WindowsManager {
    private Button confirmButton;
    CheckBox proxyCheckBox;
    EditText proxyHostEdit;
    EditText proxyPortEdit;
    /**
     * screenType 0 makes the screen use the global connection type and, when that type is
     * positive, report it as failed. connectionType drives both the radio selection and the hint.
     */
    int screenType, connectionType;
    String proxyHost;
    int proxyPort;
    boolean proxyEnabled;
    SettingsDatabase settingsDb;
    private TextView hintText;
    private RadioGroup netTypeGroup;
    private String[] connTypeNames;

    public NetSelectScreen() {
        // An empty host and port 0 keep the proxy off unless saved settings replace both.
        proxyHost = "";
        proxyPort = 0;
        // Holds three labels indexed by connectionType - 1 and used only in the failure hint.
        this.connTypeNames = new String[] { "1.互联网（移动NET，联通NET，电信NET，3gNET）", "2.移动梦网（移动WAP，联通WAP）", "3.互联星空(电信WAP)" };
    }
    
    @Override
    public final void initViews() {
        this.settingsDb = new SettingsDatabase(this);
        final Bundle extras = this.getIntent().getExtras();
        // Without extras both values stay 0, so the global connection type is used.
        if (extras != null) {
            this.screenType = extras.getInt("type");
            this.connectionType = extras.getInt("gprs");
        }
        if (this.screenType == 0) {
            this.connectionType = Globals.connectionType;
        }
        this.setContentView(R.layout.login);
        this.confirmButton = (Button) this.findViewById(R.id.Button01);
        this.netTypeGroup = (RadioGroup) this.findViewById(R.id.RadioGroup01);
        this.proxyCheckBox = (CheckBox) this.findViewById(R.id.login_CheckBox);
        this.proxyHostEdit = (EditText) this.findViewById(R.id.login_editText1);
        this.proxyPortEdit = (EditText) this.findViewById(R.id.login_editText2);
        this.hintText = (TextView) this.findViewById(R.id.TextView01);
        // The listener is attached before check() is called, so the initial selection below also
        // reaches NetTypeCheckedListener.
        this.netTypeGroup.setOnCheckedChangeListener(new NetTypeCheckedListener(this));
        // A connectionType of 0 falls back to the first button. For example, type 3 selects
        // RadioButton01 + 2.
        if (this.connectionType != 0) {
            // radio buttons have consecutive ids, one per connection type
            this.netTypeGroup.check(this.connectionType + R.id.RadioButton01 - 1);
        } else {
            this.netTypeGroup.check(R.id.RadioButton01);
        }
        if (this.connectionType > 0 && this.screenType == 0) {
            // connTypeNames is indexed by connectionType - 1, so this branch needs connectionType
            // from 1 to 3; any larger value would throw ArrayIndexOutOfBoundsException.
            this.hintText.setText("连接失败，连接方式:" + this.connTypeNames[this.connectionType - 1]);
        } else {
            this.hintText.setText("请选择一种连接方式");
        }
        // Saved proxy values are read only when the global connection type is 1.
        if (Globals.connectionType == 1) {
            this.proxyHost = this.settingsDb.getString("WIFI_PROXY");
            this.settingsDb.close();
            this.proxyPort = this.settingsDb.getInt("WIFI_PORT");
            this.settingsDb.close();
        }
        // The proxy needs both a positive port and a non-empty host. A saved host with port 0
        // leaves the checkbox unchecked and the fields hidden.
        if (this.proxyPort > 0 && this.proxyHost != null && this.proxyHost.length() > 0) {
            this.proxyEnabled = true;
            this.proxyCheckBox.setChecked(true);
            this.proxyHostEdit.setText(this.proxyHost);
            this.proxyPortEdit.setText(String.valueOf(this.proxyPort));
        }
        if (this.proxyEnabled) {
            this.proxyHostEdit.setVisibility(View.VISIBLE);
            this.proxyPortEdit.setVisibility(View.VISIBLE);
        } else {
            this.proxyHostEdit.setVisibility(View.GONE);
            this.proxyPortEdit.setVisibility(View.GONE);
        }
        this.proxyCheckBox.setOnClickListener(new ProxyCheckBoxClickListener(this));
        this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }
    
    /**
     * The timer, menu and network callbacks are left empty.
     */
    @Override
    public final void onTimerEvent(final int tick) {
    }
    
    @Override
    public final void onMenuCreated(final Menu menu) {
    }
    
    @Override
    public final void onNetworkResponse(final NetResponse response) {
    }
    
    @Override
    public final void onNetworkTimeout() {
    }
    
    @Override
    public final void onNetworkError() {
    }
    
    @Override
    public final void onNetworkConnected() {
    }
}
