package com.android.dazhihui.trade.protocol;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A trade packet in its text form. Header fields come first as "\u0001key=value"; 21004 holds the
 * function id, 21008 the error message of a refused request and 21011 a table. Rows follow in blocks: each block
 * starts with "\u000121000=n" and each of its n rows with "\u000121001=index".
 */
public final class TradeResponse {
    public static final String FUNCTION_ID = "21004";
    public static final String ERROR = "21008";
    public static final String TABLE = "21011";
    private static final String BLOCK = "21000";
    private static final String ROW = "21001";

    private final Map<String, String> fields = new LinkedHashMap<>();
    private final List<List<Map<String, String>>> blocks = new ArrayList<>();

    public TradeResponse(String functionId) {
        if (functionId != null) {
            fields.put(FUNCTION_ID, functionId);
        }
    }

    public TradeResponse put(String key, String value) {
        fields.put(key, value == null ? "" : value);
        return this;
    }

    public TradeResponse putInt(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public String get(String key) {
        return fields.get(key);
    }

    public Map<String, String> getFields() {
        return fields;
    }

    /** Starts a new block of rows; addRow adds to the last block. */
    public TradeResponse addBlock() {
        blocks.add(new ArrayList<>());
        return this;
    }

    public TradeResponse addRow(Map<String, String> row) {
        if (blocks.isEmpty()) {
            addBlock();
        }
        blocks.get(blocks.size() - 1).add(new LinkedHashMap<>(row));
        return this;
    }

    public String getFunctionId() {
        return fields.get(FUNCTION_ID);
    }

    public boolean isSuccess() {
        return !fields.containsKey(ERROR);
    }

    public String getMessage() {
        return fields.get(ERROR);
    }

    /** The fields of a row counted across all blocks, or null past the last row. */
    public Map<String, String> getRow(int row) {
        int index = row;
        for (List<Map<String, String>> block : blocks) {
            if (index < block.size()) {
                return block.get(index);
            }
            index -= block.size();
        }
        return null;
    }

    public int getRowCount() {
        int count = 0;
        for (List<Map<String, String>> block : blocks) {
            count += block.size();
        }
        return count;
    }

    public String getString(int row, String key) {
        Map<String, String> values = getRow(row);
        return values == null ? null : values.get(key);
    }

    public String getString(String key) {
        return getString(0, key);
    }

    public int getInt(String key) {
        return getInt(0, key);
    }

    /** -1 when the cell is absent or not a number. */
    public int getInt(int row, String key) {
        try {
            return Integer.parseInt(getString(row, key).trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /**
     * The table carried in header field 21011 (the login notice): rows split by \u0002, cells by
     * \u0003. Null when the packet has none.
     */
    public String[][] getTable() {
        String text = fields.get(TABLE);
        if (text == null || text.isEmpty()) {
            return null;
        }
        String[] rows = text.split("\u0002");
        String[][] table = new String[rows.length][];
        for (int i = 0; i < rows.length; i++) {
            table[i] = rows[i].split("\u0003", -1);
        }
        return table;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            append(text, field.getKey(), field.getValue());
        }
        for (List<Map<String, String>> block : blocks) {
            append(text, BLOCK, String.valueOf(block.size()));
            for (int i = 0; i < block.size(); i++) {
                append(text, ROW, String.valueOf(i));
                for (Map.Entry<String, String> cell : block.get(i).entrySet()) {
                    append(text, cell.getKey(), cell.getValue());
                }
            }
        }
        return text.toString();
    }

    private static void append(StringBuilder text, String key, String value) {
        text.append('\u0001').append(key).append('=').append(value);
    }

    public byte[] getBytes() {
        return toString().getBytes(StandardCharsets.UTF_8);
    }

    public static TradeResponse parse(byte[] data) {
        return fromString(PacketCodec.decodeString(data));
    }

    public static TradeResponse fromString(String text) {
        TradeResponse response = new TradeResponse(null);
        Map<String, String> current = null;
        for (String token : text.split("\u0001")) {
            int eq = token.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = token.substring(0, eq);
            String value = token.substring(eq + 1);
            if (key.equals(BLOCK)) {
                response.addBlock();
                current = null;
            } else if (key.equals(ROW) && !response.blocks.isEmpty()) {
                current = new LinkedHashMap<>();
                response.blocks.get(response.blocks.size() - 1).add(current);
            } else if (current != null) {
                current.put(key, value);
            } else {
                response.fields.put(key, value);
            }
        }
        return response;
    }
}
