package com.android.dazhihui.trade.protocol;

import com.android.dazhihui.Globals;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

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

    /** Opens the connection when none is open, via the proxy of type 1 if set. */
    public synchronized void open() throws IOException {
        if (isOpen()) {
            return;
        }
        boolean proxy = Globals.connectionType == 1 && Globals.proxyHost != null && !Globals.proxyHost.isEmpty()
                && Globals.proxyPort > 0;
        Socket s = new Socket();
        s.connect(proxy ? new InetSocketAddress(Globals.proxyHost, Globals.proxyPort)
                : new InetSocketAddress(Globals.serverHost, Globals.serverPort), Globals.connectTimeout);
        s.setSoTimeout(Globals.readTimeout);
        if (proxy) {
            try {
                tunnel(s);
            } catch (IOException e) {
                s.close();
                throw e;
            }
        }
        socket = s;
    }

    /** Asks the proxy for a tunnel to the trade server; a status other than 2xx is an IOException. */
    private static void tunnel(Socket s) throws IOException {
        String target = Globals.serverHost + ":" + Globals.serverPort;
        s.getOutputStream().write(("CONNECT " + target + " HTTP/1.1\r\nHost: " + target + "\r\n\r\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        // status line and headers, byte by byte so nothing after the blank line is taken
        StringBuilder reply = new StringBuilder();
        while (!reply.toString().endsWith("\r\n\r\n")) {
            int c = s.getInputStream().read();
            if (c < 0) {
                throw new EOFException("proxy closed the connection");
            }
            reply.append((char) c);
        }
        if (!reply.toString().matches("(?s)HTTP/\\S+ 2\\d\\d\\b.*")) {
            throw new IOException("proxy refused: " + reply.substring(0, reply.indexOf("\r\n")));
        }
    }

    public synchronized PacketFrame[] exchange(int requestType, int screenId, PacketFrame[] frames)
            throws IOException {
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        out.writeInt(requestType);
        out.writeInt(screenId);
        writeFrames(out, frames);
        out.flush();
        return readFrames(new DataInputStream(socket.getInputStream()));
    }

    /** Writes frames under the client's session key. */
    private static void writeFrames(DataOutputStream out, PacketFrame[] frames) throws IOException {
        out.writeInt(frames.length);
        for (PacketFrame frame : frames) {
            byte[] data = PacketFrame.transform(frame.getType(), frame.getData());
            out.writeInt(frame.getType());
            out.writeInt(data.length);
            out.write(data);
        }
    }

    private static PacketFrame[] readFrames(DataInputStream in) throws IOException {
        PacketFrame[] frames = new PacketFrame[in.readInt()];
        for (int i = 0; i < frames.length; i++) {
            int type = in.readInt();
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            frames[i] = new PacketFrame(type, PacketFrame.transform(type, data));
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
