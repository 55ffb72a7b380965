/*
 * Forwards a tap by the row's text, not its position, to the static TianFuFundMenu.handleMenuItem
 * with the stored menu; items must be Strings for the cast.
 */
package com.android.dazhihui.trade;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the clicked label on to TianFuFundMenu.handleMenuItem.
 */
final class TianFuFundClickListener implements AdapterView.OnItemClickListener {
	private final TianFuFundMenu menu;

	TianFuFundClickListener(TianFuFundMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TianFuFundMenu.handleMenuItem(menu, (String) parent.getItemAtPosition(position));
	}
}
