package com.ixmerex.apksure.ui.activities.webview;

import android.os.Bundle;

/** The game's pages over its detail page, which the detail page pre-creates a VasSonic session for; the arguments may be filled in after create. */
public class VasSonicWebFragment extends AgentWebFragment {

    public static VasSonicWebFragment create(Bundle arguments) {
        VasSonicWebFragment fragment = new VasSonicWebFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
