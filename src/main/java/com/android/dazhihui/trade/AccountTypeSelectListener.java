/*
 * Copies the account-type spinner into TradeLogin: the selected position goes to accountTypeIndex,
 * and accountTypeSelected says whether that index is current.
 */
package com.android.dazhihui.trade;

import android.view.View;
import android.widget.AdapterView;

/** Keeps which account type is chosen. */
final class AccountTypeSelectListener implements AdapterView.OnItemSelectedListener {
    private final TradeLogin login;

    AccountTypeSelectListener(TradeLogin login) {
        this.login = login;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        login.accountTypeIndex = position;
        login.accountTypeSelected = true;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // accountTypeIndex keeps its last value, so only the flag marks it stale.
        login.accountTypeSelected = false;
    }
}
