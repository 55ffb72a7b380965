/*
 * Lists fund accounts. On start it sets the table's columns from TradeLogin's 12093 titles and
 * sends a 12092 query with tag 0. The reply's rows are then filled in under TradeLogin's 12093
 * keys.
 */
package com.android.dazhihui.trade.f;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.NetResponse;
import com.android.dazhihui.trade.TradeLogin;
import com.android.dazhihui.trade.protocol.TradeRequest;
import com.android.dazhihui.trade.protocol.TradeResponse;
import com.android.dazhihui.widget.CustomTitle;
import com.android.dazhihui.widget.TableLayoutTrade;
import com.huaanzq.dzh.R;

/**
 * 资金归集明细: the fund accounts of the 12092 reply, under the columns of the login's 12093 table.
 */
public class CapitalMergeTable extends WindowsManager {
    TableLayoutTrade table;

    @Override
    public final void initViews() {
        setContentView(R.layout.trade_query_list);
        ((CustomTitle) findViewById(R.id.mainmenu_upbar)).setTitle("资金归集明细");
        table = (TableLayoutTrade) findViewById(R.id.entrustable_tableLayout);
        table.setHeaders(TradeLogin.values12093);
        table.initColumns();
        table.initRows();
        // Sent only after the headers, columns and rows are set up, since the reply is drawn into
        // this table.
        TradeQueryList.sendQuery(this, TradeRequest.create("12092"), 0);
    }

    @Override
    public final void onNetworkResponse(NetResponse response) {
        // Loading stops before the reply is checked, so a failure, which replyOf reports and turns
        // into null, still ends the loading state.
        table.stopLoading();
        TradeResponse reply = TradeQueryList.replyOf(this, response);
        if (reply != null) {
            TradeQueryList.showRows(table, reply, TradeLogin.keys12093);
        }
    }
}
