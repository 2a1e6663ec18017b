/*
 * Converts between message type strings and constants. Both the plain "text" string and "HT:text"
 * are read as TEXT.
 */
package com.ixmerex.csdk.internal.v2.domain.enums;

public enum MsgType {
    UNKNOWN("unknown"),
    TEXT_V1("text"),
    TEXT("HT:text"),
    VOICE("HT:voice"),
    EVENT("HT:event"),
    CUSTOM("HT:custom"),
    AT("HT:at"),
    ;

    String type;

    MsgType(String type) {
        this.type = type;
    }

    /**
     * When the match is TEXT_V1, the result is swapped for TEXT, so fromString never returns
     * TEXT_V1. Unmatched or null input gives UNKNOWN.
     */
    public static MsgType fromString(String value) {
        for (MsgType type: MsgType.values()) {
            if (type.type.equals(value)) {
                if (type == MsgType.TEXT_V1) {
                    return MsgType.TEXT;
                } else {
                    return type;
                }
            }
        }
        return UNKNOWN;
    }

    public String getType() {
        return type;
    }
}
