/*
 * Generic query list screen, plus helpers the other query screens share. launch passes a request
 * id and a title. initViews finds the columns registered for that id's reply and sends the request
 * with tag 0, and onNetworkResponse fills the table. Other screens reuse the static chain:
 * columnsOf picks {titles, keys}, sendQuery wraps a request in one frame, replyOf reports failures
 * and returns null, and showRows draws a successful reply.
 */
package com.android.dazhihui.trade.f;

import android.os.Bundle;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.NetRequest;
import com.android.dazhihui.net.NetResponse;
import com.android.dazhihui.trade.protocol.PacketFrame;
import com.android.dazhihui.trade.protocol.TradeRequest;
import com.android.dazhihui.trade.protocol.TradeResponse;
import com.android.dazhihui.util.ActionJumpHelper;
import com.android.dazhihui.widget.CustomTitle;
import com.android.dazhihui.widget.TableLayoutTrade;
import com.huaanzq.dzh.R;

/**
 * Sends one query and lists its reply rows under the columns the login registered for the reply id.
 */
public class TradeQueryList extends WindowsManager {
    private int requestId;
    private String[] columnKeys;
    TableLayoutTrade table;

    public static void launch(WindowsManager screen, int requestId, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("id_Mark", requestId);
        bundle.putString("name_Mark", title);
        screen.startWindow(TradeQueryList.class, bundle);
    }

    /** {titles, keys} registered for the reply of requestId, or null. */
    static String[][] columnsOf(int requestId) {
        // Replies use the request id plus one, so 12292 looks up 12293; FundFieldNames is tried
        // before MarginFieldNames.
        String code = String.valueOf(requestId + 1);
        String[][] columns = FundFieldNames.getTable(code);
        return columns != null ? columns : MarginFieldNames.getTable(code);
    }

    static void sendQuery(WindowsManager screen, TradeResponse request, int tag) {
        // One frame per request. The tag is what getTag returns on the matching response, which
        // lets a screen tell its replies apart.
        PacketFrame[] frames = {new PacketFrame(request.getBytes())};
        screen.sendRequest(new NetRequest(frames, 21000, screen.screenId), tag);
    }

    /** The reply when it succeeded; otherwise null, once the failure is shown. */
    static TradeResponse replyOf(WindowsManager screen, NetResponse response) {
        // Null frames mean no reply arrived, so the connection failure message is shown.
        if (response.getFrames() == null) {
            screen.showMessage("\u3000\u3000连接失败，请重试!");
            return null;
        }
        // Only the first frame is parsed, matching the single frame sendQuery sends.
        TradeResponse reply = TradeResponse.parse(response.getFrames()[0].getData());
        if (!reply.isSuccess()) {
            screen.showMessage(reply.getMessage());
            return null;
        }
        return reply;
    }

    /** Shows every reply row (the list is replaced) under keys, currencies (1028) by name, or 无记录. */
    static void showRows(TableLayoutTrade table, TradeResponse reply, String[] keys) {
        int count = reply.getRowCount();
        // An empty reply clears the old rows rather than leaving them on screen.
        if (count == 0) {
            table.clearRows();
            table.setEmptyText("-无记录-");
            return;
        }
        String[][] values = new String[count][keys.length];
        int[][] styles = new int[count][keys.length];
        for (int row = 0; row < count; row++) {
            for (int col = 0; col < keys.length; col++) {
                String value = ActionJumpHelper.safeText(reply.getString(row, keys[col]));
                // Currency codes under 1028 are shown by name; every value passes through safeText
                // first.
                values[row][col] = keys[col].equals("1028") ? TradeRequest.getCurrencyName(value) : value;
                // Style is chosen by column position, not by key.
                styles[row][col] = TradeRequest.getColumnStyle(col);
            }
        }
        // All rows are handed over at once from index 0, and the reply itself is attached before
        // the redraw.
        table.setTotalCount(count);
        table.setStartIndex(0);
        table.setFieldKeys(keys);
        table.setData(values, styles);
        table.setResponse(reply);
        table.refreshTable();
    }

    @Override
    public final void initViews() {
        // Request id from launch; columnsOf then looks up id + 1.
        requestId = getIntent().getIntExtra("id_Mark", 0);
        setContentView(R.layout.trade_query_list);
        ((CustomTitle) findViewById(R.id.mainmenu_upbar)).setTitle(getIntent().getStringExtra("name_Mark"));
        table = (TableLayoutTrade) findViewById(R.id.entrustable_tableLayout);
        String[][] columns = columnsOf(requestId);
        // Without registered columns nothing is queried, and columnKeys stays null.
        if (columns == null) {
            showMessage("没有可显示的字段");
            return;
        }
        columnKeys = columns[1];
        table.setHeaders(columns[0]);
        table.initColumns();
        table.initRows();
        sendQuery(this, TradeRequest.create(String.valueOf(requestId)), 0);
    }

    @Override
    public final void onNetworkResponse(NetResponse response) {
        // Loading stops first, so a failed reply also ends it.
        table.stopLoading();
        TradeResponse reply = replyOf(this, response);
        if (reply != null) {
            showRows(table, reply, columnKeys);
        }
    }
}
