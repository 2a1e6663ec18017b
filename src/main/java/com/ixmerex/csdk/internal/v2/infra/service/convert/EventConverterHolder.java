/*
 * Static registry mapping event type strings to EventConverter instances, filled at class
 * initialization by four registrar classes. parseFrom picks the converter for a type string, and
 * MessageContentConverter uses it for event messages.
 */
package com.ixmerex.csdk.internal.v2.infra.service.convert;

import com.ixmerex.csdk.framework.component.log.LogHelper;
import com.ixmerex.csdk.framework.component.log.Logger;
import com.ixmerex.csdk.internal.v2.domain.enums.EventType;
import com.ixmerex.csdk.internal.v2.domain.model.event.Event;

import java.util.HashMap;
import java.util.Map;

public class EventConverterHolder {
    private static final Map<String, EventConverter<? extends Event>> converters;
    private static final Logger logger = LogHelper.getLogger(EventConverterHolder.class);


    static {
        // The map is created first because each registrar's register call writes into it. When two
        // registrars use the same type, the later one in this order wins.
        converters = new HashMap<>();
        GroupEventConverter.register();
        UserEventConverter.register();
        RelationshipConverter.register();
        MessageEventConverter.register();
    }

    /**
     * Returns a generic Event with the raw data for unknown types, or when the chosen converter
     * throws. In that case the exception is logged, not rethrown.
     */
    public static Event parseFrom(String eventType, String data) {
        if (!converters.containsKey(eventType)) {
            return new Event(EventType.fromString(eventType), data);
        } else {
            try {
                return converters.get(eventType).parseFrom(data);
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
                return new Event(EventType.fromString(eventType), data);
            }

        }
    }

    static <T extends Event> void register(EventConverter<T> converter) {
        String eventType = converter.getEventType().getType();
        converters.put(eventType, converter);
    }
}
