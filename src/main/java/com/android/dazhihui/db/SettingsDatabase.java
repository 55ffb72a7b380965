/*
 * Keeps named string settings in one SQLite table, one row per name; int settings are stored as
 * their decimal text and parsed back when read. put overwrites any earlier value stored under the
 * same name.
 */
package com.android.dazhihui.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Named settings kept in SQLite, such as the connection type and the proxy.
 */
public class SettingsDatabase extends SQLiteOpenHelper {
    public SettingsDatabase(Context context) {
        super(context, "settings.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // name is the primary key, so each setting has at most one row.
        db.execSQL("CREATE TABLE settings (name TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Null when the setting was never stored. */
    public String getString(String name) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT value FROM settings WHERE name = ?",
                new String[] {name})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** 0 when the setting was never stored. */
    public int getInt(String name) {
        String value = getString(name);
        // A stored value that is not a decimal int throws NumberFormatException; for example,
        // "8080" gives 8080.
        return value == null ? 0 : Integer.parseInt(value);
    }

    public void put(String name, String value) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("value", value);
        // CONFLICT_REPLACE swaps out the old row when the name already exists, instead of failing
        // on the key.
        getWritableDatabase().insertWithOnConflict("settings", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void putInt(String name, int value) {
        put(name, String.valueOf(value));
    }
}
