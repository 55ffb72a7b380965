/*
 * Closes the warning dialog without resubmitting; it is the negative choice beside
 * ConfirmSignListener on the one-key signing screen.
 */
package com.android.dazhihui.trade.cashbao;

import android.content.DialogInterface;

final class CancelSignListener implements DialogInterface.OnClickListener {
	final CashBaoOneKeySignActivity activity;

	CancelSignListener(CashBaoOneKeySignActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}

}
