package com.android.dazhihui.trade.cashbao;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.NetRequest;
import com.android.dazhihui.net.NetResponse;
import com.android.dazhihui.trade.protocol.PacketFrame;
import com.android.dazhihui.trade.protocol.TradeRequest;
import com.android.dazhihui.trade.protocol.TradeResponse;
import com.android.dazhihui.util.ActionJumpHelper;

import java.util.ArrayList;

public final class SignRequestHandler implements SignRequester {
	private WindowsManager activity = null;
	private ElecSignListener elecSignListener = null;

	public SignRequestHandler(WindowsManager activity, ElecSignListener listener) {
		super();
		this.activity = activity;
		this.elecSignListener = listener;
	}

	@Override
	public void requestSign(int reqId, String signFlag, String operatorNo) {
		TradeResponse tradeRequest = TradeRequest.create(String.valueOf(reqId)).put("1026", signFlag)
				.put("6002", operatorNo);
		PacketFrame[] frames = {new PacketFrame(tradeRequest.getBytes())};
		NetRequest request = new NetRequest(frames, 21000, 0);
		activity.sendRequest(request, 0);
	}

	@Override
	public void handleSignResponse(NetResponse response) {
		PacketFrame[] frames = response.getFrames();
		if (response.getTag() != -1369 && frames != null) {
			TradeResponse tradeResponse = TradeResponse.parse(frames[0].getData());
			int reqId = Integer.parseInt(tradeResponse.getFunctionId());
			switch (reqId) {
			case 12382:
			case 12376:
				if (!tradeResponse.isSuccess()) {
					activity.showMessage(tradeResponse.getMessage());
				}
				break;
			case 12383:
			case 12377:
				if (tradeResponse.getRowCount() > 0) {
					String signDominsStr = ActionJumpHelper.safeText(tradeResponse.getString(0, "1867"));
					String accountStr = ActionJumpHelper.safeText(tradeResponse.getString(0, "1090"));
					String nameStr = ActionJumpHelper.safeText(tradeResponse.getString(0, "1115"));
					String signNoStr = ActionJumpHelper.safeText(tradeResponse.getString(0, "1864"));
					String signTimeStr = ActionJumpHelper.safeText(tradeResponse.getString(0, "1865"));
					String branchStr = ActionJumpHelper.safeText(tradeResponse.getString(0, "1800"));
					String contractStr = ActionJumpHelper.safeText(tradeResponse.getString(0, "1819"));
					String contractDateStr = ActionJumpHelper.safeText(tradeResponse.getString(0, "1021"));
					
					//每4个字段组成一个签约项
					ArrayList<SignDomin> signDominList = new ArrayList<SignDomin>();
					String[] dominFields = signDominsStr.split("\\" + '\u0002', -1);
					int domincount = dominFields.length / 4;
					for (int i = 0; i < domincount; i++) {
						SignDomin domin = new SignDomin(dominFields[i * 4 + 0], dominFields[i * 4 + 1], dominFields[i * 4 + 2], dominFields[i * 4 + 3]);
						signDominList.add(domin);
					}
					
					ElecSignInfo signInfo = new ElecSignInfo(accountStr, nameStr, branchStr, signNoStr,
							contractStr, contractDateStr, signTimeStr, signDominsStr, signDominList);
					
					elecSignListener.onElecSignLoaded(signInfo);
				}
				
				break;
			}
		}
	}

}
