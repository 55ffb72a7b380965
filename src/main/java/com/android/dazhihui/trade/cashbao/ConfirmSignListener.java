/*
 * Positive button of the 12963 warning dialog: it closes the dialog and calls submitOneKeySign
 * again, which sends the next sequence number.
 */
package com.android.dazhihui.trade.cashbao;

import android.content.DialogInterface;

    final class ConfirmSignListener implements DialogInterface.OnClickListener {
        final CashBaoOneKeySignActivity activity;

        ConfirmSignListener(CashBaoOneKeySignActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(DialogInterface dialog, int whichButton) {
            dialog.dismiss();
            activity.submitOneKeySign();
        }
    }
