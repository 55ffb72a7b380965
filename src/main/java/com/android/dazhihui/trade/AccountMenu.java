package com.android.dazhihui.trade;

import android.app.AlertDialog;
import android.widget.TextView;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.widget.CustomTitle;
import com.huaanzq.dzh.R;

/**
 * The plain screen a margin or options login opens: its title, the logged-in account and exit,
 * which asks like TradeMenu's.
 */
public class AccountMenu extends WindowsManager {
    private final String title;
    private final String accountLabel;

    protected AccountMenu(int screenId, String title, String accountLabel) {
        this.screenId = screenId;
        this.title = title;
        this.accountLabel = accountLabel;
    }

    @Override
    public void initViews() {
        setContentView(R.layout.trade_plain_menu);
        ((CustomTitle) findViewById(R.id.mainmenu_upbar)).setTitle(title);
        ((TextView) findViewById(R.id.menu_account)).setText(accountLabel + TradeLogin.loginAccount);
        findViewById(R.id.menu_exit).setOnClickListener(v -> showExitDialog());
    }

    /** Asks before leaving; leaving ends the session and returns to the main menu. */
    public final void showExitDialog() {
        new AlertDialog.Builder(this).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.ifwantwtquit)
                .setPositiveButton(R.string.confirm, new ExitConfirmListener(this))
                .setNegativeButton(R.string.cancel, new ExitCancelListener(this)).show();
    }
}
