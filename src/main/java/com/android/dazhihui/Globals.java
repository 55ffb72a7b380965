package com.android.dazhihui;

import android.graphics.Bitmap;

import java.util.Vector;

/**
 * Settings and state shared by the whole app.
 */
public final class Globals {
    /** The trade server; set -Dtrade.host and -Dtrade.port to point elsewhere. */
    public static String serverHost = System.getProperty("trade.host", "127.0.0.1");
    public static int serverPort = Integer.getInteger("trade.port", 9100);
    public static int connectTimeout = 5000;
    public static int readTimeout = 15000;
    /** 1 internet, 2 mobile WAP, 3 telecom WAP, as on NetSelectScreen. */
    public static int connectionType = 1;
    /** The HTTP proxy of NetSelectScreen, used with connection type 1; empty host or port 0 for none. */
    public static String proxyHost;
    public static int proxyPort;
    public static NetworkManager networkManager;
    public static String clientParam6130 = "android";
    public static String clientParam6131 = "phone";
    public static long lastRequestTime;
    public static long loginTime;
    public static String unifiedDepartFlag;
    public static String unifiedDepartCode;
    public static int defaultPageSize = 10;

    public static int fontSize = 20;
    public static float density = 1.0f;
    public static int baseTabWidth = 100;
    public static int tabHeight = 40;
    public static Bitmap minuteBgBitmap;
    public static Bitmap minuteBgDownBitmap;
    /** Period names by type: minute views 0 and 1, K-line periods 2 and 3, K-line indicators 4. */
    public static final Vector<String[]> periodNames = new Vector<>();

    static {
        periodNames.add(new String[] {"分时", "量比", "买卖力道"});
        periodNames.add(new String[] {"分时", "买卖力道", "量比"});
        periodNames.add(new String[] {"日线", "周线", "月线", "季线", "年线"});
        periodNames.add(new String[] {"1分钟", "5分钟", "15分钟", "30分钟", "60分钟", "日线", "周线", "月线", "季线"});
        periodNames.add(new String[] {"VOL", "MACD", "KDJ", "RSI", "WR", "BOLL", "DMA", "OBV"});
    }

    private Globals() {
    }
}
