/*
 * Opens the sign item at a fixed list position. The index is looked up in the activity's
 * signDominList at click time, so it must still be in range.
 */
package com.android.dazhihui.trade.cashbao;

import android.view.View;

final class SignItemClickListener implements View.OnClickListener {
	final CashBaoElecSignActivity activity;
	private final int index;

	SignItemClickListener(CashBaoElecSignActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void onClick(View view) {
		activity.openSignDomin(activity.signDominList.get(index));
	}

}
