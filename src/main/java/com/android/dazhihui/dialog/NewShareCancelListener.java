/*
 * Handles the negative button of the new-share offer dialog. For kind 1 or 2 it asks the notifier
 * for the matching winning-lot query. If the dialog's checkbox is ticked, it stores a suppress
 * flag and today's date, so that offer query is skipped for the rest of the day.
 */
package com.android.dazhihui.dialog;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import com.android.dazhihui.util.DateUtil;
import com.huaanzq.dzh.R;

final class NewShareCancelListener implements DialogInterface.OnClickListener {
    private final int kind;
    final NewStockNotifier owner;

    NewShareCancelListener(NewStockNotifier owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            owner.notifyNewStockSuccess("12926");
            // The checkbox comes from owner.dialogView, the layout of the dialog most recently
            // shown by the notifier.
            if (((CheckBox) owner.dialogView.findViewById(R.id.cb)).isChecked()) {
                SharedPreferences.Editor editor = owner.prefs.edit();
                editor.putBoolean("noMoreNotifyNewStockTradeToday", true);
                editor.putInt("clickTimeNewStockTrade", DateUtil.getToday());
                editor.commit();
            }
        } else if (kind == 2) {
            owner.notifyNewStockSuccess("12940");
            if (((CheckBox) owner.dialogView.findViewById(R.id.cb)).isChecked()) {
                SharedPreferences.Editor editor = owner.prefs.edit();
                editor.putBoolean("noMoreNotifyNewSotckMarginToday", true);
                editor.putInt("clickTimeNewStockMargin", DateUtil.getToday());
                editor.commit();
            }
        }
    }
}
