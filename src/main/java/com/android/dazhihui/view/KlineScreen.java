package com.android.dazhihui.view;

import android.widget.TextView;

import com.android.dazhihui.Globals;
import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.ctrl.PeriodSwitcher;
import com.huaanzq.dzh.R;

/**
 * The K-line screen: its period strip picks the period (0-4 日线..年线, 5-13 1分钟..季线) and the
 * indicator (0-7 VOL..OBV).
 */
public class KlineScreen extends WindowsManager {
    private PeriodSwitcher switcher;
    private TextView currentText;
    private int klinePeriod;
    private int klineIndicator;

    public final int getKlinePeriod() {
        return klinePeriod;
    }

    public final void setKlinePeriod(int period) {
        klinePeriod = period;
        showCurrent();
    }

    public final int getKlineIndicator() {
        return klineIndicator;
    }

    public final void setKlineIndicator(int indicator) {
        klineIndicator = indicator;
        showCurrent();
    }

    /** Called before a pick changes the period: drops a redraw still pending for the old one. */
    public final void beforePeriodSwitch() {
        switcher.clearPendingRefresh();
    }

    private void showCurrent() {
        String period = klinePeriod < 5 ? Globals.periodNames.elementAt(2)[klinePeriod]
                : Globals.periodNames.elementAt(3)[klinePeriod - 5];
        currentText.setText("周期：" + period + "　指标：" + Globals.periodNames.elementAt(4)[klineIndicator]);
    }

    @Override
    public final void initViews() {
        switcher = MinuteScreen.buildStrip(this, "K线图", new int[] {2, 3, 4});
        currentText = (TextView) findViewById(R.id.period_current);
        showCurrent();
    }
}
