package com.android.dazhihui.trade;

/**
 * Bank transfer settings from the login reply, read by the menu and by capital merge.
 */
public final class TransferMenu {
    public static boolean bankToStockEnabled;
    public static int stockToBankMode;
    public static String value1570;
    /** Whether capital merge asks for the fund password. */
    public static boolean passwordRequired = true;
    /** Which balance capital merge adds up: 0 the available funds (1079), 1 the withdrawable (1078). */
    public static Integer amountMode = 0;

    private TransferMenu() {
    }

    /** Bank transfer shows in the menu only when the login enabled bank-to-stock transfers. */
    public static boolean isAvailable() {
        return bankToStockEnabled;
    }
}
