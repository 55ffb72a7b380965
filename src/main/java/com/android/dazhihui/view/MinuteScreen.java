package com.android.dazhihui.view;

import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dazhihui.Bounds;
import com.android.dazhihui.Globals;
import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.ctrl.PeriodSwitcher;
import com.android.dazhihui.widget.CustomTitle;
import com.android.dazhihui.widget.Gallery;
import com.huaanzq.dzh.R;

/**
 * The minute chart screen: its period strip picks the minute mode (1 分时, 2 量比, 3 买卖力道).
 */
public class MinuteScreen extends WindowsManager {
    private TextView currentText;
    private int minuteMode = 1;

    /**
     * Lays out quote_period with the screen's title and a period strip of the given types under
     * the title, sized from the display, and passes touches on its tab column to the strip.
     */
    static PeriodSwitcher buildStrip(WindowsManager screen, String title, int[] periods) {
        DisplayMetrics metrics = screen.getResources().getDisplayMetrics();
        Globals.density = metrics.density;
        Globals.fontSize = Math.round(14 * metrics.density);
        Globals.tabHeight = Math.round(40 * metrics.density);
        // A tab cell of 40% of this holds a three-character name on a 320dp-wide screen.
        Globals.baseTabWidth = metrics.widthPixels * 100 / 320;
        screen.setContentView(R.layout.quote_period);
        CustomTitle titleView = (CustomTitle) screen.findViewById(R.id.period_title);
        titleView.setTitle(title);
        final PeriodSwitcher switcher = new PeriodSwitcher(screen, periods, 0);
        FrameLayout frame = (FrameLayout) screen.findViewById(R.id.period_frame);
        switcher.bindViews((LinearLayout) screen.findViewById(R.id.period_container), frame,
                (Gallery) screen.findViewById(R.id.period_gallery));
        switcher.setArea(new Bounds(0, titleView.getLayoutParams().height, metrics.widthPixels, Globals.tabHeight));
        switcher.selectItem(0);
        switcher.setVisible(true);
        // The frame sits at the strip's left edge, so only the strip's origin is added.
        frame.setOnTouchListener((view, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                switcher.handleTouch((int) event.getX() + switcher.area.x, (int) event.getY() + switcher.area.y);
            }
            return true;
        });
        return switcher;
    }

    public final int getMinuteMode() {
        return minuteMode;
    }

    public final void setMinuteMode(int mode) {
        minuteMode = mode;
        showCurrent();
    }

    private void showCurrent() {
        // Mode n is named by type 0's name n - 1.
        currentText.setText("当前：" + Globals.periodNames.elementAt(0)[minuteMode - 1]);
    }

    @Override
    public final void initViews() {
        buildStrip(this, "分时走势", new int[] {0, 1});
        currentText = (TextView) findViewById(R.id.period_current);
        showCurrent();
    }
}
