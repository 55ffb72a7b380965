/*
 * Feeds the notice list of TradeLoginInfo: each String[] row becomes one simple_list_item_2 view,
 * with row[0] in text1 and row[1] in text2.
 */
package com.android.dazhihui.trade;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The login notice rows: each row's title above its text.
 */
final class LoginInfoAdapter extends BaseAdapter {
	private final Context context;
	private final String[][] rows;

	/**
	 * The screen argument is not stored.
	 */
	LoginInfoAdapter(Context context, TradeLoginInfo screen, String[][] rows) {
		this.context = context;
		this.rows = rows;
	}

	@Override
	public final int getCount() {
		// A null table shows as an empty list.
		return rows == null ? 0 : rows.length;
	}

	@Override
	public final Object getItem(int position) {
		return rows[position];
	}

	@Override
	public final long getItemId(int position) {
		// Ids are plain positions because rows have no key of their own.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A recycled view is reused as given; a new one is inflated only when the list has none to
		// offer.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		// Short rows get empty text, so {"Notice"} shows a blank second line.
		String[] row = rows[position];
		((TextView) view.findViewById(android.R.id.text1)).setText(row.length > 0 ? row[0] : "");
		((TextView) view.findViewById(android.R.id.text2)).setText(row.length > 1 ? row[1] : "");
		return view;
	}
}
