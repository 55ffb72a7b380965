/*
 * A popup under an account field that lists the given account strings; each row has a delete label
 * that asks the login screen to confirm deleting that account. setItems copies the strings,
 * refreshes the rows and closes the popup when nothing is left; show does nothing while the list
 * is empty. show drops down from the view given to setAnchor, so setAnchor must come first.
 * Accounts are shown masked through TradeRequest.maskAccount while TradeLogin.protectAccount is
 * set, but getItem and the delete action use the full string.
 */
package com.android.dazhihui.trade;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.dazhihui.trade.protocol.TradeRequest;

import java.util.ArrayList;
import java.util.List;

/** The saved accounts of the current tab under the account field; each row can be deleted. */
public class AccountDropDown extends PopupWindow {
    private final TradeLogin login;
    private final ListView listView;
    private final AccountAdapter adapter = new AccountAdapter();
    private final List<String> items = new ArrayList<>();
    private View anchor;

    public AccountDropDown(TradeLogin login) {
        // The login screen is the context for the popup and for every row view built below.
        super(login);
        this.login = login;
        listView = new ListView(login);
        listView.setAdapter(adapter);
        setContentView(listView);
        // Being focusable lets the popup take key events. With outside touches enabled and a
        // background set, a tap outside the popup closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /** An empty list closes the drop-down. */
    public void setItems(List<String> accounts) {
        // Copied, so changes to the caller's list show only after the next setItems.
        items.clear();
        items.addAll(accounts);
        adapter.notifyDataSetChanged();
        // Closes the popup when the last account goes, so no empty box is left on screen.
        if (items.isEmpty() && isShowing()) {
            dismiss();
        }
    }

    public void setAnchor(View anchor) {
        this.anchor = anchor;
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setDismissListener(OnDismissListener listener) {
        setOnDismissListener(listener);
    }

    /** Shows the list under the anchor when there is something to list. */
    public void show() {
        if (!items.isEmpty()) {
            showAsDropDown(anchor);
        }
    }

    private final class AccountAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is the id, so ids change when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String account = items.get(position);
            // A new row is built on every call; convertView is never reused.
            LinearLayout row = new LinearLayout(login);
            row.setPadding(10, 10, 10, 10);
            TextView accountText = new TextView(login);
            accountText.setTextColor(Color.BLACK);
            // Only the display is masked; the delete handler below captures the full account
            // string.
            accountText.setText(TradeLogin.protectAccount ? TradeRequest.maskAccount(account) : account);
            row.addView(accountText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView delete = new TextView(login);
            delete.setTextColor(Color.RED);
            delete.setText("删除");
            // Each row captures its own account, so deleting acts on that row's account and does
            // not depend on its position.
            delete.setOnClickListener(v -> login.confirmDeleteAccount(account));
            row.addView(delete);
            return row;
        }
    }
}
