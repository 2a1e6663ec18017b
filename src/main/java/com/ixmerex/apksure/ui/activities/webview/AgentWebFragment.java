/*
 * The fragment owns one WebView from onCreateView to onDestroyView. The back callback and the
 * first load are set up once the view exists. Subclasses choose the address by overriding getUrl.
 */
package com.ixmerex.apksure.ui.activities.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A web page inside a screen (the game's home page and media pages over the detail page): the
 * "url_key" argument in a WebView with JavaScript; back goes back in the page's history, then
 * closes the fragment.
 */
public class AgentWebFragment extends Fragment {
    public static final String URL_KEY = "url_key";

    protected WebView mWebView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setting a WebViewClient keeps followed links inside this view rather than handing them
        // to another app.
        mWebView = new WebView(requireContext());
        mWebView.setBackgroundColor(0xFFFFFFFF);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        return mWebView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The callback is registered against the view's lifecycle, so it goes away with the view
        // and never runs after onDestroyView clears mWebView.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    // Disabled before removal so that no later back press reaches this fragment
                    // while it is leaving.
                    setEnabled(false);
                    getParentFragmentManager().beginTransaction().remove(AgentWebFragment.this).commit();
                }
            }
        });
        String url = getUrl();
        // A null or empty address leaves the page blank.
        if (url != null && !url.isEmpty()) mWebView.loadUrl(url);
    }

    protected String getUrl() {
        Bundle args = getArguments();
        return args != null ? args.getString(URL_KEY) : null;
    }

    @Override
    public void onDestroyView() {
        // Destroying the WebView frees its resources, and clearing the field stops the fragment
        // from holding a dead view.
        if (mWebView != null) mWebView.destroy();
        mWebView = null;
        super.onDestroyView();
    }
}
