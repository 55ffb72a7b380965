package com.android.dazhihui.trade;

import android.content.DialogInterface;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.view.MainMenuScreen;

/**
 * Confirmed exit: the trade session ends and the trade screens give way to the main menu.
 */
final class ExitConfirmListener implements DialogInterface.OnClickListener {
	final WindowsManager menu;

	ExitConfirmListener(WindowsManager menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		TradeMenu.clearSession();
		menu.closeOtherScreens();
		menu.changeTo(MainMenuScreen.class);
	}
}
