/*
 * Stand-in for the broker's trade server: the 月月红 (monthly cash) and fund area (signing,
 * contracts, quick cash, capital merge, fund entrusts). Not the broker's server.
 */
package tradeserver;

import com.android.dazhihui.trade.protocol.TradeResponse;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tradeserver.TradeServer.Session;

final class CashFunctions {
    /** One-key sign items in the order of 6155: flag field, esign type (or null), name. */
    private static final String[][] SIGN_ITEMS = {{"6040", "1", "电子合同"}, {"1863", null, "TA帐户"},
            {"6041", "0", "电子签名约定书"}, {"6154", null, "月月红保留金额"}};

    private CashFunctions() {
    }

    static void register(TradeServer server) {
        server.on("12796", CashFunctions::signInfo);
        server.on("12962", CashFunctions::oneKeySign);
        server.on("12376", CashFunctions::elecSign);
        server.on("12382", CashFunctions::elecSign);
        server.on("12300", CashFunctions::contracts);
        server.on("12296", CashFunctions::openContract);
        server.on("12304", CashFunctions::modifyContract);
        server.on("12306", CashFunctions::cancelContract);
        server.on("11926", CashFunctions::cashNumber);
        server.on("12888", CashFunctions::cashOut);
        server.on("12976", CashFunctions::cashRecords);
        server.on("12092", CashFunctions::fundAccounts);
        server.on("12100", CashFunctions::mergeFunds);
        server.on("12344", CashFunctions::fundEntrusts);
        server.on("12346", CashFunctions::fundEntrusts);
        server.on("12340", CashFunctions::fundEntrust);
        server.on("12348", CashFunctions::fundEntrust);
        server.on("12342", CashFunctions::cancelFundEntrust);
    }

    private static Map<String, String> cashSign(Session session) {
        return session.server.first("cashsign", "account", session.account());
    }

    private static List<Map<String, String>> contractList(Session session) {
        return session.server.all("contract", "account", session.account());
    }

