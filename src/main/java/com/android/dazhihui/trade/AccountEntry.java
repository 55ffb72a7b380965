package com.android.dazhihui.trade;

/**
 * One fund account row of the 12092 reply, as capital merge reads it.
 */
public final class AccountEntry {
    /** 1017 */
    public String accountNo;
    public String field1077;
    /** 1186: "1" marks the main account. */
    public String field1186;
    /** 1187 */
    public String accountType;
    public String field1303;
    /** 1079 available funds */
    public String field1079;
    /** 1078 withdrawable funds */
    public String field1078;
    /** 1028 */
    public String currencyCode;
    public String field1413;
    public String field1415;
    public String field1340;
    public String field1339;

    public boolean isMainAccount() {
        return "1".equals(field1186);
    }
}
