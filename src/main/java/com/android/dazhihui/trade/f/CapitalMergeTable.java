package com.android.dazhihui.trade.f;

import android.view.Menu;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.NetResponse;
import com.android.dazhihui.trade.TradeLogin;
import com.android.dazhihui.trade.protocol.TradeRequest;
import com.android.dazhihui.trade.protocol.TradeResponse;
import com.android.dazhihui.util.ActionJumpHelper;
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
        TradeQueryList.sendQuery(this, TradeRequest.create("12092"), 0);
    }

    @Override
    public final void onTimerEvent(int tick) {
    }

    @Override
    public final void onMenuCreated(Menu menu) {
    }

    @Override
    public final void onNetworkResponse(NetResponse response) {
        table.stopLoading();
        if (response.getFrames() == null) {
            showMessage("\u3000\u3000连接失败，请重试!");
            return;
        }
        TradeResponse reply = TradeResponse.parse(response.getFrames()[0].getData());
        if (!reply.isSuccess()) {
            showMessage(reply.getMessage());
            return;
        }
        int count = reply.getRowCount();
        if (count == 0) {
            table.setEmptyText("-无记录-");
            return;
        }
        String[] keys = TradeLogin.keys12093;
        String[][] values = new String[count][keys.length];
        int[][] styles = new int[count][keys.length];
        for (int row = 0; row < count; row++) {
            for (int col = 0; col < keys.length; col++) {
                String value = ActionJumpHelper.safeText(reply.getString(row, keys[col]));
                values[row][col] = keys[col].equals("1028") ? TradeRequest.getCurrencyName(value) : value;
                styles[row][col] = TradeRequest.getColumnStyle(col);
            }
        }
        table.setFieldKeys(keys);
        table.setData(values, styles);
        table.setResponse(reply);
        table.refreshTable();
    }

    @Override
    public final void onNetworkTimeout() {
    }

    @Override
    public final void onNetworkError() {
    }

    @Override
    public final void onNetworkConnected() {
    }
}
