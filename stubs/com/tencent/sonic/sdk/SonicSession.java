package com.tencent.sonic.sdk;

/*
 * Stand-in for Tencent VasSonic (com.tencent.sonic:sdk, not served): the session pre-loading the
 * game detail page sets up. Sessions are kept by URL with their configuration; nothing is fetched
 * ahead, the page loads in its WebView as usual.
 */
public class SonicSession {
    final String url;
    final SonicSessionConfig config;

    SonicSession(String url, SonicSessionConfig config) {
        this.url = url;
        this.config = config;
    }
}
