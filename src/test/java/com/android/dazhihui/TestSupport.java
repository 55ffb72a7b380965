package com.android.dazhihui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.dazhihui.trade.AccountCache;
import com.android.dazhihui.trade.TradeLogin;
import com.android.dazhihui.trade.TradeMenu;
import com.android.dazhihui.trade.protocol.TradeConnection;
import com.android.dazhihui.trade.protocol.TradeRequest;
import com.huaanzq.dzh.R;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tradeserver.TradeServer;

/** Shared by the tests: the stand-in server, registration, and the trade login as a user does it. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the stand-in on a free port and forgets the session and the cached login data. */
    public static TradeServer startServer() {
        TradeServer server;
        try {
            server = TradeServer.start(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Globals.serverPort = server.getPort();
        TradeRequest.reset();
        TradeConnection.getInstance().close();
        AccountCache.userInfo = null;
        AccountCache.accounts = null;
        AccountCache.tradeVersion = "0";
        AccountCache.brokerName = null;
        AccountCache.configCodes = null;
        AccountCache.configValues = null;
        AccountCache.configKeys = null;
        Globals.unifiedDepartFlag = null;
        Globals.proxyHost = null;
        TradeLogin.loginState = 0;
        return server;
    }

    /** Saves the mobile number and user key as MobileLogin does. */
    public static void register(String mobile, String key) {
        AccountCache cache = new AccountCache(RuntimeEnvironment.getApplication());
        AccountCache.userInfo = new String[] {mobile, key};
        cache.save(AccountCache.USER_INFO);
        cache.close();
    }

    /** Logs in on the trade tab and returns the trade menu the login opened. */
    public static TradeMenu login(String account, String password) {
        TradeLogin screen = openLogin();
        screen.findViewById(R.id.trade).performClick();
        fill(screen, account, password);
        screen.findViewById(R.id.login).performClick();
        Intent[] started = new Intent[1];
        if (!idleUntil(() -> {
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(TradeMenu.class.getName())) {
                started[0] = next;
            }
            return started[0] != null;
        })) {
            throw new AssertionError("no trade menu: " + ShadowToast.getTextOfLatestToast());
        }
        return Robolectric.buildActivity(TradeMenu.class, started[0]).setup().get();
    }

    /** Opens the trade login and waits for its account types (after handshake and account summary). */
    public static TradeLogin openLogin() {
        TradeLogin screen = Robolectric.buildActivity(TradeLogin.class).setup().get();
        Spinner types = screen.findViewById(R.id.account_type);
        if (!idleUntil(() -> types.getAdapter() != null)) {
            throw new AssertionError("login not ready: " + ShadowToast.getTextOfLatestToast());
        }
        return screen;
    }

    /** Types the account, the password and the verify code shown. */
    public static void fill(TradeLogin screen, String account, String password) {
        ((EditText) screen.findViewById(R.id.account)).setText(account);
        ((EditText) screen.findViewById(R.id.pass)).setText(password);
        String code = ((TextView) screen.findViewById(R.id.verify_text)).getText().toString();
        ((EditText) screen.findViewById(R.id.verify_edit)).setText(code);
    }

    /** Idles the main looper while replies come from the network thread; false after ~6 s. */
    public static boolean idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }
}
