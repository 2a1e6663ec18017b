package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Baidu's statistics SDK (mtj-sdk): the served jar's classes carry no stack map
 * frames and fail verification on the JVM (VerifyError under Robolectric), and it would report to
 * Baidu's servers. Page and custom events are logged and kept in memory; nothing is sent.
 */
public class StatService {

    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());

    private static void record(String event) {
        EVENTS.add(event);
        Log.d("StatService", event);
    }

    /** The events recorded so far, oldest first. */
    public static List<String> events() {
        return new ArrayList<>(EVENTS);
    }

    public static void start(Context context) {
        record("start");
    }

    public static synchronized void onPageStart(Context context, String page) {
        record("pageStart " + page);
    }

    public static synchronized void onPageEnd(Context context, String page) {
        record("pageEnd " + page);
    }

    public static void onEvent(Context context, String id, String label) {
        onEvent(context, id, label, 1);
    }

    public static void onEvent(Context context, String id, String label, int count) {
        record("event " + id + " " + label + " x" + count);
    }

    public static void onEvent(Context context, String id, String label, int count, Map<String, String> attributes) {
        record("event " + id + " " + label + " x" + count + " " + attributes);
    }
}
