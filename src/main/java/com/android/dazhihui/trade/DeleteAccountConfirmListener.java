/*
 * Takes the saved-account table already without the deleted row, makes it the shared
 * AccountCache.accounts, writes it out and then tells TradeLogin.
 */
package com.android.dazhihui.trade;

import android.content.DialogInterface;

/** Confirms deleting a saved account: stores the remaining ones and refreshes the login. */
final class DeleteAccountConfirmListener implements DialogInterface.OnClickListener {
    private final TradeLogin login;
    private final String[][] remaining;

    DeleteAccountConfirmListener(TradeLogin login, String[][] remaining) {
        this.login = login;
        this.remaining = remaining;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AccountCache cache = new AccountCache(login);
        // Set before save so that AccountTextWatcher and the login see only the remaining rows.
        AccountCache.accounts = remaining;
        cache.save(AccountCache.ACCOUNTS);
        cache.close();
        // This comes before onAccountDeleted, so its effect is already in place while the screen
        // refreshes.
        login.suppressNextPrompt();
        login.onAccountDeleted();
    }
}
