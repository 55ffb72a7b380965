/*
 * Feeds an expandable list from a raw list whose elements must all be MenuGroup objects; each
 * group's children are its MenuChild items. Group rows are inflated from ui_custom_parent and
 * reused when the list passes a convertView. The open or closed mark on a group row comes from the
 * callback, looked up by group id, and the isExpanded argument is ignored, so the callback's state
 * has to match what the list shows. Child rows are indented one-line text views.
 */
package com.android.dazhihui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.android.dazhihui.model.MenuChild;
import com.android.dazhihui.model.MenuGroup;
import com.huaanzq.dzh.R;

import java.util.ArrayList;

/**
 * The groups of the trade menu and their items. A group row (ui_custom_parent) shows the name and
 * whether the callback counts the group as open.
 */
public class MenuAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final MenuCallback callback;
    /**
     * Held by reference, not copied. An element that is not a MenuGroup fails with
     * ClassCastException in group().
     */
    private final ArrayList groups;

    public MenuAdapter(Context context, MenuCallback callback, ArrayList groups) {
        this.context = context;
        this.callback = callback;
        this.groups = groups;
    }

    private MenuGroup group(int groupPosition) {
        return (MenuGroup) groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return group(groupPosition).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return group(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return group(groupPosition).getId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return ((MenuChild) getChild(groupPosition, childPosition)).getId();
    }

    @Override
    public boolean hasStableIds() {
        // With stable ids the list tracks groups and children by these ids, so each id should be
        // unique and stay with its item.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.ui_custom_parent, parent, false);
        }
        MenuGroup group = group(groupPosition);
        ((TextView) view.findViewById(R.id.group_name)).setText(group.getName());
        ((TextView) view.findViewById(R.id.group_state)).setText(callback.isSelectedId(group.getId()) ? "－" : "＋");
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        TextView view = (TextView) convertView;
        if (view == null) {
            view = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
            // The left padding is tripled only when the view is first inflated. A recycled view
            // already has it, and tripling again would keep widening the indent.
            view.setPadding(view.getPaddingLeft() * 3, view.getPaddingTop(), view.getPaddingRight(),
                    view.getPaddingBottom());
        }
        // The text is set on every call because a reused view still holds the previous child's
        // name.
        view.setText(((MenuChild) getChild(groupPosition, childPosition)).getName());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
