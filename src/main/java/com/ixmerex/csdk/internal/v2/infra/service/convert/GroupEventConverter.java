/*
 * Provides EventConverter implementations for the five group events and registers them with
 * EventConverterHolder. Each parseFrom fills the matching protobuf builder from the JSON string
 * and builds it. It then maps the group and user fields through GroupConverter and UserConverter
 * into a domain event that also keeps the raw JSON.
 */
package com.ixmerex.csdk.internal.v2.infra.service.convert;

import com.ixmerex.csdk.internal.v2.domain.enums.EventType;
import com.ixmerex.csdk.internal.v2.domain.model.event.GroupCreatedEvent;
import com.ixmerex.csdk.internal.v2.domain.model.event.GroupDismissedEvent;
import com.ixmerex.csdk.internal.v2.domain.model.event.GroupJoinedEvent;
import com.ixmerex.csdk.internal.v2.domain.model.event.GroupMemberRemovedEvent;
import com.ixmerex.csdk.internal.v2.domain.model.event.GroupQuitedEvent;
import com.ixmerex.csdk.utils.ProtobufUtils;

public class GroupEventConverter {
    /**
     * Called from EventConverterHolder's static initializer. Each converter is stored under the
     * type string of its EVENT_TYPE.
     */
    static void register() {
        EventConverterHolder.register(new GroupCreatedEventConverter());
        EventConverterHolder.register(new GroupJoinedEventConverter());
        EventConverterHolder.register(new GroupQuitedEventConverter());
        EventConverterHolder.register(new GroupMemberRemovedEventConverter());
        EventConverterHolder.register(new GroupDismissedEventConverter());
    }

    /**
     * Maps a group-created payload to a domain event carrying the group and the user from the
     * payload.
     */
    public static class GroupCreatedEventConverter implements EventConverter<GroupCreatedEvent> {

        @Override
        public EventType getEventType() {
            return GroupCreatedEvent.EVENT_TYPE;
        }

        @Override
        public GroupCreatedEvent parseFrom(String data) {
            // The API event type shares its simple name with the imported domain class, so it is
            // fully qualified here. The builder is passed in to be filled from the JSON.
            var eventBuilder = com.ixmerex.csdk.api.v2.dto.group.event.GroupCreatedEvent.newBuilder();
            ProtobufUtils.mergeFromJSONString(data, eventBuilder);
            var event = eventBuilder.build();
            // If the JSON omits group or user, the protobuf getters return default instances. The
            // converters therefore receive empty messages rather than null.
            return new GroupCreatedEvent(data, GroupConverter.fromGroupSimpleV2(event.getGroup()), UserConverter.fromUserSimpleV2(event.getUser()));
        }
    }

    /**
     * Same steps as the created converter, for a user joining a group.
     */
    public static class GroupJoinedEventConverter implements EventConverter<GroupJoinedEvent> {

        @Override
        public EventType getEventType() {
            return GroupJoinedEvent.EVENT_TYPE;
        }

        @Override
        public GroupJoinedEvent parseFrom(String data) {
            var eventBuilder = com.ixmerex.csdk.api.v2.dto.group.event.GroupJoinedEvent.newBuilder();
            ProtobufUtils.mergeFromJSONString(data, eventBuilder);
            var event = eventBuilder.build();
            return new GroupJoinedEvent(data, GroupConverter.fromGroupSimpleV2(event.getGroup()), UserConverter.fromUserSimpleV2(event.getUser()));
        }
    }

    /**
     * Same steps as the created converter, for a user leaving a group.
     */
    public static class GroupQuitedEventConverter implements EventConverter<GroupQuitedEvent> {

        @Override
        public EventType getEventType() {
            return GroupQuitedEvent.EVENT_TYPE;
        }

        @Override
        public GroupQuitedEvent parseFrom(String data) {
            var eventBuilder = com.ixmerex.csdk.api.v2.dto.group.event.GroupQuitedEvent.newBuilder();
            ProtobufUtils.mergeFromJSONString(data, eventBuilder);
            var event = eventBuilder.build();
            return new GroupQuitedEvent(data, GroupConverter.fromGroupSimpleV2(event.getGroup()), UserConverter.fromUserSimpleV2(event.getUser()));
        }
    }


    /**
     * Differs from the other group converters by mapping a second user, distUser, which is passed
     * after user to the event constructor.
     */
    public static class GroupMemberRemovedEventConverter implements EventConverter<GroupMemberRemovedEvent> {

        @Override
        public EventType getEventType() {
            return GroupMemberRemovedEvent.EVENT_TYPE;
        }

        @Override
        public GroupMemberRemovedEvent parseFrom(String data) {
            var eventBuilder = com.ixmerex.csdk.api.v2.dto.group.event.GroupMemberRemovedEvent.newBuilder();
            ProtobufUtils.mergeFromJSONString(data, eventBuilder);
            var event = eventBuilder.build();
            return new GroupMemberRemovedEvent(data, GroupConverter.fromGroupSimpleV2(event.getGroup()), UserConverter.fromUserSimpleV2(event.getUser()), UserConverter.fromUserSimpleV2(event.getDistUser()));
        }
    }

    /**
     * Same steps as the created converter, for a dismissed group.
     */
    public static class GroupDismissedEventConverter implements EventConverter<GroupDismissedEvent> {

        @Override
        public EventType getEventType() {
            return GroupDismissedEvent.EVENT_TYPE;
        }

        @Override
        public GroupDismissedEvent parseFrom(String data) {
            var eventBuilder = com.ixmerex.csdk.api.v2.dto.group.event.GroupDismissedEvent.newBuilder();
            ProtobufUtils.mergeFromJSONString(data, eventBuilder);
            var event = eventBuilder.build();
            return new GroupDismissedEvent(data, GroupConverter.fromGroupSimpleV2(event.getGroup()), UserConverter.fromUserSimpleV2(event.getUser()));
        }
    }

}
