/*
 * Wraps one static Jackson ObjectMapper that all methods share. It serializes values, parses JSON
 * into a plain class or into a generic TypeReference, and deep-copies beans by writing then
 * reading JSON. A configured ObjectMapper is thread-safe, so the single instance serves every
 * caller.
 */
package com.ixmerex.csdk.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

/**
 * JSON through one shared Jackson mapper. toJSONString and parseObject log nothing and return
 * null on failure; copyBean lets the Jackson error through.
 */
public final class JSONUtils {

    /**
     * Reading ignores unknown properties. Writing a bean with no serializable properties gives {}
     * instead of failing.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

    private JSONUtils() {
    }

    public static String toJSONString(Object value) {
        try {
            return MAPPER.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            return null;
        }
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        // Null or empty input returns null without calling Jackson.
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return MAPPER.readValue(json, clazz);
        } catch (JsonProcessingException e) {
            return null;
        }
    }

    /**
     * TypeReference keeps generic arguments. For example, new TypeReference<List<User>>(){} gives
     * a list of User, not a list of maps.
     */
    public static <T> T parseObject(String json, TypeReference<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return MAPPER.readValue(json, type);
        } catch (JsonProcessingException e) {
            return null;
        }
    }

    /**
     * A deep copy through JSON, of the same class as the source.
     */
    @SuppressWarnings("unchecked")
    public static <T> T copyBean(T source) throws JsonProcessingException {
        if (source == null) {
            return null;
        }
        // Uses the runtime class, so a subclass held through a supertype variable copies back as
        // that subclass.
        return (T) MAPPER.readValue(MAPPER.writeValueAsString(source), source.getClass());
    }
}
