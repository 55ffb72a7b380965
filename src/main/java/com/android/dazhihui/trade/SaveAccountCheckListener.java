package com.android.dazhihui.trade;

import android.widget.CompoundButton;

/** 保存帐号: whether a successful login keeps the account in the saved list. */
final class SaveAccountCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final TradeLogin login;

    SaveAccountCheckListener(TradeLogin login) {
        this.login = login;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        TradeLogin.saveAccount = isChecked;
    }
}
