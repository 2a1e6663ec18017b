/*
 * Event reporting a new UserControlStatus for the user with the given uid. It has no source-only
 * constructor, so source is set either together with uid and status or later through setSource.
 */
package com.ixmerex.csdk.internal.v2.domain.model.event;

import com.ixmerex.csdk.internal.v2.domain.enums.EventType;
import com.ixmerex.csdk.internal.v2.domain.model.entity.UserControlStatus;

public class UserControlChangedEvent extends Event {

    public static final EventType EVENT_TYPE = EventType.USER_CONTROL_CHANGED;

    private String uid;
    private UserControlStatus status;

    /**
     * Leaves uid, status and source all null.
     */
    public UserControlChangedEvent() {
        super(EVENT_TYPE);
    }

    public UserControlStatus getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    public void setStatus(UserControlStatus status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public UserControlChangedEvent(String source, String uid, UserControlStatus status) {
        super(EVENT_TYPE, source);
        this.uid = uid;
        this.status = status;
    }
}
