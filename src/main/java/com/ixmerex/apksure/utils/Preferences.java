/*
 * Wraps one private shared-preferences file in synchronous string reads and writes. String lists
 * and string maps are stored as JSON text under a single key. Each write commits at once and
 * returns whether it reached storage. The list and map getters parse that text back, and fall back
 * to the caller's default when the key is absent or the text does not parse.
 */
package com.ixmerex.apksure.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The store's shared preferences; lists and maps are kept as JSON text. */
public class Preferences {

    private final SharedPreferences mPreferences;

    public Preferences(Context context) {
        // Every instance opens the same named file, so a value written through one instance is
        // seen by the others.
        mPreferences = context.getSharedPreferences("apksure", Context.MODE_PRIVATE);
    }

    public boolean putString(String key, String value) {
        // commit writes synchronously and returns false on failure, so the calling thread waits
        // until the write is done.
        return mPreferences.edit().putString(key, value).commit();
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public boolean remove(String key) {
        return mPreferences.edit().remove(key).commit();
    }

    protected boolean putStringList(String key, List<String> values) {
        return putString(key, new JSONArray(values).toString());
    }

    /** The list kept under key, or defValue when there is none or it can't be read. */
    protected List<String> getStringList(String key, List<String> defValue) {
        // A missing key reads as null, which tells an absent list apart from a stored empty one
        // ("[]").
        String json = getString(key, null);
        if (json == null) {
            return defValue;
        }
        try {
            JSONArray array = new JSONArray(json);
            List<String> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // getString turns non-string elements into their text, e.g. the number 3 into "3".
                list.add(array.getString(i));
            }
            return list;
        } catch (JSONException e) {
            // Malformed text gives the default, never a partially filled list.
            return defValue;
        }
    }

    protected boolean putStringMap(String key, Map<String, String> values) {
        return putString(key, new JSONObject(values).toString());
    }

    /** The map kept under key, or defValue when there is none or it can't be read. */
    protected Map<String, String> getStringMap(String key, Map<String, String> defValue) {
        String json = getString(key, null);
        if (json == null) {
            return defValue;
        }
        try {
            JSONObject object = new JSONObject(json);
            // LinkedHashMap keeps the keys in the order the parsed object yields them.
            Map<String, String> map = new LinkedHashMap<>();
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String k = it.next();
                map.put(k, object.getString(k));
            }
            return map;
        } catch (JSONException e) {
            return defValue;
        }
    }
}
