/*
 * Lists money fund entrusts for the query id in "mark_id", using the columns
 * TradeQueryList.columnsOf finds for it, and sends the list query with tag 0. When "mark_Cancel"
 * is set, refreshView turns the selected row into a cancel dialog whose confirm sends a 12342
 * request with tag 1. onNetworkResponse tells the two apart by tag: tag 0 refills the table, and
 * any other tag shows the reply's 1208 message and queries the list again.
 */
package com.android.dazhihui.trade.f;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.NetResponse;
import com.android.dazhihui.trade.protocol.TradeRequest;
import com.android.dazhihui.trade.protocol.TradeResponse;
import com.android.dazhihui.util.ActionJumpHelper;
import com.android.dazhihui.widget.CustomTitle;
import com.android.dazhihui.widget.TableLayoutTrade;
import com.huaanzq.dzh.R;

import java.util.Hashtable;

/**
 * Money fund entrusts: today's (mark_id 12344) or the history (12346). In cancel mode (mark_Cancel)
 * picking one of today's entrusts offers to cancel it (12342); the list is then queried again.
 */
public class TianFuFundQuirys extends WindowsManager {
    static final int CANCEL_ID = 12342;
    private int markId;
    private boolean cancelMode;
    private String[] columnKeys;
    TableLayoutTrade table;

    @Override
    public final void initViews() {
        markId = getIntent().getIntExtra("mark_id", 12344);
        cancelMode = getIntent().getBooleanExtra("mark_Cancel", false);
        setContentView(R.layout.trade_query_list);
        ((CustomTitle) findViewById(R.id.mainmenu_upbar)).setTitle(getIntent().getStringExtra("mark_name"));
        table = (TableLayoutTrade) findViewById(R.id.entrustable_tableLayout);
        // columnsOf looks up the reply id markId + 1, such as 12345 for 12344. A null result means
        // no columns were registered, and then no query is sent.
        String[][] columns = TradeQueryList.columnsOf(markId);
        if (columns == null) {
            showMessage("没有可显示的字段");
            return;
        }
        // columns[1] holds the keys the rows are read by, and columns[0] holds the header titles.
        columnKeys = columns[1];
        table.setHeaders(columns[0]);
        table.initColumns();
        table.initRows();
        query();
    }

    /**
     * Always the list query with tag 0, so its reply is drawn as rows rather than shown as a
     * message.
     */
    private void query() {
        TradeQueryList.sendQuery(this, TradeRequest.create(String.valueOf(markId)), 0);
    }

    /** A picked entrust: in cancel mode, asks to cancel it. */
    @Override
    public final void refreshView() {
        // Outside cancel mode the selected row is ignored.
        if (!cancelMode) {
            return;
        }
        // Declared final so the dialog's listener can read this row's fields when the cancel is
        // confirmed.
        final Hashtable<String, String> entrust = table.getSelectedRowData();
        String message = "委托编号:\t" + ActionJumpHelper.safeText(entrust.get("1114")) + "\n基金代码:\t"
                + ActionJumpHelper.safeText(entrust.get("1036")) + "\n基金名称:\t"
                + ActionJumpHelper.safeText(entrust.get("1037")) + "\n是否撤单？";
        new AlertDialog.Builder(this).setTitle("撤单").setMessage(message)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the entrust number (1114) and the fund code (1036) of the row go
                        // with the cancel.
                        TradeQueryList.sendQuery(TianFuFundQuirys.this, TradeRequest.create(String.valueOf(CANCEL_ID))
                                .put("1114", entrust.get("1114")).put("1036", entrust.get("1036")), 1);
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }

    @Override
    public final void onNetworkResponse(NetResponse response) {
        // Stopped before the reply is checked, so failures also end loading.
        table.stopLoading();
        TradeResponse reply = TradeQueryList.replyOf(this, response);
        if (reply == null) {
            return;
        }
        // Tag 0 is the list query; tag 1 comes from the cancel request.
        if (response.getTag() == 0) {
            TradeQueryList.showRows(table, reply, columnKeys);
        } else {
            showMessage(ActionJumpHelper.safeText(reply.getString(0, "1208")));
            // After a successful cancel reply the list is queried again, so it shows the entrust's
            // new state.
            query();
        }
    }
}
