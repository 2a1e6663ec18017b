/*
 * Holds a server reply as a status code, a text message and a payload, built by the constructors
 * or filled from a decoded JSONObject via apply. The typed data and the untyped dataObject are
 * separate slots, and apply fills only dataObject.
 */
package com.lanritra.api;

import com.lanritra.data.JsonDecoder;

import org.json.JSONObject;

/**
 * 标签：状态码[code]、文本消息[msg]、数据[data]
 *
 * @param <T> 数据类型
 */
@SuppressWarnings("WeakerAccess")
public final class Reply<T> extends Code implements Label, JsonDecoder {

    private int code;
    private String msg;
    private T data;

    private Object dataObject;

    public Reply() {
        this(0, null, null, null);
    }

    @Override
    public boolean apply(Object jsonDecoded) throws Exception {
        // Anything but a JSONObject returns false with no field changed. A missing key makes
        // getInt or getString throw JSONException part way, so fields read before it stay
        // overwritten.
        if (jsonDecoded == null || jsonDecoded instanceof JSONObject == false) {
            return false;
        }
        JSONObject json = (JSONObject) jsonDecoded;
        code = json.getInt("code");
        msg = json.getString("msg");
        dataObject = json.getString("data");
        return true;
    }

    public Reply(int code, String msg, T data) {
        this(code, msg, data, null);
    }

    public Reply(int code, String msg, T data, Object dataObject) {
        this.code = code;
        this.msg = msg;
        this.data = data;
        this.dataObject = dataObject;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    /**
     * 获取数据对象
     *
     * @return 数据对象
     */
    public Object getDataObject() {
        return dataObject;
    }

    public String getMsg() {
        return msg;
    }

    public T getSucceedData() {
        // Gives data only when code equals Code.CODE_SUCCEED, else null, so null cannot tell a
        // failure from a successful reply without data.
        return code == Code.CODE_SUCCEED ? data : null;
    }

    public boolean isSucceed() {
        return code == Code.CODE_SUCCEED;
    }

    @Override
    public String toString() {
        return "Reply{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
