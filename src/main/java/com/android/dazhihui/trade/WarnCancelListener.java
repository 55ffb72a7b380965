package com.android.dazhihui.trade;

import android.content.DialogInterface;

/** Cancelling the failed-handshake warning also leads back to registration. */
final class WarnCancelListener implements DialogInterface.OnCancelListener {
    private final TradeLogin login;

    WarnCancelListener(TradeLogin login) {
        this.login = login;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        login.goToMobileLogin();
    }
}
