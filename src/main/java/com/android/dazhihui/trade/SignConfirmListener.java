package com.android.dazhihui.trade;

import android.content.DialogInterface;

/**
 * 签署 in the 退市板 dialog: sends the signing (1026 = 1) through queryByCode.
 */
final class SignConfirmListener implements DialogInterface.OnClickListener {
	final TradeMenu menu;

	SignConfirmListener(TradeMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		menu.queryByCode("1");
	}
}
