package com.ixmerex.apksure.ui.activities.webview;

import android.os.Bundle;

/** A web page as a tab (the admin's video management): the "url" argument. */
public class EasyWebFragment extends AgentWebFragment {

    @Override
    protected String getUrl() {
        Bundle args = getArguments();
        return args != null ? args.getString("url") : null;
    }
}
