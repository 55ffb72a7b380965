package com.android.dazhihui.trade.stockoptions;

import com.android.dazhihui.trade.AccountMenu;

/**
 * The screen the options login opens: the logged-in account and exit.
 */
public class StockOptionsMenu extends AccountMenu {
    public StockOptionsMenu() {
        super(3052, "股票期权", "期权帐号：");
    }
}
