/*
 * Finds the tapped MenuChild in TradeMenu.groups by group and child position and dispatches on its
 * exact name. Most names start a screen through startWindow, and two call TradeMenu methods
 * directly. Matching is by full text, so a name that matches no branch does nothing.
 */
package com.android.dazhihui.trade;

import android.view.View;
import android.widget.ExpandableListView;

import com.android.dazhihui.model.MenuChild;
import com.android.dazhihui.model.MenuGroup;
import com.android.dazhihui.trade.f.CapitalMerge;
import com.android.dazhihui.trade.newshare.NewShareEntrust;

/**
 * Opens the screen titled like the item. Items whose screens are not in the project do nothing.
 */
final class MenuChildClickListener implements ExpandableListView.OnChildClickListener {
	final TradeMenu menu;

	MenuChildClickListener(TradeMenu menu) {
		this.menu = menu;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
			int childPosition, long id) {
		// Group positions index menu.groups directly, so the list must show the groups in that
		// list's order.
		MenuChild child = ((MenuGroup) menu.groups.get(groupPosition)).getChildren().get(childPosition);
		String name = child.getName();
		// "实时申赎货币基金 " keeps the trailing space it has in the menu.
		if (name.equals("月月红")) {
			menu.startWindow(CashBaoMenu.class);
		} else if (name.equals("场内基金")) {
			menu.startWindow(ETFFundMenu.class);
		} else if (name.equals("实时申赎货币基金 ")) {
			menu.startWindow(TianFuFundMenu.class);
		} else if (name.equals("股转系统")) {
			menu.startWindow(ThreeTradeMenuNew.class);
		} else if (name.equals("资金归集")) {
			menu.startWindow(CapitalMerge.class);
		} else if (name.equals("新股申购")) {
			menu.startWindow(NewShareEntrust.class);
		} else if (name.equals("客户信息查询修改")) {
			menu.startWindow(CustomerInformation.class);
		} else if (name.equals("预留信息编辑")) {
			// Security.check sets 1 when it opens the editor, so 0 marks an entry from the menu;
			// it is set before the window starts.
			Security.entryType = 0;
			menu.startWindow(EarmarkedEitor.class);
		} else if (name.equals("风险信息查询")) {
			menu.requestUserInfo();
		} else if (name.equals("退出")) {
			menu.showExitDialog();
		}
		// true marks every child click as handled, including names that match nothing.
		return true;
	}
}
