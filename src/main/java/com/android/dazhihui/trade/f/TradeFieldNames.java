package com.android.dazhihui.trade.f;

import com.android.dazhihui.trade.protocol.FieldTable;

/**
 * Column tables of the replies the login asks for on behalf of these functions.
 */
public final class TradeFieldNames {
    static final FieldTable TABLES = new FieldTable(12190, 12194, 12198, 12206, 12208, 12210, 12216, 12218, 12220, 12214, 12284, 12286, 12288, 12290, 12328, 12340, 12202, 12248, 12410);

    private TradeFieldNames() {
    }

    public static int getFieldId(int requestId) {
        return requestId + 1;
    }

    public static void registerFields(String code, String[] values, String[] keys) {
        TABLES.register(code, values, keys);
    }

}
