/*
 * Persists simple key-value settings in a private SharedPreferences file and reads them back with
 * caller-supplied defaults. Writes go through put, which picks the typed editor call from the
 * runtime class of the value and commits synchronously. JSONObject values are stored as their
 * text, and putAsJson does a read-modify-write of one field inside such a stored object. Every
 * reader and writer tolerates a missing preferences file: readers return the default and writers
 * return false.
 */
package com.lanritra.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanritra.core.debug.Debug;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class Saver {

    /**
     * Null when the object was built without a context; every method checks this before touching
     * storage.
     */
    private final SharedPreferences mPreference;

    public Saver(Context context) {
        this(context, null);
    }

    /**
     * A null or empty name falls back to the file "csdk", so instances created without a name all
     * share one store.
     */
    public Saver(Context context, String name) {
        mPreference = context != null ? context.getSharedPreferences(
                name == null || name.length() <= 0 ? "csdk" : name,
                Context.MODE_PRIVATE) : null;
    }

    /**
     * Sets field jk inside the JSON object stored under key, starting from an empty object when
     * none is stored, then writes the whole object back. For example, with {"mute":true} under
     * "cfg", putAsJson("cfg", "volume", 5) commits {"mute":true,"volume":5}, and a null value
     * removes the field instead. Returns false for an empty key or field name.
     */
    public final boolean putAsJson(String key, String jk, Object value) {

        if (key == null || key.length() <= 0 || jk == null || jk.length() <= 0) {
            return false;
        }

        final JSONObject json = getJsonObject(key, null);
        final JSONObject jsonObject = json != null ? json : new JSONObject();
        try {
            if (value == null) {
                jsonObject.remove(jk);
            } else {
                jsonObject.putOpt(jk, value);
            }
            return put(key, jsonObject);
        } catch (JSONException e) {
            Debug.E("Exception put json value.e=" + e + " " + value, e);
            e.printStackTrace();
            return false;
        }
    }

    public final boolean put(String key, Object value) {
        return put(key, value, null);
    }

    /**
     * Returns the result of commit, so true means the change was written to persistent storage; a
     * null value removes the key rather than storing null.
     */
    public final boolean put(String key, Object value, String deBugDesc) {
        Debug.TD(null, "Put saver " + key + " " + value);
        final SharedPreferences.Editor editor = getEditor();
        if (editor == null) {
            Debug.W("Can't put saver while args invalid." + key);
            return false;
        }

        boolean result;
        if (value == null) {
            result = editor.remove(key).commit();
        } else if (value instanceof Integer) {
            result = editor.putInt(key, (Integer) value).commit();
        } else if (value instanceof String) {
            result = editor.putString(key, (String) value).commit();
        } else if (value instanceof Boolean) {
            result = editor.putBoolean(key, (Boolean) value).commit();
        } else if (value instanceof Float) {
            result = editor.putFloat(key, (Float) value).commit();
        } else if (value instanceof Long) {
            result = editor.putLong(key, (Long) value).commit();
        } else if (value instanceof JSONObject) {
            // Stored as its text, so it is read back with getJsonObject or getText, not as an
            // object.
            result = put(key, value.toString(), deBugDesc);
        } else {
            boolean isPut = false;
            // Only a Set is accepted here; any other type, such as Double, leaves the store
            // unchanged and returns false.
            if (value instanceof Set) {
                try {
                    result = editor.putStringSet(key, (Set) value).commit();
                    isPut = true;
                } catch (Exception e) {
                    Debug.E("Exception put save value.e=" + e, e);
                    e.printStackTrace();
                    isPut = false;
                    result = false;
                }
            } else {
                result = false;
            }

            if (!isPut) {
                Debug.TW("Fail put save value which type not support.", value);
            }
        }

        return result;
    }

    public final String getText(String key, String defValue) {
        return mPreference != null ? mPreference.getString(key, defValue) : defValue;
    }

    /**
     * Each JSON field getter parses the whole stored object and returns defValue when key or jk is
     * null, nothing is stored under key, or the field is absent.
     */
    public final boolean getJsonObjectBoolean(String key, String jk, boolean defValue) {
        final JSONObject json = jk == null || key == null ? null : getJsonObject(key, null);
        return json != null ? json.optBoolean(jk, defValue) : defValue;
    }

    public final int getJsonObjectInt(String key, String jk, int defValue) {
        final JSONObject json = jk == null || key == null ? null : getJsonObject(key, null);
        return json != null ? json.optInt(jk, defValue) : defValue;
    }

    public final long getJsonObjectLong(String key, String jk, long defValue) {
        final JSONObject json = jk == null || key == null ? null : getJsonObject(key, null);
        return json != null ? json.optLong(jk, defValue) : defValue;
    }

    /**
     * The stored string is parsed again on every call, so edits to the returned object are not
     * saved unless passed back to put.
     */
    public final JSONObject getJsonObject(String key, JSONObject defValue) {
        final String jsonString = mPreference != null ? mPreference.getString(key, null) : null;
        return jsonString != null && jsonString.length() > 0 ? Json.create(jsonString) : defValue;
    }

    public final Set<String> getStringSet(String key, Set<String> defValue) {
        return mPreference != null ? mPreference.getStringSet(key, defValue) : defValue;
    }

    public final boolean getBoolean(String key, boolean defValue) {
        return mPreference != null ? mPreference.getBoolean(key, defValue) : defValue;
    }

    public final int getInt(String key, int defValue) {
        return mPreference != null ? mPreference.getInt(key, defValue) : defValue;
    }

    public final long getLong(String key, long defValue) {
        return mPreference != null ? mPreference.getLong(key, defValue) : defValue;
    }

    public final float getFloat(String key, float defValue) {
        return mPreference != null ? mPreference.getFloat(key, defValue) : defValue;
    }

    private SharedPreferences.Editor getEditor() {
        final SharedPreferences sp = mPreference;
        return sp != null ? sp.edit() : null;
    }
}
