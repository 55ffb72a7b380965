/*
 * Drives a two-part period picker: a PeriodTabView column of period tabs on the left, and a
 * gallery of sub-period labels to its right, filled by PeriodAdapter. bindViews must run before
 * setArea, which sizes the container, runs updateLayout, puts the indicator in the frame and
 * creates the adapter. Later calls such as handleTouch, selectItem, setPeriods and refreshAdapter
 * rely on those views and that adapter existing. A touch in the tab column selects a tab and sets
 * a default mode on the hosting screen, cast to MinuteScreen or KlineScreen according to the
 * period type. A gallery choice reaches the same setters through onPeriodSelected. The adapter
 * reads indicator, itemWidth, itemHeight and selectedText from here.
 */
package com.android.dazhihui.ctrl;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.dazhihui.Bounds;
import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.view.KlineScreen;
import com.android.dazhihui.view.MinuteScreen;
import com.android.dazhihui.widget.Gallery;
import com.android.dazhihui.util.ParseUtil;
import com.huaanzq.dzh.R;

public final class PeriodSwitcher {
    /**
     * Screen rectangle the switcher occupies; handleTouch compares raw coordinates against it.
     */
    public Bounds area;
    /**
     * Width of one tab in the indicator column; 0 when there is a single period.
     */
    int cellWidth;
    int defaultHeight;
    /**
     * Its period array and selected index decide which label set the adapter shows and which
     * screen setters run.
     */
    PeriodTabView indicator;
    /**
     * Height and width of each gallery label view, set by updateLayout and read by PeriodAdapter.
     */
    int itemHeight;
    int itemWidth;
    int mode;
    /**
     * Gallery position last passed to selectItem; getCurrentIndex returns the tab index instead.
     */
    int selectedIndex;
    int startX;
    /**
     * Vertical text offset handed to the indicator through setCellMetrics.
     */
    int topMargin;
    private LinearLayout container;
    private FrameLayout frame;
    private Gallery gallery;
    private boolean laidOut;
    private WindowsManager windowsManager;
    private boolean visible;
    /**
     * Null until setArea runs.
     */
    PeriodAdapter adapter;
    private boolean pendingRefresh;
    /**
     * Label of the gallery item chosen by selectItem; the adapter colours matching labels
     * differently.
     */
    String selectedText = "";

    /**
     * The context is cast to WindowsManager here, and later to MinuteScreen or KlineScreen, so it
     * must be one of those screens.
     */
    public PeriodSwitcher(Context context, int[] periods, int mode) {
        windowsManager = (WindowsManager) context;
        indicator = new PeriodTabView(context);
        indicator.setPeriods(periods);
        this.mode = mode;
    }

