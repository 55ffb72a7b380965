package com.android.dazhihui.trade;

import com.android.dazhihui.WindowsManager;

/**
 * Security settings from the login reply, and the once-per-login check for reserved information.
 */
public final class Security {
    public static String value9027;
    public static String value9028;
    public static String value9029;
    public static String value1203;
    public static String value1204;
    /** The reserved information the user set; shown to prove the server is genuine. */
    public static String reservedInfo;
    public static int customerType;
    /** Whether this login was checked already; each login and TradeMenu.clearSession reset it. */
    public static boolean checked;
    public static boolean reservedInfoSet;
    /** 1 when EarmarkedEitor was opened by the login check, 0 otherwise. */
    public static int entryType;

    private Security() {
    }

    /** Once per login: without reserved information, the top screen gives way to EarmarkedEitor. */
    public static void check() {
        if (checked) {
            return;
        }
        checked = true;
        reservedInfoSet = reservedInfo != null && reservedInfo.length() > 0;
        WindowsManager screen = WindowsManager.getTopScreen();
        if (!reservedInfoSet && screen != null) {
            entryType = 1;
            screen.changeTo(EarmarkedEitor.class);
        }
    }
}
