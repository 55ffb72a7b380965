package com.android.dazhihui.trade;

import android.content.DialogInterface;

/**
 * 取消 on the quick-withdraw prompt: closes it and stays on the menu.
 */
final class CashBaoCancelClickListener implements DialogInterface.OnClickListener {
	CashBaoCancelClickListener(CashBaoMenu menu) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
