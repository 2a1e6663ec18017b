package com.lanritra.ui.model;

import android.view.View;

import com.lanritra.api.Api;
import com.lanritra.api.CSDKView;
import com.lanritra.api.Code;
import com.lanritra.api.ui.OnOpenCSDKView;
import com.lanritra.api.user.User;
import com.lanritra.core.SubmitRunnable;
import com.lanritra.core.debug.Debug;
import com.lanritra.ui.Tab;
import com.lanritra.ui.adapter.TapListAdapter;
import com.misaza.builder.R;

/**
 * The chat UI's home plugin (listed by PluginResolver): the SSR home screen, which also opens the
 * screen that UiManager.openCSDKViewWithViewType asks for (FRIEND_LIST the contacts, CARD the
 * settings of user roleId) and, on its clicks, the add menu and the report screen.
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
            case FRIEND_LIST:
                return launchContacts(getRootView());
            case CARD:
                // the card of user roleId: its session settings (block, delete, report)
                return type != null && submit(new SubmitRunnable<>(() -> loadUserProfile(false, new User().setRoleId(type), "While open card."),
                        (code, note, user) -> {
                            if (code == Code.CODE_SUCCEED && user != null) {
                                open(new SessionSettingModel(getApi(), user), getRootView());
                            }
                        })) != null;
            default:
                Debug.W("Can't open csdk view while NOT support." + view);
                return false;
        }
    }

    /** The home screen's add (group chat / friend) menu and the report of a user (tag). */
    @Override
    public boolean onClicked(int viewId, View v, Object tag) {
        if (viewId == R.drawable.csdk_add_friend) {
            return open(new GroupAddContextMenuModel(getApi()), v);
        } else if (viewId == R.string.csdk_report) {
            return open(new ReportModel(getApi(), tag), v);
        }
        return super.onClicked(viewId, v, tag);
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