    /**
     * Splits area.width between the tab column and the gallery. With one period the column is
     * empty. For any count other than 1 to 3, cellWidth keeps its previous value.
     */
    public final void updateLayout() {
        laidOut = true;
        int columnWidth;

        if (indicator.getPeriods().length == 1) {
            cellWidth = 0;
        } else if (indicator.getPeriods().length == 2) {
            // Example: baseTabWidth 100 with two periods gives cellWidth 60, so columnWidth is 120.
            cellWidth = 60 * com.android.dazhihui.Globals.baseTabWidth / 100;
        } else if (indicator.getPeriods().length == 3) {
            // Example: baseTabWidth 100 with three periods gives cellWidth 40, so columnWidth is
            // also 120.
            cellWidth = 40 * com.android.dazhihui.Globals.baseTabWidth / 100;
        }
        columnWidth = cellWidth * indicator.getPeriods().length;
        // The gallery takes the rest; example: area.width 480 with a 120 column leaves 360.
        int galleryWidth = area.width - columnWidth;
        if (cellWidth > 0) {
            // The two background bitmaps are rescaled only when a tab column exists, from the
            // column and cell widths and the tab height, each divided by density.
            com.android.dazhihui.Globals.minuteBgBitmap = ParseUtil.scaleBitmap(windowsManager.getResources(), R.drawable.minute_bg, (columnWidth / 8.0f) / com.android.dazhihui.Globals.density, com.android.dazhihui.Globals.tabHeight / com.android.dazhihui.Globals.density);
            com.android.dazhihui.Globals.minuteBgDownBitmap = ParseUtil.scaleBitmap(windowsManager.getResources(), R.drawable.minute_bg_down, (cellWidth / 8.0f) / com.android.dazhihui.Globals.density, com.android.dazhihui.Globals.tabHeight / com.android.dazhihui.Globals.density);
        }
        // Five labels fit across the gallery when screenMode is non-zero, otherwise three;
        // example: galleryWidth 360 gives itemWidth 72 or 120.
        if (windowsManager.screenMode != 0) {
            itemWidth = galleryWidth / 5;
        } else {
            itemWidth = galleryWidth / 3;
        }
        startX = area.x + columnWidth;
        itemHeight = area.height;
        defaultHeight = itemHeight;
        // Subtraction binds tighter than the shift, so this is (itemHeight - fontSize) / 2;
        // example: height 40 and font 20 give 10.
        topMargin = itemHeight - com.android.dazhihui.Globals.fontSize >> 1;
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(columnWidth, area.height);
        frameParams.setMargins(0, 0, 0, 0);
        frame.setLayoutParams(frameParams);
        // A zero-width column only happens with a single period, so the frame and indicator are
        // hidden rather than sized.
        if (columnWidth == 0) {
            frame.setVisibility(View.INVISIBLE);
            indicator.setShown(false);
        } else {
            indicator.setBounds(new Bounds(0, -1, columnWidth, itemHeight));
            indicator.setCellMetrics(topMargin, cellWidth);
        }
        LinearLayout.LayoutParams galleryParams = new LinearLayout.LayoutParams(galleryWidth, area.height);
        gallery.setLayoutParams(galleryParams);
    }

