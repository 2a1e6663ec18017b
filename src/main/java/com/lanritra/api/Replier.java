/*
 * Wraps a JSON reply object with typed accessors: the message lives under "msgContent", the
 * operation under "code" and the reply status under "status". Setters write through
 * putJsonValueSafe and return this, so calls can be chained.
 */
package com.lanritra.api;

import com.lanritra.data.JsonEntity;

import org.json.JSONObject;

public final class Replier extends JsonEntity {

    /**
     * 回复状态码-登录
     */
    public static final int REPLY_CODE_LOGIN = 8;

    /**
     * 回复状态码-无
     */
    public static final int REPLY_CODE_NONE = -1;

    public Replier(JSONObject data) {
        super(data);
    }

    public String getMessage(String def) {
        return getAsString("msgContent", def);
    }

    public int getOperation(int def) {
        return optInt("code", def);
    }

    public int getReplyCode(int def) {
        return optInt("status", def);
    }

    public boolean isReplyCodeSucceed() {
        // A missing status falls back to Code.CODE_FAIL, and that value is what gets compared.
        return getReplyCode(Code.CODE_FAIL) == Code.CODE_SUCCEED;
    }

    public Replier setMessage(String value) {
        return putJsonValueSafe(this, "msgContent", value);
    }

    public Replier setOperation(int value) {
        return putJsonValueSafe(this, "code", value);
    }

    public Replier setReplyCode(int value) {
        return putJsonValueSafe(this, "status", value);
    }

}
