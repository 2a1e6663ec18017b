/*
 * A GroupEvent of type GROUP_DISMISSED that also carries the user who dismissed the group. Only
 * the full constructor sets that user, and there is no setter for it.
 */
package com.ixmerex.csdk.internal.v2.domain.model.event;

import com.ixmerex.csdk.internal.v2.domain.enums.EventType;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Group;
import com.ixmerex.csdk.internal.v2.domain.model.entity.User;

/**
 * The group was dismissed by user.
 */
public class GroupDismissedEvent extends GroupEvent {
    public static final EventType EVENT_TYPE = EventType.GROUP_DISMISSED;

    private User user;

    /**
     * Leaves group and user null.
     */
    public GroupDismissedEvent() {
        super(EVENT_TYPE);
    }

    public GroupDismissedEvent(String source, Group group, User user) {
        super(EVENT_TYPE, source, group);
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
