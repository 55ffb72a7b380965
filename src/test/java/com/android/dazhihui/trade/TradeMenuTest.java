/*
 * Robolectric tests cover the trade menu after login: its groups and where each item leads, the
 * risk query and logout, the reserved-information editor and login notice forced on the second
 * user, the customer information form, the new-share reminders, and the menu built without bank
 * transfer. Before and after each test the TradeMenu session is cleared as well as the server
 * started or stopped, because login state is static and would otherwise carry over. Helpers
 * confirm dialogs and run the main looper, wait for a dialog newer than a given one, build the
 * next started activity after checking its class, and click menu items by name through the
 * expandable list.
 */
package com.android.dazhihui.trade;

import static com.android.dazhihui.TestSupport.idleUntil;
import static com.android.dazhihui.trade.CashBaoTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.TestSupport;
import com.android.dazhihui.dialog.NewStockNotifier;
import com.android.dazhihui.dialog.NotifyListener;
import com.android.dazhihui.model.MenuChild;
import com.android.dazhihui.model.MenuGroup;
import com.android.dazhihui.net.NetResponse;
import com.android.dazhihui.trade.f.CapitalMerge;
import com.android.dazhihui.trade.newshare.NewShareEntrust;
import com.android.dazhihui.trade.protocol.PacketFrame;
import com.android.dazhihui.trade.protocol.TradeRequest;
import com.android.dazhihui.trade.protocol.TradeResponse;
import com.android.dazhihui.util.DateUtil;
import com.android.dazhihui.view.MainMenuScreen;
import com.huaanzq.dzh.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import tradeserver.TradeServer;

@RunWith(RobolectricTestRunner.class)
public class TradeMenuTest {
    /**
     * Started after the session is cleared and stopped after it is cleared again.
     */
    private TradeServer server;

    @Before
    public void setUp() {
        TradeMenu.clearSession();
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TradeMenu.clearSession();
        server.stop();
    }

    /**
     * Registers the first user and logs in account 880001, returning the TradeMenu that
     * TestSupport.login opens.
     */
    private static TradeMenu loginFirstUser() {
        TestSupport.register("13800138000", "abc123");
        return TestSupport.login("880001", "123456");
    }

    /** The second user has no unified department: the login picks 城南营业部 first. */
    private static TradeMenu loginSecondUser() {
        // Builds the TradeMenu that the second user's login started, taking its intent from the
        // returned activity.
        return open(CashBaoTest.login(2), TradeMenu.class);
    }

