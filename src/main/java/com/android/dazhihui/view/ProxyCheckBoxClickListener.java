package com.android.dazhihui.view;

import android.view.View;

/**
 * Ticking the proxy box shows the host and port fields; unticking hides them.
 */
final class ProxyCheckBoxClickListener implements View.OnClickListener {
    private final NetSelectScreen screen;

    ProxyCheckBoxClickListener(NetSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.proxyEnabled = screen.proxyCheckBox.isChecked();
        int visibility = screen.proxyEnabled ? View.VISIBLE : View.GONE;
        screen.proxyHostEdit.setVisibility(visibility);
        screen.proxyPortEdit.setVisibility(visibility);
    }
}
