package com.android.dazhihui.trade;

import android.view.View;

/** The emptied department field showing 点击选择营业部: opens the department list. */
final class DepartHintClickListener implements View.OnClickListener {
    private final TradeLogin login;

    DepartHintClickListener(TradeLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        DepartClickListener.showDepartments(login);
    }
}
