package com.android.dazhihui.ctrl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.android.dazhihui.Bounds;
import com.android.dazhihui.Globals;

/**
 * The column of period-type tabs: one cell per period, labelled with the type's first name. The
 * selected cell is drawn pressed while the column is active.
 */
public final class PeriodTabView extends View {
    private int[] periods = new int[0];
    private int selectedIndex;
    private boolean active;
    private Bounds bounds;
    private int topMargin;
    private int cellWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PeriodTabView(Context context) {
        super(context);
        paint.setFakeBoldText(true);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** A selection past the new periods goes back to the first tab. */
    public final void setPeriods(int[] periods) {
        this.periods = periods;
        if (selectedIndex >= periods.length) {
            selectedIndex = 0;
        }
        invalidate();
    }

    public final int[] getPeriods() {
        return periods;
    }

    public final void select(int index) {
        selectedIndex = index;
        invalidate();
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final void setActive(boolean active) {
        this.active = active;
        invalidate();
    }

    public final void setShown(boolean shown) {
        setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
    }

    /** The view takes the bounds' size and draws its cells from bounds.y down. */
    public final void setBounds(Bounds bounds) {
        this.bounds = bounds;
        requestLayout();
        invalidate();
    }

    /** topMargin is the gap above the text inside a cell. */
    public final void setCellMetrics(int topMargin, int cellWidth) {
        this.topMargin = topMargin;
        this.cellWidth = cellWidth;
        invalidate();
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (bounds == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(bounds.width, bounds.height);
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        if (bounds == null || cellWidth <= 0) {
            return;
        }
        paint.setTextSize(Globals.fontSize);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = 0; i < periods.length; i++) {
            int left = bounds.x + i * cellWidth;
            boolean down = active && i == selectedIndex;
            Bitmap bitmap = down ? Globals.minuteBgDownBitmap : Globals.minuteBgBitmap;
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, new Rect(left, bounds.y, left + cellWidth, bounds.y + bounds.height), null);
            }
            paint.setColor(down ? 0xFFFFF000 : Color.WHITE);
            String name = Globals.periodNames.elementAt(periods[i])[0];
            canvas.drawText(name, left + cellWidth / 2f, bounds.y + topMargin - metrics.ascent, paint);
        }
    }
}
