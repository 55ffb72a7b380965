package com.android.dazhihui.trade.f;

import android.os.Bundle;
import android.view.Menu;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.NetResponse;
import com.android.dazhihui.trade.protocol.FieldTable;
import com.android.dazhihui.trade.protocol.TradeResponse;
import com.android.dazhihui.widget.CustomTitle;
import com.huaanzq.dzh.R;

/**
 * 基金帐户开户: the screen, and the column tables of its replies that the login asks for.
 */
public class FundAccountOpen extends WindowsManager {
    static final FieldTable TABLES = new FieldTable(12260, 12262);

    public static void launch(WindowsManager screen, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("name_Mark", title);
        screen.startWindow(FundAccountOpen.class, bundle);
    }

    public static void registerFields(String code, String[] values, String[] keys) {
        TABLES.register(code, values, keys);
    }

    public static TradeResponse appendRequestFields(TradeResponse request) {
        return TABLES.append(request);
    }

    @Override
    public final void initViews() {
        setContentView(R.layout.trademenu_layout);
        ((CustomTitle) findViewById(R.id.mainmenu_upbar)).setTitle(getIntent().getStringExtra("name_Mark"));
    }

    @Override
    public final void onTimerEvent(int tick) {
    }

    @Override
    public final void onMenuCreated(Menu menu) {
    }

    @Override
    public final void onNetworkResponse(NetResponse response) {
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
