package com.android.dazhihui.trade.protocol;

import com.android.dazhihui.Globals;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The one TCP connection to the trade server. A request is: request type, screen id, frame count,
 * then each frame as type, length and data; a reply is the frame count and its frames.
 */
public final class TradeConnection {
    private static final TradeConnection INSTANCE = new TradeConnection();
    private Socket socket;

    public static TradeConnection getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isOpen() {
        return socket != null && !socket.isClosed();
    }

    /** Opens the connection when none is open; true when this call opened it. */
    public synchronized boolean open() throws IOException {
        if (isOpen()) {
            return false;
        }
        Socket s = new Socket();
        s.connect(new InetSocketAddress(Globals.serverHost, Globals.serverPort), Globals.connectTimeout);
        s.setSoTimeout(Globals.readTimeout);
        socket = s;
        return true;
    }

    public synchronized PacketFrame[] exchange(int requestType, int screenId, PacketFrame[] frames)
            throws IOException {
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        out.writeInt(requestType);
        out.writeInt(screenId);
        writeFrames(out, frames, true);
        out.flush();
        return readFrames(new DataInputStream(socket.getInputStream()), true);
    }

    /** Writes frames; encrypt applies the client's session key. */
    public static void writeFrames(DataOutputStream out, PacketFrame[] frames, boolean encrypt) throws IOException {
        out.writeInt(frames.length);
        for (PacketFrame frame : frames) {
            byte[] data = encrypt ? PacketFrame.transform(frame.getType(), frame.getData()) : frame.getData();
            out.writeInt(frame.getType());
            out.writeInt(data.length);
            out.write(data);
        }
    }

    public static PacketFrame[] readFrames(DataInputStream in, boolean decrypt) throws IOException {
        PacketFrame[] frames = new PacketFrame[in.readInt()];
        for (int i = 0; i < frames.length; i++) {
            int type = in.readInt();
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            frames[i] = new PacketFrame(type, decrypt ? PacketFrame.transform(type, data) : data);
        }
        return frames;
    }

    /** Closes the connection; the session key goes with it. */
    public synchronized void close() {
        PacketFrame.setSessionKey(null, 0);
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }
}
