/*
 * Only dismisses the exit dialog; the WindowsManager argument is not kept, unlike in
 * ExitConfirmListener.
 */
package com.android.dazhihui.trade;

import android.content.DialogInterface;

import com.android.dazhihui.WindowsManager;

/**
 * Cancelled exit: the menu stays.
 */
final class ExitCancelListener implements DialogInterface.OnClickListener {
	ExitCancelListener(WindowsManager menu) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
