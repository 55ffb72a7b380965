package com.android.dazhihui.adapter;

/**
 * Tells the menu adapter which groups are open.
 */
public interface MenuCallback {
    boolean isSelectedId(int groupId);
}
