/*
 * Pins a copy of the open group's row at the top of an expandable list while that group's rows
 * scroll past. updateHeader runs after every layout and every scroll; it decides whether the
 * header shows, fills it for the group at the top and positions it. dispatchDraw paints it over
 * the rows. dispatchTouchEvent takes over any gesture that starts on it and reports a tap to the
 * stored group click handler. The three methods share headerVisible, headerGroup and
 * headerTouched.
 */
package com.android.dazhihui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An expandable list that pins the row of the open group scrolled past the top (the header view,
 * built like a group row) and passes a tap on it to the group click handler.
 */
public class ExpandableListViewEx extends ExpandableListView implements AbsListView.OnScrollListener {
    /**
     * Each update passes this view to the adapter as the view to reuse.
     */
    private View headerView;
    /**
     * Kept here because taps on the header never reach the list, so they must call the handler
     * directly.
     */
    private OnGroupClickListener groupClickHandler;
    private boolean headerVisible;
    /**
     * True from a press on the header until the matching up or cancel; every event of that gesture
     * is swallowed.
     */
    private boolean headerTouched;
    /**
     * The group the header currently shows; -1 until it is first shown.
     */
    private int headerGroup = -1;

    public ExpandableListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list listens to its own scrolling so the header follows each scroll.
        setOnScrollListener(this);
    }

    public void setHeaderView(View view) {
        headerView = view;
        // The new layout pass runs onLayout and so updateHeader.
        requestLayout();
    }

    /** Handles taps on group rows and on the pinned header. */
    public void setGroupClickHandler(OnGroupClickListener handler) {
        groupClickHandler = handler;
        setOnGroupClickListener(handler);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateHeader();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // Drawn after the rows so that it covers them.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The header's bottom can sit above its measured height when it is pushed up, so the hit
        // test uses its laid-out bottom.
        boolean onHeader = headerVisible && event.getY() <= headerView.getBottom();
        int action = event.getAction();
        // Taking the press stops the row underneath from getting it.
        if (action == MotionEvent.ACTION_DOWN && onHeader) {
            headerTouched = true;
            return true;
        }
        if (headerTouched) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                headerTouched = false;
                // A click fires only if the finger lifts while still over the header; a cancel or
                // a lift below it does nothing.
                if (action == MotionEvent.ACTION_UP && onHeader && groupClickHandler != null) {
                    groupClickHandler.onGroupClick(this, headerView, headerGroup,
                            getExpandableListAdapter().getGroupId(headerGroup));
                }
            }
            // Moves during a header gesture are swallowed too.
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        updateHeader();
    }

    /** Shows the row of the group at the top while it is open, pushed up by the next group's row. */
    private void updateHeader() {
        ExpandableListAdapter adapter = getExpandableListAdapter();
        int first = getFirstVisiblePosition();
        long position = getExpandableListPosition(first);
        int group = getPackedPositionGroup(position);
        // The header shows only for an expanded group whose child is the top row, or whose own row
        // is partly scrolled above the top.
        boolean show = headerView != null && adapter != null && getChildCount() > 0 && group >= 0
                && isGroupExpanded(group)
                && (getPackedPositionType(position) == PACKED_POSITION_TYPE_CHILD || getChildAt(0).getTop() < 0);
        if (!show) {
            if (headerVisible) {
                headerVisible = false;
                invalidate();
            }
            return;
        }
        headerGroup = group;
        // The view the adapter returns is ignored, so the adapter must fill the passed view in
        // place.
        adapter.getGroupView(group, true, headerView, this);
        // Width matches the list exactly; height may be anything up to the list's height.
        measureChild(headerView, MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
        int height = headerView.getMeasuredHeight();
        int offset = 0;
        if (group + 1 < adapter.getGroupCount()) {
            // This is the next group's row as an index among the visible children.
            int next = getFlatListPosition(getPackedPositionForGroup(group + 1)) - first;
            if (next >= 0 && next < getChildCount()) {
                // If the header is 60 tall and the next group's row starts at 40, the offset is
                // -20. The header then spans -20 to 40 and meets that row. From a row top of 60
                // down, the offset stays 0.
                offset = Math.min(0, getChildAt(next).getTop() - height);
            }
        }
        // Coordinates are relative to the list, so a negative offset clips the header's top.
        headerView.layout(0, offset, headerView.getMeasuredWidth(), offset + height);
        headerVisible = true;
        invalidate();
    }
}
