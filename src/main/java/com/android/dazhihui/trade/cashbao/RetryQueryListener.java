/*
 * Confirm button of the 12963 error dialog. It dismisses the dialog, creates the activity's
 * CashBaoInfoHandler on first use with the activity as window and listener, and then re-sends the
 * sign-status query.
 */
package com.android.dazhihui.trade.cashbao;

import android.content.DialogInterface;

    final class RetryQueryListener implements DialogInterface.OnClickListener {
        final CashBaoOneKeySignActivity activity;

        RetryQueryListener(CashBaoOneKeySignActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(DialogInterface dialog, int whichButton) {
            dialog.dismiss();
            if (activity.infoLoader == null) {
            	activity.infoLoader = new CashBaoInfoHandler(activity, activity);
            }
            activity.infoLoader.queryCashBao();
        }
    }
