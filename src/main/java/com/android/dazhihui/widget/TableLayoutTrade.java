package com.android.dazhihui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.trade.protocol.TradeResponse;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * A list of reply rows under a header row. Pages are added with setStartIndex, setData,
 * setResponse and refreshTable; a page before the rows shown goes in front, a later one at the end,
 * any other replaces them. Picking a row calls the screen's refreshView; dragging past the top or
 * the bottom calls its onPageTurn(2) or onPageTurn(3).
 */
public class TableLayoutTrade extends LinearLayout {
    /** Rows kept once removeFirstRows / removeLastRows trim the list. */
    static final int MAX_ROWS = 40;
    private static final int SELECTED_COLOR = 0xFF33507F;

    private final TextView emptyView;
    private final TableLayout table;
    private String[] headers = new String[0];
    private String[] fieldKeys;
    private TableRow headerRow;

    private final ArrayList<String[]> cells = new ArrayList<>();
    private final ArrayList<int[]> styles = new ArrayList<>();
    private final ArrayList<Hashtable<String, String>> rowData = new ArrayList<>();
    private int startIndex;
    private int totalCount;
    private int selected = -1;

    private String[][] pageValues;
    private int[][] pageStyles;
    private TradeResponse pageResponse;
    private int pageStart;

    public TableLayoutTrade(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        emptyView = new TextView(context);
        emptyView.setPadding(8, 8, 8, 8);
        emptyView.setVisibility(GONE);
        addView(emptyView);
        table = new TableLayout(context);
        PagingScrollView scroll = new PagingScrollView(context);
        scroll.addView(table);
        HorizontalScrollView wide = new HorizontalScrollView(context);
        wide.addView(scroll);
        addView(wide, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setHeaders(String[] headers) {
        this.headers = headers;
    }

    /** Builds the header row from the headers. */
    public void initColumns() {
        if (headerRow != null) {
            table.removeView(headerRow);
        }
        headerRow = new TableRow(getContext());
        for (String title : headers) {
            headerRow.addView(cell(title, Color.LTGRAY));
        }
        table.addView(headerRow, 0);
    }

    public void setFirstColumnTitle(String title) {
        if (headerRow != null && headerRow.getChildCount() > 0) {
            ((TextView) headerRow.getChildAt(0)).setText(title);
        }
    }

    /** Empties the list and shows that it is loading. */
    public void initRows() {
        clearRows();
        emptyView.setText("正在读取中……");
        emptyView.setVisibility(VISIBLE);
    }

    public void stopLoading() {
        emptyView.setVisibility(GONE);
    }

    public void clearRows() {
        cells.clear();
        styles.clear();
        rowData.clear();
        startIndex = 0;
        selected = -1;
        showRows();
    }

    public void setEmptyText(String text) {
        emptyView.setText(text);
        emptyView.setVisibility(VISIBLE);
    }

    public void setTotalCount(int count) {
        totalCount = count;
    }

    /** The index of the first row of the page given next. */
    public void setStartIndex(int index) {
        pageStart = index;
    }

    /** The index of the first row shown. */
    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return startIndex + cells.size() - 1;
    }

    public void setFieldKeys(String[] keys) {
        fieldKeys = keys;
    }

    public void setData(String[][] values, int[][] valueStyles) {
        pageValues = values;
        pageStyles = valueStyles;
    }

    /** The reply of the page, whose rows give getSelectedRowData every field. */
    public void setResponse(TradeResponse response) {
        pageResponse = response;
    }

    /** Puts the page given by setStartIndex, setData and setResponse into the list. */
    public void refreshTable() {
        if (pageValues == null) {
            return;
        }
        ArrayList<Hashtable<String, String>> pageRows = rowsOf(pageResponse);
        int at;
        if (!cells.isEmpty() && pageStart >= startIndex + cells.size()) {
            at = cells.size();
        } else if (!cells.isEmpty() && pageStart + pageValues.length <= startIndex) {
            at = 0;
            startIndex = pageStart;
            selected = selected < 0 ? -1 : selected + pageValues.length;
        } else {
            cells.clear();
            styles.clear();
            rowData.clear();
            at = 0;
            startIndex = pageStart;
            selected = -1;
        }
        for (int i = 0; i < pageValues.length; i++) {
            cells.add(at + i, pageValues[i]);
            styles.add(at + i, pageStyles != null && i < pageStyles.length ? pageStyles[i] : null);
            rowData.add(at + i, i < pageRows.size() ? pageRows.get(i) : rowOfCells(pageValues[i]));
        }
        if (selected < 0 && !cells.isEmpty()) {
            selected = 0;
        }
        pageValues = null;
        showRows();
    }

    public int getRowCount() {
        return cells.size();
    }

    /** Drops rows from the front until MAX_ROWS are left. */
    public void removeFirstRows() {
        while (cells.size() > MAX_ROWS) {
            cells.remove(0);
            styles.remove(0);
            rowData.remove(0);
            startIndex++;
            selected--;
        }
        if (selected < 0 && !cells.isEmpty()) {
            selected = 0;
        }
        showRows();
    }

    /** Drops rows from the end until MAX_ROWS are left. */
    public void removeLastRows() {
        while (cells.size() > MAX_ROWS) {
            cells.remove(cells.size() - 1);
            styles.remove(styles.size() - 1);
            rowData.remove(rowData.size() - 1);
        }
        if (selected >= cells.size()) {
            selected = cells.size() - 1;
        }
        showRows();
    }

    /** Every field of the picked row (the first until one is picked); empty when there are no rows. */
    public Hashtable<String, String> getSelectedRowData() {
        return selected < 0 ? new Hashtable<String, String>() : rowData.get(selected);
    }

    public Hashtable<String, String> getFirstRowData() {
        return rowData.isEmpty() ? new Hashtable<String, String>() : rowData.get(0);
    }

    /** The cells shown, or null when there are no rows. */
    public String[][] getTableData() {
        return cells.isEmpty() ? null : cells.toArray(new String[0][]);
    }

    public boolean hasMoreRows() {
        return startIndex + cells.size() < totalCount;
    }

    private void selectRow(int row) {
        selected = row;
        showRows();
        if (getContext() instanceof WindowsManager) {
            ((WindowsManager) getContext()).refreshView();
        }
    }

    final void turnPage(int turnId) {
        if (getContext() instanceof WindowsManager) {
            ((WindowsManager) getContext()).onPageTurn(turnId);
        }
    }

    private void showRows() {
        table.removeAllViews();
        if (headerRow != null) {
            table.addView(headerRow);
        }
        for (int r = 0; r < cells.size(); r++) {
            TableRow row = new TableRow(getContext());
            String[] values = cells.get(r);
            int[] colors = styles.get(r);
            for (int c = 0; c < values.length; c++) {
                row.addView(cell(values[c], colors != null && c < colors.length ? colors[c] : Color.WHITE));
            }
            row.setBackgroundColor(r == selected ? SELECTED_COLOR : Color.TRANSPARENT);
            final int index = r;
            row.setOnClickListener(v -> selectRow(index));
            table.addView(row);
        }
    }

    private TextView cell(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setPadding(8, 6, 8, 6);
        return view;
    }

    /** A row without its reply: the cells under their field keys. */
    private Hashtable<String, String> rowOfCells(String[] values) {
        Hashtable<String, String> row = new Hashtable<>();
        for (int c = 0; fieldKeys != null && c < fieldKeys.length && c < values.length; c++) {
            if (values[c] != null) {
                row.put(fieldKeys[c], values[c]);
            }
        }
        return row;
    }

    /** The rows of a reply as key → value maps. */
    private static ArrayList<Hashtable<String, String>> rowsOf(TradeResponse response) {
        ArrayList<Hashtable<String, String>> rows = new ArrayList<>();
        for (int i = 0; response != null && i < response.getRowCount(); i++) {
            rows.add(new Hashtable<>(response.getRow(i)));
        }
        return rows;
    }

    /** Turns the page once per drag that runs past the top or the bottom. */
    private final class PagingScrollView extends ScrollView {
        private boolean turned;
        private float downY;
        private boolean draggingDown;

        PagingScrollView(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                turned = false;
                downY = event.getY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                draggingDown = event.getY() > downY;
            }
            return super.dispatchTouchEvent(event);
        }

        @Override
        protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
            super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
            if (clampedY && !turned) {
                turned = true;
                turnPage(draggingDown ? 2 : 3);
            }
        }
    }
}
