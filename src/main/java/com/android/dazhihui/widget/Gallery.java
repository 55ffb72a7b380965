package com.android.dazhihui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The gallery of period names in a PeriodSwitcher strip, declared in layouts.
 */
public class Gallery extends android.widget.Gallery {
    public Gallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
