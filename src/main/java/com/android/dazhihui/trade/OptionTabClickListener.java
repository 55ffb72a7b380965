package com.android.dazhihui.trade;

import android.view.View;

/** The 股票期权 tab: shows the options login. */
final class OptionTabClickListener implements View.OnClickListener {
    private final TradeLogin login;

    OptionTabClickListener(TradeLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        login.selectOptionTab();
    }
}
