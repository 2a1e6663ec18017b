/*
 * Message receipt decoded from a JSON object. apply fills the id, time, key and an optional
 * embedded message, and reports success only when an id was found.
 */
package com.lanritra.api.message;

import com.lanritra.data.JsonDecoder;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 消息回执数据对象
 */
public final class Receipt implements JsonDecoder {
    private String msgId;

    private long time;

    private String msgKey;

    private Message msg;

    public Message getMsg() {
        return msg;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgKey() {
        return msgKey;
    }

    public long getTime() {
        return time;
    }

    @Override
    public boolean apply(Object data) {
        boolean valid = false;
        if (data != null && data instanceof JSONObject) {
            JSONObject json = (JSONObject) data;
            msgId = json.optString("msgId", null);
            // A missing time becomes 0.
            time = json.optLong("time", 0L);
            msgKey = json.optString("msgKey", null);
            Object msgObj = json.opt("msg");
            String msgStr = msgObj != null ? msgObj.toString() : null;
            // The embedded message is parsed with Gson only when its string form starts with { and
            // ends with }; anything else leaves msg as it was before this call.
            if (msgStr != null && msgStr.startsWith("{") && msgStr.endsWith("}")) {
                msg = new Gson().fromJson(msgStr, Message.class);
            }
            // Validity depends only on msgId, so a receipt with no time or message still counts as
            // decoded.
            valid = msgId != null;
        }
        return valid;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
