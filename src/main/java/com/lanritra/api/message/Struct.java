/*
 * Rich-message fragment stored as a JSON object with a top-level type, title and optional subType,
 * plus two nested objects named data and extra. Most values such as url, avatar, count, size and
 * color live inside data. Setters create data on first use through setDataValue, so later writes
 * share the same nested object. Display text comes from StructContentBuilder, which turns the
 * struct into a CharSequence and receives the click listener; both toStruct and getContent
 * delegate to it.
 */
package com.lanritra.api.message;

import android.graphics.Color;
import android.os.Parcel;

import com.lanritra.api.file.File;
import com.lanritra.api.ui.OnStructClickListener;
import com.lanritra.core.ui.StructContentBuilder;
import com.lanritra.data.JsonEntity;

import org.json.JSONObject;

public final class Struct extends JsonEntity implements StructJson {
    private static final String SEP = "/";
    private static final String LABEL_PACKAGE_NAME = "packageName", LABEL_COUNT = "count";

    private static final String PROTOCOL = "herotalk://";

    public static final String TYPE_APK = "apk",
            TYPE_LINK = "link", TYPE_LINK_TEXT = "linktext", TYPE_LINK_SHARE = "linkshare",
            TYPE_LINK_WEB = "linkweb",
            TYPE_TEXT = "text",
            TYPE_FILE = "file",
            TYPE_IMAGE = "image",
            TYPE_AT = "at";

    public static final String TYPE_SUB_TYPE = "subType";

    private final StructContentBuilder mBuilder = new StructContentBuilder();

    /**
     * Reads a key from data through toString, so numbers come back as text; a null key, missing
     * data or missing value yields def.
     */
    private String getDataValue(String key, String def) {
        JSONObject json = key != null ? getData() : null;
        Object value = json != null ? json.opt(key) : null;
        return value != null ? value.toString() : def;
    }

    /**
     * Creates and attaches a fresh data object when none exists, then writes into it; a null or
     * empty key writes nothing and returns false.
     */
    private boolean setDataValue(String key, Object value) {
        if (key != null && key.length() > 0) {
            JSONObject json = getData();
            if (json == null) {
                json = new JSONObject();
                setData(json);
            }
            putJsonValueSafe(json, key, value);
            return true;
        }
        return false;
    }

    /**
     * Returns the built content only if it is an instance of clazz, otherwise null; a null clazz
     * skips the check.
     */
    public final <T extends CharSequence> T getContent(Class<T> clazz, OnStructClickListener clickListener) {
        CharSequence sta = mBuilder.buildContent(this, clickListener);
        if (sta != null && clazz != null && !clazz.isAssignableFrom(sta.getClass())) {
            sta = null;
        }
        return (T) sta;
    }

    public final String getContentText() {
        JSONObject data = getData();
        return data != null ? data.optString("content") : null;
    }

    /**
     * Treats the whole data object as a file description, but only when type is exactly file and
     * data is non-empty; otherwise returns null.
     */
    public File getFile() {
        CharSequence type = getType();
        JSONObject json = type != null && type.equals(TYPE_FILE) ? getData() : null;
        File file = null;
        if (json != null && json.length() > 0) {
            file = new File(json);
        }
        return file;
    }

    public final CharSequence getContent(OnStructClickListener clickListener) {
        return mBuilder.buildContent(this, clickListener);
    }

    public final String getAvatar() {
        return getDataValue("avatarUrl", null);
    }

    public long getCount(long def) {
        return getAsLong(getData(), LABEL_COUNT, def);
    }

    public final JSONObject getData() {
        return optJSONObject("data");
    }

    public JSONObject getExtra() {
        return optJSONObject("extra");
    }

    public String getExtraString(String key, String def) {
        return getAsString(getExtra(), key, def);
    }

    public final String getPackageName(String def) {
        return getDataValue(LABEL_PACKAGE_NAME, def);
    }

    /**
     * Returns -1 when data has no size.
     */
    public long getSize() {
        return getAsLong(getData(), "size", -1L);
    }

    public String getSubType() {
        return getAsString(TYPE_SUB_TYPE, null);
    }

    public final CharSequence getTitle() {
        return getAsString("title", null);
    }

