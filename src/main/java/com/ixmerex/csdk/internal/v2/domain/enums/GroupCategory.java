/*
 * Group category as an int code, where 0 is a chat room and 1 is a group.
 */
package com.ixmerex.csdk.internal.v2.domain.enums;

public enum GroupCategory {
    UNKNOWN(-1),

    CHATROOM(0),

    GROUP(1);

    int type;

    GroupCategory(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Any other code, such as 5, gives UNKNOWN, whose own code is -1.
     */
    public static GroupCategory fromInt(int category) {
        for (GroupCategory c: GroupCategory.values()) {
            if (c.type == category) {
                return c;
            }
        }
        return UNKNOWN;
    }
}
