/*
 * Wraps a title and an optional JSONObject of shared-link data, and acts as a CharSequence over
 * the JSON text that toJson builds. That text holds type "link", the title, and the data object
 * serialized to one string. Each CharSequence method rebuilds the JSON on every call. Getters read
 * id, url, siteName, content, title, type and avatar fields from the data object. setAction and
 * setData write through putDataValue, which creates the data object on the first non-null write.
 * getContent produces blue-prefixed text only for the INVITE_INTO_GROUP numeric type.
 */
package com.lanritra.api.message;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.lanritra.data.JsonEntity;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

public final class LinkShareContent implements CharSequence
{
    /**
     * getContent compares the data's integer "type" with this value and returns null on any
     * mismatch.
     */
    public static final int INVITE_INTO_GROUP = 1001;

    private CharSequence mTitle;
    /**
     * Null until a constructor, setLinkData or putDataValue supplies an object; the nullable
     * getters return null while it is unset.
     */
    private JSONObject mData;

    public LinkShareContent(CharSequence title)
    {
        this(title, null);
    }

    public LinkShareContent(CharSequence title, JSONObject json)
    {
        mTitle = title;
        mData = json;
    }

    @Override
    public char charAt(int i)
    {
        CharSequence text = toText();
        if (text == null || i < 0 || i >= text.length())
        {
            // Indexes outside the text, or a missing text, return the character '0' rather than
            // throwing.
            return '0';
        }
        return text.charAt(i);
    }

    public CharSequence getAvatarUrl()
    {
        return (mData != null ? mData.optString("avatarUrl", null) : null);
    }

    public String getId()
    {
        // Unlike the other getters, this reads mData without a null check; with no default,
        // optString returns an empty string when "id" is absent.
        return (mData.optString("id"));
    }

    public CharSequence getContent()
    {
        // -1 is the fallback for a missing or non-numeric type and can never equal 1001.
        int type = getType(-1);
        if (type != INVITE_INTO_GROUP)
        {
            return null;
        }
        CharSequence uname = getDataText("uname", null);
        CharSequence data = getDataText("data", null);
        SpannableStringBuilder ssb = new SpannableStringBuilder("");
        // A non-empty uname goes first, is coloured blue up to its last character, and is followed
        // by a single space; data, if non-empty, follows.
        if (uname != null && uname.length() > 0)
        {
            int start = ssb.length();
            ssb.append(uname);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.BLUE);
            ssb.setSpan(span, start, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append(" ");
        }
        if (data != null && data.length() > 0)
        {
            ssb.append(data);
        }
        // If both uname and data are empty, the result is an empty builder, never null.
        return ssb;
    }

    public CharSequence getDataContent()
    {
        // Reads the "content" key, which is separate from the "data" key used by getData and
        // getContent.
        return (mData != null ? mData.optString("content", null) : null);
    }

    /**
     * 获取数据值，从mData中取
     */
    String getDataText(String key, String defValue)
    {
        Object value = getDataValue(key, defValue);
        // Non-string values such as numbers or nested objects are returned as their toString text.
        return (value != null ? value.toString() : defValue);
    }

    /**
     * 获取属性值，数据存在与mData中
     */
    Object getDataValue(String key, Object defValue)
    {
        if (mData == null || key == null)
        {
            return defValue;
        }
        // An absent key yields null from opt; defValue is used only when mData or key is null.
        return mData.opt(key);
    }

    public CharSequence getGroupType()
    {
        return (mData != null ? mData.optString("groupType", null) : null);
    }

    public CharSequence getSiteName()
    {
        return (mData != null ? mData.optString("siteName", null) : null);
    }

    public CharSequence getTitle()
    {
        return (mData != null ? mData.optString("title", null) : null);
    }

    public CharSequence getType()
    {
        // Returns the "type" key as text; getType(int) reads the same key as an integer.
        return (mData != null ? mData.optString("type", null) : null);
    }

    public CharSequence getUrl()
    {
        return (mData != null ? mData.optString("url", null) : null);
    }

    @Override
    public int length()
    {
        CharSequence text = toText();
        // Builds and serializes the full JSON just to measure it.
        return (text != null ? text.length() : 0);
    }

    /**
     * 设置扩展属性，数据存在于mData中
     */
    boolean putDataValue(String key, Object value)
    {
        if (key == null)
        {
            return false;
        }
        if (value == null)
        {
            // Removing a key counts as success only if it was present; without a data object there
            // is nothing to remove.
            if (mData != null)
            {
                value = mData.remove(key);
                return (value != null);
            }
            return false;
        }
        try
        {
            if (mData == null)
            {
                // Lazily creates the data object, so an instance built with only a title gains one
                // on its first write.
                mData = new JsonEntity();
            }
            mData.putOpt(key, value);
            return true;
        }
        catch (JSONException e)
        {
            // A JSONException from putOpt is logged and returned as false instead of propagating.
            Logger.log("Exception put data value.e=" + e, e);
            e.printStackTrace();
            return false;
        }
    }

    public LinkShareContent setAction(Object value)
    {
        putDataValue("action", value);
        return this;
    }

    public LinkShareContent setData(Object value)
    {
        // The result is ignored; a null value deletes the "data" key.
        putDataValue("data", value);
        return this;
    }

    @Override
    public CharSequence subSequence(int start, int end)
    {
        CharSequence text = toText();
        // Requires 0 <= start <= end <= length; any other range returns null instead of throwing.
        if (text == null || start < 0 || start > end || end > text.length())
        {
            return null;
        }
        return text.subSequence(start, end);
    }

    public JSONObject toJson()
    {
        JsonEntity json = new JsonEntity();
        JSONObject data = mData;
        json.putSafe("type", "link");
        json.putSafe("title", mTitle);
        // The nested object is stored as its serialized string, not as a JSON object.
        json.putSafe("data", (data != null) ? data.toString() : null);
        return json;
    }

    @Override
    public String toString()
    {
        JSONObject json = toJson();
        return (json != null ? json.toString() : "");
    }

    public CharSequence toText()
    {
        JSONObject json = toJson();
        return (json != null ? json.toString() : null);
    }

    public int getType (int defValue)
    {
        // Missing or unparseable values return defValue.
        return (mData != null ? mData.optInt("type", defValue) : defValue);
    }

    public CharSequence getData()
    {
        return getDataText("data", null);
    }

    public JSONObject getLinkData()
    {
        // Hands out the stored object directly, so outside edits change this instance's output.
        return (mData);
    }

    public LinkShareContent setLinkData (JSONObject json)
    {
        // Replaces all link data; null makes every nullable getter return null.
        mData = json;
        return this;
    }

    public CharSequence getLinkTitle()
    {
        return mTitle;
    }

    public LinkShareContent setLinkTitle (CharSequence title)
    {
        mTitle = title;
        return this;
    }

}
