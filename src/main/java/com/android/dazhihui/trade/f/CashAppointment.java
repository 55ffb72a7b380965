package com.android.dazhihui.trade.f;

/**
 * 预约取款 (opened only from a label CashBaoMenu does not list): its title.
 */
public class CashAppointment extends TitleScreen {
    public CashAppointment() {
        super("预约取款");
    }
}
