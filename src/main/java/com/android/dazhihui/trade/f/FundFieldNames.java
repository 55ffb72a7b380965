package com.android.dazhihui.trade.f;

import com.android.dazhihui.trade.protocol.FieldTable;

/**
 * Column tables of the fund and 月月红 replies; titles and keys are those of the 12301 list.
 */
public final class FundFieldNames {
    static final FieldTable TABLES = new FieldTable(12292, 12294, 12298, 12300, 12302, 12310, 12314, 12316, 12318,
            12382, 12976, 12376);
    public static String[] titles;
    public static String[] keys;

    private FundFieldNames() {
    }

    public static int getFieldId(int requestId) {
        return requestId + 1;
    }

    public static void registerFields(String code, String[] values, String[] keys) {
        if (TABLES.register(code, values, keys) && code.equals("12301")) {
            titles = values;
            FundFieldNames.keys = keys;
        }
    }

    /** {titles, keys} for the reply id, or null. */
    public static String[][] getTable(String code) {
        return TABLES.get(code);
    }
}
