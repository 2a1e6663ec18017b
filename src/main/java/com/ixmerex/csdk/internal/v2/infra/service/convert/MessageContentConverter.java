/*
 * Maps a message type and its raw content string to the matching MessageContent subtype.
 * JSON-based types are parsed with JSONUtils. Event messages are unwrapped from an API Event
 * envelope and dispatched through EventConverterHolder. Each result keeps the original content
 * string.
 */
package com.ixmerex.csdk.internal.v2.infra.service.convert;

import com.ixmerex.csdk.api.v2.dto.Event;
import com.ixmerex.csdk.internal.v2.domain.enums.MsgType;
import com.ixmerex.csdk.internal.v2.domain.model.entity.MessageContent;
import com.ixmerex.csdk.internal.v2.domain.model.entity.MessageContentAT;
import com.ixmerex.csdk.internal.v2.domain.model.entity.MessageContentCustom;
import com.ixmerex.csdk.internal.v2.domain.model.entity.MessageContentEvent;
import com.ixmerex.csdk.internal.v2.domain.model.entity.MessageContentText;
import com.ixmerex.csdk.internal.v2.domain.model.entity.MessageContentUnknown;
import com.ixmerex.csdk.internal.v2.domain.model.entity.MessageContentVoice;
import com.ixmerex.csdk.utils.JSONUtils;
import com.ixmerex.csdk.utils.ProtobufUtils;

public class MessageContentConverter {

    /**
     * type must be non-null, since a Java switch on a null enum throws NullPointerException.
     */
    public static MessageContent convert(MsgType type, String content) {
        switch (type) {
            // Both text variants share one representation, and the content is stored as is,
            // without parsing.
            case TEXT:
            case TEXT_V1:
                return new MessageContentText(content);
            case VOICE:
                var voice = JSONUtils.parseObject(content, MessageContentVoice.Voice.class);
                return new MessageContentVoice(content, voice);

            case AT:
                var at = JSONUtils.parseObject(content, MessageContentAT.AT.class);
                return new MessageContentAT(content, at);
            case CUSTOM:
                var custom = JSONUtils.parseObject(content, MessageContentCustom.Custom.class);
                return new MessageContentCustom(content, custom);
            // The content is the JSON of an envelope whose eventType and data fields are passed to
            // EventConverterHolder, so unknown event types still yield a generic Event.
            case EVENT:
                var eventBuilder = Event.newBuilder();
                ProtobufUtils.mergeFromJSONString(content, eventBuilder);
                var event = eventBuilder.build();
                return new MessageContentEvent(content, EventConverterHolder.parseFrom(event.getEventType(), event.getData()));
            default:
                return new MessageContentUnknown(content);
        }
    }
}
