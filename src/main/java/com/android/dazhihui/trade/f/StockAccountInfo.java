package com.android.dazhihui.trade.f;

/**
 * Stock account fields from the login reply.
 */
public final class StockAccountInfo {
    public static String value1755;
    public static String value1756;
    public static String value1831;
    public static String value1832;

    private StockAccountInfo() {
    }
}
