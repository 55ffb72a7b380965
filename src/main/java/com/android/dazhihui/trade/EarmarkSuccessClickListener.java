package com.android.dazhihui.trade;

import android.content.DialogInterface;

/**
 * Confirming the saved notice leaves the editor as after a success.
 */
final class EarmarkSuccessClickListener implements DialogInterface.OnClickListener {
	final EarmarkedEitor eitor;

	EarmarkSuccessClickListener(EarmarkedEitor eitor) {
		this.eitor = eitor;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		EarmarkedEitor.finishAfterSuccess(eitor);
	}
}
