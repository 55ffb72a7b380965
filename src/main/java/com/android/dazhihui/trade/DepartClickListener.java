package com.android.dazhihui.trade;

import android.app.AlertDialog;
import android.view.View;

import com.huaanzq.dzh.R;

/** The department field: a user without a unified department picks one from the list. */
final class DepartClickListener implements View.OnClickListener {
    private final TradeLogin login;

    DepartClickListener(TradeLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        if (!login.departFixed) {
            showDepartments(login);
        }
    }

    /** The departments of res/values/strings_login.xml; the picked one fills the field. */
    static void showDepartments(TradeLogin login) {
        String[] names = login.getResources().getStringArray(R.array.depart_names);
        String[] codes = login.getResources().getStringArray(R.array.depart_codes);
        new AlertDialog.Builder(login).setTitle("选择营业部").setItems(names, (dialog, which) -> {
            login.departCode = codes[which];
            TradeLogin.currentDepartCode = codes[which];
            login.departEdit.setText(names[which]);
        }).show();
    }
}
