/*
 * Hands the tap to EarmarkedEitor's static goBack with the editor held since construction; the
 * tapped view is ignored.
 */
package com.android.dazhihui.trade;

import android.view.View;

/**
 * The back button leaves the editor.
 */
final class EarmarkBackClickListener implements View.OnClickListener {
	final EarmarkedEitor eitor;

	EarmarkBackClickListener(EarmarkedEitor eitor) {
		this.eitor = eitor;
	}

	@Override
	public final void onClick(View v) {
		EarmarkedEitor.goBack(eitor);
	}
}
