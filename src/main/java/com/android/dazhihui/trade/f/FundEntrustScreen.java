/*
 * Shared base for fund entrust screens: a subclass fixes the function id and opens itself through
 * open, which passes the mode and title as extras. initViews reads the mode and wires the submit
 * button to confirm. confirm checks that both fields are filled and asks in a dialog, and only
 * that dialog's confirm button calls submit. submit sends the request with tag 1, and
 * onNetworkResponse shows the reply's 1208 field or the failure message.
 */
package com.android.dazhihui.trade.f;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.NetResponse;
import com.android.dazhihui.trade.protocol.TradeRequest;
import com.android.dazhihui.trade.protocol.TradeResponse;
import com.android.dazhihui.util.ActionJumpHelper;
import com.android.dazhihui.widget.CustomTitle;
import com.huaanzq.dzh.R;

/**
 * A fund subscription (mode 0) or redemption (mode 1): the fund code and the amount, confirmed and
 * sent as functionId with 1036 code, 1040 amount and 1026 mode.
 */
abstract class FundEntrustScreen extends WindowsManager {
    /**
     * Request id of the subclass, such as 12340 or 12348, sent as the function code in submit.
     */
    private final int functionId;
    int mode;
    EditText codeEdit;
    EditText amountEdit;
    private String amountLabel;

    FundEntrustScreen(int functionId) {
        this.functionId = functionId;
    }

    /**
     * entrust should be a FundEntrustScreen subclass, since its initViews reads these same "mode"
     * and "title" keys.
     */
    static void open(WindowsManager screen, Class<?> entrust, int mode, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        bundle.putString("title", title);
        screen.startWindow(entrust, bundle);
    }

    @Override
    public final void initViews() {
        // A missing "mode" extra defaults to 0, subscription; any other value is labelled as
        // redemption and is still sent as 1026 unchanged.
        mode = getIntent().getIntExtra("mode", 0);
        setContentView(R.layout.trade_fund_entrust);
        ((CustomTitle) findViewById(R.id.mainmenu_upbar)).setTitle(getIntent().getStringExtra("title"));
        amountLabel = mode == 0 ? "申购金额" : "赎回份额";
        ((TextView) findViewById(R.id.fund_amount_label)).setText(amountLabel);
        codeEdit = (EditText) findViewById(R.id.fund_code_edit);
        amountEdit = (EditText) findViewById(R.id.fund_amount_edit);
        findViewById(R.id.fund_submit).setOnClickListener(v -> confirm());
    }

    private void confirm() {
        // Only emptiness is checked, and the code field is tested first, so with both fields empty
        // only the code prompt shows.
        if (TextUtils.isEmpty(codeEdit.getText())) {
            showMessage("请输入基金代码");
            return;
        }
        if (TextUtils.isEmpty(amountEdit.getText())) {
            showMessage("请输入" + amountLabel);
            return;
        }
        // Example: code 000001 and amount 100 in mode 0 show 基金代码: 000001, then 申购金额: 100, then
        // 是否确认？
        String message = "基金代码:\t" + codeEdit.getText() + "\n" + amountLabel + ":\t" + amountEdit.getText() + "\n是否确认？";
        new AlertDialog.Builder(this).setTitle(getIntent().getStringExtra("title")).setMessage(message)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submit();
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }

    final void submit() {
        TradeResponse request = TradeRequest.create(String.valueOf(functionId)).put("1036", codeEdit.getText().toString())
                .put("1040", amountEdit.getText().toString()).putInt("1026", mode);
        TradeQueryList.sendQuery(this, request, 1);
        // Only the amount is cleared, so the same fund can be entered again with a new amount.
        amountEdit.setText("");
    }

    @Override
    public final void onNetworkResponse(NetResponse response) {
        // Network failure and an unsuccessful reply are both reported inside replyOf; only a
        // success reaches the 1208 message.
        TradeResponse reply = TradeQueryList.replyOf(this, response);
        if (reply != null) {
            showMessage(ActionJumpHelper.safeText(reply.getString(0, "1208")));
        }
    }
}
