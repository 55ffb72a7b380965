/*
 * Holds the column keys and display labels for two lists, today's new shares and the allotments,
 * each in a trade and a margin variant. The defaults apply until registerFields replaces a pair.
 */
package com.android.dazhihui.trade.newshare;

/**
 * Columns of the new-share reminders: today's new shares (12925, margin 12939) and the allotments
 * (12927, margin 12941), as registered from the login reply.
 */
public final class NewShareFieldHandler {
    public static String[] tradeKeys = {"1036", "1037", "1116"};
    public static String[] tradeLabels = {"证券代码", "证券名称", "发行价格"};
    /**
     * At first the margin defaults are the very same array objects as the trade ones. Registering
     * either side swaps in new references, so after that they no longer share arrays.
     */
    public static String[] marginKeys = tradeKeys;
    public static String[] marginLabels = tradeLabels;
    public static String[] tradeSuccessKeys = {"1036", "1037", "1040"};
    public static String[] tradeSuccessLabels = {"证券代码", "证券名称", "中签数量"};
    public static String[] marginSuccessKeys = tradeSuccessKeys;
    public static String[] marginSuccessLabels = tradeSuccessLabels;

    private NewShareFieldHandler() {
    }

    /**
     * values become the labels and keys the keys, and both are stored as the given arrays. Codes
     * other than the four listed are ignored. A null code throws NullPointerException at the first
     * equals.
     */
    public static void registerFields(String code, String[] values, String[] keys) {
        if (code.equals("12925")) {
            tradeLabels = values;
            tradeKeys = keys;
        } else if (code.equals("12939")) {
            marginLabels = values;
            marginKeys = keys;
        } else if (code.equals("12927")) {
            tradeSuccessLabels = values;
            tradeSuccessKeys = keys;
        } else if (code.equals("12941")) {
            marginSuccessLabels = values;
            marginSuccessKeys = keys;
        }
    }
}
