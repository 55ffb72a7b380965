package com.android.dazhihui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The bar at the foot of a screen; its buttons are its children. -1 selects or focuses none.
 */
public class TaskBar extends LinearLayout {
    public TaskBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedIndex(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    public void setFocusIndex(int index) {
        if (index >= 0 && index < getChildCount()) {
            getChildAt(index).requestFocus();
        }
    }
}
