/*
 * Sends the sign-status query (function 12796) through the hosting window and turns its replies
 * into a SignInfo for the listener. The window routes 12796 and 12797 replies back into
 * handleQueryResponse. A failed 12796 reply shows the server message. A 12797 reply with rows
 * builds the status from row 0 and hands it to the listener.
 */
package com.android.dazhihui.trade.cashbao;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.NetRequest;
import com.android.dazhihui.net.NetResponse;
import com.android.dazhihui.trade.protocol.PacketFrame;
import com.android.dazhihui.trade.protocol.TradeRequest;
import com.android.dazhihui.trade.protocol.TradeResponse;
import com.android.dazhihui.util.ActionJumpHelper;

public final class CashBaoInfoHandler implements CashBaoInfoLoader {  
	
	private WindowsManager activity = null;
	private SignInfoListener signInfoListener = null;
	
	public CashBaoInfoHandler(WindowsManager activity, SignInfoListener listener) {
		this.activity = activity;
		this.signInfoListener = listener;
	}

	@Override
	public void queryCashBao() {
		TradeResponse tradeRequest = TradeRequest.create("12796");
		PacketFrame[] frames = {new PacketFrame(tradeRequest.getBytes())};
		NetRequest request = new NetRequest(frames, 21000, 0);
		activity.sendRequest(request, 1);
	}

	@Override
	public void handleQueryResponse(NetResponse response) {
		PacketFrame[] frames = response.getFrames();
		// Replies tagged -1369 or carrying no frame array are ignored; only frames[0] is parsed,
		// so at least one frame is assumed.
		if (response.getTag() != -1369 && frames != null) {
			TradeResponse tradeResponse = TradeResponse.parse(frames[0].getData());
			// The function id must be numeric; otherwise parseInt throws NumberFormatException.
			int reqId = Integer.parseInt(tradeResponse.getFunctionId());
			switch (reqId) {	
			case 12796:
				if (!tradeResponse.isSuccess()) {
					activity.showMessage(tradeResponse.getMessage());
				}
				break;
			case 12797:
				if (tradeResponse.getRowCount() > 0) {
					// Reads row 0 only. The three text fields pass through safeText. Each flag is
					// true only for the exact string "1", so null, "0" or any other value reads as
					// false.
					SignInfo signInfo = new SignInfo(ActionJumpHelper.safeText(tradeResponse.getString(0, "1090")), 
							ActionJumpHelper.safeText(tradeResponse.getString(0, "1115")), 
							ActionJumpHelper.safeText(tradeResponse.getString(0, "1800")),
							"1".equals(tradeResponse.getString(0, "1863")),
							"1".equals(tradeResponse.getString(0, "6040")),
							"1".equals(tradeResponse.getString(0, "6041")),
							"1".equals(tradeResponse.getString(0, "6154")),
							"1".equals(tradeResponse.getString(0, "6156")),
							"1".equals(tradeResponse.getString(0, "1946")));
					signInfoListener.onSignInfoLoaded(signInfo);
				}
				break;
			}
		}
	}

}
