package com.android.dazhihui.trade;

import android.view.View;
import android.widget.AdapterView;

/** A saved account picked from the drop-down fills the account field. */
final class DropDownItemListener implements AdapterView.OnItemClickListener {
    private final TradeLogin login;

    DropDownItemListener(TradeLogin login) {
        this.login = login;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        login.accountEdit.setText((String) parent.getItemAtPosition(position));
        login.accountDropDown.dismiss();
    }
}
