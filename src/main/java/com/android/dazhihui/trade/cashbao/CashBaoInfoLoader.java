/*
 * Contract for sending the sign-status query and consuming its replies; CashBaoInfoHandler
 * implements it.
 */
package com.android.dazhihui.trade.cashbao;

import com.android.dazhihui.net.NetResponse;

public interface CashBaoInfoLoader {

	void queryCashBao();

	void handleQueryResponse(NetResponse response);

}
