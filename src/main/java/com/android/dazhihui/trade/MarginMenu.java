package com.android.dazhihui.trade;

import android.content.Context;

import com.android.dazhihui.dialog.NewStockNotifier;

/**
 * The screen the margin login opens: the logged-in account and exit. It starts the margin
 * new-share reminders.
 */
public class MarginMenu extends AccountMenu {
    public MarginMenu() {
        super(3051, "融资融券", "信用帐号：");
    }

    @Override
    public final void initViews() {
        super.initViews();
        new NewStockNotifier(this, getSharedPreferences("newstock", Context.MODE_PRIVATE));
    }
}
