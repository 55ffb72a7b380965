/*
 * Builds the ordinary trading menu as an expandable list of groups and children, and handles three
 * trade requests whose replies arrive by tag. initViews first runs Security.check and may hand
 * over to the login notice. It then copies the default group and child tables, drops the
 * bank-transfer group when TransferMenu.isAvailable is false, and turns the tables into MenuGroup
 * and MenuChild objects for MenuAdapter. requestUserInfo uses tag 0, requestSignStatus tag 1 and
 * queryByCode tag 2, and onNetworkResponse dispatches on that tag. clearSession is the static
 * reset that lets the next entry show the login notice again.
 */
package com.android.dazhihui.trade;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.widget.AbsListView;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.adapter.MenuAdapter;
import com.android.dazhihui.adapter.MenuCallback;
import com.android.dazhihui.dialog.NewStockNotifier;
import com.android.dazhihui.net.NetRequest;
import com.android.dazhihui.net.NetResponse;
import com.android.dazhihui.model.MenuChild;
import com.android.dazhihui.model.MenuGroup;
import com.android.dazhihui.trade.protocol.PacketFrame;
import com.android.dazhihui.trade.protocol.TradeConnection;
import com.android.dazhihui.trade.protocol.TradeRequest;
import com.android.dazhihui.trade.protocol.TradeResponse;
import com.android.dazhihui.trade.business.shanghaiandhongkong.ShAndHkTradeMenu;
import com.android.dazhihui.widget.CustomTitle;
import com.android.dazhihui.widget.ExpandableListViewEx;
import com.huaanzq.dzh.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 普通交易界面
 * 
 */
public class TradeMenu extends WindowsManager implements MenuCallback {
	/**
	 * Guards only requestSignStatus against a second send; it is cleared by any connect, time-out
	 * or error callback, not by the reply itself.
	 */
	private boolean busy = false;

	/**
	 * 清除交易登录状态并关闭交易连接
	 */
	public static void clearSession() {
		// With loginShown false, the next TradeMenu.initViews can again redirect to TradeLoginInfo
		// when login info exists.
		TradeLoginInfo.loginShown = false;
		Security.checked = false;
		TradeLogin.menuType = -1;
		TradeRequest.loggedIn = false;
		TradeConnection.getInstance().close();
		TradeRequest.reset();
	}

	/**
	 * Replaced by a fresh empty set on each initViews; isSelectedId looks it up with a boxed int,
	 * so entries have to be Integer values to match.
	 */
	static Set selectedIds;

	private final String[] defaultGroups = { "委托下单", "委托查询", "银证转账", "新股申购",
			"其他业务", ShAndHkTradeMenu.TITLE, "适当性管理", "系统设置" };
	/**
	 * Rows must line up index for index with defaultGroups, 8 entries each. initViews pairs
	 * groupNames[i] with childNames[i].
	 */
	private final String[][] defaultChildren = {
			new String[] { "委托买入", "委托卖出", "委托撤单" },
			new String[] { "资金股份", "当日成交", "当日委托", "历史成交",
					"历史委托", "资金流水", "交割单" },
			new String[] { "银行转证券", "证券转银行", "转账查询", "银行余额", "资金账号明细",
					"资金归集","资金调拨","当日调拨流水","历史调拨流水"}, 
			new String[] { "新股申购", "新股配号",
					"新股中签", "市值配售查询", "新股认购信息", "新股日历" },
			new String[] { "开放基金", "场内基金", "月月红", "实时申赎货币基金 ", "权证行权",
					"股转系统"},
					new String[] {ShAndHkTradeMenu.ITEM_1,ShAndHkTradeMenu.ITEM_2,ShAndHkTradeMenu.ITEM_3,ShAndHkTradeMenu.ITEM_4,ShAndHkTradeMenu.ITEM_5,ShAndHkTradeMenu.ITEM_6,ShAndHkTradeMenu.ITEM_7,ShAndHkTradeMenu.ITEM_8,ShAndHkTradeMenu.ITEM_9},
					new String[] { "风险承受能力测评", "风险信息查询" },
			new String[] { "超时保护 ", "修改交易密码", "切换账号", "客户信息查询修改", "预留信息编辑", "退出" } };

	/**
	 * Either the default tables or copies without the bank-transfer group; the two arrays always
	 * keep the same length and order.
	 */
	private String[] groupNames;

	private String[][] childNames;

	private MenuAdapter menuAdapter;

	private View headerView;

	ExpandableListViewEx menuList;

	ArrayList groups;

