package com.android.dazhihui.trade.f;

import com.android.dazhihui.trade.protocol.FieldTable;

/**
 * Column tables of the replies the login asks for on behalf of these functions.
 */
public final class RiskFieldNames {
    static final FieldTable TABLES = new FieldTable(12388, 12390, 12394, 12396, 12398, 12400);

    private RiskFieldNames() {
    }

    public static int getFieldId(int requestId) {
        return requestId + 1;
    }

    public static void registerFields(String code, String[] values, String[] keys) {
        TABLES.register(code, values, keys);
    }

}
