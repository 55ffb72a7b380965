package com.android.dazhihui.net;

import com.android.dazhihui.trade.protocol.PacketFrame;

/**
 * A reply with the tag its request was sent with; null frames when no reply could be had.
 */
public final class NetResponse {
    private final PacketFrame[] frames;
    private final int tag;

    public NetResponse(PacketFrame[] frames, int tag) {
        this.frames = frames;
        this.tag = tag;
    }

    public PacketFrame[] getFrames() {
        return frames;
    }

    public int getTag() {
        return tag;
    }
}
