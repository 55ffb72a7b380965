package com.android.dazhihui.trade;

import android.widget.PopupWindow;

/** Once the drop-down closes on a filled account, the password is next. */
final class DropDownDismissListener implements PopupWindow.OnDismissListener {
    private final TradeLogin login;

    DropDownDismissListener(TradeLogin login) {
        this.login = login;
    }

    @Override
    public void onDismiss() {
        if (login.accountEdit.getText().length() > 0) {
            login.passEdit.requestFocus();
        }
    }
}
