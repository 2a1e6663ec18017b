/*
 * Builds a WebView in code with JavaScript on and a plain WebViewClient, so followed links stay in
 * the same view.
 */
package com.ixmerex.apksure.ui.activities.webview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows the page of the "url" extra in a WebView; without one it closes. */
public class WebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        if (url == null || url.isEmpty()) {
            // The return stops the view from being built for an activity that is already closing.
            finish();
            return;
        }
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(url);
    }
}
