/*
 * Event message body that holds an Event, with its type fixed to EVENT.
 */
package com.ixmerex.csdk.internal.v2.domain.model.entity;

import com.ixmerex.csdk.internal.v2.domain.enums.MsgType;
import com.ixmerex.csdk.internal.v2.domain.model.event.Event;
import com.ixmerex.csdk.utils.JSONUtils;

public class MessageContentEvent extends MessageContent {

    private Event event;

    public MessageContentEvent() {
        super(MsgType.EVENT);
    }

    public Event getEvent() {
        return event;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Text becomes the JSON form of event, produced once here.
     */
    public MessageContentEvent(Event event) {
        super(MsgType.EVENT);
        this.setText(JSONUtils.toJSONString(event));
        this.event = event;
    }

    /**
     * Uses the caller's text as it is, without re-encoding the event.
     */
    public MessageContentEvent(String text, Event event) {
        super(MsgType.EVENT);
        this.setText(text);
        this.event = event;
    }

}
