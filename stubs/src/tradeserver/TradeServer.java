/*
 * Stand-in for the broker's trade server (which cannot be had): a small local server for
 * development and tests. It answers the app's requests from stubs/trade-data.txt and keeps what
 * they change in memory. It is not the broker's server.
 * Run from the project directory: java -cp target/classes tradeserver.TradeServer [port, 9100]
 */
package tradeserver;

import com.android.dazhihui.trade.protocol.CipherUtil;
import com.android.dazhihui.trade.protocol.HashUtil;
import com.android.dazhihui.trade.protocol.PacketCodec;
import com.android.dazhihui.trade.protocol.PacketFrame;
import com.android.dazhihui.trade.protocol.TradeResponse;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Socket, framing, handshake, sessions, data and dispatch by function id. The areas register their
 * handlers in LoginFunctions, MenuFunctions and CashFunctions.
 */
public final class TradeServer {
    /** Answers one function id. */
    interface Handler {
        TradeResponse handle(Session session, TradeResponse request);
    }

    /** A logged-in session (or, before login, the connection's registered user only). */
    static final class Session {
        final TradeServer server;
        final String id;
        final Map<String, String> user;
        final Map<String, String> account;
        /** Per-session state of the areas (pending confirmations, issued numbers...). */
        final Map<String, String> state = new HashMap<>();

        Session(TradeServer server, String id, Map<String, String> user, Map<String, String> account) {
            this.server = server;
            this.id = id;
            this.user = user;
            this.account = account;
        }

        String account() {
            return account.get("account");
        }
    }

    /** One client connection: its registered user and the key of its last handshake. */
    private static final class Connection {
        Map<String, String> user;
        byte[] key;
        int seed;
    }

    public static final int DEFAULT_PORT = 9100;
    static final int TRADE = 21000;
    /** Ids that come before login, without session fields. */
    private static final Set<String> PRE_LOGIN = Set.of("13008", "12010", "11100", "13006");
    static final DateTimeFormatter DATE = DateTimeFormatter.BASIC_ISO_DATE;

    private final ServerSocket serverSocket;
    private final Map<String, List<Map<String, String>>> data;
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Set<Socket> connections = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();
    private int serial;

