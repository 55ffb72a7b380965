package com.android.dazhihui.trade;

import android.view.View;
import android.widget.AdapterView;

/** The check type: a verify code shows a new code to copy; other types take a typed password. */
final class ExtendsPassSelectListener implements AdapterView.OnItemSelectedListener {
    private final TradeLogin login;

    ExtendsPassSelectListener(TradeLogin login) {
        this.login = login;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (TradeLogin.verifyTypes[position].equals("验证码")) {
            login.verifyText.setVisibility(View.VISIBLE);
            login.refreshVerifyCode();
        } else {
            login.verifyText.setVisibility(View.GONE);
            login.verifyEdit.setText("");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
