package com.android.dazhihui.view;

import android.view.View;

import com.android.dazhihui.Globals;

/**
 * Stores the chosen connection type and, with the proxy box ticked, the proxy host and port;
 * without it the stored proxy is cleared. Then the screen closes.
 */
final class ConfirmClickListener implements View.OnClickListener {
    private final NetSelectScreen screen;

    ConfirmClickListener(NetSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        String host = screen.proxyHostEdit.getText().toString().trim();
        String port = screen.proxyPortEdit.getText().toString().trim();
        if (screen.proxyEnabled && (host.length() == 0 || !port.matches("\\d{1,5}"))) {
            screen.showToast("请输入代理地址和端口");
            return;
        }
        Globals.connectionType = screen.connectionType;
        screen.settingsDb.putInt("CONNECTION_TYPE", screen.connectionType);
        screen.settingsDb.put("WIFI_PROXY", screen.proxyEnabled ? host : "");
        screen.settingsDb.putInt("WIFI_PORT", screen.proxyEnabled ? Integer.parseInt(port) : 0);
        Globals.proxyHost = screen.proxyEnabled ? host : "";
        Globals.proxyPort = screen.proxyEnabled ? Integer.parseInt(port) : 0;
        screen.settingsDb.close();
        screen.finish();
    }
}
