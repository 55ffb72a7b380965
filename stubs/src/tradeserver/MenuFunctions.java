/*
 * Stand-in for the broker's trade server: the trade menu area (risk information, 退市板 signing,
 * login notice, customer and reserved information, new-share reminders). Not the broker's server.
 */
package tradeserver;

import com.android.dazhihui.trade.protocol.TradeResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tradeserver.TradeServer.Session;

final class MenuFunctions {
    /** The customer fields 12366 may change. */
    private static final String[] EDITABLE = {"1185", "1182", "1853", "1024", "3147", "2002", "1025"};

    private MenuFunctions() {
    }

    static void register(TradeServer server) {
        server.on("12282", MenuFunctions::riskInfo);
        server.on("12332", MenuFunctions::delistSignText);
        server.on("12334", MenuFunctions::delistSign);
        server.on("12362", MenuFunctions::confirmNotice);
        server.on("12364", MenuFunctions::customerInfo);
        server.on("12366", MenuFunctions::saveCustomerInfo);
        server.on("13036", MenuFunctions::setReservedInfo);
        server.on("12924", MenuFunctions::newShares);
        server.on("12938", MenuFunctions::newShares);
        server.on("12926", MenuFunctions::allotments);
        server.on("12940", MenuFunctions::allotments);
    }

    private static Map<String, String> risk(Session session) {
        return session.server.first("risk", "owner", session.user.get("mobile"));
    }

    /** The account's risk row; no row when it was never assessed. */
    static TradeResponse riskInfo(Session session, TradeResponse request) {
        Map<String, String> risk = risk(session);
        List<Map<String, String>> rows = new ArrayList<>();
        if (risk != null) {
            rows.add(risk);
        }
        return TradeServer.rows(request, rows);
    }

    static TradeResponse delistSignText(Session session, TradeResponse request) {
        if ("1".equals(session.account.get("delist"))) {
            return TradeServer.message("12332", "您已开通退市整理板交易权限，无需重复签署。");
        }
        return TradeServer.message("12332", "退市整理板股票存在终止上市风险，价格波动较大。"
                + "签署《退市整理板风险揭示书》后即可买入退市整理板股票，是否签署？");
    }

    /** Signs the 退市板 agreement whose code is in 1026. */
    static TradeResponse delistSign(Session session, TradeResponse request) {
        String code = request.get("1026");
        if (code == null || code.trim().isEmpty()) {
            return TradeServer.fail("12334", "缺少协议代码");
        }
        if ("1".equals(session.account.get("delist"))) {
            return TradeServer.message("12334", "您已开通退市整理板交易权限，无需重复签署。");
        }
        session.account.put("delist", "1");
        return TradeServer.message("12334", "退市整理板交易权限开通成功（协议" + code.trim() + "）。");
    }

    /** The user confirmed the login notice; 1322 is the risk level the client knows. */
    static TradeResponse confirmNotice(Session session, TradeResponse request) {
        Map<String, String> risk = risk(session);
        String text = "登录提示已确认。";
        if (risk != null && risk.get("1322").equals(request.get("1322"))) {
            return TradeServer.message("12362", text + "您的风险承受能力等级为" + risk.get("1336") + "。");
        }
        return TradeServer.message("12362", text + "您的风险等级信息有变化，请到风险信息查询中查看。");
    }

    static TradeResponse customerInfo(Session session, TradeResponse request) {
        Map<String, String> customer = session.server.first("customer", "owner", session.user.get("mobile"));
        if (customer == null) {
            return TradeServer.fail("12364", "未查询到客户信息");
        }
        Map<String, String> row = TradeServer.fields(customer);
        row.put("1016", session.account());
        return TradeServer.reply("12364").addBlock().addRow(row);
    }

    static TradeResponse saveCustomerInfo(Session session, TradeResponse request) {
        Map<String, String> customer = session.server.first("customer", "owner", session.user.get("mobile"));
        if (customer == null) {
            return TradeServer.fail("12366", "未查询到客户信息");
        }
        String mobile = request.get("2002");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return TradeServer.fail("12366", "手机号码格式不正确");
        }
        for (String key : EDITABLE) {
            if (request.get(key) != null) {
                customer.put(key, request.get(key).trim());
            }
        }
        return TradeServer.message("12366", "客户信息修改成功。");
    }

    /** Sets the user's reserved information (9007), shown at the next login. */
    static TradeResponse setReservedInfo(Session session, TradeResponse request) {
        String text = request.get("9007");
        if (text == null || text.trim().isEmpty()) {
            return TradeServer.fail("13036", "预留信息不能为空");
        }
        session.user.put("reserved", text.trim());
        return TradeServer.message("13036", "预留信息设置成功。");
    }

    /** Today's new shares for the user (12924 trade, 12938 margin). */
    static TradeResponse newShares(Session session, TradeResponse request) {
        List<Map<String, String>> today = new ArrayList<>();
        for (Map<String, String> share : session.server.all("newshare", "owner", session.user.get("mobile"))) {
            if (TradeServer.today().equals(share.get("date"))) {
                today.add(share);
            }
        }
        return TradeServer.rows(request, today);
    }

    /** The account's allotments (12926 trade, 12940 margin). */
    static TradeResponse allotments(Session session, TradeResponse request) {
        return TradeServer.rows(request, session.server.all("allotment", "account", session.account()));
    }
}
