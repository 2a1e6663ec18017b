package com.tencent.sonic.sdk;

import java.util.HashMap;
import java.util.Map;

/*
 * Stand-in for Tencent VasSonic (com.tencent.sonic:sdk, not served): the session pre-loading the
 * game detail page sets up. Sessions are kept by URL with their configuration; nothing is fetched
 * ahead, the page loads in its WebView as usual.
 */
public class SonicEngine {
    private static SonicEngine sInstance;

    private final SonicRuntime runtime;
    private final SonicConfig config;
    private final Map<String, SonicSession> sessions = new HashMap<>();

    private SonicEngine(SonicRuntime runtime, SonicConfig config) {
        this.runtime = runtime;
        this.config = config;
    }

    public static synchronized boolean isGetInstanceAllowed() {
        return sInstance != null;
    }

    public static synchronized SonicEngine createInstance(SonicRuntime runtime, SonicConfig config) {
        if (sInstance == null) sInstance = new SonicEngine(runtime, config);
        return sInstance;
    }

    public static synchronized SonicEngine getInstance() {
        if (sInstance == null) throw new IllegalStateException("SonicEngine::createInstance() needs to be called before SonicEngine::getInstance()!");
        return sInstance;
    }

    /** Keeps a session for the URL (one per URL); false when there already is one. */
    public synchronized boolean preCreateSession(String url, SonicSessionConfig sessionConfig) {
        if (url == null || sessions.containsKey(url)) return false;
        sessions.put(url, new SonicSession(url, sessionConfig));
        return true;
    }

    public synchronized boolean cleanCache() {
        sessions.clear();
        return true;
    }
}
