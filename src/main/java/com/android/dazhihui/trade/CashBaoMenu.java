/*
 * Shows the 月月红 menu and sends each chosen label to the matching screen or to a sign-status query.
 * onMenuItemSelected stores the label in currentAction and either opens a screen with a fixed
 * numeric id or calls startCashAction. startCashAction asks the loader to query. Network responses
 * reach the loader through onNetworkResponse, and the loaded SignInfo returns in onSignInfoLoaded.
 * That method reads currentAction to decide between the one-key sign path and the quick-withdraw
 * path, so currentAction must be set before the query starts.
 */
package com.android.dazhihui.trade;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ListView;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.adapter.StringListAdapter;
import com.android.dazhihui.net.NetResponse;
import com.android.dazhihui.trade.f.CashAppointment;
import com.android.dazhihui.trade.f.CashBaoElectronSign;
import com.android.dazhihui.trade.f.CashBaoHandler;
import com.android.dazhihui.trade.f.CashBaoQuirys;
import com.android.dazhihui.trade.f.FundAccountOpen;
import com.android.dazhihui.trade.f.TradeQueryList;
import com.android.dazhihui.trade.cashbao.CashBaoInfoHandler;
import com.android.dazhihui.trade.cashbao.CashBaoInfoLoader;
import com.android.dazhihui.trade.cashbao.CashBaoOneKeySignActivity;
import com.android.dazhihui.trade.cashbao.ElecSignInfo;
import com.android.dazhihui.trade.cashbao.ElecSignListener;
import com.android.dazhihui.trade.cashbao.SignInfo;
import com.android.dazhihui.trade.cashbao.SignInfoListener;
import com.android.dazhihui.trade.cashbao.SignRequester;
import com.android.dazhihui.widget.CustomTitle;
import com.huaanzq.dzh.R;

public class CashBaoMenu extends WindowsManager implements SignInfoListener, ElecSignListener {
	/** 取得当前栏目的标题对象 */
	private CustomTitle titleBar;
	/**
	 * Each label must match a string compared in onMenuItemSelected character for character,
	 * including the trailing space in "查询月月红 ".
	 */
	private String menuItems[] = { "一键签约", "电子签名约定书", "月月红快速取现","月月红快速取款查询", "取消月月红", "修改月月红", "查询月月红 " };
	/** 逻辑处理类 */
	private CashBaoInfoLoader infoLoader = null;
	/** 逻辑请求 */
	SignRequester signRequester = null;
	
	/** 保存当前进行的功能 */
	String currentAction = "";
	
	/**
	 * Creates the loader on first use and keeps it, so repeated selections reuse one loader and
	 * start a new query each time.
	 */
	final void startCashAction() {
		if (infoLoader == null) {
			// The menu is passed twice, once for each listener role the loader calls back into.
			infoLoader = new CashBaoInfoHandler(this, this);
		}
		infoLoader.queryCashBao();		
	}
	
	/** 处理菜单项的选择 */
	static void onMenuItemSelected(CashBaoMenu menu, String s) {
		// Stored before any branch runs, because both "一键签约" and "月月红快速取现" start the same query
		// and only this value tells onSignInfoLoaded which one it serves.
		menu.currentAction = s;
		if ("一键签约".equals(s)) {
			menu.startCashAction();
		} else if (s.equals("基金帐户开户")) {
			FundAccountOpen.launch(menu, s);
		} else if (s.equals("月月红快速取款查询")) {
			// The number passed to each launch call selects the function the target screen
			// performs; labels are passed along as its title.
			TradeQueryList.launch(menu, 12976, s);
		} else if (s.equals("月月红快速取现")) {
			menu.startCashAction();
		} else if (s.equals("电子签名约定书")) {
			TradeQueryList.launch(menu, 12376, s);
		} else if (s.equals("电子合同")) {
			TradeQueryList.launch(menu, 12382, s);
		} else if (s.equals("取消月月红")) {
			CashBaoHandler.launch(menu, 12306, s);
		} else if (s.equals("开通月月红")) {
			CashBaoHandler.launch(menu, 12296, s);
		} else if (s.equals("修改月月红")) {
			CashBaoHandler.launch(menu, 12304, s);
		} else if (s.equals("预约取款查询")) {
			// CashBaoQuirys receives its id, name and operation flag through these bundle keys
			// rather than through a launch helper.
			Bundle bd = new Bundle();
			bd.putInt("id_Mark", 12314);
			bd.putString("name_Mark", s);
			bd.putInt("flag_opreate", 0);
			menu.startWindow(CashBaoQuirys.class, bd);
		} else if (s.equals("预约取款")) {
			menu.startWindow(CashAppointment.class);
		} else if (s.equals("查询月月红 ")) {
			TradeQueryList.launch(menu, 12300, s);
		}
	}
	
