package com.android.dazhihui.trade.f;

/**
 * 预约取款查询 (opened only from a label CashBaoMenu does not list): its title.
 */
public class CashBaoQuirys extends TitleScreen {
    public CashBaoQuirys() {
        super("预约取款查询");
    }
}
