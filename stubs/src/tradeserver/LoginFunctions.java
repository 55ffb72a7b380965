/*
 * Stand-in for the broker's trade server: the login area (account summary, account types, the
 * three logins, column tables, account check). Not the broker's server.
 */
package tradeserver;

import com.android.dazhihui.trade.protocol.TradeResponse;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tradeserver.TradeServer.Session;

final class LoginFunctions {
    private LoginFunctions() {
    }

    static void register(TradeServer server) {
        server.on("13008", LoginFunctions::accountSummary);
        server.on("12010", LoginFunctions::accountTypes);
        server.on("11100", LoginFunctions::login);
        server.on("12064", LoginFunctions::reloadTables);
        server.on("13006", LoginFunctions::checkAccount);
    }

    /** The registered user of the mobile (2002) with its key (2007), or null. */
    private static Map<String, String> user(Session session, TradeResponse request) {
        Map<String, String> user = session.server.first("user", "mobile", request.get("2002"));
        return user != null && user.get("key").equals(request.get("2007")) ? user : null;
    }

    /** 32003 = 1 and 32002 = the code when the user has a unified department. */
    static TradeResponse accountSummary(Session session, TradeResponse request) {
        Map<String, String> user = user(session, request);
        if (user == null) {
            return TradeServer.fail("13008", "手机号未注册或用户密钥不符");
        }
        boolean unified = "1".equals(user.get("unified"));
        // 32003 and 32002 are read from the raw text up to the next field: the empty block follows them
        return TradeServer.reply("13008").put("32003", unified ? "1" : "0")
                .put("32002", unified ? user.get("dept") : "").addBlock();
    }

    static TradeResponse accountTypes(Session session, TradeResponse request) {
        return TradeServer.rows(request, session.server.all("accounttype"));
    }

    /** The login kind from the first reply id in 1325: 11105 trade, 12133 margin, 12569 options. */
    private static String kind(String list) {
        String[] ids = list == null ? new String[0] : list.split(",");
        String first = ids.length > 1 ? ids[1].trim() : "";
        return first.equals("11105") ? "trade" : first.equals("12133") ? "margin" : first.equals("12569") ? "options" : null;
    }

    static TradeResponse login(Session session, TradeResponse request) {
        TradeServer server = session.server;
        String kind = kind(request.get("1325"));
        if (kind == null) {
            return TradeServer.fail("11100", "无法识别的登录类型");
        }
        if (session.user == null || !session.user.get("mobile").equals(request.get("1203"))) {
            return TradeServer.fail("11100", "手机未通过验证，请重新注册");
        }
        Map<String, String> account = null;
        for (Map<String, String> candidate : server.all("account", "account", request.get("1016"))) {
            if (kind.equals(candidate.get("kind"))) {
                account = candidate;
            }
        }
        if (account == null || !account.get("owner").equals(session.user.get("mobile"))) {
            return TradeServer.fail("11100", "帐号不存在");
        }
        if (!account.get("type").equals(request.get("1021"))) {
            return TradeServer.fail("11100", "帐号类型不符");
        }
        // no department (1005) means the account's own; one given must be known and the account's
        String dept = request.get("1005");
        if (dept != null && !dept.isEmpty() && server.first("dept", "code", dept) == null) {
            return TradeServer.fail("11100", "请选择营业部");
        }
        if (dept != null && !dept.isEmpty() && !account.get("dept").equals(dept)) {
            return TradeServer.fail("11100", "该帐号不属于所选营业部");
        }
        if (!account.get("password").equals(request.get("1030"))) {
            return TradeServer.fail("11100", "密码错误，请重新输入");
        }
        Session opened = server.openSession(session.user, account);
        TradeResponse reply = TradeServer.reply("11100");
        String notices = notices(server, session.user.get("mobile"));
        if (!notices.isEmpty()) {
            reply.put(TradeResponse.TABLE, notices);
        }
        reply.addBlock().addRow(loginRow(opened, request.get("1329")));
        reply.addBlock();
        for (Map<String, String> holder : server.all("holder", "account", account.get("account"))) {
            reply.addRow(TradeServer.fields(holder));
        }
        reply.addBlock();
        for (Map<String, String> row : tables(server, request.get("1325"))) {
            reply.addRow(row);
        }
        return reply;
    }

