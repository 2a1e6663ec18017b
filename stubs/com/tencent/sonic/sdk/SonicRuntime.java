package com.tencent.sonic.sdk;

import android.content.Context;

/*
 * Stand-in for Tencent VasSonic (com.tencent.sonic:sdk, not served): the session pre-loading the
 * game detail page sets up. Sessions are kept by URL with their configuration; nothing is fetched
 * ahead, the page loads in its WebView as usual.
 */
public abstract class SonicRuntime {
    protected final Context context;

    public SonicRuntime(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
