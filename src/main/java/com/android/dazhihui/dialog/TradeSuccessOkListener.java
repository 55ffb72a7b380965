/*
 * Handles the positive button of the winning-lot dialog, with the same effect as the negative one.
 * For kind 3 or 4, a ticked checkbox stores a suppress flag and today's date, read back by
 * notifyNewStockSuccess.
 */
package com.android.dazhihui.dialog;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import com.android.dazhihui.util.DateUtil;
import com.huaanzq.dzh.R;

final class TradeSuccessOkListener implements DialogInterface.OnClickListener {
    private final int kind;
    final NewStockNotifier owner;

    TradeSuccessOkListener(NewStockNotifier owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 3) {
            // The checkbox belongs to owner.dialogView, the layout of the latest dialog the
            // notifier showed.
            if (((CheckBox) owner.dialogView.findViewById(R.id.cb)).isChecked()) {
                SharedPreferences.Editor editor = owner.prefs.edit();
                editor.putBoolean("noMoreNotifyNewStockTradeSuccessToday", true);
                editor.putInt("clickTimeNewStockTradeSuccess", DateUtil.getToday());
                editor.commit();
            }
        } else if (kind == 4) {
            if (((CheckBox) owner.dialogView.findViewById(R.id.cb)).isChecked()) {
                SharedPreferences.Editor editor = owner.prefs.edit();
                editor.putBoolean("noMoreNotifyNewStockMarginSuccessToday", true);
                editor.putInt("clickTimeNewStockTradeMargin", DateUtil.getToday());
                editor.commit();
            }
        }
    }
}
