/*
 * Shows the share-transfer system menu in the same way: initViews numbers the eleven entries of
 * menuItems, lists them through StringListAdapter and passes clicks to
 * ThreeTradeMenuNewClickListener. Timer, menu and network callbacks are empty, as the screen sends
 * no requests of its own; the back key finishes it.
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
 * 股转系统菜单
 *
 */
public class ThreeTradeMenuNew extends WindowsManager {
	private CustomTitle titleBar;
	private String[] menuItems = {"限价买入",
		"限价卖出",
		"定价买入",
		"定价卖出",
		"成交确认买入",
		"成交确认卖出",
		"互报成交确认买入",
		"互报成交确认卖出",
		"定价申报行情",
		"撤单",
		"委托查询"};
	@Override
	public final void initViews() {
		// Uses screen id 3130, the same value ThreeTradeMenu sets.
		screenId = 3130;
		setContentView(R.layout.trademenu_layout);
		ListView mainListView = (ListView) findViewById(R.id.TradeMenu_ListView);
		titleBar = (CustomTitle) findViewById(R.id.mainmenu_upbar);
		titleBar.setTitle("股转系统");
		// Prefixes each item with its 1-based position, e.g. "10.撤单". The field is changed in
		// place, so this relies on initViews running once per instance.
		for (int i = 0; i < menuItems.length; i++) {
			menuItems[i] = (i + 1) + "." + menuItems[i];
		}
		mainListView.setAdapter(new StringListAdapter(this, menuItems));
		mainListView
				.setOnItemClickListener(new ThreeTradeMenuNewClickListener(this));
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

		// false is returned for every key, so the key is never marked as consumed even when back
		// has already called finish.
		return false;

	}
}
