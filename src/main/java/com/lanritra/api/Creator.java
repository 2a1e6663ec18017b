/*
 * Builds typed JSONObject subclasses from raw values; the list form also takes a Matcher.
 */
package com.lanritra.api;

import java.util.List;

import org.json.JSONObject;

public interface Creator {
    <T extends JSONObject> List<T> createJsonList(Class<T> cls, Object jArray, Matcher<T> matcher);

    <T extends JSONObject> T createJsonObject(Class<T> cls, Object jObject);
}
