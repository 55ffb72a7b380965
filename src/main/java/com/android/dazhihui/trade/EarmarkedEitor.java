/*
 * Lets the user set reserved information. The confirm button's listener sends it to the server
 * through submitEarmark with tag 0, and the reply opens a dialog. Security.entryType chooses the
 * exit path. With 1, success opens TradeMenu and failure or back ends the trade session. With 0,
 * the screen returns result 256 on success or 257 on failure.
 */
package com.android.dazhihui.trade;

import android.app.AlertDialog;
import android.view.Menu;
import android.widget.Button;
import android.widget.EditText;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.NetRequest;
import com.android.dazhihui.net.NetResponse;
import com.android.dazhihui.trade.protocol.PacketFrame;
import com.android.dazhihui.trade.protocol.TradeConnection;
import com.android.dazhihui.trade.protocol.TradeResponse;
import com.android.dazhihui.trade.protocol.TradeRequest;
import com.android.dazhihui.widget.CustomTitle;
import com.huaanzq.dzh.R;

public class EarmarkedEitor extends WindowsManager {
	/** 取得当前栏目标题的TAB对象 */
	private CustomTitle titleBar;
	private Button backButton;
	private Button confirmButton;
	EditText earmarkEdit;
	String submittedEarmark;
	
	/** 返回 */
	static void goBack(EarmarkedEitor eitor) {
		// With entryType 1, leaving clears the login flag, closes the trade connection and resets
		// requests; any other value returns result 257.
		if (Security.entryType == 1) {
			TradeRequest.loggedIn = false;
			TradeConnection.getInstance().close();
			TradeRequest.reset();
			eitor.finish();
		} else {
			eitor.setResult(257);
			eitor.finish();
		}
	}

	/** 提交预留信息 */
	static void submitEarmark(EarmarkedEitor eitor) {
		// The sent text is kept so the success branch stores exactly what was submitted, even if
		// the field changes before the reply.
		eitor.submittedEarmark = eitor.earmarkEdit.getText().toString();
		TradeResponse trade_request = TradeRequest.create("13036").put("9007", eitor.submittedEarmark);
		PacketFrame requestpacket = new PacketFrame(trade_request.getBytes());
		eitor.sendRequest(new NetRequest(new PacketFrame[] { requestpacket }, 21000, eitor.screenId), 0);
	}

	/** 提交成功后的处理 */
	static void finishAfterSuccess(EarmarkedEitor eitor) {
		// reservedInfoSet and the entryType reset run after the branch, so the check still sees
		// the old entryType; with a value other than 0 or 1 only these two assignments happen.
		if (Security.entryType == 1) {
			eitor.startWindow(TradeMenu.class);
			eitor.finish();
		} else if (Security.entryType == 0) {
			eitor.setResult(256);
			eitor.finish();
		}
		Security.reservedInfoSet = true;
		Security.entryType = 0;
	}

	/** 提交失败后的处理 */
	static void finishAfterFailure(EarmarkedEitor eitor) {
		// Unlike goBack, this acts only for 0 or 1; any other entryType leaves the screen open.
		if (Security.entryType == 1) {
			TradeRequest.loggedIn = false;
			TradeConnection.getInstance().close();
			TradeRequest.reset();
			eitor.finish();
		} else if (Security.entryType == 0) {
			eitor.setResult(257);
			eitor.finish();
		}
	}
	
	@Override
	public final void initViews() {
		setContentView(R.layout.trade_earmarked_eitor);
		// 标题
		titleBar = (CustomTitle) findViewById(R.id.mainmenu_upbar);
		titleBar.setTitle("预留信息编辑");
		
		backButton = (Button) findViewById(R.id.back);
		confirmButton = (Button) findViewById(R.id.certian);
		// 预留信息编辑框
		earmarkEdit = (EditText) findViewById(R.id.earma_et);

		
		backButton.setOnClickListener(new EarmarkBackClickListener(this));
		confirmButton.setOnClickListener(new EarmarkConfirmClickListener(this));
	}

	@Override
	public final void onTimerEvent(int tick) {
	}

	// 初始化菜单
	@Override
	public final void onMenuCreated(Menu menu) {
	}

	// 返回网络事件
	@Override
	public final void onNetworkResponse(NetResponse response) {
		PacketFrame[] frames = response.getFrames();
		if (response.getTag() == -1369) {
			// 不处理
		} else if (frames != null) {
			TradeResponse response_trade = TradeResponse
					.parse(frames[0].getData());
			// Only tag 0, the submit reply, is handled.
			if (response.getTag() == 0) {
				// 提交请求的返回
				if (!response_trade.isSuccess()) {
					String message = response_trade.getMessage();
					new AlertDialog.Builder(this)
							.setTitle("提示")
							.setMessage(message)
							.setPositiveButton("确定",
									new EarmarkFailClickListener(this))
							.setOnCancelListener(
									new EarmarkFailCancelListener(this))
							.show();
				} else {
					// 更新预留信息
					Security.reservedInfo = submittedEarmark;
					// The success dialog shows field 1208 of the reply.
					String message = response_trade.getString("1208");
					new AlertDialog.Builder(this)
							.setTitle("提示")
							.setMessage(message)
							.setPositiveButton("确定",
									new EarmarkSuccessClickListener(this))
							.setOnCancelListener(
									new EarmarkSuccessCancelListener(this))
							.show();
				}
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
