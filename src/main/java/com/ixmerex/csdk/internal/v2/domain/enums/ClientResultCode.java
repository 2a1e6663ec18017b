package com.ixmerex.csdk.internal.v2.domain.enums;

/**
 * Codes the client itself produces, beside the server's ResultCode; none equals its success code.
 */
public enum ClientResultCode {
    Unknown(1000, "未知错误"),
    RepeatInitialize(1001, "重复初始化"),
    NotInitialized(1002, "未初始化"),
    NotLoginIn(1003, "未登录"),
    ;

    private final int value;
    private final String message;

    ClientResultCode(int value, String message) {
        this.value = value;
        this.message = message;
    }

    public int getValue() {
        return value;
    }

    public String getMessage() {
        return message;
    }
}
