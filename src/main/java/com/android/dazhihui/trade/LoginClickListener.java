package com.android.dazhihui.trade;

import android.view.View;

/** 登录: checks the verify code and the department, then sends the login of the chosen tab. */
final class LoginClickListener implements View.OnClickListener {
    private final TradeLogin login;

    LoginClickListener(TradeLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        if (!login.checkVerifyCode() || !login.checkDepartSelected()) {
            return;
        }
        if (TradeLogin.loginState == 0) {
            login.sendTradeLogin();
        } else if (TradeLogin.loginState == 1) {
            login.sendMarginLogin();
        } else if (TradeLogin.loginState == 2) {
            login.sendOptionsLogin();
        }
    }
}