	/**
	 * 弹出退出确认框
	 */
	public final void showExitDialog() {
		new AlertDialog.Builder(this).setIcon(R.drawable.alert_dialog_icon)
				.setTitle(R.string.ifwantwtquit)
				.setPositiveButton(R.string.confirm, new ExitConfirmListener(this))
				.setNegativeButton(R.string.cancel, new ExitCancelListener(this))
				.show();
	}


	/**
	 * 请求用户信息
	 */
	public final void requestUserInfo() {
		TradeResponse tradeRequest = TradeRequest.create("12282");
		PacketFrame[] frames = { new PacketFrame(tradeRequest.getBytes()) };
		NetRequest req = new NetRequest(frames, 21000, screenId);
		sendRequest(req, 0);
	}

	/**
	 * Sends nothing while busy is true, so repeated calls before a callback send one request.
	 */
	public final void requestSignStatus() {
		if (!busy) {
			busy = true;
			TradeResponse tradeRequest = TradeRequest.create("12332");
			PacketFrame[] frames = { new PacketFrame(tradeRequest.getBytes()) };
			NetRequest req = new NetRequest(frames, 21000, screenId);
			sendRequest(req, 1);
		}
	}

	@Override
	public final void initViews()
	{
		if (!TradeFunctions.contains("12924"))
			TradeFunctions.add("12926");

		Security.check();
		// Unless the check gave way to EarmarkedEitor, this may start the login notice and finish
		// this screen. initViews still goes on to build the menu.
		if (!isFinishing())
			TradeLoginInfo.redirectToLoginInfo(this);

		this.screenId = 3050;
		setContentView(R.layout.trademenu_expand_layout);
		CustomTitle titleBar = (CustomTitle) findViewById(R.id.mainmenu_upbar);
		titleBar.setTitle("普通交易");
		groupNames = defaultGroups;
		childNames = defaultChildren;
		// Example: with the eight defaults and "银证转账" at index 2, entries 0 and 1 are copied as
		// they are and entries 3 to 7 move down to 2 to 6, giving seven groups. The default arrays
		// are left unchanged because new arrays are filled.
		if (!TransferMenu.isAvailable()) {
			int position = -1;
			for (int i = 0; i < groupNames.length; i++) {
				if (groupNames[i].equals("银证转账")) {
					position = i;
					break;
				}
			}
			if (position != -1) {
				String[] fullGroupNames = groupNames;
				String[][] fullChildNames = childNames;
				groupNames = null;
				childNames = null;
				groupNames = new String[fullGroupNames.length - 1];
				childNames = new String[fullChildNames.length - 1][];
				for (int i = 0; i < fullGroupNames.length; i++) {
					if (i == position) {
						continue;
					} else if (i > position) {
						groupNames[i - 1] = fullGroupNames[i];
						childNames[i - 1] = fullChildNames[i];
					} else {
						groupNames[i] = fullGroupNames[i];
						childNames[i] = fullChildNames[i];
					}
				}
			}

		}
		selectedIds = new HashSet();
		headerView = View.inflate(this, R.layout.ui_custom_parent,
				null);
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		headerView.setLayoutParams(lp);
		menuList = (ExpandableListViewEx) findViewById(R.id.listview);
		menuList.setHeaderView(headerView);
		groups = new ArrayList();
		menuAdapter = new MenuAdapter(this, this, groups);
		menuList.setAdapter(menuAdapter);
		menuList.setGroupIndicator(null);
		menuList.setGroupClickHandler(new MenuGroupClickListener(this));
		menuList.setOnGroupCollapseListener(new MenuGroupCollapseListener(this));
		menuList.setOnGroupExpandListener(new MenuGroupExpandListener(this));
		menuList.setOnChildClickListener(new MenuChildClickListener(this));
		// A null child row gives an empty group.
		for (int i = 0; i < groupNames.length; i++) {
			MenuGroup group = new MenuGroup(groupNames[i], i);
			groups.add(group);
			if (childNames[i] != null) {
				for (int j = 0; j < childNames[i].length; j++) {
					// Child ids are groupIndex * 100 + childIndex, so group 1, child 2 gives 102.
					// After the bank-transfer group is dropped, the new-stock group sits at index
					// 2, so its first child is 200 rather than 300. Ids stay distinct only while a
					// group has fewer than 100 children.
					MenuChild child = new MenuChild(childNames[i][j], i * 100
							+ j);
					group.addChild(child);
				}
			}
		}

		// Opens the first two groups at start, whichever groups they are after any removal.
		menuList.expandGroup(0);
		menuList.expandGroup(1);
		ShAndHkTradeMenu.init();
		// Skipped when the redirect above has finished this screen.
		if (!isFinishing()) {
			new NewStockNotifier(this, getSharedPreferences("newstock", Context.MODE_PRIVATE));
		}


	}

