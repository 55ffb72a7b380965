package com.android.dazhihui.trade;

import android.content.DialogInterface;

/**
 * Confirming the refusal leaves the editor as after a failure.
 */
final class EarmarkFailClickListener implements DialogInterface.OnClickListener {
	final EarmarkedEitor eitor;

	EarmarkFailClickListener(EarmarkedEitor eitor) {
		this.eitor = eitor;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		EarmarkedEitor.finishAfterFailure(eitor);
	}
}
