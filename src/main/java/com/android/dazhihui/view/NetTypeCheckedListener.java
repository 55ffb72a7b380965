package com.android.dazhihui.view;

import android.widget.RadioGroup;

import com.huaanzq.dzh.R;

/**
 * Picking a connection type: radio buttons have consecutive ids, one per type from 1.
 */
final class NetTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final NetSelectScreen screen;

    NetTypeCheckedListener(NetSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        screen.connectionType = checkedId - R.id.RadioButton01 + 1;
    }
}
