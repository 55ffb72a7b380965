/*
 * Forwards a tap to the menu's static handler, which decides by the row's text rather than its
 * position, so the adapter's items must be Strings for the cast.
 */
package com.android.dazhihui.trade;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the clicked label on to CashBaoMenu.onMenuItemSelected.
 */
final class CashBaoMenuItemClickListener implements AdapterView.OnItemClickListener {
	private final CashBaoMenu menu;

	CashBaoMenuItemClickListener(CashBaoMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CashBaoMenu.onMenuItemSelected(menu, (String) parent.getItemAtPosition(position));
	}
}
