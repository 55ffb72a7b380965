package com.android.dazhihui.trade;

import android.view.View;
import android.widget.AdapterView;

/**
 * Items of ThreeTradeMenu. None of the trade screens they stand for is in the project, so a click
 * opens nothing.
 */
final class ThreeTradeMenuClickListener implements AdapterView.OnItemClickListener {
	ThreeTradeMenuClickListener(ThreeTradeMenu menu) {
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
