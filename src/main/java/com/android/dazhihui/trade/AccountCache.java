/*
 * Keeps the trade login's static fields in one SQLite table, one row per item code, with each
 * value stored as JSON array text. The constructor opens the database and load copies each known
 * row into its static. Unknown codes are skipped, and a static with no row keeps its current
 * value, so tradeVersion stays "0". save(code) writes the current static back, or deletes the row
 * when the static is null, so callers set the static first and then save it.
 */
package com.android.dazhihui.trade;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * What the trade login keeps between starts, in SQLite. Creating one loads every item into the
 * statics; save(code) stores one of them.
 */
public class AccountCache extends SQLiteOpenHelper {
    /**
     * These numbers are the row keys in the table. Changing one leaves rows already stored under
     * the old number unread.
     */
    public static final int TRADE_VERSION = 29;
    public static final int CONFIG_CODES = 30;
    public static final int CONFIG_VALUES = 31;
    public static final int CONFIG_KEYS = 32;
    public static final int ACCOUNTS = 39;
    public static final int USER_INFO = 40;

    /** The registered mobile number and user key. */
    public static String[] userInfo;
    /** Saved accounts: login type, department code, account, account type code, department name, account type name. */
    public static String[][] accounts;
    public static String tradeVersion = "0";
    public static String brokerName;
    public static String[] configCodes;
    public static String[][] configValues;
    public static String[][] configKeys;

    public AccountCache(Context context) {
        super(context, "account_cache.db", null, 1);
        load();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE cache (code INTEGER PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private void load() {
        // Reads every row. One row whose text is not a JSON array stops loading and, through the
        // catch below, makes the constructor throw IllegalStateException.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT code, value FROM cache", null)) {
            while (cursor.moveToNext()) {
                JSONArray value = new JSONArray(cursor.getString(1));
                switch (cursor.getInt(0)) {
                    case USER_INFO:
                        userInfo = toArray(value);
                        break;
                    case ACCOUNTS:
                        accounts = toTable(value);
                        break;
                    case TRADE_VERSION:
                        // tradeVersion is stored as a one-element array; save wraps it the same
                        // way.
                        tradeVersion = value.getString(0);
                        break;
                    case CONFIG_CODES:
                        configCodes = toArray(value);
                        break;
                    case CONFIG_VALUES:
                        configValues = toTable(value);
                        break;
                    case CONFIG_KEYS:
                        configKeys = toTable(value);
                        break;
                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void save(int code) {
        Object value;
        switch (code) {
            case USER_INFO:
                value = userInfo;
                break;
            case ACCOUNTS:
                value = accounts;
                break;
            case TRADE_VERSION:
                // Wrapping the string keeps every stored value a JSON array, so load can read all
                // codes the same way.
                value = new String[] {tradeVersion};
                break;
            case CONFIG_CODES:
                value = configCodes;
                break;
            case CONFIG_VALUES:
                value = configValues;
                break;
            case CONFIG_KEYS:
                value = configKeys;
                break;
            default:
                // An unknown code writes nothing.
                return;
        }
        // A null static removes its row, so the next load leaves that static at its default
        // instead of reading a stale value.
        if (value == null) {
            getWritableDatabase().delete("cache", "code = ?", new String[] {String.valueOf(code)});
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put("code", code);
            // Nested arrays become nested JSON arrays; for example, accounts {{"1","A"},{"2","B"}}
            // is stored as [["1","A"],["2","B"]].
            values.put("value", new JSONArray(value).toString());
            getWritableDatabase().insertWithOnConflict("cache", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String[] toArray(JSONArray array) throws JSONException {
        String[] items = new String[array.length()];
        for (int i = 0; i < items.length; i++) {
            // The isNull check turns a JSON null back into a null entry, not into the text "null".
            items[i] = array.isNull(i) ? null : array.getString(i);
        }
        return items;
    }

    private static String[][] toTable(JSONArray array) throws JSONException {
        String[][] rows = new String[array.length()][];
        for (int i = 0; i < rows.length; i++) {
            // Each element must itself be a JSON array, or JSONException is thrown; for example,
            // [["1","A"],["2","B"]] gives two rows of two strings.
            rows[i] = toArray(array.getJSONArray(i));
        }
        return rows;
    }
}
