package com.lanritra.ui.model;

import android.view.View;

import com.lanritra.api.Api;
import com.lanritra.api.CSDKView;
import com.lanritra.api.ui.OnOpenCSDKView;
import com.lanritra.core.debug.Debug;
import com.lanritra.ui.Tab;
import com.lanritra.ui.adapter.TapListAdapter;

/**
 * The chat UI's home plugin (listed by PluginResolver): the SSR home screen, which also opens the
 * screen that UiManager.openCSDKViewWithViewType asks for.
 */
public class UiModelPlugin extends SSRHomeModel implements OnOpenCSDKView {

    public UiModelPlugin(Api api) {
        super(api);
    }

    @Override
    public boolean onOpenCSDKView(CSDKView view, String type) {
        if (view == null) {
            return false;
        }
        switch (view) {
            case HOME:
            case MAIN:
                // the home screen itself: shown, on its first tab
                return showHome();
            default:
                Debug.W("Can't open csdk view while NOT support." + view);
                return false;
        }
    }

    private boolean showHome() {
        View root = getRootView();
        if (root == null) {
            return false;
        }
        root.setVisibility(View.VISIBLE);
        TapListAdapter tabs = getTabsAdapter();
        Tab first = tabs.getDataSize() > 0 ? tabs.getItem(0) : null;
        if (first != null) {
            tabs.onClicked(0, root, first);
        }
        return true;
    }
}
