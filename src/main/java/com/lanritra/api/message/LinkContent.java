/*
 * Wraps a title and an optional JSONObject of link data, and acts as a CharSequence over the JSON
 * text that toJson builds: type "link", the title, and the data object's string form. Every
 * length, charAt and subSequence call rebuilds and reserializes that JSON. The getters read keys
 * from the data object and return null when it is absent. setAction and setData write through
 * putDataValue, which creates the data object on first write. getContent builds styled text only
 * when the numeric type equals INVITE_INTO_GROUP.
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

public final class LinkContent implements CharSequence
{

    /**
     * getContent returns null unless the data's numeric type is this value.
     */
    public static final int INVITE_INTO_GROUP = 1001;

    private CharSequence mTitle;
    /**
     * May be null; every reader checks for that and falls back to null or a default.
     */
    private JSONObject mData;

    public LinkContent(CharSequence title)
    {
        this(title, null);
    }

    public LinkContent(CharSequence title, JSONObject json)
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
            // A null text or an index outside 0 to length-1 returns the character '0' instead of
            // throwing.
            return '0';
        }
        return text.charAt(i);
    }

    public CharSequence getAvatarUrl()
    {
        return (mData != null ? mData.optString("avatarUrl", null) : null);
    }

    public CharSequence getContent()
    {
        // A missing or non-numeric type gives -1, which never matches, so getContent returns null.
        int type = getType(-1);
        if (type != INVITE_INTO_GROUP)
        {
            return null;
        }
        CharSequence uname = getDataText("uname", null);
        CharSequence data = getDataText("data", null);
        SpannableStringBuilder ssb = new SpannableStringBuilder("");
        // For example, uname "ab" and data "cd" give "ab cd", with only characters 0 and 1 blue,
        // because the span ends before the added space.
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
        // If both parts are empty, this is an empty builder, not null.
        return ssb;
    }

    /**
     * 获取数据值，从mData中取
     */
    String getDataText(String key, String defValue)
    {
        // Any non-null value is turned into text with toString, so a number 5 comes back as "5".
        Object value = getDataValue(key, defValue);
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
        // opt returns null for an absent key rather than defValue; getDataText then substitutes
        // defValue.
        return mData.opt(key);
    }

    public CharSequence getGroupType()
    {
        return (mData != null ? mData.optString("groupType", null) : null);
    }

    public CharSequence getTitle()
    {
        return (mData != null ? mData.optString("title", null) : null);
    }

    /**
     * This string form and getType(int) read the same "type" key, one as text and one as an int.
     */
    public CharSequence getType()
    {
        return (mData != null ? mData.optString("type", null) : null);
    }

    @Override
    public int length()
    {
        CharSequence text = toText();
        // Reserializes the whole JSON on each call, so the cost grows with the size of the data.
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
        // A null value removes the key; the result is true only if a value was actually removed.
        if (value == null)
        {
            if (mData != null)
            {
                value = mData.remove(key);
                return (value != null);
            }
            return false;
        }
        try
        {
            // The data object is created here only on a first non-null write.
            if (mData == null)
            {
                mData = new JsonEntity();
            }
            mData.putOpt(key, value);
            return true;
        }
        catch (JSONException e)
        {
            // The error is logged and reported as false, so callers of the setters never see the
            // exception.
            Logger.log("Exception put data value.e=" + e, e);
            e.printStackTrace();
            return false;
        }
    }

    public LinkContent setAction(Object value)
    {
        // The boolean result is dropped; passing null removes "action".
        putDataValue("action", value);
        return this;
    }

    public LinkContent setData(Object value)
    {
        putDataValue("data", value);
        return this;
    }

    @Override
    public CharSequence subSequence(int start, int end)
    {
        CharSequence text = toText();
        // Returns null unless 0 <= start <= end <= length.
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
        // The data goes in as one string, so a reader must parse the "data" field a second time.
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
        // A missing key or a value that cannot be read as an int returns defValue.
        return (mData != null ? mData.optInt("type", defValue) : defValue);
    }

    public CharSequence getData()
    {
        return getDataText("data", null);
    }

    public JSONObject getLinkData()
    {
        // Returns the field itself, so changes made to it show up in later toJson output.
        return (mData);
    }

    public LinkContent setLinkData (JSONObject json)
    {
        // Passing null drops all link data, and the getters then return null.
        mData = json;
        return this;
    }

    public CharSequence getLinkTitle()
    {
        return mTitle;
    }

    public LinkContent setLinkTitle (CharSequence title)
    {
        mTitle = title;
        return this;
    }

}
