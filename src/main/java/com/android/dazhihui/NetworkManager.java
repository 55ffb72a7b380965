/*
 * Runs every trade request on one daemon background thread, so exchanges with the server happen
 * one at a time in the order they were sent, and hands results back through a handler on the main
 * looper. exchange opens the shared TradeConnection, swaps the request's frames for a reply, and
 * closes the connection after any I/O failure so the next request opens a new one. deliver then
 * wraps the reply, or null, with the request's tag for the sending screen. A request with no
 * screen reaches the notify listener only when a listener is set and its first reply frame parses
 * to one of the reminder function ids.
 */
package com.android.dazhihui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.dazhihui.dialog.NotifyListener;
import com.android.dazhihui.net.NetRequest;
import com.android.dazhihui.net.NetResponse;
import com.android.dazhihui.trade.TradeLogin;
import com.android.dazhihui.trade.protocol.PacketFrame;
import com.android.dazhihui.trade.protocol.TradeConnection;
import com.android.dazhihui.trade.protocol.TradeResponse;
import com.android.dazhihui.view.NetSelectScreen;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends requests to the trade server one at a time on a background thread and hands each reply,
 * with its tag, to the screen that sent it on the UI thread. New-share reminder replies go to the
 * notify listener.
 */
public class NetworkManager {
    /**
     * A reply with no screen is passed to the notify listener only if its first frame's function
     * id is in this list.
     */
    private static final List<String> REMINDER_REPLIES = Arrays.asList("12925", "12927", "12939", "12941");
    /**
     * A single thread means two requests never use the shared connection at once. The thread is a
     * daemon, so it does not keep the process alive.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "trade-network");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Screen hooks and listener calls are posted here, so they all run on the UI thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private NotifyListener notifyListener;

    /** Registers the listener and sends it the reminder query of the current login. */
    public void setNotifyListener(NotifyListener listener) {
        notifyListener = listener;
        // Asks for the reminder query at once: "12938" when TradeLogin.menuType is 1, otherwise
        // "12924".
        listener.notifyNewStock(TradeLogin.menuType == 1 ? "12938" : "12924");
    }

    public void sendRequest(NetRequest request) {
        executor.execute(() -> exchange(request));
    }

    private void exchange(NetRequest request) {
        // The screen is null for a request that never went through WindowsManager.sendRequest;
        // post and deliver both allow for that.
        WindowsManager screen = request.getScreen();
        TradeConnection connection = TradeConnection.getInstance();
        PacketFrame[] reply = null;
        try {
            // If the connection cannot be opened, the screen gets onNetworkError and
            // NetSelectScreen opens with type 0 and the current connection type. The request is
            // still answered with a null reply so the sender sees its tag.
            connection.open();
        } catch (IOException e) {
            connection.close();
            post(screen, () -> {
                screen.onNetworkError();
                Intent intent = new Intent(screen, NetSelectScreen.class);
                intent.putExtra("type", 0);
                intent.putExtra("gprs", Globals.connectionType);
                screen.startActivity(intent);
            });
            deliver(request, null);
            return;
        }
        try {
            reply = connection.exchange(request.getType(), request.getScreenId(), request.getFrames());
        } catch (SocketTimeoutException e) {
            connection.close();
            post(screen, () -> screen.onNetworkTimeout());
        } catch (IOException e) {
            connection.close();
            post(screen, () -> screen.onNetworkError());
        }
        // deliver is posted before onNetworkConnected, and the handler runs posts in order, so the
        // screen sees the response first.
        deliver(request, reply);
        if (reply != null) {
            post(screen, () -> screen.onNetworkConnected());
        }
    }

    private void deliver(NetRequest request, PacketFrame[] reply) {
        WindowsManager screen = request.getScreen();
        // Built even when reply is null, so the tag always comes back.
        NetResponse response = new NetResponse(reply, request.getTag());
        if (screen != null) {
            post(screen, () -> screen.onNetworkResponse(response));
        } else if (notifyListener != null && reply != null && reply.length > 0
                && REMINDER_REPLIES.contains(TradeResponse.parse(reply[0].getData()).getFunctionId())) {
            uiHandler.post(() -> notifyListener.onResponse(response));
        }
    }

    /** Runs on the UI thread while the screen is alive. */
    private void post(WindowsManager screen, Runnable action) {
        // The destroyed check runs when the action runs, not when it is posted, so a screen closed
        // while its request was in flight gets no callback.
        if (screen != null) {
            uiHandler.post(() -> {
                if (!screen.isDestroyed()) {
                    action.run();
                }
            });
        }
    }
}
