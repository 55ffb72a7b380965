package com.android.dazhihui.trade.f;

import android.os.Bundle;
import android.widget.TextView;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.trade.protocol.TradeRequest;
import com.android.dazhihui.util.ActionJumpHelper;
import com.android.dazhihui.widget.CustomTitle;
import com.huaanzq.dzh.R;

/**
 * 电子签名约定书 of 月月红快取: shows the e-sign reply that CashBaoMenu passes as extras.
 */
public class CashBaoElectronSign extends WindowsManager {

    @Override
    public final void initViews() {
        setContentView(R.layout.trade_cashbao_sign);
        ((CustomTitle) findViewById(R.id.mainmenu_upbar)).setTitle("电子签名约定书");
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        // What each extra holds: see ElecSignInfo.
        StringBuilder text = new StringBuilder();
        text.append(ActionJumpHelper.safeText(extras.getString("id_protocol"))).append("\n\n");
        text.append("帐号:\t").append(ActionJumpHelper.safeText(extras.getString("id_fundcode"))).append("\n");
        text.append("姓名:\t").append(ActionJumpHelper.safeText(extras.getString("id_prompttext"))).append("\n");
        text.append("营业部:\t").append(ActionJumpHelper.safeText(extras.getString("id_fundcompany"))).append("\n");
        text.append("协议日期:\t").append(ActionJumpHelper.safeText(TradeRequest.format1193(extras.getString("id_accounttype"))))
                .append("\n");
        text.append("签约编号:\t").append(ActionJumpHelper.safeText(extras.getString("id_callARG"))).append("\n");
        text.append("签约时间:\t").append(ActionJumpHelper.safeText(extras.getString("id_signtype"))).append("\n");
        // The document holds the sign items, four fields each: code, name, text, state.
        String[] items = ActionJumpHelper.safeText(extras.getString("id_document")).split("\u0002", -1);
        for (int i = 0; i + 3 < items.length; i += 4) {
            text.append("\n").append(items[i + 1]).append("\n").append(items[i + 2]).append("\n");
        }
        ((TextView) findViewById(R.id.page_text)).setText(text.toString());
    }
}