	@Override
	public final void onTimerEvent(int state) {
	}

	@Override
	public final void onMenuCreated(Menu menu) {
	}

	@Override
	public final void onNetworkResponse(NetResponse response) {
		PacketFrame[] frames = response.getFrames();
		final TradeResponse tradeResponse;
		// A null frame array is ignored for every tag, with no message.
		if (frames == null) {
			return;
		} else {
			final PacketFrame frame = frames[0];
			if (response.getTag() == 1) {
				tradeResponse = TradeResponse.parse(frame.getData());
				if (!tradeResponse.isSuccess()) {
					showMessage(tradeResponse.getMessage());
					return;
				} else {
					// On success the text of field 1208 from row 0 becomes the dialog message, and
					// its sign and cancel buttons are handled by SignConfirmListener and
					// SignCancelListener.
					String info = tradeResponse.getString(0, "1208");
					AlertDialog.Builder signDialog = new AlertDialog.Builder(this);
					signDialog.setMessage(info)
							.setTitle("退市板开通")
							.setPositiveButton("签署",
									new SignConfirmListener(this))
							.setNegativeButton(R.string.cancel, new SignCancelListener(this))
							.show();
					return;
				}
			} else if (response.getTag() == 2) {
				tradeResponse = TradeResponse.parse(frame.getData());
				if (!tradeResponse.isSuccess()) {
					showMessage(tradeResponse.getMessage());
					return;
				} else {
					showMessage(tradeResponse.getString(0, "1208"));
					return;
				}
			} else if (response.getTag() == 0) {
				tradeResponse = TradeResponse.parse(frames[0].getData());
				if (!tradeResponse.isSuccess()) {
					showMessage(tradeResponse.getMessage());
				} else {
					// FundMenu keeps these six values after this reply; sendLoginRequest in
					// TradeLoginInfo, for one, reads riskLevel from there.
					FundMenu.riskLevelName = tradeResponse.getString(0,
							"1336");
					FundMenu.riskLevel = tradeResponse.getString(0,
							"1322");
					FundMenu.riskLevelCode = tradeResponse.getString(0,
							"1393");
					FundMenu.riskTestExpireDate = tradeResponse.getString(0,
							"1337");
					FundMenu.riskHint = tradeResponse.getString(0,
							"1580");
					FundMenu.authorityFlag = tradeResponse.getString(0,
							"1351");
					String result = "";
					// The not-found text appears only when both name and level are null.
					if ((FundMenu.riskLevelName == null) && (FundMenu.riskLevel == null)) {
						result = "未查询到您的风险等级";
					} else {
						result = "当前用户风险等级：" + FundMenu.riskLevel
								+ "级, " + FundMenu.riskLevelName + "\n";
						String hint = "";
						if (FundMenu.riskTestExpireDate != null) {
							// Both values must be plain digit strings, or parseLong throws. An
							// expiry equal to the current value counts as expired, since only a
							// strictly larger one gives the reminder.
							long expireDate = Long.parseLong(FundMenu.riskTestExpireDate);
							long currentDate = Long
									.parseLong(TradeRequest.getCurrentDate());
							if (expireDate > currentDate) {
								hint = "风险评测到期日为 " + expireDate
										+ "，请于此日期前再次参加评测。";
							} else {
								hint = "风险评测到期日为 " + expireDate
										+ "，您的风险评测已过期，请再次参加评测。";
							}
						}
						result = result + hint;
					}
					showMessage(result);
				}
			}
		}
	}

	@Override
	public final void onNetworkTimeout() {
		busy = false;
	}

	@Override
	public final boolean isSelectedId(int groupId) {
		return selectedIds.contains(groupId);
	}

	@Override
	public final void onNetworkError() {
		busy = false;
	}

	@Override
	public final void onNetworkConnected() {
		// Any completed connection clears busy, as do a time-out and an error, so requestSignStatus
		// can send again.
		busy = false;
	}

	/**
	 * 发送 12334 请求，code 作为字段 1026
	 */
	public final void queryByCode(String code) {
		// The reply comes back under tag 2, and its field 1208 is shown as a message.
		TradeResponse tradeRequest = TradeRequest.create("12334").put("1026",
				code);
		PacketFrame[] frames = { new PacketFrame(tradeRequest.getBytes()) };
		NetRequest req = new NetRequest(frames, 21000, screenId);
		this.sendRequest(req, 2);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
