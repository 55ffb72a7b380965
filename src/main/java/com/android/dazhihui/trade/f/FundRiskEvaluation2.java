package com.android.dazhihui.trade.f;

/**
 * Risk evaluation fields from the login reply (-1 when absent).
 */
public final class FundRiskEvaluation2 {
    public static int value1350;
    public static int value1671;

    private FundRiskEvaluation2() {
    }
}