    /**
     * selectedIndex and the gallery move before the lookup. Any exception, such as an index past
     * the label array, leaves selectedText unchanged and skips the redraw.
     */
    public final void selectItem(int index) {
        selectedIndex = index;
        gallery.setSelection(index);
        try {
            int periodType = indicator.getPeriods()[indicator.getSelectedIndex()];
            selectedText = com.android.dazhihui.Globals.periodNames.elementAt(periodType)[index];
            adapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }

    /**
     * Only touches inside the tab column are handled here; gallery clicks arrive through the item
     * click listener and onPeriodSelected.
     */
    public final void handleTouch(int x, int y) {
        if (indicator.getPeriods().length == 1) {
            return;
        }
        if (area.contains(x, y)) {
            // Converts to an x offset within the switcher's area.
            x -= area.x;
            if (x < indicator.getWidth()) {
                indicator.setActive(true);
                int index;
                if (cellWidth == 0) {
                    index = 0;
                } else {
                    // Example: cellWidth 60 and x 130 give index 2, which is clamped to 1 when
                    // there are two periods.
                    index = x / cellWidth;
                    final int length = indicator.getPeriods().length;
                    if (index >= length) {
                        index = length - 1;
                    }
                }
                indicator.select(index);
                int periodType = indicator.getPeriods()[indicator.getSelectedIndex()];
                // Each period type sets a default mode on the host screen and moves the gallery.
                // Types 0 and 1 cast the host to MinuteScreen and types 2 to 4 to KlineScreen, so
                // a host of the other kind throws ClassCastException.
                if (periodType == 1) {
                    if (((MinuteScreen) windowsManager).getMinuteMode() != 1) {
                        ((MinuteScreen) windowsManager).setMinuteMode(1);
                    }
                    selectItem(0);
                } else if (periodType == 0) {
                    if (((MinuteScreen) windowsManager).getMinuteMode() != 1) {
                        ((MinuteScreen) windowsManager).setMinuteMode(1);
                    }
                    selectItem(0);
                } else if (periodType == 2) {
                    if (((KlineScreen) windowsManager).getKlinePeriod() != 9) {
                        ((KlineScreen) windowsManager).setKlinePeriod(0);
                    }
                    selectItem(0);
                } else if (periodType == 3) {
                    if (((KlineScreen) windowsManager).getKlinePeriod() != 0) {
                        ((KlineScreen) windowsManager).setKlinePeriod(5);
                    }
                    selectItem(0);
                } else if (periodType == 4) {
                    if (((KlineScreen) windowsManager).getKlineIndicator() != 7) {
                        ((KlineScreen) windowsManager).setKlineIndicator(5);
                    }
                    if (((KlineScreen) windowsManager).getKlinePeriod() != 0) {
                        ((KlineScreen) windowsManager).setKlinePeriod(5);
                    }
                    // Period type 4 starts on gallery item 5, unlike the other types, which start
                    // on item 0.
                    selectItem(5);
                }
                // selectItem already took its label from the newly selected tab; this swaps the
                // adapter's label array to that tab and redraws.
                adapter.refreshItems();
            }
        }
    }

    /**
     * Must run before setArea or any method that touches the container, frame or gallery.
     */
    public final void bindViews(LinearLayout container, FrameLayout frame, Gallery gallery) {
        this.container = container;
        this.frame = frame;
        this.gallery = gallery;
    }

    /**
     * Positions the container with left and top margins inside its RelativeLayout parent. Layout
     * runs before the adapter is created, so the label views get the new item size.
     */
    public final void setArea(Bounds area) {
        this.area = area;
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(area.width, area.height);
        containerParams.setMargins(area.x, area.y, 0, 0);
        container.setLayoutParams(containerParams);

        updateLayout();

        // The frame is emptied first because adding a view that already has a parent throws; this
        // lets setArea be called again.
        frame.removeAllViews();
        frame.addView(indicator);
        // A new adapter and click listener replace the old ones on every call.
        adapter = new PeriodAdapter(this, windowsManager);
        gallery.setAdapter(adapter);
        gallery.setOnItemClickListener(new PeriodItemClickListener(this, (byte) 0));
        setIndicatorEnabled(true);
        clearFocusState();
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
        if (this.visible) {
            container.setVisibility(View.VISIBLE);
            gallery.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.INVISIBLE);
            gallery.setVisibility(View.INVISIBLE);
        }

        // With a single period the tab column stays hidden whatever visibility is requested.
        if (indicator.getPeriods().length == 1) {
            indicator.setShown(false);
        } else {
            indicator.setShown(visible);
        }
    }

    /**
     * Needs setArea to have created the adapter first.
     */
    public final void setPeriods(int[] periods) {
        indicator.setPeriods(periods);
        adapter.refreshItems();
    }

