/*
 * Registers a converter with EventConverterHolder that parses user-control-changed payloads, given
 * as JSON text, into the domain UserControlChangedEvent.
 */
package com.ixmerex.csdk.internal.v2.infra.service.convert;

import com.ixmerex.csdk.internal.v2.domain.enums.EventType;
import com.ixmerex.csdk.internal.v2.domain.model.entity.UserControlStatus;
import com.ixmerex.csdk.internal.v2.domain.model.event.UserControlChangedEvent;
import com.ixmerex.csdk.utils.ProtobufUtils;

public class UserEventConverter {
    static void register() {
        EventConverterHolder.register(new UserControlChangedEventConverter());
    }


    public static class UserControlChangedEventConverter implements EventConverter<UserControlChangedEvent> {

        @Override
        public EventType getEventType() {
            return UserControlChangedEvent.EVENT_TYPE;
        }

        @Override
        public UserControlChangedEvent parseFrom(String bytes) {
            var builder = com.ixmerex.csdk.api.v2.dto.user.event.UserControlChangedEvent.newBuilder();
            // The JSON is merged into an empty protobuf builder, so fields absent from the JSON
            // keep their protobuf default values.
            ProtobufUtils.mergeFromJSONString(bytes, builder);
            var information = builder.build();
            // The raw JSON is kept on the event next to the uid and the message and talk values
            // taken from the status.
            return new UserControlChangedEvent(
                    bytes,
                    information.getUid(),
                    new UserControlStatus(information.getStatus().getMessage(), information.getStatus().getTalk()));
        }
    }
}
