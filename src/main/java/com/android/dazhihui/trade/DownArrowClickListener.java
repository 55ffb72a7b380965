package com.android.dazhihui.trade;

import android.view.View;

/** The arrow beside the account opens or closes the saved accounts. */
final class DownArrowClickListener implements View.OnClickListener {
    private final TradeLogin login;

    DownArrowClickListener(TradeLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        if (login.accountDropDown.isShowing()) {
            login.accountDropDown.dismiss();
        } else {
            login.accountDropDown.show();
        }
    }
}
