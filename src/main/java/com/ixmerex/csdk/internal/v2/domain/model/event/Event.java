/*
 * Base of the event hierarchy: holds an event type and an optional source string, and is
 * Serializable. Each subclass passes its own EVENT_TYPE constant to one of the two constructors
 * here. The Jackson annotations let a JSON payload read against Event be turned back into the
 * matching subclass.
 */
package com.ixmerex.csdk.internal.v2.domain.model.event;

import com.ixmerex.csdk.internal.v2.domain.enums.EventType;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;

@JsonSubTypes({
        @JsonSubTypes.Type(value = CustomEvent.class, name = "CustomEvent"),
        @JsonSubTypes.Type(value = GroupCreatedEvent.class, name = "GroupCreatedEvent"),
        @JsonSubTypes.Type(value = GroupDismissedEvent.class, name = "GroupDismissedEvent"),
        @JsonSubTypes.Type(value = GroupJoinedEvent.class, name = "GroupJoinedEvent"),
        @JsonSubTypes.Type(value = GroupMemberRemovedEvent.class, name = "GroupMemberRemovedEvent"),
        @JsonSubTypes.Type(value = GroupQuitedEvent.class, name = "GroupQuitedEvent"),
        @JsonSubTypes.Type(value = MessageStatusChangedEvent.class, name = "MessageStatusChangedEvent"),
        @JsonSubTypes.Type(value = RSFriendAddApplyEvent.class, name = "RSFriendAddApplyEvent"),
        @JsonSubTypes.Type(value = RSFriendAddedEvent.class, name = "RSFriendAddedEvent"),
        @JsonSubTypes.Type(value = RSFriendDeletedEvent.class, name = "RSFriendDeletedEvent"),
        @JsonSubTypes.Type(value = UserControlChangedEvent.class, name = "UserControlChangedEvent"),
})
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, visible = true)
public class Event implements Serializable {

    private EventType eventType;
    private String source;

    // Leaves source null; the no-argument constructors of the subclasses call this one.
    public Event(EventType eventType) {
        this.eventType = eventType;
    }

    public Event(EventType eventType, String source) {
        this.eventType = eventType;
        this.source = source;
    }

    public EventType getEventType() {
        return eventType;
    }

    public String getSource() {
        return source;
    }

    // Nothing ties eventType to the subclass's EVENT_TYPE constant once this setter has been
    // called.
    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
