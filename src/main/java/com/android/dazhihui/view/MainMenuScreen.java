/*
 * Shows the app's main menu and opens the chosen screen. In initViews it first copies the saved
 * connection type and proxy into Globals, where later connections read them, and then builds the
 * list. A tap passes the row's position to onMenuItemSelected, which maps it to a screen. The
 * network entry also sends its own type and the current connection type.
 */
package com.android.dazhihui.view;

import android.os.Bundle;
import android.widget.ListView;

import com.android.dazhihui.Globals;
import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.adapter.StringListAdapter;
import com.android.dazhihui.db.SettingsDatabase;
import com.android.dazhihui.trade.TradeLogin;
import com.android.dazhihui.widget.CustomTitle;
import com.huaanzq.dzh.R;

/**
 * The launcher: opens the trade login, the quote charts and the network settings. It applies the
 * stored connection type and proxy.
 */
public class MainMenuScreen extends WindowsManager {
    /**
     * The order must match the position cases in onMenuItemSelected, so reorder both together.
     */
    private final String[] menuItems = {"委托交易", "分时走势", "K线图", "网络设置"};

    /**
     * Positions outside 0 to 3 do nothing.
     */
    void onMenuItemSelected(int position) {
        if (position == 0) {
            startWindow(TradeLogin.class);
        } else if (position == 1) {
            startWindow(MinuteScreen.class);
        } else if (position == 2) {
            startWindow(KlineScreen.class);
        } else if (position == 3) {
            Bundle bundle = new Bundle();
            // Type 1 marks an opening from this menu. A failed login connection opens the same
            // screen with type 0.
            bundle.putInt("type", 1);
            bundle.putInt("gprs", Globals.connectionType);
            startWindow(NetSelectScreen.class, bundle);
        }
    }

    @Override
    public final void initViews() {
        SettingsDatabase settings = new SettingsDatabase(this);
        // A saved value of 0 or less leaves Globals.connectionType as it already is.
        if (settings.getInt("CONNECTION_TYPE") > 0) {
            Globals.connectionType = settings.getInt("CONNECTION_TYPE");
        }
        // The proxy host and port are copied even when empty, which replaces any earlier values.
        Globals.proxyHost = settings.getString("WIFI_PROXY");
        Globals.proxyPort = settings.getInt("WIFI_PORT");
        settings.close();
        setContentView(R.layout.trademenu_layout);
        ((CustomTitle) findViewById(R.id.mainmenu_upbar)).setTitle("主菜单");
        ListView listView = (ListView) findViewById(R.id.TradeMenu_ListView);
        listView.setAdapter(new StringListAdapter(this, menuItems));
        // The row index alone decides the action, so the row view and id are unused.
        listView.setOnItemClickListener((parent, view, position, id) -> onMenuItemSelected(position));
    }
}
