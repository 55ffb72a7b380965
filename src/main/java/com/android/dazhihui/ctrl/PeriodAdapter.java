/*
 * Feeds a gallery the sub-period labels for the period tab that the owning switcher's indicator
 * has selected. It looks the label array up in the global periodNames table, indexed by that tab's
 * period type. Each view is a new centred, bold TextView sized to the owner's itemWidth and
 * itemHeight, in a highlight colour when its text equals the owner's selectedText. Call
 * refreshItems after the indicator's selection or period list changes so the labels follow it.
 */
package com.android.dazhihui.ctrl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

final class PeriodAdapter extends BaseAdapter {
    /**
     * Labels for the current tab; getCount and getView both index into this array.
     */
    String[] items;
    final PeriodSwitcher owner;
    private Context context;

    public PeriodAdapter(PeriodSwitcher switcher, Context context) {
        super();
        owner = switcher;
        this.context = context;
        int periodType = switcher.indicator.getPeriods()[switcher.indicator.getSelectedIndex()];
        items = com.android.dazhihui.Globals.periodNames.elementAt(periodType);
    }

    public final void refreshItems() {
        int periodType = owner.indicator.getPeriods()[owner.indicator.getSelectedIndex()];
        items = com.android.dazhihui.Globals.periodNames.elementAt(periodType);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.length;
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call builds a fresh view.
        TextView textView = new TextView(context);
        textView.getPaint().setFakeBoldText(true);
        textView.setText(items[position]);
        textView.setTextSize(com.android.dazhihui.Globals.fontSize / com.android.dazhihui.Globals.density);
        textView.setGravity(Gravity.CENTER);
        // Matching is by text, so duplicate labels would both be highlighted.
        if (items[position].equals(owner.selectedText)) {
            textView.setTextColor(-4096);
        } else {
            textView.setTextColor(-814843);
        }
        textView.setLayoutParams(new Gallery.LayoutParams(owner.itemWidth, owner.itemHeight));
        return textView;
    }
}
