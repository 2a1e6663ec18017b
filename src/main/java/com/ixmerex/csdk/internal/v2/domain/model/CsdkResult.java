/*
 * Generic result wrapper holding a numeric code with its message, an optional payload, and
 * optional debug metadata. isSuccess compares the code against the OpResultSuccess number from
 * ResultCode, so success depends only on the code, not on whether data is present. Results built
 * from a ClientResultCode copy its value and message.
 */
package com.ixmerex.csdk.internal.v2.domain.model;

import com.ixmerex.csdk.api.v2.dto.ResultCode;
import com.ixmerex.csdk.internal.v2.domain.enums.ClientResultCode;

public class CsdkResult<T> {

    /**
     * 自定义业务状态码
     */
    private int code;
    /**
     * 自定义业务状态码描述
     */
    private String msg;
    /**
     * 传输的数据
     */
    private T data;
    /**
     * 调试相关的元数据
     */
    private Meta meta;

    /**
     * Leaves code at 0 and every other field null until the setters fill them in.
     */
    public CsdkResult() {
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public Meta getMeta() {
        return meta;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * A result can carry data yet report failure, or report success with null data, so check this
     * before relying on getData.
     */
    public boolean isSuccess() {
        return this.code == ResultCode.OpResultSuccess.getNumber();
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "CsdkResult{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", meta=" + meta +
                '}';
    }

    /**
     * Takes both the code and the message from the enum; data and meta stay null.
     */
    public CsdkResult(ClientResultCode clientResultCode) {
        this(clientResultCode.getValue(), clientResultCode.getMessage());
    }

    public CsdkResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public CsdkResult(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public CsdkResult(int code, String msg, T data, Meta meta) {
        this.code = code;
        this.msg = msg;
        this.data = data;
        this.meta = meta;
    }

    /**
     * Debug metadata that pairs a version string with a trace ID. Both fields stay mutable through
     * their setters.
     */
    public static class Meta {

        /**
         * 版本号
         */
        private String version;
        private String traceId;

        public Meta(String version, String traceId) {
            this.version = version;
            this.traceId = traceId;
        }

        public String getTraceId() {
            return traceId;
        }

        public String getVersion() {
            return version;
        }

        public void setTraceId(String traceId) {
            this.traceId = traceId;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }


}
