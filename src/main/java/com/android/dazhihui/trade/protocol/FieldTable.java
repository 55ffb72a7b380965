package com.android.dazhihui.trade.protocol;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The column tables (titles and keys) the login reply sends for a set of reply ids. A reply id is
 * the request id + 1.
 */
public final class FieldTable {
    private final Set<String> codes = new LinkedHashSet<>();
    private final Map<String, String[][]> tables = new HashMap<>();

    public FieldTable(int... requestIds) {
        for (int id : requestIds) {
            codes.add(String.valueOf(id + 1));
        }
    }

    /** Keeps the table when code is one of this set's reply ids. */
    public boolean register(String code, String[] titles, String[] keys) {
        if (!codes.contains(code)) {
            return false;
        }
        tables.put(code, new String[][] {titles, keys});
        return true;
    }

    /** {titles, keys} of the reply id, or null when none was registered. */
    public String[][] get(String code) {
        return tables.get(code);
    }

    /** Adds this set's reply ids to field 1325, whose first item counts the ids. */
    public TradeResponse append(TradeResponse request) {
        String fields = request.get("1325");
        int comma = fields.indexOf(",");
        StringBuilder merged = new StringBuilder();
        merged.append(Integer.parseInt(fields.substring(0, comma)) + codes.size()).append(",");
        merged.append(fields.substring(comma + 1));
        for (String code : codes) {
            merged.append(",").append(code);
        }
        return request.put("1325", merged.toString());
    }
}
