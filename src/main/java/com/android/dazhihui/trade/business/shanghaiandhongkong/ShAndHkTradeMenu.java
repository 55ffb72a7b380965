package com.android.dazhihui.trade.business.shanghaiandhongkong;

import com.android.dazhihui.trade.protocol.FieldTable;
import com.android.dazhihui.trade.protocol.TradeResponse;

/**
 * The Shanghai–Hong Kong group of the trade menu and the column tables of its replies.
 */
public final class ShAndHkTradeMenu {
    public static final String TITLE = "沪港通";
    public static final String ITEM_1 = "港股通买入";
    public static final String ITEM_2 = "港股通卖出";
    public static final String ITEM_3 = "港股通撤单";
    public static final String ITEM_4 = "港股通资金股份";
    public static final String ITEM_5 = "港股通当日委托";
    public static final String ITEM_6 = "港股通当日成交";
    public static final String ITEM_7 = "港股通历史委托";
    public static final String ITEM_8 = "港股通历史成交";
    public static final String ITEM_9 = "港股通汇率查询";
    static final FieldTable TABLES = new FieldTable(12700, 12702, 12704, 12706, 12708, 12710, 12712);
    /** Whether the login reply brought the group's tables; set by init. */
    public static boolean ready;

    private ShAndHkTradeMenu() {
    }

    public static void init() {
        ready = TABLES.get("12701") != null;
    }

    public static void registerFields(String code, String[] values, String[] keys) {
        TABLES.register(code, values, keys);
    }

    public static TradeResponse appendRequestFields(TradeResponse request) {
        return TABLES.append(request);
    }
}
