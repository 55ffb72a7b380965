package com.android.dazhihui.trade.f;

/**
 * History query setting from the login reply (1 when absent).
 */
public final class HistoryQuiry {
    public static String value1402;

    private HistoryQuiry() {
    }
}
