package com.android.dazhihui.trade;

import android.view.View;

/** The 融资融券 tab: shows the margin login. */
final class MarginTabClickListener implements View.OnClickListener {
    private final TradeLogin login;

    MarginTabClickListener(TradeLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        login.selectMarginTab();
    }
}
