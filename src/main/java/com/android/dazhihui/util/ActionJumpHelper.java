package com.android.dazhihui.util;

import android.util.Log;

import com.android.dazhihui.WindowsManager;

public final class ActionJumpHelper {
    private ActionJumpHelper() {
    }

    /** "" for null, else the text itself. */
    public static String safeText(String text) {
        return text == null ? "" : text;
    }

    /** Opens the screen the jump names. */
    public static void jump(WindowsManager screen, ActionJump action) {
        try {
            screen.startWindow(Class.forName(action.screenClass));
        } catch (ClassNotFoundException e) {
            Log.e("ActionJumpHelper", e.toString());
        }
    }
}
