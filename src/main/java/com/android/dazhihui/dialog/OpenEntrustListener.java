/*
 * Handles the positive button of the new-share offer dialog. It does what the cancel handler does:
 * asks for the winning-lot query and, when the checkbox is ticked, stores today's suppress flag.
 * Then it opens the NewShareEntrust screen.
 */
package com.android.dazhihui.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import com.android.dazhihui.trade.newshare.NewShareEntrust;
import com.android.dazhihui.util.DateUtil;
import com.huaanzq.dzh.R;

final class OpenEntrustListener implements DialogInterface.OnClickListener {
    private final int kind;
    final NewStockNotifier owner;

    OpenEntrustListener(NewStockNotifier owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            owner.notifyNewStockSuccess("12926");
            // The checkbox comes from the dialog most recently shown by the notifier.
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
        // Runs for every kind, after any preference write has been committed.
        owner.context.startActivity(new Intent(owner.context, NewShareEntrust.class));
    }
}
