/*
 * Query triggers that report whether a request was sent, plus the reply callback.
 */
package com.android.dazhihui.dialog;

import com.android.dazhihui.net.NetResponse;

public interface NotifyListener {
    boolean notifyNewStock(String functionId);

    boolean notifyNewStockSuccess(String functionId);

    void onResponse(NetResponse response);
}
