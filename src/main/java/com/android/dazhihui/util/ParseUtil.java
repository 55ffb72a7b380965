package com.android.dazhihui.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.dazhihui.Globals;

public final class ParseUtil {
    private ParseUtil() {
    }

    /** 0 when the text is not a number. */
    public static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The drawable scaled to width and height given in density-independent pixels. */
    public static Bitmap scaleBitmap(Resources resources, int drawableId, float width, float height) {
        Bitmap bitmap = BitmapFactory.decodeResource(resources, drawableId);
        int w = Math.max(1, Math.round(width * Globals.density));
        int h = Math.max(1, Math.round(height * Globals.density));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
