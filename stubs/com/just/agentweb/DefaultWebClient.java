package com.just.agentweb;

import android.webkit.WebViewClient;

/* Stand-in for AgentWeb's web client (not served): pages load in the same WebView. */
public class DefaultWebClient extends WebViewClient {
    public enum OpenOtherPageWays { DERECT, ASK, DISALLOW }
}
