/*
 * Looks each finished account text up in AccountCache.accounts, whose rows hold tab, department
 * code, account, account type code and department name at 0 to 4, and copies a match into
 * TradeLogin. filledFromSaved links edits, so only the first non-matching edit after a fill resets
 * the department.
 */
package com.android.dazhihui.trade;

import android.text.Editable;
import android.text.TextWatcher;

import com.android.dazhihui.Globals;

/**
 * A saved account of the current tab brings back its department and account type; typing another
 * account afterwards puts the department field back to its unfilled state.
 */
final class AccountTextWatcher implements TextWatcher {
    private final TradeLogin login;
    /**
     * Without this flag, every keystroke would clear a department that was picked by hand.
     */
    private boolean filledFromSaved = false;

    AccountTextWatcher(TradeLogin login) {
        this.login = login;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String account = s.toString();
        String type = String.valueOf(TradeLogin.loginState);
        // An empty field never matches, so clearing the account falls through to the reset.
        if (AccountCache.accounts != null && account.length() > 0) {
            for (String[] saved : AccountCache.accounts) {
                if (type.equals(saved[0]) && account.equals(saved[2])) {
                    login.departCode = saved[1];
                    login.departEdit.setText(saved[4]);
                    selectAccountType(saved[3]);
                    filledFromSaved = true;
                    return;
                }
            }
        }
        if (filledFromSaved) {
            filledFromSaved = false;
            // For example, with departFixed false the code becomes "" and the user must pick a
            // department again.
            login.departCode = login.departFixed ? Globals.unifiedDepartCode : "";
            login.updateDepartEdit();
        }
    }

    private void selectAccountType(String typeCode) {
        if (TradeLogin.accountTypeCodes == null) {
            return;
        }
        // An unknown code, or a code list longer than the spinner, leaves the current selection as
        // it is.
        for (int i = 0; i < TradeLogin.accountTypeCodes.length && i < login.accountTypeSpinner.getCount(); i++) {
            if (TradeLogin.accountTypeCodes[i].equals(typeCode)) {
                login.accountTypeSpinner.setSelection(i);
                return;
            }
        }
    }
}
