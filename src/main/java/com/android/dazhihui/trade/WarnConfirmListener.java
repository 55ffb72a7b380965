/*
 * Bridges a dialog button to the TradeLogin it was built with: any click, whatever button index,
 * calls its goToMobileLogin.
 */
package com.android.dazhihui.trade;

import android.content.DialogInterface;

/** Confirming the failed-handshake warning leads back to registration. */
final class WarnConfirmListener implements DialogInterface.OnClickListener {
    private final TradeLogin login;

    WarnConfirmListener(TradeLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        login.goToMobileLogin();
    }
}