    private TradeServer(int port, Map<String, List<Map<String, String>>> data) throws IOException {
        this.data = data;
        LoginFunctions.register(this);
        MenuFunctions.register(this);
        CashFunctions.register(this);
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    /** Serves on 127.0.0.1:port (0 = a free port) with the data file loaded afresh. */
    public static TradeServer start(int port) throws IOException {
        TradeServer server = new TradeServer(port, load(System.getProperty("trade.data", "stubs/trade-data.txt")));
        daemon(server::acceptLoop, "trade-server");
        return server;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** Stops listening and closes the open connections. */
    public void stop() {
        try {
            serverSocket.close();
            for (Socket socket : connections) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
    }

    public static void main(String[] args) throws Exception {
        TradeServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Stand-in trade server on 127.0.0.1:" + server.getPort());
        Thread.currentThread().join();
    }

    private static void daemon(Runnable body, String name) {
        Thread thread = new Thread(body, name);
        thread.setDaemon(true);
        thread.start();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                connections.add(socket);
                daemon(() -> serve(socket), "trade-connection");
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads requests (type, screen id, frames) and writes each reply's frames until the client goes. */
    private void serve(Socket socket) {
        Connection connection = new Connection();
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            while (true) {
                int requestType = in.readInt();
                in.readInt();
                PacketFrame[] frames = new PacketFrame[in.readInt()];
                for (int i = 0; i < frames.length; i++) {
                    int type = in.readInt();
                    byte[] bytes = new byte[in.readInt()];
                    in.readFully(bytes);
                    frames[i] = new PacketFrame(type, crypt(connection, type, bytes));
                }
                PacketFrame[] reply = answer(connection, requestType, frames);
                out.writeInt(reply.length);
                for (PacketFrame frame : reply) {
                    byte[] bytes = crypt(connection, frame.getType(), frame.getData());
                    out.writeInt(frame.getType());
                    out.writeInt(bytes.length);
                    out.write(bytes);
                }
                out.flush();
            }
        } catch (IOException e) {
            // the client closed the connection, or stop did
        } finally {
            connections.remove(socket);
        }
    }

    /** The connection's own key, never the client's static one: both may share one JVM. */
    private static byte[] crypt(Connection connection, int type, byte[] bytes) {
        if (connection.key == null || type == PacketFrame.HANDSHAKE) {
            return bytes;
        }
        return CipherUtil.crypt(bytes, connection.key, connection.seed);
    }

    private synchronized PacketFrame[] answer(Connection connection, int requestType, PacketFrame[] frames) {
        if (frames.length > 0 && frames[0].getType() == PacketFrame.HANDSHAKE) {
            return new PacketFrame[] {new PacketFrame(PacketFrame.HANDSHAKE, handshake(connection, frames[0].getData()))};
        }
        TradeResponse request = frames.length > 0 ? TradeResponse.parse(frames[0].getData()) : new TradeResponse(null);
        String id = request.getFunctionId() == null ? "0" : request.getFunctionId();
        TradeResponse reply;
        if (requestType != TRADE) {
            reply = fail(id, "不支持的请求类型" + requestType);
        } else {
            try {
                reply = dispatch(connection, id, request);
            } catch (RuntimeException e) {
                reply = fail(id, "请求有误：" + e.getMessage());
            }
        }
        return new PacketFrame[] {new PacketFrame(reply.getBytes())};
    }

    /**
     * Request: company, int 0, mobile, 16-byte client key, int seed. Reply: true, salt, the salt
     * encrypted with MD5(salt + user key + client key), seed; that MD5 and seed then key the
     * connection. An unknown mobile gets false and zero-filled fields.
     */
    private byte[] handshake(Connection connection, byte[] bytes) {
        PacketCodec in = new PacketCodec(bytes);
        in.readString();
        in.readInt();
        Map<String, String> user = first("user", "mobile", in.readString());
        byte[] clientKey = in.readBytes(16);
        PacketCodec out = new PacketCodec();
        connection.user = user;
        if (user == null) {
            return out.writeBoolean(false).writeBytes(new byte[16]).writeBytes(new byte[16]).writeInt(0).toByteArray();
        }
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        byte[] userKey = user.get("key").getBytes(StandardCharsets.UTF_8);
        byte[] keyData = new byte[salt.length + userKey.length + clientKey.length];
        System.arraycopy(salt, 0, keyData, 0, salt.length);
        System.arraycopy(userKey, 0, keyData, salt.length, userKey.length);
        System.arraycopy(clientKey, 0, keyData, salt.length + userKey.length, clientKey.length);
        byte[] md5 = HashUtil.digest(keyData);
        int seed = random.nextInt();
        out.writeBoolean(true).writeBytes(salt).writeBytes(CipherUtil.crypt(salt, md5, 0)).writeInt(seed);
        connection.key = md5;
        connection.seed = seed;
        return out.toByteArray();
    }

    private TradeResponse dispatch(Connection connection, String id, TradeResponse request) {
        Handler handler = handlers.get(id);
        if (handler == null) {
            return fail(id, "不支持的功能号" + id);
        }
        if (PRE_LOGIN.contains(id)) {
            return handler.handle(new Session(this, null, connection.user, null), request);
        }
        Session session = sessions.get(request.get("21010"));
        if (session == null || !session.account().equals(request.get("1016"))) {
            return fail(id, "会话已失效，请重新登录");
        }
        return handler.handle(session, request);
    }

    // ---- used by the areas ----

    void on(String functionId, Handler handler) {
        handlers.put(functionId, handler);
    }

    Session openSession(Map<String, String> user, Map<String, String> account) {
        Session session = new Session(this, Long.toHexString(random.nextLong() & Long.MAX_VALUE), user, account);
        sessions.put(session.id, session);
        return session;
    }

    /** A new number for entrusts, contracts and signatures: prefix + serial. */
    String nextNumber(String prefix) {
        return prefix + String.format("%05d", ++serial);
    }

    List<Map<String, String>> all(String type) {
        return data.computeIfAbsent(type, t -> new ArrayList<>());
    }

    /** Records of type whose field key equals value. */
    List<Map<String, String>> all(String type, String key, String value) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> record : all(type)) {
            if (value != null && value.equals(record.get(key))) {
                found.add(record);
            }
        }
        return found;
    }

    Map<String, String> first(String type, String key, String value) {
        List<Map<String, String>> found = all(type, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    static String today() {
        return LocalDate.now().format(DATE);
    }

    // ---- replies ----

    /** A refusal: the request's own id with the message in 21008. */
    static TradeResponse fail(String id, String message) {
        return new TradeResponse(id).put(TradeResponse.ERROR, message);
    }

    /** A data reply: the request id + 1. */
    static TradeResponse reply(String id) {
        return new TradeResponse(String.valueOf(Integer.parseInt(id) + 1));
    }

    /** A data reply whose one row carries the text in 1208. */
    static TradeResponse message(String id, String text) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("1208", text);
        return reply(id).addBlock().addRow(row);
    }

    /** The protocol fields of a record (names made of digits). */
    static Map<String, String> fields(Map<String, String> record) {
        Map<String, String> row = new LinkedHashMap<>();
        for (Map.Entry<String, String> field : record.entrySet()) {
            if (field.getKey().matches("\\d+")) {
                row.put(field.getKey(), field.getValue());
            }
        }
        return row;
    }

    /** A list reply: one block of the records' fields, paged by 1206 (start) and 1277 (count), 1289 = total. */
    static TradeResponse rows(TradeResponse request, List<Map<String, String>> records) {
        int start = Math.max(0, number(request.get("1206"), 0));
        int count = number(request.get("1277"), 0);
        int end = count > 0 ? Math.min(records.size(), start + count) : records.size();
        TradeResponse reply = reply(request.getFunctionId()).addBlock();
        for (int i = start; i < end; i++) {
            Map<String, String> row = fields(records.get(i));
            row.put("1289", String.valueOf(records.size()));
            reply.addRow(row);
        }
        return reply;
    }

    static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    // ---- data file ----

    /** Lines "type|name=value|..."; # comments; ^ = \u0002; "today" / "today-N" = the date. */
    static Map<String, List<Map<String, String>>> load(String file) throws IOException {
        Map<String, List<Map<String, String>>> data = new HashMap<>();
        if (!Files.isRegularFile(Paths.get(file))) {
            throw new IOException("no data file " + Paths.get(file).toAbsolutePath()
                    + ": run from the project directory or set -Dtrade.data=<file>");
        }
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split("\\|", -1);
            Map<String, String> record = new LinkedHashMap<>();
            for (int i = 1; i < parts.length; i++) {
                int eq = parts[i].indexOf('=');
                if (eq > 0) {
                    record.put(parts[i].substring(0, eq).trim(), value(parts[i].substring(eq + 1).trim()));
                }
            }
            data.computeIfAbsent(parts[0].trim(), t -> new ArrayList<>()).add(record);
        }
        return data;
    }

    private static String value(String text) {
        if (text.matches("today(-\\d+)?")) {
            int days = text.length() > 5 ? Integer.parseInt(text.substring(6)) : 0;
            return LocalDate.now().minusDays(days).format(DATE);
        }
        return text.replace('^', '\u0002');
    }
}
