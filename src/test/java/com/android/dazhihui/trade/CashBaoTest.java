/*
 * Tests the cash-management screens reached from CashBaoMenu against a TradeServer. The tests
 * cover quick cash and its query, the offer shown to an unsigned user, one-key signing, modifying
 * and cancelling contracts, the date field, and paging. A typical test logs one of two registered
 * users in, builds the menu, clicks an entry by its label, and builds the activity the menu
 * started with open. dialog, press and table then wait with idleUntil, which pumps the main
 * looper, until a new AlertDialog or table rows appear. FundTest reuses these static helpers.
 */
package com.android.dazhihui.trade;

import static com.android.dazhihui.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.dazhihui.Globals;
import com.android.dazhihui.TestSupport;
import com.android.dazhihui.trade.cashbao.CashBaoElecSignActivity;
import com.android.dazhihui.trade.cashbao.CashBaoOneKeySignActivity;
import com.android.dazhihui.trade.f.CashBaoElectronSign;
import com.android.dazhihui.trade.f.CashBaoHandler;
import com.android.dazhihui.trade.f.TradeQueryList;
import com.android.dazhihui.trade.protocol.TradeRequest;
import com.android.dazhihui.widget.TableLayoutTrade;
import com.huaanzq.dzh.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import tradeserver.TradeServer;

@RunWith(RobolectricTestRunner.class)
public class CashBaoTest {
    private TradeServer server;

    @Before
    public void setUp() {
        TradeMenu.clearSession();
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // One test sets the page size to 1; restoring 10 here keeps later tests from inheriting
        // it, even when that test fails.
        Globals.defaultPageSize = 10;
        TradeMenu.clearSession();
        server.stop();
    }

    /** Logs user 1 (880001) or 2 (880002) in, picking the department when it is not fixed. */
    static TradeLogin login(int user) {
        // The two users get different mobile and key pairs, saved as registration would, before
        // the login screen opens.
        TestSupport.register(user == 1 ? "13800138000" : "13900139000", user == 1 ? "abc123" : "xyz789");
        TradeLogin login = TestSupport.openLogin();
        TestSupport.fill(login, user == 1 ? "880001" : "880002", user == 1 ? "123456" : "654321");
        // An empty department field means the login screen did not fill it in. The click opens a
        // list dialog, and item user - 1 is chosen (0 for user 1, 1 for user 2).
        if (login.departEdit.getText().length() == 0) {
            login.departEdit.performClick();
            shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(user - 1);
        }
        login.findViewById(R.id.login).performClick();
        // Waits up to about six seconds for the login reply; no next screen is built here.
        assertTrue(idleUntil(() -> TradeRequest.loggedIn));
        return login;
    }

    static CashBaoMenu menu(int user) {
        login(user);
        // The menu is built without an intent and depends only on the session the login left.
        return Robolectric.buildActivity(CashBaoMenu.class).setup().get();
    }

    static void click(CashBaoMenu menu, String label) {
        ListView list = menu.findViewById(R.id.TradeMenu_ListView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Labels are compared with equals, so a label must match exactly, including a trailing
            // space. Every match is clicked; no match clicks nothing, and the later open then
            // fails.
            if (list.getAdapter().getItem(i).equals(label)) {
                list.performItemClick(null, i, i);
            }
        }
    }

