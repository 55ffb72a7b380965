/*
 * Stores the checkbox state in the static TradeLogin.protectAccount and switches the account field
 * between plain text and password text.
 */
package com.android.dazhihui.trade;

import android.text.InputType;
import android.widget.CompoundButton;

/** 隐藏帐号: the account field shows dots, and the delete prompt a masked account. */
final class PassProtectCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final TradeLogin login;

    PassProtectCheckListener(TradeLogin login) {
        this.login = login;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        TradeLogin.protectAccount = isChecked;
        login.accountEdit.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT);
        // After the input type changes, the cursor is put back after the last character so typing
        // continues at the end.
        login.accountEdit.setSelection(login.accountEdit.getText().length());
    }
}
