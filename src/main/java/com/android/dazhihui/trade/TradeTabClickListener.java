package com.android.dazhihui.trade;

import android.view.View;

/** The 普通交易 tab: shows the trade login. */
final class TradeTabClickListener implements View.OnClickListener {
    private final TradeLogin login;

    TradeTabClickListener(TradeLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        login.selectTradeTab();
    }
}
