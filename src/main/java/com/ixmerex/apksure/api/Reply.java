package com.ixmerex.apksure.api;

/**
 * The server's common answer: status code, text message and data, as Gson reads them.
 *
 * @param <T> type of data
 */
public class Reply<T> {
    public int code;
    public String msg;
    public T data;

    public Reply() {
    }

    public Reply(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == Code.SUCCEED;
    }

    @Override
    public String toString() {
        return "Reply{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
