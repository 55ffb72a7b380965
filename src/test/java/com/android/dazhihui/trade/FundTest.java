/*
 * Tests the ETF, money-fund and capital-merge screens against a fresh TradeServer, with user 1
 * logged in by setUp through CashBaoTest.login. The menus are built directly and their list items
 * clicked by position. entrust fills the code and amount, confirms, and returns the result
 * dialog's message through CashBaoTest's dialog and press, which wait on the main looper. tearDown
 * resets TransferMenu.amountMode, which one test sets to 1, then clears the session and stops the
 * server.
 */
package com.android.dazhihui.trade;

import static com.android.dazhihui.trade.CashBaoTest.dialog;
import static com.android.dazhihui.trade.CashBaoTest.field;
import static com.android.dazhihui.trade.CashBaoTest.open;
import static com.android.dazhihui.trade.CashBaoTest.press;
import static com.android.dazhihui.trade.CashBaoTest.table;
import static com.android.dazhihui.trade.CashBaoTest.text;
import static com.android.dazhihui.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.TestSupport;
import com.android.dazhihui.trade.f.CapitalMerge;
import com.android.dazhihui.trade.f.CapitalMergeTable;
import com.android.dazhihui.trade.f.ETFFundEntrust;
import com.android.dazhihui.trade.f.TianFuFundEntrust;
import com.android.dazhihui.trade.f.TianFuFundQuirys;
import com.android.dazhihui.trade.protocol.TradeRequest;
import com.android.dazhihui.widget.TableLayoutTrade;
import com.huaanzq.dzh.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tradeserver.TradeServer;

@RunWith(RobolectricTestRunner.class)
public class FundTest {
    private TradeServer server;

    @Before
    public void setUp() {
        TradeMenu.clearSession();
        server = TestSupport.startServer();
        // Every test starts with user 1's session, so screens built without an intent find a
        // login; one test clears it and logs a margin account in instead.
        CashBaoTest.login(1);
    }

    @After
    public void tearDown() {
        // Restores the default amount mode so the 1 set by the withdrawable test does not carry
        // into later tests.
        TransferMenu.amountMode = 0;
        TradeMenu.clearSession();
        server.stop();
    }

    private static void click(Activity menu, int position) {
        ((ListView) menu.findViewById(R.id.TradeMenu_ListView)).performItemClick(null, position, position);
    }

