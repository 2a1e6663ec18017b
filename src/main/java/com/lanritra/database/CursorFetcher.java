/*
 * Reads typed column values by column name from the cursor's current row. It returns the caller's
 * default when the cursor is null, the name is empty or the column does not exist.
 */
package com.lanritra.database;

import android.database.Cursor;

import com.lanritra.data.Json;

import org.json.JSONObject;

/**
 * {@link Cursor}的内容提取器.
 */
public class CursorFetcher {

    public final String getString(Cursor cursor, String key, String def) {
        final int index = cursor != null && key != null && key.length() > 0 ? cursor.getColumnIndex(key) : -1;
        return index >= 0 ? cursor.getString(index) : def;
    }

    public final long getLong(Cursor cursor, String key, long def) {
        final int index = cursor != null && key != null && key.length() > 0 ? cursor.getColumnIndex(key) : -1;
        return index >= 0 ? cursor.getLong(index) : def;
    }

    public final float getFloat(Cursor cursor, String key, float def) {
        final int index = cursor != null && key != null && key.length() > 0 ? cursor.getColumnIndex(key) : -1;
        return index >= 0 ? cursor.getFloat(index) : def;
    }

    public final int getInt(Cursor cursor, String key, int def) {
        final int index = cursor != null && key != null && key.length() > 0 ? cursor.getColumnIndex(key) : -1;
        return index >= 0 ? cursor.getInt(index) : def;
    }

    /**
     * def is text used in place of a missing column and parsed like a stored value; null or empty
     * text gives null rather than an empty object.
     */
    public final JSONObject getJson(Cursor cursor, String key, String def) {
        final String json = getString(cursor, key, def);
        return json != null && json.length() > 0 ? Json.create(json) : null;
    }

}
