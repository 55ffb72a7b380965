/*
 * Shows the login notice list from the static loginInfo table, at most once per session, and then
 * leads into TradeMenu. redirectToLoginInfo opens this screen from another one, and initViews sets
 * loginShown and wires the confirm button to LoginButtonListener. sendLoginRequest sends request
 * 12362 under tag 2. A successful tag-2 reply passes field 1208 of row 0 to showNotice, which
 * opens TradeMenu directly or after a dialog. busy and loginQuery track that request so a time-out
 * toast appears only after a connection was made.
 */
package com.android.dazhihui.trade;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.Menu;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.NetRequest;
import com.android.dazhihui.net.NetResponse;
import com.android.dazhihui.trade.protocol.PacketFrame;
import com.android.dazhihui.trade.protocol.TradeRequest;
import com.android.dazhihui.trade.protocol.TradeResponse;
import com.android.dazhihui.util.ActionJumpHelper;
import com.android.dazhihui.widget.CustomTitle;
import com.huaanzq.dzh.R;

public class TradeLoginInfo extends WindowsManager {

	private ListView listView;
	private Button button;

	/**
	 * Set in initViews and reset by each login and by TradeMenu.clearSession, so the notice appears at
	 * most once per login session.
	 */
	public static boolean loginShown = false;

	private CustomTitle titleBar;

	/**
	 * Rows are read by LoginInfoAdapter; null or zero rows mean there is nothing to show.
	 */
	public static String[][] loginInfo;

	private boolean busy = false;
	private boolean loginQuery = false;

	public static boolean hasLoginInfo() {
		if ((loginInfo != null) && (loginInfo.length != 0)) {
			return true;
		}
		return false;
	}

	public static void redirectToLoginInfo(WindowsManager ui) {
		// Does nothing when the notice was already shown this session or the table is empty;
		// otherwise the caller is replaced by this screen.
		if ((loginShown == false) && hasLoginInfo()) {
			ui.startWindow(TradeLoginInfo.class);
			ui.finish();
		}
	}

	public final void sendLoginRequest() {
		String riskLevel = ActionJumpHelper.safeText(FundMenu.riskLevel);
		TradeResponse request = TradeRequest.create("12362").put("1322", riskLevel);

		PacketFrame[] frames = { new PacketFrame(request.getBytes()) };
		NetRequest netRequest = new NetRequest(frames, 21000, this.screenId);

		// Request type 2 is the one onNetworkResponse answers with showNotice.
		this.busy = true;
		sendRequest(netRequest, 2);
	}

	/** Shows the confirmation text, then goes on to the trade menu. */
	final void showNotice(String text) {
		// Null or empty text skips the dialog; the dialog itself cannot be cancelled, so only its
		// button moves on to TradeMenu.
		if (text == null || text.length() == 0) {
			changeTo(TradeMenu.class);
			return;
		}
		new AlertDialog.Builder(this).setTitle("提示").setMessage(text).setCancelable(false)
				.setPositiveButton("确定", (dialog, which) -> changeTo(TradeMenu.class)).show();
	}

	@Override
	public final void initViews() {
		loginShown = true;
		setContentView(R.layout.tradelogininfo_layout);

		titleBar = ((CustomTitle) findViewById(R.id.mainmenu_upbar));
		titleBar.setTitle("登录提示");

		listView = ((ListView) findViewById(R.id.list_view));

		LoginInfoAdapter loginInfoAdapter = new LoginInfoAdapter(this, this, loginInfo);

		listView.setAdapter(loginInfoAdapter);

		button = ((Button) findViewById(R.id.btn1));

		button.setOnClickListener(new LoginButtonListener(this));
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

		if (response.getTag() == -1369)
			return;
		if (frames == null) {
			// A null frame array means no reply arrived.
			Toast toast = Toast.makeText(this, "　　连接失败，请重试!", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			TradeResponse tradeResponse = TradeResponse.parse(frames[0].getData());
			// A failed reply shows the server message whatever the tag, while a successful one is
			// only acted on for tag 2.
			if (!tradeResponse.isSuccess()) {
				showMessage(tradeResponse.getMessage());
			} else if (response.getTag() == 2) {
				showNotice(tradeResponse.getString(0, "1208"));
			}
		}
	}

	@Override
	public final void onNetworkTimeout() {
		// loginQuery is set only in onNetworkConnected while busy is true, so this toast needs a
		// send from sendLoginRequest followed by a connection.
		if (this.loginQuery == true) {
			Toast toast = Toast.makeText(this, "  网络连接超时请重试......", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			this.loginQuery = false;
		}
	}

	@Override
	public final void onNetworkError() {
	}

	@Override
	public final void onNetworkConnected() {
		if (this.busy == true) {
			this.loginQuery = true;
			this.busy = false;
		}
	}
}
