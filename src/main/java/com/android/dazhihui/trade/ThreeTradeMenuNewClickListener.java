package com.android.dazhihui.trade;

import android.view.View;
import android.widget.AdapterView;

/**
 * Items of ThreeTradeMenuNew. None of the trade screens they stand for is in the project, so a click
 * opens nothing.
 */
final class ThreeTradeMenuNewClickListener implements AdapterView.OnItemClickListener {
	ThreeTradeMenuNewClickListener(ThreeTradeMenuNew menu) {
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
