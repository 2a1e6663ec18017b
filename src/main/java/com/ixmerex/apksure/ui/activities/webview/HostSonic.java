package com.ixmerex.apksure.ui.activities.webview;

import android.content.Context;

import com.tencent.sonic.sdk.SonicRuntime;

/** The store's side of VasSonic. */
public final class HostSonic {
    private HostSonic() {
    }

    /** The runtime VasSonic works in: the application context. */
    public static class DefaultSonicRuntimeImpl extends SonicRuntime {
        public DefaultSonicRuntimeImpl(Context context) {
            super(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }
}
