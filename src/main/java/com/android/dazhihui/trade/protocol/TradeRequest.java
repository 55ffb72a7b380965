/*
 * Keeps the trade session in static fields: the login request whose fields create copies into
 * every new request, the holder accounts, two server parameters and the logged-in flag. reset
 * clears all of these except the server parameters. The remaining methods are display formatters
 * that map codes to Chinese names or reshape dates, and they return unknown input unchanged.
 */
package com.android.dazhihui.trade.protocol;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * The trade session: the login fields every request carries, and the display helpers for reply
 * fields.
 */
public final class TradeRequest {
    public static boolean loggedIn;
    public static String[][] holderAccounts;
    public static String serverParam1215;
    public static String serverParam1216;
    /**
     * While this is null, create builds a request with only the function id.
     */
    private static TradeResponse loginRequest;

    private TradeRequest() {
    }

    /** A request for functionId carrying the session fields stored at login. */
    public static TradeResponse create(String functionId) {
        TradeResponse request = new TradeResponse(functionId);
        if (loginRequest != null) {
            // Fields are copied in the login request's insertion order, and each one replaces any
            // field of the same key already present.
            for (Map.Entry<String, String> field : loginRequest.getFields().entrySet()) {
                request.put(field.getKey(), field.getValue());
            }
        }
        return request;
    }

    public static void setLoginRequest(TradeResponse request) {
        loginRequest = request;
    }

    public static void setServerParams(String param1215, String param1216) {
        serverParam1215 = param1215;
        serverParam1216 = param1216;
    }

    /** Forgets the session. */
    public static void reset() {
        loginRequest = null;
        // serverParam1215 and serverParam1216 survive a reset; only setServerParams changes them.
        holderAccounts = null;
        loggedIn = false;
    }

    public static String getCurrentDate() {
        // A new SimpleDateFormat is made on each call because instances are not thread-safe to
        // share.
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    public static String getDateString() {
        return getCurrentDate();
    }

    /** At least two digits: 5 gives "05". */
    public static String formatDatePart(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /** Account type code to its name. */
    public static String format1021(String code) {
        String[][] names = {{"0", "资金帐户"}, {"1", "客户号"}, {"2", "深圳A股"}, {"3", "上海A股"}, {"4", "深圳B股"},
                {"5", "上海B股"}};
        // Codes outside the table come back as they are, so "9" stays "9".
        return lookup(names, code);
    }

    /** Direction code to its name. */
    public static String format1026(String code) {
        return lookup(new String[][] {{"0", "买入"}, {"1", "卖出"}}, code);
    }

    public static String format1028(String code) {
        return getCurrencyName(code);
    }

    public static String format1193(String date) {
        return formatDate(date);
    }

    public static String format1214(String date) {
        return formatDate(date);
    }

    public static String format1338(String date) {
        return formatDate(date);
    }

    /** yyyyMMdd as yyyy-MM-dd; anything else unchanged. */
    private static String formatDate(String date) {
        // Only exactly eight digits are reshaped, split 4-2-2 with dashes; null and other lengths
        // pass through unchanged.
        if (date != null && date.matches("\\d{8}")) {
            return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);
        }
        return date;
    }

    public static String getCurrencyName(String code) {
        return lookup(new String[][] {{"0", "人民币"}, {"1", "美元"}, {"2", "港币"}}, code);
    }

    private static String lookup(String[][] names, String code) {
        for (String[] name : names) {
            // name[0] is never null, so a null code matches nothing and lookup returns null.
            if (name[0].equals(code)) {
                return name[1];
            }
        }
        return code;
    }

    /** Text colour of a list column: the first column stands out. */
    public static int getColumnStyle(int column) {
        // The values are ARGB: opaque yellow for column 0 and opaque white for every other column.
        return column == 0 ? 0xFFFFFF00 : 0xFFFFFFFF;
    }

    /** Keeps the first and last three characters: "12345678" gives "123**678". */
    public static String maskAccount(String account) {
        // Strings of six characters or fewer are returned unmasked. Longer ones get length minus 6
        // stars, so "1234567890" gives "123****890".
        if (account == null || account.length() <= 6) {
            return account;
        }
        StringBuilder masked = new StringBuilder(account.substring(0, 3));
        for (int i = 6; i < account.length(); i++) {
            masked.append('*');
        }
        return masked.append(account.substring(account.length() - 3)).toString();
    }
}