	@Override
	public final void initViews() {
		setContentView(R.layout.trademenu_layout);
		// 标题
		titleBar = (CustomTitle) findViewById(R.id.mainmenu_upbar);
		titleBar.setTitle("月月红");
		// 列表
		ListView listView = (ListView) findViewById(R.id.TradeMenu_ListView);
		// The rows come from menuItems in array order.
		listView.setAdapter(new StringListAdapter(CashBaoMenu.this, menuItems));
		listView.setOnItemClickListener(new CashBaoMenuItemClickListener(this));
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
		// Every response is offered to each controller that exists, infoLoader first.
		if (infoLoader != null) {
			infoLoader.handleQueryResponse(response);
		}
		if (signRequester != null) {
			signRequester.handleSignResponse(response);
		}
	}

	/**
	 * Packs every ElecSignInfo field under a fixed key, with id 12376, the same id the "电子签名约定书"
	 * menu entry uses, then opens the electronic-sign screen.
	 */
	@Override
	public final void onElecSignLoaded(ElecSignInfo info) {
		Bundle bd = new Bundle();
		bd.putInt("id_Mark", 12376 );
		bd.putString("id_fundcode", info.account );
		bd.putString("id_fundcompany", info.branch );
		bd.putString("id_document", info.signItems );
		bd.putString("id_callARG", info.signNo );
		bd.putString("id_protocol", info.protocol );
		bd.putString("id_prompttext", info.signerName );
		bd.putString("id_signtype", info.signTime );
		bd.putString("id_accounttype", info.agreementDate );
		startWindow(CashBaoElectronSign.class, bd);	
	}

	@Override
	public final void onSignInfoLoaded(SignInfo signInfo) {
		// Any other currentAction value, including the empty default, ignores the loaded info.
		if ( "一键签约".equals(currentAction)) {
			//一键签约流程
			// Signing counts as done only when all four flags are true. Otherwise the whole
			// SignInfo goes to the one-key sign screen.
			if (signInfo.taSigned && signInfo.elecContractSigned && signInfo.elecSignSigned
					&& signInfo.cashBaoMoneySigned) {
				showMessage("您已完成签约");
			} else {
				//进入一键签约界面
				Bundle bd = new Bundle();
				bd.putSerializable("SignInfo", signInfo);
				startWindow(CashBaoOneKeySignActivity.class, bd);
			}
		} else if ( "月月红快速取现".equals(currentAction)){			//判断用户是否快取签约
			// When the user has the quick-withdraw agreement, the quick-withdraw screen opens with
			// id 12888; otherwise a dialog offers signing or cancelling.
			if (signInfo.quickWithdrawSigned) {
				CashBaoHandler.launch(this, 12888, currentAction);
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("提示信息").setMessage("您未签约月月红快取 业务，请先进行协议签约，谢谢！")
						.setPositiveButton("签约", new CashBaoSignClickListener(this))
						.setNegativeButton("取消", new CashBaoCancelClickListener(this)).show();
			}
		}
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
