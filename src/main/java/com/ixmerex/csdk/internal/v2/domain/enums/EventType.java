/*
 * Names the event kinds that are carried as strings with an HTE: prefix, and turns those strings
 * back into constants.
 */
package com.ixmerex.csdk.internal.v2.domain.enums;

public enum EventType {
    UNKNOWN("UNKNOWN"),
    USER_CONTROL_CHANGED("HTE:UserControlChanged"),
    RS_FRIEND_ADD_APPLY("HTE:RSFriendAdd"),
    RS_FRIEND_ADDED("HTE:RSFriendAdded"),
    RS_FRIEND_DELETED("HTE:RSFriendDeleted"),
    GROUP_CREATED("HTE:GroupCreated"),
    GROUP_JOINED("HTE:GroupJoined"),
    GROUP_QUITED("HTE:GroupQuited"),
    GROUP_MEMBER_REMOVED("HTE:GroupMemberRemoved"),
    GROUP_DISMISSED("HTE:GroupDismissed"),
    CUSTOM("HTE:Custom"),
    MESSAGE_STATUS_CHANGED("HTE:MessageStatusChanged"),
    ;

    /**
     * The wire string for the constant; getType returns it and fromString matches against it.
     */
    String type;

    EventType(String type) {
        this.type = type;
    }

    /**
     * Uses an exact, case-sensitive match, and anything else, null included, falls back to
     * UNKNOWN. So "HTE:Custom" gives CUSTOM, while "hte:custom" gives UNKNOWN.
     */
    public static EventType fromString(String value) {
        for (EventType type : EventType.values()) {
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
