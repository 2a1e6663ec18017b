/*
 * Backs a small context menu with two actions: starting a group chat or adding friends. Either
 * action opens a full-size dialog hosting the matching model, and every click, whether it matched
 * an action or not, then detaches this menu's root and counts as handled.
 */
package com.lanritra.ui.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanritra.api.Api;
import com.lanritra.api.ui.OnViewClick;
import com.lanritra.core.ui.Model;
import com.misaza.builder.R;

import csdk.core.ui.dialog.MDialog;

public class GroupAddContextMenuModel extends Model implements OnViewClick {

    public GroupAddContextMenuModel(Api api) {
        super(api);
    }

    @Override
    public Object onResolveModelView(Context context) {
        return R.layout.csdk_group_add_context_menu;
    }

    @Override
    public boolean onClicked(int viewId, View view, Object tag) {
        if (viewId == R.string.csdk_startGroupChat) {
            // The clicked view's context is preferred, and getContext() is the fallback when the
            // click carries no view.
            Context context = view != null ? view.getContext() : getContext();

            // getAnyActivity is given the resolved context, which may be null when neither source
            // has one.
            MDialog dialog = new MDialog(getAnyActivity(context));
            dialog.immersive();
            dialog.setContentView(new GroupChatCreateModel(getApi()), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.fullscreen(false);
            // Cancel and outside-touch dismissal are both turned off, so the dialog has to be
            // closed from inside the hosted model.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
        else if (viewId == R.string.csdk_addFriend) {
            Context context = view != null ? view.getContext() : getContext();

            MDialog dialog = new MDialog(getAnyActivity(context));
            dialog.immersive();
            dialog.setContentView(new AddFriendsModel(getApi()), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.fullscreen(false);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        // Runs after both branches and for any other view id, so the menu closes on every click.
        detachRoot("While any view click.");
        return true;
    }
}