    /** Fills the entrust form and confirms; returns the reply's message. */
    private static String entrust(Activity screen, String code, String amount) {
        ((EditText) screen.findViewById(R.id.fund_code_edit)).setText(code);
        ((EditText) screen.findViewById(R.id.fund_amount_edit)).setText(amount);
        // The confirm dialog appears only after the submit click; pressing its positive button
        // sends the entrust, and the reply's dialog is returned.
        AlertDialog confirm = dialog(() -> screen.findViewById(R.id.fund_submit).performClick());
        return text(press(confirm, DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void etfSubscriptionIsSent() {
        ETFFundMenu menu = Robolectric.buildActivity(ETFFundMenu.class).setup().get();
        click(menu, 0);
        ETFFundEntrust etf = open(menu, ETFFundEntrust.class);
        assertEquals("申购金额", field(etf, R.id.fund_amount_label));
        assertTrue(entrust(etf, "510050", "1000").startsWith("申购委托已提交"));
    }

    @Test
    public void moneyFundEntrustShowsTodayAndLeavesItOnCancel() {
        TianFuFundMenu menu = Robolectric.buildActivity(TianFuFundMenu.class).setup().get();
        click(menu, 1);
        TianFuFundEntrust redeem = open(menu, TianFuFundEntrust.class);
        assertEquals("赎回份额", field(redeem, R.id.fund_amount_label));
        assertTrue(entrust(redeem, "001001", "500").startsWith("赎回委托已提交"));

        click(menu, 2);
        // After the redemption, today's entrust query shows two rows.
        TableLayoutTrade today = table(open(menu, TianFuFundQuirys.class));
        assertEquals(2, today.getRowCount());

        click(menu, 4);
        TianFuFundQuirys cancel = open(menu, TianFuFundQuirys.class);
        TableLayoutTrade list = table(cancel);
        // Clicking data row 1 opens a confirm dialog naming the fund. Confirming cancels it, and
        // the list drops to one row once the reply is handled.
        AlertDialog ask = dialog(() -> CashBaoTest.clickRow(list, 1));
        assertTrue(text(ask).contains("示例货币基金"));
        assertTrue(text(press(ask, DialogInterface.BUTTON_POSITIVE)).endsWith("已撤单。"));
        assertTrue(idleUntil(() -> list.getRowCount() == 1));

        click(menu, 3);
        assertEquals("F0001", table(open(menu, TianFuFundQuirys.class)).getFirstRowData().get("1114"));
    }

    @Test
    public void mergeAddsTheOtherAccountsOfTheMainCurrencyAndSubmits() {
        CapitalMerge merge = Robolectric.buildActivity(CapitalMerge.class).setup().get();
        EditText amount = merge.findViewById(R.id.et_valid_amount);
        // The amount is filled from a reply: 1500.75 under amount mode 0 here, and 1300.25 under
        // mode 1 in the next test.
        assertTrue(idleUntil(() -> amount.length() > 0));
        assertEquals("1500.75", amount.getText().toString());
        assertEquals("880001(主资金帐户)", field(merge, R.id.et_account));
        ((EditText) merge.findViewById(R.id.et_valid_pass)).setText("123456");
        AlertDialog confirm = dialog(() -> merge.findViewById(R.id.btn_confirm).performClick());
        assertTrue(text(confirm).contains("币种:\t人民币"));
        assertEquals("资金归集成功，共归集1500.75元到880001。", text(press(confirm, DialogInterface.BUTTON_POSITIVE)));

        merge.findViewById(R.id.btn_detail).performClick();
        TableLayoutTrade accounts = table(open(merge, CapitalMergeTable.class));
        // The detail table has four rows; the header row's second cell is checked, and the first
        // data row's field 1079 is 11500.75.
        assertEquals(4, accounts.getRowCount());
        ViewGroup rows = (ViewGroup) ((ViewGroup) ((ViewGroup) accounts.getChildAt(1)).getChildAt(0)).getChildAt(0);
        assertEquals("帐户类型", ((TextView) ((ViewGroup) rows.getChildAt(0)).getChildAt(1)).getText().toString());
        assertEquals("11500.75", accounts.getFirstRowData().get("1079"));
    }

    @Test
    public void mergeOfWithdrawableFundsUsesField1078() {
        TransferMenu.amountMode = 1;
        CapitalMerge merge = Robolectric.buildActivity(CapitalMerge.class).setup().get();
        EditText amount = merge.findViewById(R.id.et_valid_amount);
        assertTrue(idleUntil(() -> amount.length() > 0));
        assertEquals("1300.25", amount.getText().toString());
    }

    @Test
    public void mergeWithoutFundAccountsShowsNoAccountAndIsRefused() {
        // setUp's user 1 session is cleared before account 990001 logs in on the margin tab. For
        // that account the merge is refused and the account field stays empty.
        TradeMenu.clearSession();
        TradeLogin login = TestSupport.openLogin();
        login.findViewById(R.id.margin).performClick();
        TestSupport.fill(login, "990001", "123456");
        login.findViewById(R.id.login).performClick();
        assertTrue(idleUntil(() -> TradeRequest.loggedIn));
        CapitalMerge merge = Robolectric.buildActivity(CapitalMerge.class).setup().get();
        ((EditText) merge.findViewById(R.id.et_valid_pass)).setText("123456");
        AlertDialog confirm = dialog(() -> merge.findViewById(R.id.btn_confirm).performClick());
        assertEquals("归集帐号或币种不符", text(press(confirm, DialogInterface.BUTTON_POSITIVE)));
        assertEquals("", field(merge, R.id.et_account));
    }

    @Test
    public void quoteTransferItemsOpenNothing() {
        ThreeTradeMenuNew menu = Robolectric.buildActivity(ThreeTradeMenuNew.class).setup().get();
        // Drains every activity the menu started while being created, so the later null check sees
        // only what item 9 starts.
        while (shadowOf(menu).getNextStartedActivity() != null) {
            continue;
        }
        click(menu, 9);
        assertNull(shadowOf(menu).getNextStartedActivity());
    }
}
