/*
 * Event for a friend-add application from fromUser to distUser, with an actToken string travelling
 * alongside. All three stay null until the four-argument constructor or the setters fill them.
 */
package com.ixmerex.csdk.internal.v2.domain.model.event;

import com.ixmerex.csdk.internal.v2.domain.enums.EventType;
import com.ixmerex.csdk.internal.v2.domain.model.entity.User;

public class RSFriendAddApplyEvent extends Event {

    public static final EventType EVENT_TYPE = EventType.RS_FRIEND_ADD_APPLY;

    private User fromUser;
    private User distUser;
    /**
     * Carried as an opaque string; nothing in this class reads or checks it.
     */
    private String actToken;

    public RSFriendAddApplyEvent() {
        super(EVENT_TYPE);
    }

    public String getActToken() {
        return actToken;
    }

    public User getDistUser() {
        return distUser;
    }

    public User getFromUser() {
        return fromUser;
    }

    public void setActToken(String actToken) {
        this.actToken = actToken;
    }

    public void setDistUser(User distUser) {
        this.distUser = distUser;
    }

    public void setFromUser(User fromUser) {
        this.fromUser = fromUser;
    }

    /**
     * Sets only the source, leaving both users and actToken null.
     */
    public RSFriendAddApplyEvent(String source) {
        super(EVENT_TYPE, source);
    }

    public RSFriendAddApplyEvent(String source, User fromUser, User distUser, String actToken) {
        super(EVENT_TYPE, source);
        this.fromUser = fromUser;
        this.distUser = distUser;
        this.actToken = actToken;
    }
}
