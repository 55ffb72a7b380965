package com.android.dazhihui.net;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.trade.protocol.PacketFrame;

/**
 * Frames to send, the request type (20000 handshake, 21000 trade) and the sending screen's id.
 * WindowsManager.sendRequest adds the screen that gets the reply and its tag.
 */
public final class NetRequest {
    private final PacketFrame[] frames;
    private final int type;
    private final int screenId;
    private WindowsManager screen;
    private int tag;

    public NetRequest(PacketFrame[] frames, int type, int screenId) {
        this.frames = frames;
        this.type = type;
        this.screenId = screenId;
    }

    public void setTarget(WindowsManager screen, int tag) {
        this.screen = screen;
        this.tag = tag;
    }

    public PacketFrame[] getFrames() {
        return frames;
    }

    public int getType() {
        return type;
    }

    public int getScreenId() {
        return screenId;
    }

    public WindowsManager getScreen() {
        return screen;
    }

    public int getTag() {
        return tag;
    }
}
