package com.android.dazhihui.trade;

import android.content.DialogInterface;

/**
 * Cancelled exit: the menu stays.
 */
final class ExitCancelListener implements DialogInterface.OnClickListener {
	ExitCancelListener(TradeMenu menu) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
