package com.android.dazhihui.trade.f;

import com.android.dazhihui.WindowsManager;

/**
 * 货币基金申购 (mode 0) and 赎回 (mode 1), sent as 12340; the entrust then shows in today's entrusts.
 */
public class TianFuFundEntrust extends FundEntrustScreen {
    public TianFuFundEntrust() {
        super(12340);
    }

    public static void open(WindowsManager screen, int mode, String title) {
        open(screen, TianFuFundEntrust.class, mode, title);
    }
}