    /** A positive amount with two decimals, or null. */
    private static BigDecimal amount(String text) {
        try {
            BigDecimal value = new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
            return value.signum() > 0 ? value : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static BigDecimal money(Map<String, String> record, String key) {
        return new BigDecimal(record.get(key)).setScale(2, RoundingMode.HALF_UP);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd HH:mm:ss"));
    }

    /** 12797 row: TA account, name, branch, the flags; 1946 = "1" when a 月月红 contract is open. */
    static TradeResponse signInfo(Session session, TradeResponse request) {
        Map<String, String> sign = cashSign(session);
        if (sign == null) {
            return TradeServer.fail("12796", "未开通月月红业务帐户");
        }
        Map<String, String> row = TradeServer.fields(sign);
        row.put("1946", contractList(session).isEmpty() ? "0" : "1");
        return TradeServer.reply("12796").addBlock().addRow(row);
    }

    /**
     * 6155 = flags (contract, TA, sign, money), 1396 = sequence, 1737 = retained amount. The first
     * submission of a selection gets a warning (12963 1947); the confirmed one signs (12963 1208).
     */
    static TradeResponse oneKeySign(Session session, TradeResponse request) {
        Map<String, String> sign = cashSign(session);
        if (sign == null) {
            return TradeServer.fail("12962", "未开通月月红业务帐户");
        }
        String flags = request.get("6155");
        if (flags == null || !flags.matches("[01]{4}") || flags.equals("0000")) {
            return TradeServer.fail("12962", "请选择需要签约的项目");
        }
        if (!sign.get("1090").equals(request.get("1090"))) {
            return TradeServer.fail("12962", "TA帐户不符");
        }
        BigDecimal retained = amount(request.get("1737"));
        if (flags.charAt(3) == '1' && retained == null) {
            return TradeServer.message("12962", "月月红保留金额无效，请重新输入");
        }
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < SIGN_ITEMS.length; i++) {
            if (flags.charAt(i) == '1') {
                names.append(names.length() > 0 ? "、" : "").append(SIGN_ITEMS[i][2]);
            }
        }
        String pending = flags + "/" + retained;
        if (TradeServer.number(request.get("1396"), 0) <= 1 || !pending.equals(session.state.get("sign"))) {
            session.state.put("sign", pending);
            Map<String, String> row = new LinkedHashMap<>();
            row.put("1947", "您将签署" + names + (retained != null && flags.charAt(3) == '1'
                    ? "，保留金额" + retained.toPlainString() + "元" : "") + "，确认签约吗？");
            return TradeServer.reply("12962").addBlock().addRow(row);
        }
        session.state.remove("sign");
        for (int i = 0; i < SIGN_ITEMS.length; i++) {
            if (flags.charAt(i) == '1') {
                sign.put(SIGN_ITEMS[i][0], "1");
                if (SIGN_ITEMS[i][1] != null) {
                    signDocuments(session, SIGN_ITEMS[i][1]);
                }
            }
        }
        if (flags.charAt(3) == '1') {
            sign.put("1737", retained.toPlainString());
        }
        return TradeServer.message("12962", "签约成功：" + names + "。");
    }

    /** Marks every item of the account's documents of the type signed, with a sign number and time. */
    private static void signDocuments(Session session, String type) {
        for (Map<String, String> document : session.server.all("esign", "account", session.account())) {
            if (type.equals(document.get("type"))) {
                String[] items = document.get("1867").split("\u0002", -1);
                for (int i = 3; i < items.length; i += 4) {
                    items[i] = "1";
                }
                document.put("1867", String.join("\u0002", items));
                document.put("1864", session.server.nextNumber("QY"));
                document.put("1865", now());
            }
        }
    }

    /** 12376 the e-sign agreement, 12382 the e-contract: rows with the TA account, name and branch. */
    static TradeResponse elecSign(Session session, TradeResponse request) {
        String id = request.getFunctionId();
        Map<String, String> sign = cashSign(session);
        if (sign == null) {
            return TradeServer.fail(id, "未开通月月红业务帐户");
        }
        String operator = request.get("6002");
        if (operator != null && !operator.isEmpty() && !operator.equals(sign.get("1090"))
                && !operator.equals(session.account())) {
            return TradeServer.fail(id, "TA帐户不符");
        }
        String type = id.equals("12376") ? "0" : "1";
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> document : session.server.all("esign", "account", session.account())) {
            if (type.equals(document.get("type"))) {
                Map<String, String> row = TradeServer.fields(document);
                row.put("1090", sign.get("1090"));
                row.put("1115", sign.get("1115"));
                row.put("1800", sign.get("1800"));
                rows.add(row);
            }
        }
        return TradeServer.rows(request, rows);
    }

    static TradeResponse contracts(Session session, TradeResponse request) {
        return TradeServer.rows(request, contractList(session));
    }

    private static Map<String, String> contract(Session session, String key, String value) {
        for (Map<String, String> contract : contractList(session)) {
            if (contract.get(key).equals(value)) {
                return contract;
            }
        }
        return null;
    }

    /** Sets the retained amount (1737) of product 1090, opening a contract when there is none. */
    static TradeResponse openContract(Session session, TradeResponse request) {
        BigDecimal retained = amount(request.get("1737"));
        if (retained == null) {
            return TradeServer.fail("12296", "请输入正确的保留额度");
        }
        String code = request.get("1090");
        Map<String, String> contract = contract(session, "1090", code);
        if (contract != null) {
            contract.put("1737", retained.toPlainString());
            contract.put("1026", "0");
            return TradeServer.message("12296", "月月红设置成功，保留额度" + retained.toPlainString() + "。");
        }
        Map<String, String> product = session.server.first("product", "1090", code);
        if (product == null) {
            return TradeServer.fail("12296", "产品代码不存在");
        }
        Map<String, String> sign = cashSign(session);
        contract = new LinkedHashMap<>();
        contract.put("account", session.account());
        contract.putAll(product);
        contract.put("1098", "0.00");
        contract.put("1115", sign == null ? request.get("1115") : sign.get("1090"));
        contract.put("1026", "0");
        contract.put("1042", session.account());
        contract.put("1800", session.server.nextNumber("YYH"));
        contract.put("1737", retained.toPlainString());
        session.server.all("contract").add(contract);
        return TradeServer.message("12296", "月月红开通成功，合约编号" + contract.get("1800") + "。");
    }

