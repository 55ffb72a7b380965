/*
 * Collects a mobile number and a user key and checks both. It stores them as
 * AccountCache.userInfo, saves them under USER_INFO, then opens TradeLogin and closes itself. An
 * "action_jump" parcelable received on start is passed on to TradeLogin with login_state 0, so the
 * jump target survives registration.
 */
package com.android.dazhihui.trade.f;

import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Button;
import android.widget.EditText;

import com.android.dazhihui.Globals;
import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.trade.AccountCache;
import com.android.dazhihui.trade.TradeLogin;
import com.android.dazhihui.widget.CustomTitle;
import com.huaanzq.dzh.R;

/**
 * Registration: keeps the mobile number and user key the trade handshake is checked with, then
 * opens the trade login.
 */
public class MobileLogin extends WindowsManager {
    EditText mobileEdit;
    EditText keyEdit;
    private Parcelable jumpAction;

    @Override
    public final void initViews() {
        setContentView(R.layout.trade_mobile_login);
        ((CustomTitle) findViewById(R.id.mainmenu_upbar)).setTitle("用户注册");
        mobileEdit = (EditText) findViewById(R.id.mobile_edit);
        keyEdit = (EditText) findViewById(R.id.user_key_edit);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            jumpAction = extras.getParcelable("action_jump");
        }
        Button register = (Button) findViewById(R.id.register_button);
        register.setOnClickListener(v -> register());
    }

    final void register() {
        String mobile = mobileEdit.getText().toString().trim();
        String key = keyEdit.getText().toString().trim();
        // The trimmed input must be 1 followed by exactly ten digits. Eleven digits starting with
        // 1 pass, while ten digits, or eleven starting with 2, are rejected.
        if (!mobile.matches("1\\d{10}")) {
            showToast("请输入正确的手机号码");
            return;
        }
        // The key is only required to be non-empty after trimming.
        if (key.length() == 0) {
            showToast("请输入用户密钥");
            return;
        }
        // The static userInfo is assigned before save(USER_INFO) is called, and the cache is
        // closed once saved.
        AccountCache cache = new AccountCache(this);
        AccountCache.userInfo = new String[] {mobile, key};
        cache.save(AccountCache.USER_INFO);
        cache.close();
        // the next trade login asks the account summary (13008) of this user
        Globals.unifiedDepartFlag = null;
        Bundle bundle = null;
        // Without a jump action the bundle stays null and TradeLogin opens with no extras.
        if (jumpAction != null) {
            bundle = new Bundle();
            bundle.putParcelable("action_jump", jumpAction);
            bundle.putInt("login_state", 0);
        }
        startWindow(TradeLogin.class, bundle);
        // Finishing removes registration, so going back from the login does not return here.
        finish();
    }
}
