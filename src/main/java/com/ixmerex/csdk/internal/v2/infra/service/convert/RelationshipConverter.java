/*
 * Supplies and registers the EventConverter implementations for friend-relationship events: an add
 * request, a completed add and a deletion. Each parseFrom fills the matching protobuf builder from
 * the JSON payload and builds it. It then converts fromUser and distUser with UserConverter and
 * returns a domain event holding the raw JSON.
 */
package com.ixmerex.csdk.internal.v2.infra.service.convert;

import com.ixmerex.csdk.internal.v2.domain.enums.EventType;
import com.ixmerex.csdk.internal.v2.domain.model.event.RSFriendAddApplyEvent;
import com.ixmerex.csdk.internal.v2.domain.model.event.RSFriendAddedEvent;
import com.ixmerex.csdk.internal.v2.domain.model.event.RSFriendDeletedEvent;
import com.ixmerex.csdk.utils.ProtobufUtils;

public class RelationshipConverter {
    /**
     * Called from EventConverterHolder's static initializer, after the group and user registrars.
     * Each converter is keyed by its EVENT_TYPE string.
     */
    static void register() {
        EventConverterHolder.register(new RSFriendAddApplyEventConverter());
        EventConverterHolder.register(new RSFriendAddedEventConverter());
        EventConverterHolder.register(new RSFriendDeletedEventConverter());
    }

    /**
     * Converts a friend request. Besides both users, it passes the event's actToken to the domain
     * event.
     */
    public static class RSFriendAddApplyEventConverter implements EventConverter<RSFriendAddApplyEvent> {

        @Override
        public EventType getEventType() {
            return RSFriendAddApplyEvent.EVENT_TYPE;
        }

        @Override
        public RSFriendAddApplyEvent parseFrom(String data) {
            // The API class is fully qualified because the domain event with the same simple name
            // is imported.
            var eventBuilder = com.ixmerex.csdk.api.v2.dto.relationship.event.RSFriendAddApplyEvent.newBuilder();
            ProtobufUtils.mergeFromJSONString(data, eventBuilder);
            var event = eventBuilder.build();
            // Users missing from the JSON come back from the protobuf getters as default
            // instances, so UserConverter receives empty users rather than null.
            return new RSFriendAddApplyEvent(data, UserConverter.fromUserSimpleV2(event.getFromUser()),
                    UserConverter.fromUserSimpleV2(event.getDistUser()), event.getActToken());
        }
    }

    /**
     * Converts a completed friend add into an event with fromUser and distUser.
     */
    public static class RSFriendAddedEventConverter implements EventConverter<RSFriendAddedEvent> {

        @Override
        public EventType getEventType() {
            return RSFriendAddedEvent.EVENT_TYPE;
        }

        @Override
        public RSFriendAddedEvent parseFrom(String data) {
            var eventBuilder = com.ixmerex.csdk.api.v2.dto.relationship.event.RSFriendAddedEvent.newBuilder();
            ProtobufUtils.mergeFromJSONString(data, eventBuilder);
            var event = eventBuilder.build();
            return new RSFriendAddedEvent(data, UserConverter.fromUserSimpleV2(event.getFromUser()),
                    UserConverter.fromUserSimpleV2(event.getDistUser()));
        }
    }

    /**
     * Converts a friend deletion with the same two users as the added event and no token.
     */
    public static class RSFriendDeletedEventConverter implements EventConverter<RSFriendDeletedEvent> {
        @Override
        public EventType getEventType() {
            return RSFriendDeletedEvent.EVENT_TYPE;
        }

        @Override
        public RSFriendDeletedEvent parseFrom(String data) {
            var eventBuilder = com.ixmerex.csdk.api.v2.dto.relationship.event.RSFriendDeletedEvent.newBuilder();
            ProtobufUtils.mergeFromJSONString(data, eventBuilder);
            var event = eventBuilder.build();
            return new RSFriendDeletedEvent(data, UserConverter.fromUserSimpleV2(event.getFromUser()),
                    UserConverter.fromUserSimpleV2(event.getDistUser()));
        }
    }
}
