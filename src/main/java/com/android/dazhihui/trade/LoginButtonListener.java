package com.android.dazhihui.trade;

import android.view.View;

/**
 * The confirm button of the login notice sends the confirmation.
 */
final class LoginButtonListener implements View.OnClickListener {
	final TradeLoginInfo screen;

	LoginButtonListener(TradeLoginInfo screen) {
		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {
		screen.sendLoginRequest();
	}
}