    /**
     * Maps a gallery position to a screen mode by the selected tab's period type. Positions
     * without a branch leave the screen unchanged.
     */
    public final void onPeriodSelected(int position) {
        // Only K-line hosts get the pre-switch call; minute hosts go straight to the mode change.
        if (windowsManager instanceof KlineScreen) {
            ((KlineScreen) windowsManager).beforePeriodSwitch();
        }
        setIndicatorEnabled(true);
        switch (indicator.getPeriods()[indicator.getSelectedIndex()]) {
            case 0:
                if (position == 0) {
                    ((MinuteScreen) windowsManager).setMinuteMode(1);
                } else if (position == 1) {
                    ((MinuteScreen) windowsManager).setMinuteMode(2);
                } else if (position == 2) {
                    ((MinuteScreen) windowsManager).setMinuteMode(3);
                }
                break;
            // Period type 1 uses the same modes as type 0, but positions 1 and 2 swap modes 2 and
            // 3.
            case 1:
                if (position == 0) {
                    ((MinuteScreen) windowsManager).setMinuteMode(1);
                } else if (position == 1) {
                    ((MinuteScreen) windowsManager).setMinuteMode(3);
                } else if (position == 2) {
                    ((MinuteScreen) windowsManager).setMinuteMode(2);
                }
                break;
            // For type 2 the K-line period equals the position.
            case 2:
                if (position == 0) {
                    ((KlineScreen) windowsManager).setKlinePeriod(0);
                } else if (position == 1) {
                    ((KlineScreen) windowsManager).setKlinePeriod(1);
                } else if (position == 2) {
                    ((KlineScreen) windowsManager).setKlinePeriod(2);
                } else if (position == 3) {
                    ((KlineScreen) windowsManager).setKlinePeriod(3);
                } else if (position == 4) {
                    ((KlineScreen) windowsManager).setKlinePeriod(4);
                }
                break;
            // For type 3 the K-line period is the position plus 5; example: position 2 sets period
            // 7.
            case 3:
                if (position == 0) {
                    ((KlineScreen) windowsManager).setKlinePeriod(5);
                } else if (position == 1) {
                    ((KlineScreen) windowsManager).setKlinePeriod(6);
                } else if (position == 2) {
                    ((KlineScreen) windowsManager).setKlinePeriod(7);
                } else if (position == 3) {
                    ((KlineScreen) windowsManager).setKlinePeriod(8);
                } else if (position == 4) {
                    ((KlineScreen) windowsManager).setKlinePeriod(9);
                } else if (position == 5) {
                    ((KlineScreen) windowsManager).setKlinePeriod(10);
                } else if (position == 6) {
                    ((KlineScreen) windowsManager).setKlinePeriod(11);
                } else if (position == 7) {
                    ((KlineScreen) windowsManager).setKlinePeriod(12);
                } else if (position == 8) {
                    ((KlineScreen) windowsManager).setKlinePeriod(13);
                }
                break;
            // Each position sets the K-line indicator to the position number, except when the
            // screen already reports the value tested in that branch.
            case 4:
                if (position == 0) {
                    if (((KlineScreen) windowsManager).getKlineIndicator() != 1) {
                        ((KlineScreen) windowsManager).setKlineIndicator(0);
                    }
                } else if (position == 1 && ((KlineScreen) windowsManager).getKlineIndicator() != 2) {
                    ((KlineScreen) windowsManager).setKlineIndicator(1);
                }

                if (position == 2) {
                    if (((KlineScreen) windowsManager).getKlineIndicator() != 3) {
                        ((KlineScreen) windowsManager).setKlineIndicator(2);
                    }
                } else if (position == 3) {
                    if (((KlineScreen) windowsManager).getKlineIndicator() != 4) {
                        ((KlineScreen) windowsManager).setKlineIndicator(3);
                    }
                } else if (position == 4) {
                    if (((KlineScreen) windowsManager).getKlineIndicator() != 5) {
                        ((KlineScreen) windowsManager).setKlineIndicator(4);
                    }
                } else if (position == 5) {
                    if (((KlineScreen) windowsManager).getKlineIndicator() != 7) {
                        ((KlineScreen) windowsManager).setKlineIndicator(5);
                    }
                } else if (position == 6) {
                    if (((KlineScreen) windowsManager).getKlineIndicator() != 8) {
                        ((KlineScreen) windowsManager).setKlineIndicator(6);
                    }
                } else if (position == 7 && ((KlineScreen) windowsManager).getKlineIndicator() != 9) {
                    ((KlineScreen) windowsManager).setKlineIndicator(7);
                }
                break;
            default:
                break;
        }
    }

    public final void setIndicatorEnabled(boolean enabled) {
        indicator.setActive(enabled);
    }

    public final boolean getVisible() {
        return visible;
    }

    public final void clearPendingRefresh() {
        pendingRefresh = false;
    }

    /**
     * Selects the first tab without refreshing the gallery labels; refreshAdapter does that.
     */
    public final void reset() {
        indicator.setActive(true);
        indicator.select(0);
    }

    /**
     * Both views lose focusability and any focus they hold.
     */
    public final void clearFocusState() {
        gallery.setFocusable(false);
        container.setFocusable(false);

        container.clearFocus();
        gallery.clearFocus();
    }

    public final int[] getPeriods() {
        return indicator.getPeriods();
    }

    /**
     * Returns the selected tab index, not the gallery position held in selectedIndex.
     */
    public final int getCurrentIndex() {
        return indicator.getSelectedIndex();
    }

    public final void refreshAdapter() {
        adapter.refreshItems();
    }
}
