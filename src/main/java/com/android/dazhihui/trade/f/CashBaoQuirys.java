package com.android.dazhihui.trade.f;

import android.view.Menu;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.NetResponse;
import com.android.dazhihui.widget.CustomTitle;
import com.huaanzq.dzh.R;

/**
 * 预约取款查询 (opened only from a label CashBaoMenu does not list): its title.
 */
public class CashBaoQuirys extends WindowsManager {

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
