/*
 * Lists two ETF actions, subscription and redemption, and opens ETFFundEntrust with mode 0 or 1
 * respectively. Network callbacks do nothing.
 */
package com.android.dazhihui.trade;

import android.view.Menu;
import android.widget.ListView;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.adapter.StringListAdapter;
import com.android.dazhihui.net.NetResponse;
import com.android.dazhihui.trade.f.ETFFundEntrust;
import com.android.dazhihui.widget.CustomTitle;
import com.huaanzq.dzh.R;

public class ETFFundMenu extends WindowsManager {
	/** 取得当前栏目的标题对象 */
	private CustomTitle titleBar;
	/**
	 * These strings must equal the ones in onMenuItemSelected exactly, trailing space included.
	 */
	private String menuItems[] = { "ETF申购 ","ETF赎回"};

	/** 处理菜单项的选择 */
	static void onMenuItemSelected(ETFFundMenu menu, String s) {
		if (s.equals("ETF申购 ")) {
			ETFFundEntrust.launch(menu, 0, s);
		} else if (s.equals("ETF赎回")) {
			ETFFundEntrust.launch(menu, 1, s);
		}
	}

	/** 创建Activity */
	@Override
	public final void initViews() {
		setContentView(R.layout.trademenu_layout);
		titleBar = (CustomTitle) findViewById(R.id.mainmenu_upbar);
		titleBar.setTitle("ETF申赎 ");
		ListView listView = (ListView) findViewById(R.id.TradeMenu_ListView);
		listView.setAdapter(new StringListAdapter(ETFFundMenu.this, menuItems));
		// The listener receives this menu and a byte flag of 0.
		listView.setOnItemClickListener(new ETFFundMenuItemClickListener(this,
				(byte) 0));
	}

	@Override
	public final void onTimerEvent(int tick) {
	}

	// 初始化菜单
	@Override
	public final void onMenuCreated(Menu menu) {
	}

	// 返回网络包
	@Override
	public final void onNetworkResponse(NetResponse response) {
	}

	// 断网
	@Override
	public final void onNetworkTimeout() {
	}

	// 系统网络错误
	@Override
	public final void onNetworkError() {
	}

	// 网络关闭
	@Override
	public final void onNetworkConnected() {
	}
}
