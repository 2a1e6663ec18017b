/*
 * Session kinds keyed by int code. The defined codes are 0, 1 and 3, plus -1 for UNKNOWN.
 */
package com.ixmerex.csdk.internal.v2.domain.enums;

public enum SessionType {

    UNKNOWN(-1),

    PRIVATE(0),

    GROUP(1),

    CUSTOM_CHANNEL(3),
    ;

    int type;

    SessionType(int type) {
        this.type = type;
    }

    /**
     * Any other code, 2 included, yields UNKNOWN.
     */
    public static SessionType fromInt(int value) {
        for (SessionType t: SessionType.values()) {
            if (t.type == value) {
                return t;
            }
        }
        return UNKNOWN;
    }

    public int getType() {
        return type;
    }
}