    /** Builds the screen `from` started (other started screens are passed over). */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent[] next = new Intent[1];
        // Each poll takes the next started intent and keeps it only if it names the wanted class;
        // intents for other screens are consumed and dropped. The assertion message is the class
        // name.
        assertTrue(screen.getName(), idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(screen.getName())));
        return Robolectric.buildActivity(screen, next[0]).setup().get();
    }

    /** Runs the action and returns the dialog it leads to. */
    static AlertDialog dialog(Runnable action) {
        // Only a dialog instance other than the one already showing counts as new, so an action
        // that reuses the same dialog would time out.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        action.run();
        assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before));
        // The latest dialog is returned, which may be newer than the first one that ended the
        // wait.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String text(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /** Presses the button and returns the dialog that follows. */
    static AlertDialog press(AlertDialog dialog, int button) {
        return dialog(() -> dialog.getButton(button).performClick());
    }

    static TableLayoutTrade table(Activity screen) {
        TableLayoutTrade table = screen.findViewById(R.id.entrustable_tableLayout);
        // Rows appear only after the query reply has been handled, so this waits for at least one.
        assertTrue(idleUntil(() -> table.getRowCount() > 0));
        return table;
    }

    static void clickRow(TableLayoutTrade table, int row) {
        // The row container is the first child of the first child of the table's second child. Its
        // child 0 is the header row, so data row r sits at r + 1.
        ViewGroup rows = (ViewGroup) ((ViewGroup) ((ViewGroup) table.getChildAt(1)).getChildAt(0)).getChildAt(0);
        rows.getChildAt(row + 1).performClick();
    }

    /** A finger drag of dy pixels over the list. */
    static void drag(TableLayoutTrade table, int dy) {
        // The scrolling view is the first child of the table's second child, the same path
        // clickRow starts from.
        View list = ((ViewGroup) table.getChildAt(1)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        for (int i = 1; i <= 5; i++) {
            // Five moves each add a fifth of dy. For dy = -600 the y values are 80, -40, -160,
            // -280, -400, and the up event lands at -400, so a negative dy drags upward. The
            // events are not recycled.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, 200 + dy * i / 5, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, 200 + dy, 0));
    }

    static String field(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void quickCashTakesFromTheShareAndIsListed() {
        CashBaoMenu menu = menu(1);
        click(menu, "月月红快速取现");
        CashBaoHandler cash = open(menu, CashBaoHandler.class);
        table(cash);
        // The available share is read once the table has loaded. After 100 is withdrawn, the reply
        // reports 4900.00 remaining.
        assertEquals("5000.00", field(cash, R.id.CanEdit));
        ((EditText) cash.findViewById(R.id.AmountEdit)).setText("100");
        AlertDialog confirm = dialog(() -> cash.findViewById(R.id.Button01).performClick());
        assertTrue(text(confirm).contains("预约取现份额:\t100"));
        assertTrue(text(press(confirm, DialogInterface.BUTTON_POSITIVE)).contains("剩余份额4900.00"));

        click(menu, "月月红快速取款查询");
        // After the withdrawal, the quick-cash query lists two rows.
        assertEquals(2, table(open(menu, TradeQueryList.class)).getRowCount());
    }

    @Test
    public void quickCashOffersTheAgreementToAnUnsignedUser() {
        CashBaoMenu menu = menu(2);
        // For user 2 the entry shows a dialog instead of a screen; its positive button then starts
        // the electronic signing screen.
        AlertDialog ask = dialog(() -> click(menu, "月月红快速取现"));
        assertTrue(text(ask).contains("您未签约月月红快取"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CashBaoElectronSign sign = open(menu, CashBaoElectronSign.class);
        assertTrue(field(sign, R.id.page_text).contains("本人同意以电子签名方式签署"));
    }

    @Test
    public void oneKeySignSendsTheCheckedItemsThenReportsDone() {
        CashBaoMenu menu = menu(1);
        click(menu, "一键签约");
        CashBaoOneKeySignActivity sign = open(menu, CashBaoOneKeySignActivity.class);
        CheckBox ta = sign.findViewById(R.id.cb_ta);
        CheckBox contract = sign.findViewById(R.id.cb_elec_contract);
        CheckBox agreement = sign.findViewById(R.id.cb_elec_sign);
        CheckBox money = sign.findViewById(R.id.cb_cashbao_money);
        // For user 1 the TA box starts disabled. With the agreement unchecked, the warning names
        // only the contract and the reserve amount.
        assertFalse(ta.isEnabled());
        agreement.setChecked(false);
        AlertDialog warning = dialog(() -> sign.findViewById(R.id.btn_one_key_sign).performClick());
        assertTrue(text(warning).contains("电子合同、月月红保留金额，保留金额100.00元"));
        AlertDialog done = press(warning, DialogInterface.BUTTON_POSITIVE);
        assertEquals("签约成功：电子合同、月月红保留金额。", text(done));
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the result dialog, the signed items become disabled, while the unsent agreement
        // stays enabled.
        assertTrue(idleUntil(() -> !contract.isEnabled() && !money.isEnabled()));
        assertTrue(agreement.isEnabled());

        // Once the agreement is signed too, the menu entry answers with a done message instead of
        // opening the screen.
        agreement.setChecked(true);
        press(dialog(() -> sign.findViewById(R.id.btn_one_key_sign).performClick()), DialogInterface.BUTTON_POSITIVE);
        assertEquals("您已完成签约", text(dialog(() -> click(menu, "一键签约"))));
    }

    @Test
    public void oneKeySignRefusesAnEmptySelectionAndShowsTheContract() {
        CashBaoMenu menu = menu(2);
        click(menu, "一键签约");
        CashBaoOneKeySignActivity sign = open(menu, CashBaoOneKeySignActivity.class);
        // With every box unchecked, submitting gives the refusal message.
        for (int id : new int[] {R.id.cb_ta, R.id.cb_elec_contract, R.id.cb_elec_sign, R.id.cb_cashbao_money}) {
            ((CheckBox) sign.findViewById(id)).setChecked(false);
        }
        assertEquals("请勾选需要一键签约的选项", text(dialog(() -> sign.findViewById(R.id.btn_one_key_sign).performClick())));

        // The contract button opens the signing screen with a single item; clicking it shows the
        // contract text.
        sign.findViewById(R.id.btn_elec_contract).performClick();
        CashBaoElecSignActivity contract = open(sign, CashBaoElecSignActivity.class);
        ViewGroup items = contract.findViewById(R.id.sign_items);
        assertEquals(1, items.getChildCount());
        assertTrue(text(dialog(() -> items.getChildAt(0).performClick())).startsWith("甲乙双方就月月红业务约定如下"));
    }

    @Test
    public void modifiedStateShowsAndCancelledContractLeavesTheList() {
        CashBaoMenu menu = menu(1);
        click(menu, "修改月月红");
        CashBaoHandler modify = open(menu, CashBaoHandler.class);
        table(modify);
        ((Spinner) modify.findViewById(R.id.StateEdit)).setSelection(1);
        AlertDialog change = dialog(() -> modify.findViewById(R.id.Button01).performClick());
        assertTrue(text(press(change, DialogInterface.BUTTON_POSITIVE)).contains("合约状态：停止"));

        click(menu, "取消月月红");
        CashBaoHandler cancel = open(menu, CashBaoHandler.class);
        // Selecting data row 1 copies its code, 970002, into the code field used by the cancel
        // request.
        clickRow(table(cancel), 1);
        assertEquals("970002", field(cancel, R.id.StockCodeEdit));
        AlertDialog confirm = dialog(() -> cancel.findViewById(R.id.Button01).performClick());
        assertTrue(text(press(confirm, DialogInterface.BUTTON_POSITIVE)).contains("YYH0002已取消"));

        click(menu, "查询月月红 ");
        TableLayoutTrade list = table(open(menu, TradeQueryList.class));
        assertEquals(1, list.getRowCount());
        // After one of the two contracts is cancelled, a single row remains, with field 1026 equal
        // to "1".
        assertEquals("1", list.getFirstRowData().get("1026"));
    }

    @Test
    public void pickedDateIsWrittenWithItsCalendarMonth() {
        // The handler is built from an intent carrying the id_Mark and name_Mark extras, with no
        // menu involved.
        Intent intent = new Intent().putExtra("id_Mark", 12296).putExtra("name_Mark", "开通月月红");
        CashBaoHandler open = Robolectric.buildActivity(CashBaoHandler.class, intent).setup().get();
        open.findViewById(R.id.DateEdit).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 0 is January; the field writes it as 01, giving
        // 20240105.
        picker.updateDate(2024, 0, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("20240105", field(open, R.id.DateEdit));
    }

    @Test
    public void pagesAreFetchedFromTheirOffsetAndThePreviousClampsAtTheFirstRow() {
        CashBaoMenu menu = menu(1);
        // The page size is set after login but before the handler opens, so its first fetch
        // returns one row.
        Globals.defaultPageSize = 1;
        click(menu, "修改月月红");
        CashBaoHandler modify = open(menu, CashBaoHandler.class);
        TableLayoutTrade table = table(modify);
        assertEquals(1, table.getRowCount());
        // Dragging up 600 pixels loads the next page, and the table then holds both rows. Dragging
        // back down selects 970001 again, with the row count unchanged and a start index of 0, not
        // below it.
        drag(table, -600);
        assertTrue(idleUntil(() -> table.getRowCount() == 2));
        clickRow(table, 1);
        assertEquals("970002", table.getSelectedRowData().get("1090"));
        drag(table, 600);
        assertTrue(idleUntil(() -> "970001".equals(table.getSelectedRowData().get("1090"))));
        assertEquals(2, table.getRowCount());
        assertEquals(0, table.getStartIndex());
    }
}