    /** Sets the state (1026: 0 normal, 1 stopped) of contract 1800. */
    static TradeResponse modifyContract(Session session, TradeResponse request) {
        Map<String, String> contract = contract(session, "1800", request.get("1800"));
        if (contract == null) {
            return TradeServer.fail("12304", "合约不存在");
        }
        String state = request.get("1026");
        if (!"0".equals(state) && !"1".equals(state)) {
            return TradeServer.fail("12304", "合约状态无效");
        }
        contract.put("1026", state);
        BigDecimal retained = amount(request.get("1737"));
        if (retained != null) {
            contract.put("1737", retained.toPlainString());
        }
        return TradeServer.message("12304", "修改成功，合约状态：" + (state.equals("0") ? "正常" : "停止") + "。");
    }

    static TradeResponse cancelContract(Session session, TradeResponse request) {
        Map<String, String> contract = contract(session, "1800", request.get("1800"));
        if (contract == null || !contract.get("1090").equals(request.get("1090"))) {
            return TradeServer.fail("12306", "合约不存在");
        }
        session.server.all("contract").remove(contract);
        return TradeServer.message("12306", "月月红合约" + contract.get("1800") + "已取消。");
    }

    /** Issues the entrust number (1114) the next cash-out must carry. */
    static TradeResponse cashNumber(Session session, TradeResponse request) {
        String number = session.server.nextNumber("Q");
        session.state.put("cashNumber", number);
        Map<String, String> row = new LinkedHashMap<>();
        row.put("1114", number);
        return TradeServer.reply("11926").addBlock().addRow(row);
    }

    /** Takes 1040 from the share of product 1090 with the number 11926 issued. */
    static TradeResponse cashOut(Session session, TradeResponse request) {
        String number = request.get("1114");
        if (number == null || !number.equals(session.state.remove("cashNumber"))) {
            return TradeServer.fail("12888", "委托编号无效，请重新提交");
        }
        Map<String, String> sign = cashSign(session);
        if (sign == null || !"1".equals(sign.get("6156"))) {
            return TradeServer.fail("12888", "您未签约月月红快取业务");
        }
        Map<String, String> contract = contract(session, "1090", request.get("1090"));
        if (contract == null) {
            return TradeServer.fail("12888", "合约不存在");
        }
        BigDecimal quantity = amount(request.get("1040"));
        BigDecimal share = money(contract, "1098");
        if (quantity == null || quantity.compareTo(share) > 0) {
            return TradeServer.fail("12888", "取现份额须大于0且不超过可取现份额" + share.toPlainString());
        }
        contract.put("1098", share.subtract(quantity).toPlainString());
        Map<String, String> record = new LinkedHashMap<>();
        record.put("account", session.account());
        record.put("1214", TradeServer.today());
        record.put("1114", number);
        record.put("1090", contract.get("1090"));
        record.put("1091", contract.get("1091"));
        record.put("1040", quantity.toPlainString());
        record.put("1043", "已受理");
        session.server.all("quickcash").add(record);
        return TradeServer.message("12888", "取现成功，取现份额" + quantity.toPlainString() + "，剩余份额"
                + contract.get("1098") + "。");
    }

    static TradeResponse cashRecords(Session session, TradeResponse request) {
        return TradeServer.rows(request, session.server.all("quickcash", "account", session.account()));
    }

    static TradeResponse fundAccounts(Session session, TradeResponse request) {
        return TradeServer.rows(request, session.server.all("fundaccount", "account", session.account()));
    }

