package com.android.dazhihui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Menu;
import android.widget.Toast;

import com.android.dazhihui.net.NetRequest;
import com.android.dazhihui.net.NetResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen. It builds the screen through initViews, sends requests through the shared
 * NetworkManager, and calls the network hooks when replies, time-outs and errors arrive.
 */
public abstract class WindowsManager extends Activity {
    private static final List<WindowsManager> openScreens = new ArrayList<>();
    private static final int TIMER_PERIOD = 1000;

    public int screenId;
    public int screenMode;
    public String loadingMessage = "正在读取中，请稍候……";
    private final Handler timerHandler = new Handler(Looper.getMainLooper());
    private int timerTicks;
    private final Runnable timer = new Runnable() {
        @Override
        public void run() {
            onTimerEvent(++timerTicks);
            timerHandler.postDelayed(this, TIMER_PERIOD);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openScreens.add(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        timerHandler.postDelayed(timer, TIMER_PERIOD);
    }

    @Override
    protected void onPause() {
        timerHandler.removeCallbacks(timer);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        openScreens.remove(this);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        onMenuCreated(menu);
        return super.onCreateOptionsMenu(menu);
    }

    /** The screen opened last that is still open, or null. */
    public static WindowsManager getTopScreen() {
        return openScreens.isEmpty() ? null : openScreens.get(openScreens.size() - 1);
    }

    /** Sends the request; its reply comes back to onNetworkResponse with the same tag. */
    public void sendRequest(NetRequest request, int tag) {
        if (Globals.networkManager == null) {
            Globals.networkManager = new NetworkManager();
        }
        request.setTarget(this, tag);
        Globals.networkManager.sendRequest(request);
    }

    /** A dialog with the message and a confirm button. */
    public void showMessage(String message) {
        new AlertDialog.Builder(this).setTitle("提示").setMessage(message).setPositiveButton("确定", null).show();
    }

    /** A centred short toast; may be called from any thread. */
    public void showToast(String message) {
        runOnUiThread(() -> {
            Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }

    public void startWindow(Class<?> screen) {
        startWindow(screen, null);
    }

    public void startWindow(Class<?> screen, Bundle extras) {
        Intent intent = new Intent(this, screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /** Opens the screen in place of this one. */
    public void changeTo(Class<?> screen) {
        startWindow(screen);
        finish();
    }

    /** Finishes every other open screen. */
    public void closeOtherScreens() {
        for (WindowsManager screen : new ArrayList<>(openScreens)) {
            if (screen != this) {
                screen.finish();
            }
        }
    }

    public void goToMainMenu() {
        finish();
    }

    /** Paging request from a list: 2 the previous page, 3 the next. */
    public void onPageTurn(int turnId) {
    }

    /** A list row was picked. */
    public void refreshView() {
    }

    public abstract void initViews();

    /** The hooks below do nothing here; a screen overrides those it needs. */
    public void onTimerEvent(int tick) {
    }

    public void onMenuCreated(Menu menu) {
    }

    public void onNetworkResponse(NetResponse response) {
    }

    public void onNetworkTimeout() {
    }

    public void onNetworkError() {
    }

    public void onNetworkConnected() {
    }
}
