package com.android.dazhihui.trade.f;

/**
 * Transfer query setting from the login reply (1 when absent).
 */
public final class TransferQuiry {
    public static String value1403;

    private TransferQuiry() {
    }
}
