/*
 * Removes the group's id, found by position in menu.groups, and not its position. The id is boxed,
 * so remove looks for that value instead of treating it as an index.
 */
package com.android.dazhihui.trade;

import android.widget.ExpandableListView;

import com.android.dazhihui.model.MenuGroup;

/**
 * Removes the closed group from TradeMenu.selectedIds.
 */
final class MenuGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
	final TradeMenu menu;

	MenuGroupCollapseListener(TradeMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onGroupCollapse(int groupPosition) {
		TradeMenu.selectedIds.remove(Integer.valueOf(((MenuGroup) menu.groups.get(groupPosition)).getId()));
	}
}
