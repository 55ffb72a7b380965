/*
 * Contract for sending an electronic sign request and parsing its replies; SignRequestHandler
 * implements it.
 */
package com.android.dazhihui.trade.cashbao;

import com.android.dazhihui.net.NetResponse;

public interface SignRequester {
	void requestSign(int reqId, String signFlag, String operatorNo);
	
	void handleSignResponse(NetResponse response);

}
