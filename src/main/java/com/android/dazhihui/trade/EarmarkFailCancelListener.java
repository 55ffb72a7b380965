package com.android.dazhihui.trade;

import android.content.DialogInterface;

/**
 * Cancelling the refusal leaves the editor as after a failure.
 */
final class EarmarkFailCancelListener implements DialogInterface.OnCancelListener {
	final EarmarkedEitor eitor;

	EarmarkFailCancelListener(EarmarkedEitor eitor) {
		this.eitor = eitor;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		EarmarkedEitor.finishAfterFailure(eitor);
	}
}
