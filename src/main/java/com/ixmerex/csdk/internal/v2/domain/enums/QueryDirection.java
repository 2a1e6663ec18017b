/*
 * Chooses which end of the message history a query starts from, exposed as code 1 or 2.
 */
package com.ixmerex.csdk.internal.v2.domain.enums;

public enum QueryDirection {
    /**
     * 查询最新的消息
     */
    NEWEST(1),

    /**
     * 查询最旧的消息
     */
    OLDEST(2),
    ;

    int code;

    QueryDirection(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
