/*
 * Pairs a title-only screen with the column tables for replies 12260 and 12262. registerFields and
 * appendRequestFields pass straight through to that shared static FieldTable.
 */
package com.android.dazhihui.trade.f;

import android.os.Bundle;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.trade.protocol.FieldTable;
import com.android.dazhihui.trade.protocol.TradeResponse;

/**
 * 基金帐户开户: the screen, and the column tables of its replies that the login asks for.
 */
public class FundAccountOpen extends TitleScreen {
    static final FieldTable TABLES = new FieldTable(12260, 12262);

    public FundAccountOpen() {
        super("基金帐户开户");
    }

    public static void launch(WindowsManager screen, String title) {
        Bundle bundle = new Bundle();
        // The title goes in "name_Mark", the extra TitleScreen reads; without it the default title
        // 基金帐户开户 is shown.
        bundle.putString("name_Mark", title);
        screen.startWindow(FundAccountOpen.class, bundle);
    }

    public static void registerFields(String code, String[] values, String[] keys) {
        TABLES.register(code, values, keys);
    }

    public static TradeResponse appendRequestFields(TradeResponse request) {
        return TABLES.append(request);
    }
}
