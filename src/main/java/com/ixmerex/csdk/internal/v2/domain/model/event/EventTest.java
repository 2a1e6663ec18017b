/*
 * Manual round-trip check run from main: serializes a GroupCreatedEvent to JSON and reads it back
 * as the base type Event.
 */
package com.ixmerex.csdk.internal.v2.domain.model.event;

import com.ixmerex.csdk.internal.v2.domain.model.entity.Group;
import com.ixmerex.csdk.internal.v2.domain.model.entity.User;
import com.ixmerex.csdk.utils.JSONUtils;
import com.fasterxml.jackson.core.type.TypeReference;

public class EventTest {

    public static void main(String[] args) {
        GroupCreatedEvent groupCreatedEvent = new GroupCreatedEvent("HELLO", new Group(), new User());
        String s = JSONUtils.toJSONString(groupCreatedEvent);
        // The anonymous TypeReference keeps the target as Event, so the type name written into s
        // decides which subclass comes back.
        Event event = JSONUtils.parseObject(s, new TypeReference<Event>() {
        });
        System.out.println(JSONUtils.toJSONString(event));
    }
}
