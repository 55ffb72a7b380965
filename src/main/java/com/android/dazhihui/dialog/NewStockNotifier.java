/*
 * Checks for new-share subscription offers and winning-lot records over the trade network, and
 * shows a dialog when a reply has rows. notifyNewStock and notifyNewStockSuccess send a query
 * unless a per-day suppress flag in the preferences is set for today. The constructor registers
 * this object with the global network manager so replies arrive in onResponse. onResponse formats
 * the reply with buildMessage and picks an offer dialog or a winning-lot dialog by the reply's
 * function id. An empty offer reply moves straight on to the matching winning-lot query. The
 * button listeners share dialogView and prefs to write the suppress keys.
 */
package com.android.dazhihui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dazhihui.Globals;
import com.android.dazhihui.NetworkManager;
import com.android.dazhihui.net.NetRequest;
import com.android.dazhihui.net.NetResponse;
import com.android.dazhihui.trade.protocol.PacketFrame;
import com.android.dazhihui.trade.protocol.TradeRequest;
import com.android.dazhihui.trade.protocol.TradeResponse;
import com.android.dazhihui.trade.newshare.NewShareFieldHandler;
import com.android.dazhihui.util.DateUtil;
import com.huaanzq.dzh.R;

import java.util.ArrayList;

public final class NewStockNotifier implements NotifyListener {
    /**
     * Layout of the most recently shown dialog; the button listeners read its checkbox, so showing
     * another dialog replaces it.
     */
    RelativeLayout dialogView;
    Context context;
    public SharedPreferences prefs;

    public NewStockNotifier(Context context, SharedPreferences prefs) {
        this.prefs = prefs;
        this.context = context;
        // The global network manager is created here when none exists yet, then pointed at this
        // object for replies.
        if (Globals.networkManager == null) {
            Globals.networkManager = new NetworkManager();
        }
        Globals.networkManager.setNotifyListener(this);
    }

