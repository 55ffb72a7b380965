/*
 * Adds the opened group's id, not its position, to the static TradeMenu.selectedIds; with
 * MenuGroupCollapseListener this tracks which groups are open.
 */
package com.android.dazhihui.trade;

import android.widget.ExpandableListView;

import com.android.dazhihui.model.MenuGroup;

/**
 * Records the opened group in TradeMenu.selectedIds.
 */
final class MenuGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
	final TradeMenu menu;

	MenuGroupExpandListener(TradeMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onGroupExpand(int groupPosition) {
		TradeMenu.selectedIds.add(Integer.valueOf(((MenuGroup) menu.groups.get(groupPosition)).getId()));
	}
}
