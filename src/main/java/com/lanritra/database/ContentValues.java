package com.lanritra.database;

import org.json.JSONObject;

/**
 * Row values of an insert or update. A null value is written on insert and left out on update,
 * so an update never clears a column it was not given.
 */
public final class ContentValues {

    private final android.content.ContentValues mValues = new android.content.ContentValues();

    public ContentValues putSafe(String key, Object value, boolean insert) {
        if (key == null || key.length() <= 0) {
            return this;
        }
        if (value == null || value == JSONObject.NULL) {
            if (insert) {
                mValues.putNull(key);
            }
        } else if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            mValues.put(key, ((Number) value).longValue());
        } else if (value instanceof Number) {
            mValues.put(key, ((Number) value).doubleValue());
        } else if (value instanceof Boolean) {
            mValues.put(key, ((Boolean) value) ? 1L : 0L);
        } else {
            mValues.put(key, value.toString());
        }
        return this;
    }

    public android.content.ContentValues getValues() {
        return mValues;
    }
}