    /**
     * Reads color from data, adds a leading # if it is missing, trims and lowercases it, and
     * parses only an odd total length. For example, FF0000 becomes #ff0000 (7 chars) and parses. A
     * parse failure is swallowed and gives null.
     */
    public final Integer getTitleColor() {
        Integer color = null;
        JSONObject data = getData();
        String hex = data != null ? data.optString("color", null) : null;
        try {
            if (hex != null && !hex.startsWith("#")) {
                hex = "#" + hex;
            }
            hex = hex != null ? hex.trim().toLowerCase() : null;
            if (hex != null && hex.length() > 0 && hex.startsWith("#") && hex.length() % 2 == 1) {
                color = Color.parseColor(hex);
            }
        } catch (Exception e) {
        }

        return color;
    }

    public final CharSequence getType() {
        return getAsString("type", null);
    }

    public final String getUrl() {
        return getDataValue("url", null);
    }

    public String getVersion() {
        return getAsString(getData(), "version", null);
    }

    /**
     * A null or empty tag list matches anything; otherwise the result is true when type equals any
     * non-null tag.
     */
    @Override
    public final boolean isAnyType(String... tagArray) {
        if (tagArray == null || tagArray.length <= 0) {
            return true;
        }

        CharSequence type = getType();
        if (type != null) {
            for (String t : tagArray) {
                if (t != null && type.equals(t)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Length is the title's length, or -1 when there is no title.
     */
    @Override
    public final int length() {
        CharSequence title = getTitle();
        return title != null ? title.length() : -1;
    }

    public final Struct setAvatar(String uri) {
        setDataValue("avatarUrl", uri);
        return this;
    }

    public final Struct setContentText(String text) {
        setDataValue("content", text);
        return this;
    }

    public Struct setCount(long count) {
        setDataValue(LABEL_COUNT, count);
        return this;
    }

    /**
     * Replaces data wholesale; later setDataValue calls write into whatever object is stored here.
     */
    public final Struct setData(JSONObject data) {
        return putJsonValueSafe(this, "data", data);
    }

    public Struct setExtra(JSONObject extra) {
        return putJsonValueSafe(this, "extra", extra);
    }

    /**
     * Creates extra lazily, the same way setDataValue creates data; a null or empty key is ignored
     * and this is still returned.
     */
    public Struct settExtraValue(String key, Object value) {
        if (key != null && key.length() > 0) {
            JSONObject json = getExtra();
            if (json == null) {
                json = new JSONObject();
                setExtra(json);
            }
            putJsonValueSafe(json, key, value);
        }

        return this;
    }

    /**
     * The File itself becomes the data object, so getFile can rebuild it from the same JSON when
     * type is file.
     */
    public Struct setFile(File file) {
        return setData(file);
    }

    public final Struct setPackageName(String pkgName) {
        setDataValue(LABEL_PACKAGE_NAME, pkgName);
        return this;
    }

    public Struct setSize(long size) {
        setDataValue("size", size);
        return this;
    }

    public final Struct setSubType(String subType) {
        return putJsonValueSafe(this, TYPE_SUB_TYPE, subType);
    }

    public Struct setTitle(CharSequence title) {
        return putJsonValueSafe(this, "title", title);
    }

    /**
     * Stored as given; getTitleColor normalises case and the # prefix when it reads the value.
     */
    public final Struct setTitleColor(String lowerCaseHex) {
        setDataValue("color", lowerCaseHex);
        return this;
    }

    public Struct setType(CharSequence type) {
        return putJsonValueSafe(this, "type", type);
    }

    public Struct setUrl(String url) {
        setDataValue("url", url);
        return this;
    }

    public Struct setVersion(String ver) {
        setDataValue("version", ver);
        return this;
    }

    @Override
    public CharSequence toStruct(OnStructClickListener callback) {
        return getContent(callback);
    }

    public Struct() {
        this(new JSONObject());
    }

    public Struct(JSONObject json) {
        super(json);
    }

    /**
     * Parses the JSON text with create; a null string passes null on to the JSONObject
     * constructor.
     */
    private Struct(String json) {
        this(json != null ? create(json) : null);
    }

    /**
     * Sets type and title at the top level; data and extra stay absent until a setter creates
     * them.
     */
    public Struct(CharSequence type, CharSequence title) {
        setType(type).setTitle(title);
    }

    /**
     * Restores the struct from a parcel that holds its JSON text as a single string.
     */
    private Struct(Parcel in) {
        this(in.readString());
    }
}
