package com.android.dazhihui.trade;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** The keyboard's done key on the password field logs in like the 登录 button. */
final class PassEditorActionListener implements TextView.OnEditorActionListener {
    private final TradeLogin login;

    PassEditorActionListener(TradeLogin login) {
        this.login = login;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
            new LoginClickListener(login).onClick(v);
            return true;
        }
        return false;
    }
}
