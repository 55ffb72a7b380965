/*
 * Builds the new-share subscription list. initViews sends one request carrying the stored session
 * fields: function 12938 when TradeLogin.menuType is 1, else 12924. onNetworkResponse parses the
 * first reply frame and turns each row into one line of label/value pairs. The columns come from
 * NewShareFieldHandler, and the same menuType test picks the margin or the trade set, so request
 * and columns always match.
 */
package com.android.dazhihui.trade.newshare;

import android.widget.ListView;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.adapter.StringListAdapter;
import com.android.dazhihui.net.NetRequest;
import com.android.dazhihui.net.NetResponse;
import com.android.dazhihui.trade.TradeLogin;
import com.android.dazhihui.trade.protocol.PacketFrame;
import com.android.dazhihui.trade.protocol.TradeRequest;
import com.android.dazhihui.trade.protocol.TradeResponse;
import com.android.dazhihui.widget.CustomTitle;
import com.huaanzq.dzh.R;

/**
 * 新股申购: lists today's new shares (12924, after a margin login 12938) with the columns registered
 * for the reminder.
 */
public class NewShareEntrust extends WindowsManager {
    private ListView listView;

    @Override
    public final void initViews() {
        screenId = 3171;
        setContentView(R.layout.trademenu_layout);
        ((CustomTitle) findViewById(R.id.mainmenu_upbar)).setTitle("新股申购");
        listView = (ListView) findViewById(R.id.TradeMenu_ListView);
        // TradeRequest.create adds the fields saved at login, so the server receives the session
        // with the function id.
        TradeResponse request = TradeRequest.create(TradeLogin.menuType == 1 ? "12938" : "12924");
        // The packet goes out as a single frame under request type 21000, tagged with this
        // screen's id.
        sendRequest(new NetRequest(new PacketFrame[] {new PacketFrame(request.getBytes())}, 21000, screenId), 0);
    }

    @Override
    public final void onNetworkResponse(NetResponse response) {
        PacketFrame[] frames = response.getFrames();
        if (frames == null) {
            showToast("连接失败，请重试!");
            return;
        }
        // Only the first frame is read; any further frames in the reply are ignored.
        TradeResponse reply = TradeResponse.parse(frames[0].getData());
        if (!reply.isSuccess()) {
            showMessage(reply.getMessage());
            return;
        }
        int count = reply.getRowCount();
        // There is no return here, so an empty array still reaches the adapter and the list is
        // cleared under the notice.
        if (count == 0) {
            showMessage("今日无新股可申购");
        }
        String[] keys = TradeLogin.menuType == 1 ? NewShareFieldHandler.marginKeys : NewShareFieldHandler.tradeKeys;
        String[] labels = TradeLogin.menuType == 1 ? NewShareFieldHandler.marginLabels : NewShareFieldHandler.tradeLabels;
        String[] items = new String[count];
        for (int i = 0; i < count; i++) {
            StringBuilder item = new StringBuilder();
            for (int j = 0; j < keys.length; j++) {
                String value = reply.getString(i, keys[j]);
                // A label array shorter than the key array falls back to the key itself. With the
                // default keys a row reads "证券代码：X  证券名称：Y  发行价格：Z", with two spaces between pairs
                // and none after the last; a missing cell shows as empty.
                item.append(j < labels.length ? labels[j] : keys[j]).append("：")
                        .append(value == null ? "" : value).append(j + 1 < keys.length ? "  " : "");
            }
            items[i] = item.toString();
        }
        listView.setAdapter(new StringListAdapter(this, items));
    }
}
