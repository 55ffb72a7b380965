package com.android.dazhihui.trade;

/**
 * The user's risk profile, filled by TradeMenu from the 12282 reply.
 */
public final class FundMenu {
    public static String riskLevelName;
    public static String riskLevel;
    public static String riskLevelCode;
    public static String riskHint;
    public static String riskTestExpireDate;
    public static String authorityFlag;

    private FundMenu() {
    }
}
