/*
 * Gender stored as an integer code, with fromInt turning codes back into constants.
 */
package com.ixmerex.csdk.internal.v2.domain.enums;

public enum Gender {
    UNKNOWN(0),

    MALE(1),
    FEMALE(2);

    int type;

    Gender(int type) {
        this.type = type;
    }

    /**
     * Any code other than 0, 1 or 2 maps to UNKNOWN, so both 0 and 7 give UNKNOWN.
     */
    public static Gender fromInt(int value) {
        for (Gender gender: Gender.values()) {
            if (gender.type == value) {
                return gender;
            }
        }
        return UNKNOWN;
    }

    public int getType() {
        return type;
    }
}