    /** Row 0 of the login reply; clientVersion is the version of the client's saved column tables. */
    private static Map<String, String> loginRow(Session session, String clientVersion) {
        TradeServer server = session.server;
        Map<String, String> account = session.account;
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
        Map<String, String> row = new LinkedHashMap<>();
        row.put("21010", session.id);
        row.putAll(TradeServer.fields(server.all("server").get(0)));
        row.putAll(TradeServer.fields(account));
        row.put("1005", account.get("dept"));
        row.put("1016", account.get("account"));
        row.put("1215", now.substring(0, 8));
        row.put("1216", now.substring(8));
        Map<String, String> risk = server.first("risk", "owner", session.user.get("mobile"));
        for (String key : new String[] {"1336", "1322", "1393", "1580", "1337"}) {
            row.put(key, risk == null ? "" : risk.get(key));
        }
        boolean options = false;
        for (Map<String, String> own : server.all("account", "owner", session.user.get("mobile"))) {
            options |= "options".equals(own.get("kind"));
        }
        row.put("1831", options ? "1" : "0");
        row.put("1203", session.user.get("mobile"));
        // the previous login of this account, then this one is kept as the last
        String last = account.get("lastlogin");
        row.put("1204", last == null ? "" : last);
        account.put("lastlogin", now);
        row.put("9007", session.user.get("reserved"));
        // 1331: "11" the client takes the column tables of this reply, "10" it reuses its saved ones
        row.put("1331", row.get("1329").equals(clientVersion) ? "10" : "11");
        return row;
    }

    /** The user's notices as a table: rows split by \u0002, cells (title, text) by \u0003. */
    private static String notices(TradeServer server, String mobile) {
        StringBuilder table = new StringBuilder();
        for (Map<String, String> notice : server.all("notice", "owner", mobile)) {
            if (table.length() > 0) {
                table.append('\u0002');
            }
            table.append(notice.get("title")).append('\u0003').append(notice.get("text"));
        }
        return table.toString();
    }

    /** One 1326 row per reply id of the list (count first) that has a column table. */
    private static List<Map<String, String>> tables(TradeServer server, String list) {
        List<Map<String, String>> rows = new ArrayList<>();
        String[] ids = list == null ? new String[0] : list.split(",");
        for (int i = 1; i < ids.length; i++) {
            Map<String, String> table = server.first("table", "id", ids[i].trim());
            if (table == null) {
                continue;
            }
            Map<String, String> columns = TradeServer.fields(table);
            StringBuilder text = new StringBuilder(table.get("id")).append(',').append(columns.size());
            for (Map.Entry<String, String> column : columns.entrySet()) {
                text.append(',').append(column.getKey()).append('=').append(column.getValue()).append(":0");
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("1326", text.toString());
            rows.add(row);
        }
        return rows;
    }

    static TradeResponse reloadTables(Session session, TradeResponse request) {
        TradeResponse reply = TradeServer.reply("12064").addBlock();
        for (Map<String, String> row : tables(session.server, request.get("1325"))) {
            reply.addRow(row);
        }
        return reply;
    }

    /** The account (1016) must belong to the user with that type (1021). */
    static TradeResponse checkAccount(Session session, TradeResponse request) {
        Map<String, String> user = user(session, request);
        if (user == null) {
            return TradeServer.fail("13006", "手机号未注册或用户密钥不符");
        }
        for (Map<String, String> account : session.server.all("account", "account", request.get("1016"))) {
            if (account.get("owner").equals(user.get("mobile")) && account.get("type").equals(request.get("1021"))) {
                return TradeServer.message("13006", "帐号校验通过");
            }
        }
        return TradeServer.fail("13006", "帐号与注册手机不符");
    }
}
