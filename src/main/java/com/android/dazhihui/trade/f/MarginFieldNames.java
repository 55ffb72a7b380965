package com.android.dazhihui.trade.f;

import com.android.dazhihui.trade.protocol.FieldTable;

/**
 * Column tables of the replies the login asks for on behalf of these functions.
 */
public final class MarginFieldNames {
    static final FieldTable TABLES = new FieldTable(12344, 12346);

    private MarginFieldNames() {
    }

    public static int getFieldId(int requestId) {
        return requestId + 1;
    }

    public static void registerFields(String code, String[] values, String[] keys) {
        TABLES.register(code, values, keys);
    }

    /** {titles, keys} for the reply id, or null. */
    public static String[][] getTable(String code) {
        return TABLES.get(code);
    }
}
