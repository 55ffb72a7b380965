/*
 * Shows the quote-transfer menu: initViews numbers the seven entries of menuItems, lists them
 * through StringListAdapter under the title bar, and hands item clicks to
 * ThreeTradeMenuClickListener. Timer, menu and network callbacks do nothing, since the screen
 * sends no requests; the back key closes it.
 */
package com.android.dazhihui.trade;

import android.view.KeyEvent;
import android.view.Menu;
import android.widget.ListView;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.adapter.StringListAdapter;
import com.android.dazhihui.net.NetResponse;
import com.android.dazhihui.widget.CustomTitle;
import com.huaanzq.dzh.R;

/**
 * 报价转让页
 * 
 */
public class ThreeTradeMenu extends WindowsManager {
	private CustomTitle titleBar;
	/**
	 * Entries are stored without numbers; initViews adds the prefixes when the screen is built.
	 */
	private String[] menuItems = {"意向买入",
		"意向卖出",
		"定价买入",
		"定价卖出",
		"成交确认买入",
		"成交确认卖出",
		"意向行情查询"};
	@Override
	public final void initViews() {
		screenId = 3130;
		setContentView(R.layout.trademenu_layout);
		ListView mainListView = (ListView) findViewById(R.id.TradeMenu_ListView);
		titleBar = (CustomTitle) findViewById(R.id.mainmenu_upbar);
		titleBar.setTitle("报价转让");
		// Rewrites the field in place, so "意向买入" becomes "1.意向买入"; this relies on initViews running
		// once per instance.
		for (int i = 0; i < menuItems.length; i++) {
			menuItems[i] = (i + 1) + "." + menuItems[i];
		}
		mainListView.setAdapter(new StringListAdapter(this, menuItems));
		mainListView
				.setOnItemClickListener(new ThreeTradeMenuClickListener(this));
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}

		// Returns false for every key, the back key included after finish, so no key is reported
		// as handled here.
		return false;

	}
}