    /**
     * Builds one header line of up to three column labels, then one line per row with the matching
     * field values. With zero rows it returns "", which onResponse treats as nothing to show.
     */
    private static String buildMessage(TradeResponse response, int type) {
        ArrayList<String> lines = new ArrayList<String>();
        int entryCount = response.getRowCount();
        if (entryCount != 0) {
            String[] fields = {""};
            String[] displayLabels = {""};
            if (type == 12925) {
                fields = NewShareFieldHandler.tradeKeys;
                displayLabels = NewShareFieldHandler.tradeLabels;
            } else if (type == 12939) {
                fields = NewShareFieldHandler.marginKeys;
                displayLabels = NewShareFieldHandler.marginLabels;
            } else if (type == 12927) {
                fields = NewShareFieldHandler.tradeSuccessKeys;
                displayLabels = NewShareFieldHandler.tradeSuccessLabels;
            } else if (type == 12941) {
                fields = NewShareFieldHandler.marginSuccessKeys;
                displayLabels = NewShareFieldHandler.marginSuccessLabels;
            }
            // Rebuilt for each row with the same labels; the header uses the copy from the last
            // row.
            String[] displayedLabels = {""};
            for (int i = 0; i < entryCount; ++i) {
                // at most the first three columns are shown
                int count = fields.length >= 3 ? 3 : fields.length;
                displayedLabels = new String[count];
                String entryLine = "";
                for (int j = 0; j < count; ++j) {
                    // displayLabels needs at least as many entries as the columns shown.
                    displayedLabels[j] = displayLabels[j];
                    String fieldValue = response.getString(i, fields[j]);
                    if (fieldValue == null) {
                        fieldValue = "";
                    }
                    // Values of these field keys go through the TradeRequest formatters before
                    // display; a missing value becomes "" first.
                    if (fields[j].equals("1026")) {
                        fieldValue = TradeRequest.format1026(fieldValue);
                    } else if (fields[j].equals("1028")) {
                        fieldValue = TradeRequest.format1028(fieldValue);
                    } else if (fields[j].equals("1214")) {
                        fieldValue = TradeRequest.format1214(fieldValue);
                    } else if (fields[j].equals("1193")) {
                        fieldValue = TradeRequest.format1193(fieldValue);
                    } else if (fields[j].equals("1021")) {
                        fieldValue = TradeRequest.format1021(fieldValue);
                    } else if (fields[j].equals("1338")) {
                        fieldValue = TradeRequest.format1338(fieldValue);
                    }
                    // Example: values a, b and c give the line "a    b    c    ".
                    fieldValue += "    ";
                    entryLine += fieldValue;
                }
                lines.add(entryLine);
            }
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < displayedLabels.length; ++i) {
                buffer.append(displayedLabels[i] + "  ");
            }
            buffer.append("\n");
            for (String line : lines) {
                buffer.append(line + "\n");
            }
            return buffer.toString();
        }
        return "";
    }

    /**
     * The dialog cannot be cancelled, so it closes only through one of the two buttons, whose
     * listeners come from the NotifyDialog.
     */
    private void showDialog(NotifyDialog dialog) {
        dialogView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.mylogin, null);
        ((TextView) dialogView.findViewById(R.id.tv_title)).setVisibility(
                dialog.getTitleVisible() ? View.VISIBLE : View.GONE);
        ((TextView) dialogView.findViewById(R.id.tip)).setText(dialog.getTip());
        ((TextView) dialogView.findViewById(R.id.content)).setText(dialog.getMessage());
        new AlertDialog.Builder(context).setTitle(dialog.getTitle()).setCancelable(false).setView(
                dialogView).setPositiveButton(dialog.getPositiveText(), dialog.getPositiveListener())
                .setNegativeButton(dialog.getNegativeText(), dialog.getNegativeListener()).create().show();
    }

    /**
     * Sends an offer query as one framed trade packet; the reply comes back through onResponse.
     */
    private static void queryNewStock(String functionId) {
        TradeResponse tradeRequest = TradeRequest.create(functionId).put("1036", "").put("1022", "").put("1023", "").put("1206", "").put("1277", "").put("2315", "4").put("1972", "");
        PacketFrame[] frames = {new PacketFrame(tradeRequest.getBytes())};
        NetRequest request = new NetRequest(frames, 21000, 3170);
        Globals.networkManager.sendRequest(request);
    }

    /**
     * Sends a winning-lot query the same way, with a different field set.
     */
    private static void querySuccessRecord(String functionId) {
        TradeResponse tradeRequest = TradeRequest.create(functionId).put("1206", "").put("1277", "").putInt("6133", 0).put("2315", "4").put("1972", "");
        PacketFrame[] frames = {new PacketFrame(tradeRequest.getBytes())};
        NetRequest request = new NetRequest(frames, 21000, 3170);
        Globals.networkManager.sendRequest(request);
    }

    @Override
    public final void onResponse(NetResponse response) {
        // Only the first frame of the reply is parsed.
        TradeResponse tradeResponse = TradeResponse.parse(response.getFrames()[0].getData());
        // A non-numeric function id throws NumberFormatException from parseInt.
        int functionType = Integer.parseInt(tradeResponse.getFunctionId());
        buildMessage(tradeResponse, functionType);

        if (!TextUtils.isEmpty(buildMessage(tradeResponse, functionType))) {
            int kind;
            String message = buildMessage(tradeResponse, functionType);
            String functionId = tradeResponse.getFunctionId();
            // Kinds 1 and 2 are offer replies and kinds 3 and 4 are winning-lot replies; any other
            // id keeps kind 0 and shows nothing.
            kind = 0;
            if (functionId.equals("12925")) {
                kind = 1;
            } else if (functionId.equals("12939")) {
                kind = 2;
            } else if (functionId.equals("12927")) {
                kind = 3;
            } else if (functionId.equals("12941")) {
                kind = 4;
            }

            NotifyDialog dialog = new NotifyDialog();
            switch (kind) {
                case 1:
                case 2:
                    dialog.setTitle("今日新股信息提醒");
                    dialog.setMessage(message);
                    dialog.setPositiveText("申购新股");
                    dialog.setNegativeText("取消");
                    dialog.setTip("温馨提示:申购新股需市值配售额度");
                    dialog.setTitleVisible(false);
                    // The offer listeners both chain to the winning-lot query; the positive one
                    // also opens the subscription screen.
                    dialog.setPositiveListener(new OpenEntrustListener(this, kind));
                    dialog.setNegativeListener(new NewShareCancelListener(this, kind));
                    showDialog(dialog);
                    break;
                default:
                    break;
                case 3:
                case 4:
                    dialog.setTitle("中签通知");
                    dialog.setMessage(message);
                    dialog.setTitleVisible(true);
                    dialog.setPositiveText("确定");
                    dialog.setNegativeText("取消");
                    dialog.setTip("温馨提示：请保持您的账号下有足额资金用于缴纳申购款，如果您连续 12 个月内累计出现 3 次中签未足额缴款的情形， 6 个月内将不得参与新股申购");
                    dialog.setPositiveListener(new TradeSuccessOkListener(this, kind));
                    dialog.setNegativeListener(new TradeSuccessCancelListener(this, kind));
                    showDialog(dialog);
                    break;
            }
        } else if (tradeResponse.getFunctionId().equals("12925")) {
            notifyNewStockSuccess("12926");
        } else if (tradeResponse.getFunctionId().equals("12939")) {
            notifyNewStockSuccess("12940");
        }
    }

    @Override
    public final boolean notifyNewStock(String functionId) {
        boolean success = false;

        // The query runs unless the suppress flag is set and the stored date equals today.
        // Example: a flag saved on an earlier day no longer matches, so the query runs. Returns
        // true only when a request was sent.
        if (functionId.equals("12924")) {
            if (!prefs.getBoolean("noMoreNotifyNewStockTradeToday", false) || DateUtil.getToday() != prefs
                    .getInt("clickTimeNewStockTrade", 0)) {

                queryNewStock(functionId);
                success = true;
            }
        } else if (functionId.equals("12938")) {
            if (!prefs.getBoolean("noMoreNotifyNewSotckMarginToday", false) || DateUtil.getToday() != prefs
                    .getInt("clickTimeNewStockMargin", 0)) {

                queryNewStock(functionId);
                success = true;
            }
        }
        return success;
    }

    @Override
    public final boolean notifyNewStockSuccess(String functionId) {
        boolean success = false;

        // Same daily check as notifyNewStock, using the keys written by the winning-lot dialog's
        // listeners.
        if (functionId.equals("12926")) {
            if (!prefs.getBoolean("noMoreNotifyNewStockTradeSuccessToday", false)
                    || DateUtil.getToday() != prefs.getInt("clickTimeNewStockTradeSuccess", 0)) {

                querySuccessRecord(functionId);
                success = true;
            }
        } else if (functionId.equals("12940")) {
            if (!prefs.getBoolean("noMoreNotifyNewStockMarginSuccessToday", false)
                    || DateUtil.getToday() != prefs.getInt("clickTimeNewStockTradeMargin", 0)) {

                querySuccessRecord(functionId);
                success = true;
            }
        }
        return success;
    }
}
