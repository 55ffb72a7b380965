package com.android.dazhihui.trade;

import android.content.DialogInterface;

/**
 * Cancelling the saved notice leaves the editor as after a success.
 */
final class EarmarkSuccessCancelListener implements DialogInterface.OnCancelListener {
	final EarmarkedEitor eitor;

	EarmarkSuccessCancelListener(EarmarkedEitor eitor) {
		this.eitor = eitor;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		EarmarkedEitor.finishAfterSuccess(eitor);
	}
}
