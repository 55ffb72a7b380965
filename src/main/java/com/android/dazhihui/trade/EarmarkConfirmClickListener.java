/*
 * Hands the tap to the static EarmarkedEitor.submitEarmark with the stored editor, which is all
 * the state this listener keeps.
 */
package com.android.dazhihui.trade;

import android.view.View;

/**
 * The confirm button submits the reserved information.
 */
final class EarmarkConfirmClickListener implements View.OnClickListener {
	final EarmarkedEitor eitor;

	EarmarkConfirmClickListener(EarmarkedEitor eitor) {
		this.eitor = eitor;
	}

	@Override
	public final void onClick(View v) {
		EarmarkedEitor.submitEarmark(eitor);
	}
}
