package com.android.dazhihui.trade.f;

import android.view.Menu;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.NetResponse;
import com.android.dazhihui.trade.protocol.TradeRequest;
import com.android.dazhihui.trade.protocol.TradeResponse;
import com.android.dazhihui.util.ActionJumpHelper;
import com.android.dazhihui.widget.CustomTitle;
import com.android.dazhihui.widget.TableLayoutTrade;
import com.huaanzq.dzh.R;

/**
 * 资金归集明细: the fund accounts of the 12092 reply.
 */
public class CapitalMergeTable extends WindowsManager {
    private static final String[] TITLES = {"资金帐号", "币种", "可用资金", "可取资金", "主帐户"};
    private static final String[] KEYS = {"1017", "1028", "1079", "1078", "1186"};
    TableLayoutTrade table;

    @Override
    public final void initViews() {
        setContentView(R.layout.trade_query_list);
        ((CustomTitle) findViewById(R.id.mainmenu_upbar)).setTitle("资金归集明细");
        table = (TableLayoutTrade) findViewById(R.id.entrustable_tableLayout);
        table.setHeaders(TITLES);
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
        String[][] values = new String[count][KEYS.length];
        int[][] styles = new int[count][KEYS.length];
        for (int row = 0; row < count; row++) {
            for (int col = 0; col < KEYS.length; col++) {
                values[row][col] = ActionJumpHelper.safeText(reply.getString(row, KEYS[col]));
                styles[row][col] = TradeRequest.getColumnStyle(col);
            }
            values[row][1] = TradeRequest.getCurrencyName(values[row][1]);
            values[row][4] = "1".equals(values[row][4]) ? "是" : "否";
        }
        table.setFieldKeys(KEYS);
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