    /** Moves the funds of the other accounts in currency 1028 into account 1406; 1031 = password. */
    static TradeResponse mergeFunds(Session session, TradeResponse request) {
        if (!session.account.get("password").equals(request.get("1031"))) {
            return TradeServer.fail("12100", "资金密码错误");
        }
        List<Map<String, String>> accounts = session.server.all("fundaccount", "account", session.account());
        Map<String, String> target = null;
        for (Map<String, String> account : accounts) {
            if (account.get("1017").equals(request.get("1406"))) {
                target = account;
            }
        }
        String currency = request.get("1028");
        if (target == null || !target.get("1028").equals(currency)) {
            return TradeServer.fail("12100", "归集帐号或币种不符");
        }
        BigDecimal total = BigDecimal.ZERO.setScale(2);
        for (Map<String, String> account : accounts) {
            if (account == target || !currency.equals(account.get("1028")) || money(account, "1079").signum() <= 0) {
                continue;
            }
            BigDecimal moved = money(account, "1079");
            total = total.add(moved);
            for (String key : new String[] {"1077", "1079", "1078", "1340"}) {
                BigDecimal part = key.equals("1078") ? money(account, "1078") : moved;
                target.put(key, money(target, key).add(part).toPlainString());
                account.put(key, money(account, key).subtract(part).toPlainString());
            }
        }
        if (total.signum() == 0) {
            return TradeServer.fail("12100", "没有可归集的资金");
        }
        return TradeServer.message("12100", "资金归集成功，共归集" + total.toPlainString() + "元到" + target.get("1017") + "。");
    }

    /** 12340 money fund, 12348 ETF: 1036 code, 1040 amount, 1026 0 subscribe / 1 redeem. */
    static TradeResponse fundEntrust(Session session, TradeResponse request) {
        String id = request.getFunctionId();
        String kind = id.equals("12348") ? "etf" : "money";
        Map<String, String> fund = session.server.first("fund", "1036", request.get("1036"));
        if (fund == null || !kind.equals(fund.get("kind"))) {
            return TradeServer.fail(id, "基金代码不存在");
        }
        String business = request.get("1026");
        if (!"0".equals(business) && !"1".equals(business)) {
            return TradeServer.fail(id, "业务类型无效");
        }
        BigDecimal quantity = amount(request.get("1040"));
        if (quantity == null) {
            return TradeServer.fail(id, "委托数量须大于0");
        }
        Map<String, String> entrust = new LinkedHashMap<>();
        entrust.put("account", session.account());
        entrust.put("kind", kind);
        entrust.put("1214", TradeServer.today());
        entrust.put("1114", session.server.nextNumber("F"));
        entrust.put("1036", fund.get("1036"));
        entrust.put("1037", fund.get("1037"));
        entrust.put("1026", business);
        entrust.put("1040", quantity.toPlainString());
        entrust.put("1043", "已报");
        session.server.all("fundentrust").add(entrust);
        return TradeServer.message(id, (business.equals("0") ? "申购" : "赎回") + "委托已提交，委托编号"
                + entrust.get("1114") + "。");
    }

    /** Cancels today's reported entrust 1114; it then leaves today's list. */
    static TradeResponse cancelFundEntrust(Session session, TradeResponse request) {
        for (Map<String, String> entrust : session.server.all("fundentrust", "account", session.account())) {
            if (entrust.get("1114").equals(request.get("1114")) && entrust.get("1214").equals(TradeServer.today())
                    && entrust.get("1043").equals("已报")) {
                entrust.put("1043", "已撤");
                return TradeServer.message("12342", "委托" + entrust.get("1114") + "已撤单。");
            }
        }
        return TradeServer.fail("12342", "委托不存在或不能撤单");
    }

    /** 12344 today's money fund entrusts not cancelled; 12346 earlier ones. */
    static TradeResponse fundEntrusts(Session session, TradeResponse request) {
        boolean history = request.getFunctionId().equals("12346");
        String today = TradeServer.today();
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> entrust : session.server.all("fundentrust", "account", session.account())) {
            String date = entrust.get("1214");
            if ("etf".equals(entrust.get("kind")) || !history && entrust.get("1043").equals("已撤")) {
                continue;
            }
            boolean wanted = history ? date.compareTo(today) < 0 : date.equals(today);
            if (wanted) {
                rows.add(entrust);
            }
        }
        return TradeServer.rows(request, rows);
    }
}
