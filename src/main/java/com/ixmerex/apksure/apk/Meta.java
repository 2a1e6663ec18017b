/*
 * Wraps a JSONObject of string values describing an app (name, package, version, icon and others)
 * so it can be stored as text and read back. put and get ignore null or empty keys, toText
 * serializes the object, and loadIcon decodes the icon stored as a base64 string.
 */
package com.ixmerex.apksure.apk;

import android.graphics.Bitmap;

import com.ixmerex.apksure.utils.BitmapString;
import com.ixmerex.apksure.utils.saf.Debug;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * APP元数据，用于序列化存储和反序列化读取获取时的描述过程
 */
public final class Meta {
    public static final String ICON = "icon";
    public static final String NAME = "name";
    public static final String TYPE = "type";
    public static final String CPU = "cpu";
    public static final String LENGTH = "length";
    public static final String PROTOCOL = "protocol";
    public static final String PACKAGE_NAME = "packageName";
    public static final String VERSION_NAME = "versionName";

    private final JSONObject mJson;

    public Meta() {
        this(null);
    }

    public Meta(JSONObject json) {
        // A null argument gives an empty object, so mJson is never null.
        mJson = (json != null) ? json : new JSONObject();
    }
    /**
     * 通过JSONObject设置APP元数据值
     */
    public Meta put(String name, String value) {
        // A null or empty name makes this a no-op; this is returned either way so calls can be
        // chained.
        JSONObject json = ((name != null) && (name.length() > 0)) ? mJson : null;
        if (json != null) try {
            // A null value is stored as an empty string.
            json.put(name, (value != null) ? value : "");
        } catch (JSONException e) {
            Debug.E("Exception " + " put meta value." + e + " " + name + " " + value, e);
            e.printStackTrace();
        }
        return this;
    }
    /**
     * 通过JSONObject获取APP元数据值
     */
    public String get(String name, String defaultValue) {
        JSONObject json = ((name != null) && (name.length() > 0)) ? mJson : null;
        if (json != null) {
            // Non-string values are ignored: a stored number 5 returns defaultValue.
            Object value = json.opt(name);
            defaultValue = ((value != null) && (value instanceof String)) ? (String) value : defaultValue;
        }
        return defaultValue;
    }

    public String toText() {
        // An empty object gives null rather than "{}".
        return ((mJson != null) && (mJson.length() > 0)) ? mJson.toString() : null;
    }

    /**
     * 从base64字符串解析APP图标
     */
    public Bitmap loadIcon() {
        Bitmap icon = null;
        String s;
        s = get(ICON, null);
        // A missing or empty icon value leaves the result null.
        if (s != null && s.length() > 0) {
           icon = new BitmapString().base64(s);
        }
        return icon;
    }
}
