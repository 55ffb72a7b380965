package com.android.dazhihui.trade;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the clicked label on to ETFFundMenu.onMenuItemSelected.
 */
final class ETFFundMenuItemClickListener implements AdapterView.OnItemClickListener {
	private final ETFFundMenu menu;

	/** kind: the menu's list, 0 being its only one. */
	ETFFundMenuItemClickListener(ETFFundMenu menu, byte kind) {
		this.menu = menu;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ETFFundMenu.onMenuItemSelected(menu, (String) parent.getItemAtPosition(position));
	}
}
