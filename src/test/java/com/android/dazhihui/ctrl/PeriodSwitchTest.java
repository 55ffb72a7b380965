/*
 * Tests the period switcher on the K-line and minute screens. Touching a cell of the tab column
 * (period_frame) fills a gallery with choices; picking a gallery item sets the screen's period,
 * mode or indicator, and a label shows the current choice. The helpers open a screen, send one
 * ACTION_DOWN at a cell's centre, click a gallery position and read the label. Each helper idles
 * the main looper afterwards, so work posted by the handlers has run before the asserts. One test
 * builds a PeriodSwitcher itself and binds it to the minute screen's views to reach the edge past
 * the last cell.
 */
package com.android.dazhihui.ctrl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dazhihui.Bounds;
import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.view.KlineScreen;
import com.android.dazhihui.view.MinuteScreen;
import com.android.dazhihui.widget.Gallery;
import com.huaanzq.dzh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PeriodSwitchTest {
    private static <T extends WindowsManager> T open(Class<T> screen) {
        // setup() runs create, start and resume; the idle then runs anything those steps posted.
        T activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Touches the middle of tab index of count on the screen's tab column. */
    private static void touchTab(WindowsManager screen, int index, int count) {
        FrameLayout frame = (FrameLayout) screen.findViewById(R.id.period_frame);
        // The touch lands on the horizontal centre of cell index. With a 480-pixel frame, count 3
        // and index 1, x = 1.5 * 480 / 3 = 240, the middle of the second cell.
        float x = (index + 0.5f) * frame.getWidth() / count;
        long now = SystemClock.uptimeMillis();
        // Only a down event is sent, at half the frame's height; the switcher is expected to act
        // on the down alone. The final 0 is the meta state.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, frame.getHeight() / 2f, 0);
        frame.dispatchTouchEvent(down);
        // The event is returned to the pool once dispatch has finished with it.
        down.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pick(WindowsManager screen, int position) {
        Gallery gallery = (Gallery) screen.findViewById(R.id.period_gallery);
        // No item view is passed; the position doubles as the item id.
        gallery.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String shown(WindowsManager screen) {
        return ((TextView) screen.findViewById(R.id.period_current)).getText().toString();
    }

    @Test
    public void klineTabsAndPicksSetPeriod() {
        KlineScreen screen = open(KlineScreen.class);
        assertEquals("周期：日线　指标：VOL", shown(screen));
        // On the first tab, picking position 1 gives period 1.
        pick(screen, 1);
        assertEquals(1, screen.getKlinePeriod());
        // Touching the middle of three tabs alone sets period 5 and loads nine choices. Picking
        // position 3 then gives 8, so positions on this tab do not equal period values.
        touchTab(screen, 1, 3);
        Gallery gallery = (Gallery) screen.findViewById(R.id.period_gallery);
        assertEquals(9, gallery.getAdapter().getCount());
        assertEquals("1分钟", ((TextView) gallery.getAdapter().getView(0, null, gallery)).getText().toString());
        assertEquals(5, screen.getKlinePeriod());
        pick(screen, 3);
        assertEquals(8, screen.getKlinePeriod());
        assertEquals("周期：30分钟　指标：VOL", shown(screen));
    }

    @Test
    public void minuteTypesMapPositionsInOppositeOrders() {
        MinuteScreen screen = open(MinuteScreen.class);
        // The minute screen has two tabs. On the second tab position 1 gives mode 3; touching the
        // first tab gives mode 1, and position 1 there gives mode 2.
        touchTab(screen, 1, 2);
        pick(screen, 1);
        assertEquals(3, screen.getMinuteMode());
        assertEquals("当前：买卖力道", shown(screen));
        touchTab(screen, 0, 2);
        assertEquals(1, screen.getMinuteMode());
        pick(screen, 1);
        assertEquals(2, screen.getMinuteMode());
    }

    @Test
    public void touchPastLastTabClampsToIt() {
        MinuteScreen screen = open(MinuteScreen.class);
        // This switcher is built with the tab codes {0, 1} and start index 0, separately from the
        // one the screen made, so its fields can be reached directly.
        PeriodSwitcher switcher = new PeriodSwitcher(screen, new int[] {0, 1}, 0);
        switcher.bindViews((LinearLayout) screen.findViewById(R.id.period_container),
                (FrameLayout) screen.findViewById(R.id.period_frame), (Gallery) screen.findViewById(R.id.period_gallery));
        switcher.setArea(new Bounds(0, 0, 480, 40));
        // A column wider than its two cells lets a touch fall on a third cell.
        switcher.indicator.layout(0, 0, switcher.cellWidth * 3, 40);
        // x = 2 * cellWidth + 1 is one pixel inside a third cell that has no tab; the asserts
        // expect the index to stay at 1, the last tab, with that tab's three choices.
        switcher.handleTouch(switcher.cellWidth * 2 + 1, 20);
        assertEquals(1, switcher.getCurrentIndex());
        assertEquals(3, switcher.adapter.getCount());
        assertEquals("分时", switcher.selectedText);
    }

    @Test
    public void indicatorTabStartsOnFifthName() {
        KlineScreen screen = open(KlineScreen.class);
        // Touching the third of three tabs selects gallery position 5 at once and shows that item
        // in the -4096 text colour.
        touchTab(screen, 2, 3);
        Gallery gallery = (Gallery) screen.findViewById(R.id.period_gallery);
        assertEquals(5, gallery.getSelectedItemPosition());
        assertEquals(-4096, ((TextView) gallery.getAdapter().getView(5, null, gallery)).getCurrentTextColor());
        assertEquals("周期：日线　指标：BOLL", shown(screen));
        pick(screen, 1);
        assertEquals(1, screen.getKlineIndicator());
        // Position 0 leaves the indicator alone while it is 1.
        pick(screen, 0);
        assertEquals(1, screen.getKlineIndicator());
    }
}
