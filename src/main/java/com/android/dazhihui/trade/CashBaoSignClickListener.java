package com.android.dazhihui.trade;

import android.content.DialogInterface;

import com.android.dazhihui.trade.cashbao.SignRequestHandler;

/**
 * 签约 on the quick-withdraw prompt: requests the electronic sign agreement (12376); its reply opens
 * CashBaoElectronSign through CashBaoMenu.onElecSignLoaded.
 */
final class CashBaoSignClickListener implements DialogInterface.OnClickListener {
	private final CashBaoMenu menu;

	CashBaoSignClickListener(CashBaoMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (menu.signRequester == null) {
			menu.signRequester = new SignRequestHandler(menu, menu);
		}
		menu.signRequester.requestSign(12376, "0", TradeLogin.loginAccount);
	}
}
