/*
 * Registers with EventConverterHolder the single converter for message status changes. It decodes
 * the JSON payload into the API event and rebuilds it as the domain MessageStatusChangedEvent.
 */
package com.ixmerex.csdk.internal.v2.infra.service.convert;

import com.ixmerex.csdk.internal.v2.domain.enums.EventType;
import com.ixmerex.csdk.internal.v2.domain.enums.MessageStatus;
import com.ixmerex.csdk.internal.v2.domain.model.event.MessageStatusChangedEvent;
import com.ixmerex.csdk.utils.ProtobufUtils;

import java.util.HashMap;

public class MessageEventConverter {
    /**
     * Invoked from EventConverterHolder's static initializer, as the last of the four registrars.
     */
    static void register() {
        EventConverterHolder.register(new MessageStatusChangedEventConverter());
    }

    public static class MessageStatusChangedEventConverter implements EventConverter<MessageStatusChangedEvent> {

        @Override
        public EventType getEventType() {
            return MessageStatusChangedEvent.EVENT_TYPE;
        }

        @Override
        public MessageStatusChangedEvent parseFrom(String data) {
            var eventBuilder = com.ixmerex.csdk.api.v2.dto.message.event.MessageStatusChangedEvent.newBuilder();
            ProtobufUtils.mergeFromJSONString(data, eventBuilder);
            var event = eventBuilder.build();
            // sdkExtra is copied into a new HashMap before being handed to the domain event.
            var sdkExtra = new HashMap<>(event.getSdkExtraMap());
            // Status is mapped from the API integer with MessageStatus.fromInt. The session,
            // message and client message ids pass through unchanged.
            return new MessageStatusChangedEvent(data, event.getSessionId(),
                    event.getMsgId(),
                    event.getClientMsgId(),
                    sdkExtra,
                    MessageStatus.fromInt(event.getStatus()));
        }
    }

}
