/*
 * Event recording that a friend link between fromUser and distUser was deleted, tagged
 * RS_FRIEND_DELETED. It has the same fields as the added event, so only the class, its type name
 * and its event type tell the two apart.
 */
package com.ixmerex.csdk.internal.v2.domain.model.event;

import com.ixmerex.csdk.internal.v2.domain.enums.EventType;
import com.ixmerex.csdk.internal.v2.domain.model.entity.User;

public class RSFriendDeletedEvent extends Event {

    public static final EventType EVENT_TYPE = EventType.RS_FRIEND_DELETED;

    private User fromUser;
    private User distUser;

    public RSFriendDeletedEvent() {
        super(EVENT_TYPE);
    }

    public User getDistUser() {
        return distUser;
    }

    public User getFromUser() {
        return fromUser;
    }

    public void setDistUser(User distUser) {
        this.distUser = distUser;
    }

    public void setFromUser(User fromUser) {
        this.fromUser = fromUser;
    }

    /**
     * Leaves both users null until the setters are called.
     */
    public RSFriendDeletedEvent(String source) {
        super(EVENT_TYPE, source);
    }

    public RSFriendDeletedEvent(String source, User fromUser, User distUser) {
        super(EVENT_TYPE, source);
        this.fromUser = fromUser;
        this.distUser = distUser;
    }
}
