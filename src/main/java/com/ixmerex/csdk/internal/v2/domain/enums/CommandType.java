/*
 * Maps command type strings to their constants.
 */
package com.ixmerex.csdk.internal.v2.domain.enums;

public enum CommandType {

    UNKNOWN("UNKNOWN"),

    KickOff("HTC:KickOff"),

    ;

    String type;

    CommandType(String type) {
        this.type = type;
    }

    /**
     * Does a linear scan over values(). A value that matches no constant, null included, yields
     * UNKNOWN; for example, "HTC:KickOff" gives KickOff.
     */
    public static CommandType fromString(String value) {
        for (CommandType type : CommandType.values()) {
            if (type.type.equals(value)) {
                return type;
            }
        }
        return UNKNOWN;
    }


    public String getType() {
        return type;
    }
}
