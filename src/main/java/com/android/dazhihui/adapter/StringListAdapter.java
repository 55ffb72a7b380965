package com.android.dazhihui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * One text row per string, as on the menu screens.
 */
public class StringListAdapter extends ArrayAdapter<String> {
    public StringListAdapter(Context context, String[] items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
