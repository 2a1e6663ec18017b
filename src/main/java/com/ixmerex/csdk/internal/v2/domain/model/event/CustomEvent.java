/*
 * Event subtype that carries only the inherited type and source, tagged with EventType.CUSTOM by
 * both constructors.
 */
package com.ixmerex.csdk.internal.v2.domain.model.event;

import com.ixmerex.csdk.internal.v2.domain.enums.EventType;

public class CustomEvent extends Event {

    public static final EventType EVENT_TYPE = EventType.CUSTOM;

    public CustomEvent() {
        super(EVENT_TYPE);
    }

    public CustomEvent(String source) {
        super(EVENT_TYPE, source);
    }

}
