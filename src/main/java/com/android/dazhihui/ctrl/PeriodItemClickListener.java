package com.android.dazhihui.ctrl;

import android.view.View;
import android.widget.AdapterView;

/**
 * A pick in the switcher's gallery highlights that name and applies it to the screen.
 */
public final class PeriodItemClickListener implements AdapterView.OnItemClickListener {
    private final PeriodSwitcher switcher;

    /** kind tells the switcher's listeners apart; the switcher only makes kind 0. */
    public PeriodItemClickListener(PeriodSwitcher switcher, byte kind) {
        this.switcher = switcher;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switcher.selectItem(position);
        switcher.onPeriodSelected(position);
    }
}
