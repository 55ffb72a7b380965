package com.android.dazhihui.trade.f;

import com.android.dazhihui.WindowsManager;

/**
 * ETF 申购 (mode 0) and 赎回 (mode 1), sent as 12348.
 */
public class ETFFundEntrust extends FundEntrustScreen {
    public ETFFundEntrust() {
        super(12348);
    }

    public static void launch(WindowsManager screen, int mode, String title) {
        open(screen, ETFFundEntrust.class, mode, title);
    }
}
