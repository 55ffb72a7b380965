/*
 * Sends requests through a screen's sendRequest to a TradeServer started before each test, and
 * checks the replies. The Probe screen records each NetResponse, and tests poll
 * TestSupport.idleUntil until the expected replies or started screens appear. The tests cover tag
 * routing, the login handshake accepted or refused, and a failed connection opening
 * NetSelectScreen with type 0. They also cover connection type 1 tunnelling through a local
 * CONNECT relay. Proxy globals and the shared TradeConnection are reset afterwards so later tests
 * connect directly.
 */
package com.android.dazhihui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.dazhihui.net.NetRequest;
import com.android.dazhihui.net.NetResponse;
import com.android.dazhihui.trade.TradeLogin;
import com.android.dazhihui.trade.protocol.PacketFrame;
import com.android.dazhihui.trade.protocol.TradeConnection;
import com.android.dazhihui.trade.protocol.TradeRequest;
import com.android.dazhihui.trade.protocol.TradeResponse;
import com.android.dazhihui.view.NetSelectScreen;
import com.huaanzq.dzh.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import tradeserver.TradeServer;

/** Requests and replies through the network manager, the stand-in server and the handshake. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets a fresh server.
     */
    private TradeServer server;

    /** A bare screen that keeps the replies it gets. */
    public static class Probe extends WindowsManager {
        /**
         * Filled on each onNetworkResponse; tests wait on its size.
         */
        final List<NetResponse> replies = new ArrayList<>();

        @Override
        public void initViews() {
        }

        @Override
        public void onNetworkResponse(NetResponse response) {
            replies.add(response);
        }
    }

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void send(WindowsManager screen, TradeResponse request, int tag) {
        // The request is wrapped as one frame of its bytes. The tag passed here comes back on its
        // reply.
        screen.sendRequest(new NetRequest(new PacketFrame[] {new PacketFrame(request.getBytes())}, 21000, 1), tag);
    }

    @Test
    public void eachReplyComesBackToItsScreenWithItsTag() {
        Probe probe = Robolectric.buildActivity(Probe.class).setup().get();
        send(probe, new TradeResponse("12010"), 4);
        send(probe, TradeRequest.create("12282"), 9);
        // Both requests are in flight at once. The index checks below rely on replies arriving in
        // send order.
        assertTrue(TestSupport.idleUntil(() -> probe.replies.size() == 2));

        NetResponse types = probe.replies.get(0);
        assertEquals(4, types.getTag());
        TradeResponse list = TradeResponse.parse(types.getFrames()[0].getData());
        assertEquals("12011", list.getFunctionId());
        // The 12010 request is answered under 12011 with six rows.
        assertEquals(6, list.getRowCount());
        // without a login there is no session: refused under the request's own id
        NetResponse refused = probe.replies.get(1);
        assertEquals(9, refused.getTag());
        TradeResponse risk = TradeResponse.parse(refused.getFrames()[0].getData());
        assertEquals("12282", risk.getFunctionId());
        assertEquals("会话已失效，请重新登录", risk.getMessage());
    }

    @Test
    public void handshakeWithTheRightKeyLetsTheLoginGoOnEncrypted() {
        TestSupport.register("13800138000", "abc123");
        TradeLogin login = TestSupport.openLogin();
        // No alert dialog means the handshake was accepted.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The department field is filled only after the login gets through.
        assertEquals("证券交易中心", ((TextView) login.findViewById(R.id.depart)).getText().toString());
        // after the handshake a frame travels encrypted: not its plain bytes
        byte[] plain = new TradeResponse("12010").getBytes();
        // After an accepted handshake, transform changes the frame bytes.
        assertFalse(Arrays.equals(plain, PacketFrame.transform(0, plain)));
    }

    @Test
    public void handshakeIsRefusedForAWrongKeyAndAnUnknownMobile() {
        // A wrong key and an unknown mobile must each be refused.
        TestSupport.register("13800138000", "wrong-key");
        assertRefused();
        TestSupport.register("13700000000", "abc123");
        assertRefused();
    }

    private static void assertRefused() {
        // The reset makes the dialog found below come from this login.
        ShadowAlertDialog.reset();
        TradeLogin login = Robolectric.buildActivity(TradeLogin.class).setup().get();
        assertTrue(TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("\u3000\u3000验证失败，请重新注册。", shadowOf(warning).getMessage().toString());
        // Without an adapter on the account type spinner, the login stopped before any account
        // types were loaded.
        assertNull(((Spinner) login.findViewById(R.id.account_type)).getAdapter());
        byte[] plain = new TradeResponse("12010").getBytes();
        // After a refusal, transform returns the bytes unchanged.
        assertTrue(Arrays.equals(plain, PacketFrame.transform(0, plain)));
    }

    @Test
    public void noServerOpensNetSelectScreenWithTheFailureHint() throws Exception {
        // Binding port 0 yields a free port; closing the socket leaves nothing listening on it, so
        // the connection fails.
        try (ServerSocket free = new ServerSocket(0)) {
            Globals.serverPort = free.getLocalPort();
        }
        TestSupport.register("13800138000", "abc123");
        assertNetSelectScreenOpens(Robolectric.buildActivity(TradeLogin.class).setup().get());
    }

    /** The failed connection opens NetSelectScreen with the failure hint. */
    private static void assertNetSelectScreenOpens(TradeLogin login) {
        Intent[] next = new Intent[1];
        assertTrue(TestSupport.idleUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null));
        assertEquals(NetSelectScreen.class.getName(), next[0].getComponent().getClassName());
        // Type 0 is the value sent from a failed connection.
        assertEquals(0, next[0].getIntExtra("type", -1));
        // The screen is built from the received intent so that its hint comes from those extras.
        NetSelectScreen select = Robolectric.buildActivity(NetSelectScreen.class, next[0]).setup().get();
        TextView hint = select.findViewById(R.id.TextView01);
        assertTrue(hint.getText().toString().startsWith("连接失败，连接方式:"));
    }

    @Test
    public void connectionTypeOneGoesThroughTheSavedProxyAndItsRefusalOpensNetSelectScreen() throws Exception {
        List<String> seen = new CopyOnWriteArrayList<>();
        // The relay listens only on loopback.
        try (ServerSocket relay = new ServerSocket(0, 2, InetAddress.getLoopbackAddress())) {
            // a CONNECT relay: the first tunnel is granted and piped until the app closes it, the second refused
            daemon(() -> {
                // Connections are accepted one after another: the first is answered 200, the
                // second 403.
                for (String status : new String[] {"200 Connection established", "403 Forbidden"}) {
                    try (Socket client = relay.accept()) {
                        BufferedReader in = new BufferedReader(
                                new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
                        String request = in.readLine();
                        // Reads header lines until the blank line that ends the request.
                        while (!in.readLine().isEmpty()) {
                        }
                        seen.add(request);
                        client.getOutputStream().write(("HTTP/1.1 " + status + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                        if (status.startsWith("200")) {
                            // Splitting on colon or space turns "CONNECT h:5000 HTTP/1.1" into
                            // CONNECT, h, 5000, HTTP/1.1, so index 2 is the port.
                            int port = Integer.parseInt(request.split("[: ]")[2]);
                            try (Socket target = new Socket(InetAddress.getLoopbackAddress(), port)) {
                                // Server-to-app bytes flow on another thread, and app-to-server
                                // bytes on this one until the app closes its side. Only then does
                                // the loop accept the second connection.
                                daemon(() -> target.getInputStream().transferTo(client.getOutputStream()));
                                client.getInputStream().transferTo(target.getOutputStream());
                            }
                        }
                    }
                }
                return null;
            });
            // Connection type 1 makes the connection go through proxyHost and proxyPort.
            Globals.connectionType = 1;
            Globals.proxyHost = "127.0.0.1";
            Globals.proxyPort = relay.getLocalPort();
            Probe probe = Robolectric.buildActivity(Probe.class).setup().get();
            send(probe, new TradeResponse("12010"), 4);
            assertTrue(TestSupport.idleUntil(() -> probe.replies.size() == 1));
            assertEquals("12011", TradeResponse.parse(probe.replies.get(0).getFrames()[0].getData()).getFunctionId());
            // The relay saw a CONNECT to the server's own host and port, so the reply came through
            // the tunnel.
            assertEquals("CONNECT " + Globals.serverHost + ":" + server.getPort() + " HTTP/1.1", seen.get(0));

            // Closing ends the first tunnel, so the next login opens a new connection, which the
            // relay refuses.
            TradeConnection.getInstance().close();
            TestSupport.register("13800138000", "abc123");
            assertNetSelectScreenOpens(Robolectric.buildActivity(TradeLogin.class).setup().get());
            // Two CONNECT requests prove that the login also went through the relay.
            assertEquals(2, seen.size());
        } finally {
            // Clears the proxy globals and shared connection even if an assertion failed, so later
            // tests connect directly.
            TradeConnection.getInstance().close();
            Globals.proxyHost = null;
            Globals.proxyPort = 0;
        }
    }

    /** Runs the task on a daemon thread; its failure (a closed socket) ends it. */
    private static void daemon(Callable<?> task) {
        // Any exception, such as a closed socket, simply ends the thread.
        Thread thread = new Thread(() -> {
            try {
                task.call();
            } catch (Exception ignored) {
            }
        });
        // As a daemon thread it does not keep the JVM alive after the tests finish.
        thread.setDaemon(true);
        thread.start();
    }
}
