package com.android.dazhihui.trade;

/**
 * Requests sent in this login session; the login resets it.
 */
public final class TradeSession {
    public static int counter;

    private TradeSession() {
    }
}
