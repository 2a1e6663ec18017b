/*
 * Group event recording that a member was removed, carrying two users beside the group handled by
 * GroupEvent; both users are set only by the four-argument constructor.
 */
package com.ixmerex.csdk.internal.v2.domain.model.event;

import com.ixmerex.csdk.internal.v2.domain.enums.EventType;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Group;
import com.ixmerex.csdk.internal.v2.domain.model.entity.User;

public class GroupMemberRemovedEvent extends GroupEvent {

    public static final EventType EVENT_TYPE = EventType.GROUP_MEMBER_REMOVED;

    /**
     * user and distUser have no setters, and the no-argument constructor leaves both null.
     */
    private User user;
    private User distUser;

    public GroupMemberRemovedEvent() {
        super(EVENT_TYPE);
    }

    public User getDistUser() {
        return distUser;
    }

    public User getUser() {
        return user;
    }

    public GroupMemberRemovedEvent(String source, Group group, User user, User distUser) {
        super(EVENT_TYPE, source, group);
        this.user = user;
        this.distUser = distUser;
    }
}
