/*
 * Robolectric tests drive the trade login flow against a TradeServer started before each test and
 * stopped after it. The flow is: register a phone number and user key on MobileLogin, fill
 * account, password and verify code on TradeLogin, then log in. Each test checks which screen is
 * started next and what the static fields of TradeRequest, TradeLogin and AccountCache hold
 * afterwards. Most steps go through TestSupport helpers in the order register, openLogin, fill or
 * login, because the later ones depend on the state the earlier ones leave.
 */
package com.android.dazhihui.trade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.TestSupport;
import com.android.dazhihui.net.NetResponse;
import com.android.dazhihui.trade.f.MobileLogin;
import com.android.dazhihui.trade.protocol.PacketFrame;
import com.android.dazhihui.trade.protocol.TradeRequest;
import com.android.dazhihui.trade.protocol.TradeResponse;
import com.android.dazhihui.trade.stockoptions.StockOptionsMenu;
import com.huaanzq.dzh.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import tradeserver.TradeServer;

/**
 * Robolectric builds activities, dialogs and toasts on the JVM, so screens are driven by clicks
 * and read back through shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeLoginTest {
    /**
     * A new server for every test, so records written by one test are not seen by the next.
     */
    private TradeServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Runs after every test, including failed ones, because @After methods run even when an
        // assertion throws.
        server.stop();
    }

    @Test
    public void newUserRegistersAndLogsInToTradeMenu() {
        // No user is registered yet, so opening TradeLogin starts MobileLogin at once; the test
        // reads that intent instead of clicking anything.
        TradeLogin first = Robolectric.buildActivity(TradeLogin.class).setup().get();
        Intent register = shadowOf(first).getNextStartedActivity();
        assertEquals(MobileLogin.class.getName(), register.getComponent().getClassName());
        // Built from the captured intent so whatever extras TradeLogin put on it reach
        // MobileLogin.
        MobileLogin mobile = Robolectric.buildActivity(MobileLogin.class, register).setup().get();
        ((EditText) mobile.findViewById(R.id.mobile_edit)).setText("13800138000");
        ((EditText) mobile.findViewById(R.id.user_key_edit)).setText("abc123");
        // A successful registration starts TradeLogin again and leaves phone number then user key,
        // in that order, in AccountCache.userInfo.
        mobile.findViewById(R.id.register_button).performClick();
        assertEquals(TradeLogin.class.getName(), shadowOf(mobile).getNextStartedActivity().getComponent().getClassName());
        assertArrayEquals(new String[] {"13800138000", "abc123"}, AccountCache.userInfo);

        // The default department is 证券交易中心 and the account type spinner offers six types.
        TradeLogin login = TestSupport.openLogin();
        assertEquals("证券交易中心", login.departEdit.getText().toString());
        assertEquals(6, login.accountTypeSpinner.getCount());
        // After login the static loggedIn flag is set and the account number is kept in
        // TradeLogin.loginAccount.
        TestSupport.login("880001", "123456");
        assertTrue(TradeRequest.loggedIn);
        assertEquals("880001", TradeLogin.loginAccount);
    }

    @Test
    public void wrongVerifyCodeThenMissingDepartmentAreRefused() {
        // This user is registered without a department, which lets the department check be reached
        // after the verify code check.
        TestSupport.register("13900139000", "xyz789");
        TradeLogin login = TestSupport.openLogin();
        TestSupport.fill(login, "880002", "654321");
        // "0" does not match the shown code, so the first click stops at the verify code check
        // with a toast.
        login.verifyEdit.setText("0");
        login.findViewById(R.id.login).performClick();
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());

        // Copying the displayed code into the input passes that check; the same click then reports
        // the missing department.
        login.verifyEdit.setText(login.verifyText.getText());
        login.findViewById(R.id.login).performClick();
        assertEquals("请点击选择营业部", ShadowToast.getTextOfLatestToast());

        // Tapping the department field opens a list dialog; item 1 is 城南营业部.
        login.departEdit.performClick();
        AlertDialog departs = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(departs).clickOnItem(1);
        assertEquals("城南营业部", login.departEdit.getText().toString());
        login.findViewById(R.id.login).performClick();
        // The login reply is handled asynchronously, so the test idles until loggedIn turns true
        // instead of asserting right away.
        assertTrue(TestSupport.idleUntil(() -> TradeRequest.loggedIn));
    }

    @Test
    public void failedHandshakeLeadsBackToRegistration() {
        // The key "wrong" makes the start-up exchange fail, so TradeLogin shows a dialog without
        // any click.
        TestSupport.register("13800138000", "wrong");
        TradeLogin login = Robolectric.buildActivity(TradeLogin.class).setup().get();
        assertTrue(TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestDialog() != null));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog finishes TradeLogin and starts MobileLogin, sending the user back
        // to registration.
        assertTrue(TestSupport.idleUntil(login::isFinishing));
        assertEquals(MobileLogin.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverRefusalIsShown() {
        TestSupport.register("13800138000", "abc123");
        TradeLogin login = TestSupport.openLogin();
        // Password 000000 is refused by the server for account 880001.
        TestSupport.fill(login, "880001", "000000");
        login.findViewById(R.id.login).performClick();
        assertTrue(TestSupport.idleUntil(() -> "密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(TradeRequest.loggedIn);
        // A refused login leaves loggedIn false and stores no account list.
        assertNull(AccountCache.accounts);
    }

    @Test
    public void tabsOpenTheirMenusAndSavedAccountsReorderAndDelete() {
        TestSupport.register("13800138000", "abc123");
        TestSupport.login("880001", "123456");
        // Each tab logs in its own account and opens its own menu: margin 990001, stock options
        // 770001.
        loginOnTab(R.id.margin, "990001", MarginMenu.class);
        loginOnTab(R.id.stockOptions, "770001", StockOptionsMenu.class);
        // Saved accounts are listed newest first: 880001, then 990001, then 770001 gives
        // "770001,990001,880001".
        assertEquals("770001,990001,880001", savedAccounts());
        TestSupport.login("880001", "123456");
        // Logging in again with an account already saved moves it to the front rather than adding
        // a duplicate.
        assertEquals("880001,770001,990001", savedAccounts());

        // With the in-memory list cleared, the account field still shows 880001, the front entry.
        AccountCache.accounts = null;
        TradeLogin login = TestSupport.openLogin();
        assertEquals("880001", login.accountEdit.getText().toString());
        login.findViewById(R.id.down_ctrl).performClick();
        assertTrue(login.accountDropDown.isShowing());
        ListView list = (ListView) login.accountDropDown.getContentView();
        // Only one row, although three accounts are saved; the other two were logged in on the
        // margin and options tabs.
        assertEquals(1, list.getAdapter().getCount());
        ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(1).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Child 1 of the row deletes it after the confirm dialog; the dropdown closes once the
        // deletion is done.
        assertTrue(TestSupport.idleUntil(() -> !login.accountDropDown.isShowing()));
        AccountCache.accounts = null;
        // Nulling the list and opening and closing a new AccountCache reloads it from storage,
        // which shows 880001 gone for good.
        new AccountCache(RuntimeEnvironment.getApplication()).close();
        assertEquals("770001,990001", savedAccounts());
    }

    @Test
    public void loginReplyFieldTablesAndHolderAccountsAreKept() {
        TestSupport.register("13800138000", "abc123");
        TestSupport.login("880001", "123456");
        // The login reply's column table 12093 is kept as parallel key and title arrays; title 0
        // belongs to key 1017.
        assertArrayEquals(new String[] {"1017", "1187", "1028", "1079", "1078"}, TradeLogin.keys12093);
        assertEquals("资金帐号", TradeLogin.values12093[0]);
        // Two holder accounts come from the reply; column 1 of the second row holds the holder
        // number.
        assertEquals(2, TradeRequest.holderAccounts.length);
        assertEquals("A123456789", TradeRequest.holderAccounts[1][1]);
        AccountCache.configCodes = null;
        // Reloading from storage shows that 12093 was saved among the config codes, not just held
        // in memory.
        new AccountCache(RuntimeEnvironment.getApplication()).close();
        assertTrue(String.join(",", AccountCache.configCodes).contains("12093"));
    }

    @Test
    public void departmentFollowsTheRegisteredUserAndTheAccountTyped() {
        // Logs in user 2 first, so a later registration of the first user finds account 880002
        // already saved.
        CashBaoTest.login(2);
        MobileLogin mobile = Robolectric.buildActivity(MobileLogin.class).setup().get();
        ((EditText) mobile.findViewById(R.id.mobile_edit)).setText("13800138000");
        ((EditText) mobile.findViewById(R.id.user_key_edit)).setText("abc123");
        mobile.findViewById(R.id.register_button).performClick();
        TradeLogin login = TestSupport.openLogin();
        // The field is filled with the last account used, and its department code 0002 goes with
        // it.
        assertEquals("880002", login.accountEdit.getText().toString());
        assertEquals("0002", login.departCode);
        // Typing another account switches the department to the one stored for it: 880001 gives
        // 0001, 证券交易中心.
        login.accountEdit.setText("880001");
        assertEquals("证券交易中心", login.departEdit.getText().toString());
        assertEquals("0001", login.departCode);
        TestSupport.login("880001", "123456");
    }

    @Test
    public void secondLoginAfterARestartReusesTheSavedColumnTables() {
        TestSupport.register("13800138000", "abc123");
        TestSupport.login("880001", "123456");
        // Kept to show that reusing saved tables leaves the keys as the reply gave them.
        String[] keys = TradeLogin.keys12093;
        // a title changed in the saved tables shows whether the next login takes them
        AccountCache cache = new AccountCache(RuntimeEnvironment.getApplication());
        // Row of 12093 in the saved titles is found by its position in configCodes; only its first
        // title changes.
        AccountCache.configValues[Arrays.asList(AccountCache.configCodes).indexOf("12093")][0] = "帐号";
        cache.save(AccountCache.CONFIG_VALUES);
        cache.close();
        // Clearing the session, resetting tradeVersion to "0" and dropping the in-memory tables
        // means the next login must rebuild them.
        TradeMenu.clearSession();
        AccountCache.tradeVersion = "0";
        AccountCache.configValues = null;
        TradeLogin.keys12093 = null;
        TradeLogin login = TestSupport.openLogin();
        TestSupport.fill(login, "880001", "123456");
        login.findViewById(R.id.login).performClick();
        assertTrue(TestSupport.idleUntil(() -> TradeRequest.loggedIn));
        assertEquals(TradeMenu.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Seeing "帐号" proves the stored tables were taken; the unchanged keys show the arrays
        // still line up.
        assertEquals("帐号", TradeLogin.values12093[0]);
        assertArrayEquals(keys, TradeLogin.keys12093);
    }

    @Test
    public void loginReplyWithoutAHolderBlockGivesNoHolderAccounts() {
        TestSupport.register("13800138000", "abc123");
        TestSupport.login("880001", "123456");
        // saved column tables reused ("10") or taken from the reply ("11")
        for (String tables : new String[] {"10", "11"}) {
            // A fresh session each round so the second reply is handled like a first login.
            TradeMenu.clearSession();
            TradeLogin login = TestSupport.openLogin();
            TestSupport.fill(login, "880001", "123456");
            Map<String, String> row = new HashMap<>();
            row.put("21010", "S1");
            row.put("1331", tables);
            // the login row alone, under a header that starts with another field than the function id
            TradeResponse reply = new TradeResponse(null).put("1205", "13").put(TradeResponse.FUNCTION_ID, "11101")
                    .addRow(row);
            // The reply is fed straight into onNetworkResponse as one packet frame, without a
            // server round trip.
            login.onNetworkResponse(new NetResponse(new PacketFrame[] {new PacketFrame(reply.getBytes())}, 0));
            // No holder block yields an empty array, not null, and the login still counts.
            assertEquals(0, TradeRequest.holderAccounts.length);
            assertTrue(TradeRequest.loggedIn);
        }
    }

    /**
     * Opens a login screen, switches to the given tab, logs in and checks that the menu opened
     * shows the account.
     */
    private static void loginOnTab(int tab, String account, Class<? extends Activity> menu) {
        TradeLogin login = TestSupport.openLogin();
        login.findViewById(tab).performClick();
        TestSupport.fill(login, account, "123456");
        login.findViewById(R.id.login).performClick();
        // A one-slot array because the lambda can only capture effectively final locals; it keeps
        // the intent found while idling.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is stored at once instead of
        // being read a second time.
        assertTrue(TestSupport.idleUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null));
        Activity opened = Robolectric.buildActivity(menu, next[0]).setup().get();
        // The menu's account label ends with the account number that was used.
        assertTrue(((TextView) opened.findViewById(R.id.menu_account)).getText().toString().endsWith(account));
    }

    /**
     * Joins column 2 of each saved row with commas, in list order; AccountCache.accounts must be
     * loaded, since a null list makes the loop throw.
     */
    private static String savedAccounts() {
        StringBuilder text = new StringBuilder();
        for (String[] row : AccountCache.accounts) {
            text.append(text.length() == 0 ? "" : ",").append(row[2]);
        }
        return text.toString();
    }
}
