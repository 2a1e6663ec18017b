package com.misaza.analytics.android.sdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the event-tracking SDK (no registry serves it): events are logged and kept in
 * memory in the order they came, nothing is sent anywhere.
 */
public final class DataAPI {

    private static DataAPI sInstance;
    private final List<String> mEvents = Collections.synchronizedList(new ArrayList<>());

    private DataAPI() {
    }

    public static synchronized DataAPI sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DataAPI();
        }
        return sInstance;
    }

    public static DataAPI getInstance(Context context) {
        return sharedInstance(context);
    }

    /** Records an event with one property: name, label, property key and value. */
    public void track(String event, String label, String key, Object value) {
        record(event + " " + label + " " + key + "=" + value);
    }

    /** Records an event with its properties. */
    public void track(String event, Map<String, ?> properties) {
        record(event + " " + properties);
    }

    /** The events recorded so far, oldest first. */
    public List<String> getEvents() {
        synchronized (mEvents) {
            return new ArrayList<>(mEvents);
        }
    }

    private void record(String line) {
        Log.d("DataAPI", line);
        mEvents.add(line);
    }
}
