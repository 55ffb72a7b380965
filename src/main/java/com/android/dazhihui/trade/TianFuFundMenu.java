/*
 * Shows the real-time money-fund subscription and redemption menu and routes each item to its
 * screen. initViews lists menuItems as they are, without number prefixes, and gives clicks to
 * TianFuFundClickListener. handleMenuItem turns an item's text into either TianFuFundEntrust.open
 * with mode 0 or 1, or a TianFuFundQuirys window configured through Bundle keys. Timer, menu and
 * network callbacks are empty.
 */
package com.android.dazhihui.trade;

import android.os.Bundle;
import android.view.Menu;
import android.widget.ListView;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.adapter.StringListAdapter;
import com.android.dazhihui.net.NetResponse;
import com.android.dazhihui.trade.f.TianFuFundEntrust;
import com.android.dazhihui.trade.f.TianFuFundQuirys;
import com.android.dazhihui.widget.CustomTitle;
import com.huaanzq.dzh.R;

/**
 * 实时申赎货币基金菜单
 * 
 */
public class TianFuFundMenu extends WindowsManager {
	/**
	 * handleMenuItem compares against these exact strings, so renaming one here needs the same
	 * change there.
	 */
	private String[] menuItems = new String[] { "货币基金申购", "货币基金赎回", "当日委托查询",
			"历史委托查询", "撤单" };

	/**
	 * 按菜单项名称打开对应的委托或查询页面
	 */
	static void handleMenuItem(TianFuFundMenu menu, String item) {
		// item must be non-null because equals is called on it; text that matches no branch opens
		// nothing.
		if (item.equals("货币基金申购")) {
			TianFuFundEntrust.open(menu, 0, item);
		} else if (item.equals("货币基金赎回")) {
			TianFuFundEntrust.open(menu, 1, item);
		} else if (item.equals("当日委托查询")) {
			Bundle bundle = new Bundle();
			bundle.putInt("mark_id", 12344);
			bundle.putString("mark_name", item);
			menu.startWindow(TianFuFundQuirys.class, bundle);
		} else if (item.equals("历史委托查询")) {
			Bundle bundle = new Bundle();
			bundle.putInt("mark_id", 12346);
			bundle.putString("mark_name", item);
			bundle.putBoolean("mark_history", true);
			menu.startWindow(TianFuFundQuirys.class, bundle);
		} else if (item.equals("撤单")) {
			// Cancel uses the same mark_id 12344 as today's query and is told apart by the
			// mark_Cancel flag, just as history uses 12346 with mark_history.
			Bundle bundle = new Bundle();
			bundle.putInt("mark_id", 12344);
			bundle.putString("mark_name", item);
			bundle.putBoolean("mark_Cancel", true);
			menu.startWindow(TianFuFundQuirys.class, bundle);
		}
	}

	@Override
	public final void initViews() {
		screenId = 3162;
		setContentView(R.layout.trademenu_layout);
		ListView mainListView = (ListView) findViewById(R.id.TradeMenu_ListView);
		CustomTitle titleBar = (CustomTitle) findViewById(R.id.mainmenu_upbar);
		titleBar.setTitle("实时申赎货币基金 ");
		mainListView.setAdapter(new StringListAdapter(this, menuItems));
		mainListView.setOnItemClickListener(new TianFuFundClickListener(this));
	}

	@Override
	public final void onTimerEvent(int state) {
	}

	@Override
	public final void onMenuCreated(Menu menu) {
	}

	@Override
	public final void onNetworkResponse(NetResponse response) {
	}

	@Override
	public final void onNetworkTimeout() {
	}

	@Override
	public final void onNetworkError() {
	}

	@Override
	public final void onNetworkConnected() {
	}
}
