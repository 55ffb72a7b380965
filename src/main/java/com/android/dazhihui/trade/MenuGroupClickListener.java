package com.android.dazhihui.trade;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * A tap on a group row (or on the pinned header) opens a closed group and closes an open one.
 */
final class MenuGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final TradeMenu menu;

	MenuGroupClickListener(TradeMenu menu) {
		this.menu = menu;
	}

	@Override
	public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		if (parent.isGroupExpanded(groupPosition)) {
			// A group closed from the pinned header is scrolled back into sight.
			int flat = parent.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(groupPosition));
			parent.collapseGroup(groupPosition);
			if (flat < parent.getFirstVisiblePosition()) {
				parent.setSelectedGroup(groupPosition);
			}
		} else {
			parent.expandGroup(groupPosition);
		}
		return true;
	}
}
