/*
 * JSON array of Struct items that also acts as a CharSequence over its own JSON text. create
 * parses a bracketed JSON string into Struct elements. The lookup methods scan those elements for
 * the first match by type or content class. Because length is overridden to return the length of
 * the serialised text, the index loops in this class run over that range and rely on opt returning
 * null beyond the real elements.
 */
package com.lanritra.api.message;

import android.text.SpannableStringBuilder;

import com.lanritra.api.ui.OnStructClickListener;
import com.lanritra.data.JsonEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

public final class StructArray extends JSONArray implements CharSequence, StructJson {
    /**
     * Returns null for null input, text not wrapped in brackets, an empty array or a parse error.
     * For example, [] parses to length 0 and gives null, while a one-object array gives a
     * one-element StructArray.
     */
    public static StructArray create(CharSequence content) {
        if (content != null) {
            final String json = content.toString();
            try {
                final JSONArray array = json != null && json.startsWith("[") && json.endsWith("]") ? new JSONArray(json) : null;
                final int length = array != null ? array.length() : -1;
                if (length > 0) {
                    final StructArray arr = new StructArray();
                    // 构造Struct
                    for (int i = 0; i < length; i++) {
                        final Object obj = array.opt(i);
                        String ojson = obj != null ? obj.toString() : null;
                        // Element text that is empty is treated as absent and skipped.
                        ojson = ojson != null && ojson.length() > 0 ? ojson : null;
                        // 初始化数据对象
                        final Struct data = ojson != null ? new Struct(JsonEntity.create(ojson)) : null;
                        if (data != null) {
                            arr.add(data);
                        }
                    }
                    return arr;
                }
            } catch (JSONException e) {
                // JSON errors are logged and swallowed, and the method falls through to return
                // null.
                Logger.error("Exception get message content as struct.e=" + e, e);
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Reads from the JSON text. A negative index returns the placeholder '0' instead of throwing,
     * while an index past the end still throws from String.charAt.
     */
    @Override
    public char charAt(int index) {
        CharSequence str = toString();
        char ch = '0';
        if (index >= 0 && str != null) {
            ch = str.charAt(index);
        }
        return ch;
    }

    public StructArray add(Struct struct) {
        put(struct);
        return this;
    }

    /**
     * Returns the first Struct whose type matches any tag, skipping non-Struct entries; an empty
     * tag list matches the first Struct.
     */
    public final Struct getChildAnyType(String... tagArray) {
        final int len = length();
        for (int i = 0; i < len; ++i) {
            final Object obj = opt(i);
            if (obj != null && obj instanceof Struct) {
                final Struct data = (Struct) obj;
                if (data.isAnyType(tagArray)) {
                    return data;
                }
            }
        }

        return null;
    }

    /**
     * Tries each Struct in order and stops at the first non-null content of the requested class.
     */
    public final <T extends CharSequence> T getChildContent(Class<T> clazz, OnStructClickListener clickListener) {
        final int len = length();
        T content = null;
        for (int i = 0; i < len; ++i) {
            final Object obj = opt(i);
            if (obj != null && obj instanceof Struct) {
                content = ((Struct) obj).getContent(clazz, clickListener);
                if (content != null) {
                    break;
                }
            }
        }
        return content;
    }

    /**
     * Copies Struct elements in order into a new list; other entries are skipped.
     */
    public final List<Struct> getStructs() {
        final int len = length();
        List<Struct> dataList = null;
        if (len > 0) {
            dataList = new ArrayList<>(len);
            for (int i = 0; i < len; ++i) {
                final Object obj = opt(i);
                if (obj != null && obj instanceof Struct) {
                    dataList.add(((Struct) obj));
                }
            }
        }

        return dataList;
    }

    /**
     * Counts characters of the JSON text, not elements. For example, an empty array serialises as
     * [] and reports 2.
     */
    @Override
    public int length() {
        CharSequence str = toString();
        return str != null ? str.length() : 0;
    }

    /**
     * Checks only the first element and removes it when equals reports a match with the given
     * struct; otherwise nothing changes.
     */
    public StructArray remove(Struct struct) {
        if (struct != null && length() > 0) {
            JSONObject json = optJSONObject(0);
            if (json != null && json.equals(struct)) {
                super.remove(0);
            }
        }
        return this;
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        CharSequence str = toString();
        // Returns null unless 0 <= start <= end <= length.
        return str != null && start >= 0 && start <= end && end <= str.length() ? str.subSequence(start, end) : null;
    }

    @Override
    public CharSequence toStruct(OnStructClickListener callback) {
        // Appends the rendered text of each Struct in order, skipping null results; an array with
        // no Structs yields an empty builder.
        final SpannableStringBuilder sb = new SpannableStringBuilder();
        final int len = length();
        for (int i = 0; i < len; i++) {
            final Object obj = opt(i);
            if (obj != null && obj instanceof Struct) {
                final CharSequence str = ((Struct) obj).toStruct(callback);
                if (str != null) {
                    sb.append(str);
                }
            }
        }

        return sb;
    }

    @Override
    public boolean isAnyType(String... tagArray) {
        // True when any Struct element matches one of the tags.
        return getChildAnyType(tagArray) != null;
    }

    /**
     * Text-like means the array contains a text or linktext element.
     */
    public boolean isText(){
        return isAnyType(Struct.TYPE_TEXT, Struct.TYPE_LINK_TEXT);
    }
}
