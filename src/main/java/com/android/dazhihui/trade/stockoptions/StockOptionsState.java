package com.android.dazhihui.trade.stockoptions;

import com.android.dazhihui.trade.protocol.FieldTable;

/**
 * Stock-option state from the login reply, and the column tables of the option replies.
 */
public final class StockOptionsState {
    static final FieldTable TABLES = new FieldTable(12568, 12572, 12574, 12576, 12578, 12580, 12586, 12588, 12590,
            12592);
    public static boolean enabled;
    public static String value1755;
    public static String value1756;
    public static String value1831;

    private StockOptionsState() {
    }

    public static void registerFields(String code, String[] values, String[] keys) {
        TABLES.register(code, values, keys);
    }
}
