package com.lanritra.ui.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanritra.api.Api;
import com.lanritra.api.CSDKSession;
import com.lanritra.api.ui.UiManager;
import com.lanritra.core.ui.Model;

import csdk.core.ui.dialog.MDialog;

/**
 * Shared base for the SDK's UI models, built on the given Api.
 */
public abstract class BaseModel extends Model {
    public BaseModel(final Api api) {
        super(api);
    }

    /** Starts a chat with session (a CSDKSession) through the UiManager's chat starter. */
    protected final boolean startChatSession(Object session, Context context, String reason) {
        UiManager ui = getUiManager();
        return ui != null && session instanceof CSDKSession && ui.startChat(context, (CSDKSession) session);
    }

    /** Opens the contacts screen full-screen over the activity of view (or of this model). */
    protected final boolean launchContacts(View view) {
        return open(new ContactsModel(getApi()), view);
    }

    /** Opens model full-screen in a dialog over the activity of view (or of this model). */
    protected final boolean open(Model model, View view) {
        return new MDialog(getAnyActivity(view != null ? view.getContext() : null)).immersive()
                .setContentView(model, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)).fullscreen(false)
                .setCancelable(false).setCanceledOnTouchOutside(false).open();
    }
}
