package com.android.dazhihui.trade;

import android.app.AlertDialog;
import android.view.Menu;
import android.widget.TextView;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.dialog.NewStockNotifier;
import com.android.dazhihui.net.NetResponse;
import com.android.dazhihui.view.MainMenuScreen;
import com.android.dazhihui.widget.CustomTitle;
import com.huaanzq.dzh.R;

/**
 * The screen the margin login opens: the logged-in account and exit. It starts the margin
 * new-share reminders.
 */
public class MarginMenu extends WindowsManager {
    NewStockNotifier notifier;

    @Override
    public final void initViews() {
        this.screenId = 3051;
        setContentView(R.layout.trade_plain_menu);
        ((CustomTitle) findViewById(R.id.mainmenu_upbar)).setTitle("融资融券");
        ((TextView) findViewById(R.id.menu_account)).setText("信用帐号：" + TradeLogin.loginAccount);
        findViewById(R.id.menu_exit).setOnClickListener(v -> showExitDialog());
        notifier = new NewStockNotifier(this, getSharedPreferences("newstock", 0));
    }

    /** Asks before leaving; leaving ends the session and returns to the main menu. */
    public final void showExitDialog() {
        new AlertDialog.Builder(this).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.ifwantwtquit)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    TradeMenu.clearSession();
                    startWindow(MainMenuScreen.class);
                    finish();
                }).setNegativeButton(R.string.cancel, null).show();
    }

    @Override
    public final void onTimerEvent(int tick) {
    }

    @Override
    public final void onMenuCreated(Menu menu) {
    }

    @Override
    public final void onNetworkResponse(NetResponse response) {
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
