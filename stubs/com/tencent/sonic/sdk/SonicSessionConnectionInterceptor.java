package com.tencent.sonic.sdk;

import android.content.Intent;

/*
 * Stand-in for Tencent VasSonic (com.tencent.sonic:sdk, not served): the session pre-loading the
 * game detail page sets up. Sessions are kept by URL with their configuration; nothing is fetched
 * ahead, the page loads in its WebView as usual.
 */
public abstract class SonicSessionConnectionInterceptor {
    public abstract SonicSessionConnection getConnection(SonicSession session, Intent intent);
}