    /** Taps the dialog's button; its listener runs from the main looper. */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // The button's listener work is posted to the main looper; idling runs it before the test
        // reads its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a dialog shown after `before` and returns it. */
    private static AlertDialog awaitDialog(AlertDialog before) {
        // Comparing with `before` skips a dialog already shown; passing null accepts any dialog.
        assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog() != before));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Asserts the started class before building it from the same intent, so its extras reach the
     * new activity; the intent is used up.
     */
    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Clicks the menu item through the list as a tap would. */
    private static void clickItem(TradeMenu menu, String name) {
        // Groups and children are searched in order, and the first child whose name matches
        // exactly is clicked.
        for (int g = 0; g < menu.groups.size(); g++) {
            MenuGroup group = (MenuGroup) menu.groups.get(g);
            for (int c = 0; c < group.getChildren().size(); c++) {
                if (group.getChildren().get(c).getName().equals(name)) {
                    // The group is expanded first because a child has a flat list position only
                    // while its group is open.
                    menu.menuList.expandGroup(g);
                    int flat = menu.menuList.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                    menu.menuList.performItemClick(null, flat, 0);
                    return;
                }
            }
        }
        // The missing name becomes the failure message.
        throw new AssertionError(name);
    }

    /** Lets replies that may come arrive (~1 s). */
    private static void settle() {
        // Fifty rounds of idling plus a 20 ms sleep give about one second for replies to arrive
        // and be handled.
        for (int i = 0; i < 50; i++) {
            idleUntil(() -> true);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of cutting the wait short unnoticed.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Null when no screen was started, so a test can assert that an item opened nothing.
     */
    private static String nextScreen(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void menuOpensGroupsAndRoutesItems() {
        TradeMenu menu = loginFirstUser();
        ExpandableListView list = menu.menuList;
        // Eight groups; the first two start expanded and group 0 shows "－" as its open mark.
        assertEquals(8, list.getExpandableListAdapter().getGroupCount());
        assertTrue(list.isGroupExpanded(0) && list.isGroupExpanded(1) && !list.isGroupExpanded(2));
        TextView state = list.getExpandableListAdapter().getGroupView(0, true, null, list).findViewById(R.id.group_state);
        assertEquals("－", state.getText().toString());

        // The first click on group 1 collapses it and leaves it unselected; the second expands and
        // selects it.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)), 1);
        assertFalse(list.isGroupExpanded(1) || menu.isSelectedId(1));
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)), 1);
        assertTrue(menu.isSelectedId(1));

        clickItem(menu, "月月红");
        assertEquals(CashBaoMenu.class.getName(), nextScreen(menu));
        // The name must match exactly, including its trailing space.
        clickItem(menu, "实时申赎货币基金 ");
        assertEquals(TianFuFundMenu.class.getName(), nextScreen(menu));
        clickItem(menu, "股转系统");
        assertEquals(ThreeTradeMenuNew.class.getName(), nextScreen(menu));
        clickItem(menu, "资金归集");
        assertEquals(CapitalMerge.class.getName(), nextScreen(menu));
        clickItem(menu, "场内基金");
        assertEquals(ETFFundMenu.class.getName(), nextScreen(menu));
        clickItem(menu, "客户信息查询修改");
        assertEquals(CustomerInformation.class.getName(), nextScreen(menu));
        clickItem(menu, "预留信息编辑");
        assertEquals(EarmarkedEitor.class.getName(), nextScreen(menu));
        // Opened from the menu, the editor is entered with entryType 0; the forced editor after
        // the second user's login uses 1.
        assertEquals(0, Security.entryType);
        clickItem(menu, "委托买入");
        // 委托买入 starts no new screen.
        assertNull(nextScreen(menu));
    }

    @Test
    public void riskQueryShowsLevelAndExitLogsOut() {
        TradeMenu menu = loginFirstUser();
        // The reminder shown after login is awaited first so the risk dialog can be told apart
        // from it.
        AlertDialog reminder = awaitDialog(null);
        clickItem(menu, "风险信息查询");
        AlertDialog risk = awaitDialog(reminder);
        // The dialog text is passed as the failure message to show what arrived instead.
        assertTrue(text(risk), text(risk).startsWith("当前用户风险等级：3级, 稳健型\n风险评测到期日为 20291231，请于此日期前"));

        clickItem(menu, "退出");
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit != risk && exit.isShowing());
        // Confirming exit clears loggedIn and Security.checked, starts MainMenuScreen and finishes
        // the menu.
        click(exit, DialogInterface.BUTTON_POSITIVE);
        assertFalse(TradeRequest.loggedIn || Security.checked);
        assertEquals(MainMenuScreen.class.getName(), nextScreen(menu));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void reservedInformationIsSetBeforeTheLoginNoticeThenMenuOpens() {
        TradeMenu menu = loginSecondUser();
        // For the second user the menu finishes at once and starts the reserved-information editor
        // instead.
        assertTrue(menu.isFinishing());
        EarmarkedEitor editor = open(menu, EarmarkedEitor.class);
        assertNull(nextScreen(menu));
        assertEquals(1, Security.entryType);
        ((EditText) editor.findViewById(R.id.earma_et)).setText("家里的猫叫花花");
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        editor.findViewById(R.id.certian).performClick();
        AlertDialog done = awaitDialog(before);
        assertEquals("预留信息设置成功。", text(done));
        click(done, DialogInterface.BUTTON_POSITIVE);
        // The text is stored in Security.reservedInfo only once the success dialog is confirmed.
        assertEquals("家里的猫叫花花", Security.reservedInfo);
        assertTrue(editor.isFinishing() && TradeRequest.loggedIn);

        // The editor goes back to TradeMenu, which then opens the login notice with two rows.
        TradeLoginInfo notice = open(open(editor, TradeMenu.class), TradeLoginInfo.class);
        ListView rows = notice.findViewById(R.id.list_view);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("系统升级通知", ((String[]) rows.getAdapter().getItem(0))[0]);
        // btn1 confirms the notice; the reply dialog reports the risk level, and its OK leads to a
        // menu that stays open.
        notice.findViewById(R.id.btn1).performClick();
        AlertDialog confirmed = awaitDialog(done);
        assertEquals("登录提示已确认。您的风险承受能力等级为保守型。", text(confirmed));
        click(confirmed, DialogInterface.BUTTON_POSITIVE);
        assertFalse(open(notice, TradeMenu.class).isFinishing());
    }

    @Test
    public void backingOutOfTheEditorLogsOutAndTheNextLoginChecksAgain() {
        EarmarkedEitor editor = open(loginSecondUser(), EarmarkedEitor.class);
        // Backing out of the editor logs out, so reserved information stays unset and the next
        // login opens the editor again.
        editor.findViewById(R.id.back).performClick();
        assertFalse(TradeRequest.loggedIn);
        assertEquals(EarmarkedEitor.class.getName(), nextScreen(loginSecondUser()));
    }

    @Test
    public void customerInformationLoadsAndKeepsAChange() {
        loginFirstUser();
        CustomerInformation info = Robolectric.buildActivity(CustomerInformation.class).setup().get();
        // Customer data arrives asynchronously, so the test waits until the mobile field is
        // filled.
        assertTrue(idleUntil(() -> info.mobileEdit.getText().length() > 0));
        assertEquals("张三", ((EditText) info.findViewById(R.id.khxm_et)).getText().toString());
        assertEquals("880001", ((EditText) info.findViewById(R.id.khh_et)).getText().toString());

        info.mobileEdit.setText("");
        info.findViewById(R.id.xg_bt).performClick();
        // An empty mobile number is refused locally with a toast; the message starts with two
        // full-width spaces.
        assertEquals("　　请输入手机号码！", ShadowToast.getTextOfLatestToast());
        info.mobileEdit.setText("13911112222");
        info.findViewById(R.id.xg_bt).performClick();
        assertEquals("客户信息修改成功。", text(awaitDialog(ShadowAlertDialog.getLatestAlertDialog())));

        // A new screen reloads from the server and shows the changed number.
        CustomerInformation again = Robolectric.buildActivity(CustomerInformation.class).setup().get();
        assertTrue(idleUntil(() -> again.mobileEdit.getText().length() > 0));
        assertEquals("13911112222", again.mobileEdit.getText().toString());
    }

    @Test
    public void customerInformationRefusesMissingOrMalformedFields() {
        // No login here; only the toasts of the form checks are asserted.
        CustomerInformation info = Robolectric.buildActivity(CustomerInformation.class).setup().get();
        // Every field is first given a valid value, so each check below fails on the one field it
        // breaks.
        EditText[] fields = {info.phoneEdit, info.withdrawFaxEdit, info.mobileEdit, info.emailEdit,
                info.postcodeEdit, info.contactAddressEdit, info.idAddressEdit};
        String[] values = {"010-1", "010-2", "13800138000", "a@b.c", "100000", "地址", "地址"};
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(values[i]);
        }
        // A lone space counts as missing.
        info.withdrawFaxEdit.setText(" ");
        info.findViewById(R.id.xg_bt).performClick();
        assertEquals("　　请输入传真号码！", ShadowToast.getTextOfLatestToast());
        info.withdrawFaxEdit.setText("010-2");
        // Ten digits is refused as a malformed mobile number.
        info.mobileEdit.setText("1380013800");
        info.findViewById(R.id.xg_bt).performClick();
        assertEquals("　　请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        info.mobileEdit.setText("13800138000");
        info.idAddressEdit.setText("");
        info.findViewById(R.id.xg_bt).performClick();
        assertEquals("　　请输入身份证地址！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newShareReminderOpensTheListAndCanBeSilencedForToday() {
        TradeMenu menu = loginFirstUser();
        AlertDialog reminder = awaitDialog(null);
        // The reminder lists each new share as code, name and price.
        assertTrue(((TextView) reminder.findViewById(R.id.content)).getText().toString().contains("732001    示例新股    12.50"));
        ((CheckBox) reminder.findViewById(R.id.cb)).setChecked(true);
        // With the checkbox ticked, the positive button silences the reminder for today and opens
        // the subscription list.
        click(reminder, DialogInterface.BUTTON_POSITIVE);
        NewShareEntrust entrust = open(menu, NewShareEntrust.class);
        ListView shares = entrust.findViewById(R.id.TradeMenu_ListView);
        assertTrue(idleUntil(() -> shares.getAdapter() != null));
        assertEquals(2, shares.getAdapter().getCount());
        // The list's allotment notice follows as another dialog, titled 中签通知.
        AlertDialog allotment = awaitDialog(reminder);
        assertEquals("中签通知", shadowOf(allotment).getTitle().toString());

        // A reopened menu, after about a second of waiting, raises no new dialog, so the silenced
        // reminder stays away.
        Robolectric.buildActivity(TradeMenu.class).setup();
        settle();
        assertSame(allotment, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void reminderRuleFollowsTheStoredDay() {
        TradeMenu menu = loginFirstUser();
        AlertDialog reminder = awaitDialog(null);
        int today = DateUtil.getToday();
        SharedPreferences prefs = menu.getSharedPreferences("rule", Context.MODE_PRIVATE);
        // The "rule" preferences hold, for each reminder, a silence flag and the day it was set;
        // both are set for today.
        prefs.edit().putBoolean("noMoreNotifyNewStockTradeToday", true).putInt("clickTimeNewStockTrade", today)
                .putBoolean("noMoreNotifyNewStockTradeSuccessToday", true)
                .putInt("clickTimeNewStockTradeSuccess", today).commit();
        NotifyListener notifier = new NewStockNotifier(menu, prefs);
        // Same day and silenced, so no new-share reminder is due.
        assertFalse(notifier.notifyNewStock("12924"));
        // No new shares today: the silenced allotment reminder stays away too.
        notifier.onResponse(new NetResponse(new PacketFrame[] {new PacketFrame(new TradeResponse("12925").getBytes())}, 0));
        settle();
        assertSame(reminder, ShadowAlertDialog.getLatestAlertDialog());
        // With the stored day moved back one, the flag no longer applies and the reminder is due
        // again.
        prefs.edit().putInt("clickTimeNewStockTrade", today - 1).commit();
        assertTrue(notifier.notifyNewStock("12924"));
    }

    @Test
    public void menuWithoutBankTransferHasSevenGroups() {
        // Marking security as checked and clearing loginInfo lets the menu open without a login or
        // notice.
        Security.checked = true;
        TradeLoginInfo.loginInfo = null;
        TransferMenu.bankToStockEnabled = false;
        TradeMenu menu = Robolectric.buildActivity(TradeMenu.class).setup().get();
        // Without bank-to-stock transfer one group is dropped: seven instead of eight, and 新股申购
        // moves up to index 2 with child id 200 first.
        assertEquals(7, menu.groups.size());
        MenuGroup moved = (MenuGroup) menu.groups.get(2);
        MenuChild first = moved.getChildren().get(0);
        assertEquals("新股申购", moved.getName());
        assertEquals(200, first.getId());
    }
}
