package com.android.dazhihui.trade;

import android.content.DialogInterface;

/**
 * Cancel in the 退市板 dialog: nothing is signed.
 */
final class SignCancelListener implements DialogInterface.OnClickListener {
	SignCancelListener(TradeMenu menu) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
