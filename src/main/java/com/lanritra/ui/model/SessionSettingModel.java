/*
 * Drives a settings screen for one chat session, which may be a Group or a User, and keeps its
 * state in observable fields. Each time the root attaches, update() works out whether the
 * signed-in user created the group, reads the saved mute flag, and starts a reload of the session.
 * The reloaded object replaces the held session only if it comes back successfully and is the
 * newest request. onClicked dispatches on resource ids used as click keys. Destructive actions
 * (delete friend, quit group, block, unblock, clear history) run through submit() with a callback
 * that shows a success or failure toast.
 */
package com.lanritra.ui.model;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableField;

import com.lanritra.api.Api;
import com.lanritra.api.CSDKSession;
import com.lanritra.api.Code;
import com.lanritra.api.Group;
import com.lanritra.api.OnFinish;
import com.lanritra.api.message.MessageManager;
import com.lanritra.api.ui.OnViewClick;
import com.lanritra.api.user.User;
import com.lanritra.core.SubmitRunnable;
import com.lanritra.core.debug.Debug;
import com.lanritra.ui.UiSaver;
import com.misaza.builder.R;

import csdk.core.ui.dialog.MDialog;

/**
 * Also acts as the click handler for its own view, so every button's action goes through
 * onClicked.
 */
public class SessionSettingModel extends BaseModel implements OnViewClick {

    private final ObservableField<String> mGroupNotice = new ObservableField<>();
    private final ObservableField<Boolean> mSelfGroup = new ObservableField<>();
    /**
     * Only toggled locally by clicks and never loaded or saved here, so it starts null and null is
     * read as off.
     */
    private final ObservableField<Boolean> mSessionKeepTopEnable = new ObservableField<>();
    private final ObservableField<Boolean> mNewMessageMuteEnable = new ObservableField<>();
    /**
     * Holds the session passed to the constructor until a successful reload in update() swaps in
     * the refreshed object.
     */
    private final ObservableField<CSDKSession> mSession = new ObservableField<>();

    public SessionSettingModel(Api api, CSDKSession session) {
        super(api);
        mSession.set(session);
    }

    @Override
    protected void onRootAttached(String reason) {
        super.onRootAttached(reason);
        // Runs update() after the base attach handling so the creator, mute and reload state is
        // rebuilt on every attach, not only on first show.
        update();
    }

    /**
     * Recomputes the derived flags from the current session and then queues a reload of the
     * session through submit().
     */
    private void update() {
        String userId = getAuthedUserId();
        CSDKSession session = mSession.get();
        boolean selfGroup = false;
        if (session != null) {
            if (session instanceof Group) {
                String creator = ((Group) session).getCreator();
                // Both ids must be non-null and equal; for example, user "a" viewing a group whose
                // creator is "a" gives true, while a User session or a null creator leaves it
                // false.
                if (creator != null && userId != null && userId.equals(creator)) {
                    selfGroup = true;
                }
            }
        }
        mSelfGroup.set(selfGroup);
        UiSaver saver = new UiSaver(getContext());
        // Mute is read from UiSaver with a default of false, and is false outright when there is
        // no session or no signed-in user id.
        mNewMessageMuteEnable.set(session != null &&
                userId != null &&
                saver.isSessionMessageMute(getAuthedUser(), session, false)
        );
        // The callback is stored in mOnSessionLoadListener as it is created, so a later call to
        // update() overwrites it and marks this one as stale.
        submit(() -> loadSessionDetail(true, session,"After session changed." ), mOnSessionLoadListener = new CSDKSessionCallback() {
            @Override
            public void onFinish(int code, String message, CSDKSession session) {
                OnFinish sessionLoadListener = mOnSessionLoadListener;
                // The identity check drops results from an older request; if update() ran twice,
                // only the callback still held in the field may apply its session.
                if (sessionLoadListener != null && sessionLoadListener == this) {
                    // The field is cleared before the session is applied, so the same callback
                    // cannot match again.
                    mOnSessionLoadListener = null;
                    // A failed code or a null session keeps the existing session rather than
                    // clearing it.
                    if (code == Code.CODE_SUCCEED && session != null) {
                        mSession.set(session);
                    }
                }
            }
        });
    }

    /**
     * Marks every message of the current session as read and returns true only when the manager
     * and the session both exist and setMessageRead reports CODE_SUCCEED.
     */
    private boolean cleanSessionAllUnRead() {
        Api api = getApi();
        MessageManager messageManager = api != null ? api.getMessageManager() : null;
        CSDKSession session = mSession.get();
        return messageManager != null && session != null && messageManager.setMessageRead(true, session) == Code.CODE_SUCCEED;
    }

    /**
     * Tracks the one session-reload callback whose result is still accepted; null when no reload
     * is pending.
     */
    private CSDKSessionCallback mOnSessionLoadListener;

    /**
     * Returns true when the id was handled. Unknown ids fall through to false.
     */
    @Override
    public boolean onClicked(int id, View view, Object data) {
        if (id == R.drawable.csdk_icon_back) {
            detachRoot("While back view click.");
            return true;
        } else if (id == R.string.csdk_groupNotice) {
            // There is no notice content here, so the group-notice entry always answers with the
            // "none" toast and returns the toast's result.
            return toast(R.string.csdk_noneNotice);
        } else if (id == R.string.csdk_keepSessionTop) {
            Boolean enable = mSessionKeepTopEnable.get();
            // A flip where null counts as off: null becomes true, true becomes false, false
            // becomes true.
            mSessionKeepTopEnable.set(enable == null || !enable);
            return true;
        } else if (id == R.string.csdk_newMessageMute) {
            Boolean enable = mNewMessageMuteEnable.get();
            // The same flip for mute: null or false becomes true, and true becomes false.
            enable = enable != null && enable ? false : true;
            mNewMessageMuteEnable.set(enable);
            // Turning mute on also clears the session's unread messages. The boolean from
            // cleanSessionAllUnRead is not used.
            if (enable) {
                cleanSessionAllUnRead();
            }
            // The flag is saved against the click's data, not against mSession. If data is not a
            // CSDKSession, the field has already flipped but nothing is saved and false is
            // returned.
            return data != null && data instanceof CSDKSession && new UiSaver(getContext()).setSessionMessageMute(getAuthedUser(), (CSDKSession) data, enable);
        } else if (id == R.string.csdk_deleteFriend) {
            CSDKSession session = mSession.get();
            // user is null whenever the session is a Group or absent, and that null is still
            // passed to deleteFriend.
            final User user = session != null && session instanceof User ? (User) session : null;
            // Opens a confirmation dialog and returns whatever open() reports; the delete only
            // starts when the user picks the confirm button.
            return new MDialog(getContext())
                    .setContentView(new AlertModel(getApi()) {

                        @Override
                        public boolean onClicked(int id, View view, Object data) {
                            if (id == R.string.csdk_sure) {
                                // A click with no view falls back to the application context for
                                // building the toast text.
                                Context context = view != null ? view.getContext() : getApplicationContext();
                                Object temp =
                                        submit(() -> deleteFriend(user, null),
                                                (code, message, object) -> {
                                                    // Success needs both CODE_SUCCEED and a non-null
                                                    // result whose isSucceed() is true; any other
                                                    // combination shows the failure toast.
                                                    boolean succeed = code == Code.CODE_SUCCEED && object != null && object.isSucceed();
                                                    toast(getText(context, succeed ? R.string.csdk_whichSucceed : R.string.csdk_whichFailed, getText(context, R.string.csdk_deleteFriend))
                                                    );
                                                    if (succeed) {
                                                        // The settings screen closes only after the delete
                                                        // has succeeded.
                                                        SessionSettingModel.this.detachRoot("While delete friend succeed");
                                                    }
                                                });
                                // A null from submit is treated as the task not having been
                                // queued, and in that case the screen is closed without any toast.
                                if (temp == null) {
                                    Debug.D("Submit delete friend fail.");
                                    SessionSettingModel.this.detachRoot("While delete friend view click");
                                }
                            }
                            // Every click, including confirm, is still passed to AlertModel's own
                            // handling after the delete is queued.
                            return super.onClicked(id, view, data);
                        }
                    }
                            .setMessage(R.string.csdk_deleteUserConfirm)
                            .setLeft(R.string.csdk_cancel)
                            .setRight(R.string.csdk_sure)

                    )
                    .immersive()
                    .fullscreen(false)
                    .setDimAmount(0.4f)
                    .open();
        } else if (id == R.string.csdk_exitThisGroup) {
            Context context = getApplicationContext();
            CSDKSession session = mSession.get();
            // group is null for a User session, and quitGroup receives that null unchanged.
            final Group group = session != null && session instanceof Group ? (Group) session : null;
            Object temp =
                    submit(() -> quitGroup(group, "While exit group view click"),
                            (code, message, object) -> {
                                boolean succeed = code == Code.CODE_SUCCEED && object != null && object.isSucceed();
                                toast(context, getText(context, succeed ? R.string.csdk_whichSucceed : R.string.csdk_whichFailed, getText(context, R.string.csdk_exitThisGroup))
                                );
                            });
            // Unlike delete friend, the screen closes as soon as the quit task is queued, before
            // its result arrives; the toast comes later from the callback.
            if (temp != null) {
                detachRoot("While exit group view click");
            }
            return true;
        } else if (id == R.string.csdk_report) {
            // Report is left unhandled here so the click is not consumed.
            return false;
        } else if (id == R.string.csdk_addBlock) {
            Context context = getApplicationContext();
            CSDKSession session = mSession.get();
            final User user = session != null && session instanceof User ? (User) session : null;
            Object temp =
                    submit(() -> blockUser(true, user, "While exit group view click"),
                            (code, message, object) -> {
                                boolean succeed = code == Code.CODE_SUCCEED && object != null && object.isSucceed();
                                toast(context, getText(context, succeed ? R.string.csdk_whichSucceed : R.string.csdk_whichFailed, getText(context, R.string.csdk_addBlock))
                                );
                            });
            if (temp != null) {
                detachRoot("While exit group view click");
            }
            return true;
        } else if (id == R.string.csdk_cancelBlock) {
            Context context = getApplicationContext();
            CSDKSession session = mSession.get();
            final User user = session != null && session instanceof User ? (User) session : null;
            Object temp =
                    submit(() -> blockUser(false, user, "While exit group view click"),
                            (code, message, object) -> {
                                boolean succeed = code == Code.CODE_SUCCEED && object != null && object.isSucceed();
                                toast(context, getText(context, succeed ? R.string.csdk_whichSucceed : R.string.csdk_whichFailed, getText(context, R.string.csdk_cancelBlock))
                                );
                            });
            if (temp != null) {
                detachRoot("While exit group view click");
            }
            return true;
        } else if (id == R.string.csdk_cleanChatHistory) {
            Api api = getApi();
            // The manager is captured as it is when the dialog opens. If there is none, the delete
            // task returns null.
            final MessageManager manager = api != null ? api.getMessageManager() : null;
            return new MDialog(getContext())
                    .setContentView(new AlertModel(api) {

                        @Override
                        public boolean onClicked(int id, View view, Object clickData) {
                            if (id == R.string.csdk_sure) {
                                // The cache is deleted for the outer click's data, not for the
                                // dialog's clickData. The toast looks only at the result code.
                                submit(new SubmitRunnable(() -> manager != null ? manager.deleteMessageCache(data) : null,
                                        (code, message, object) ->
                                                toast(getText(code == Code.CODE_SUCCEED ? R.string.csdk_whichSucceed : R.string.csdk_whichFailed, getText(R.string.csdk_delete))
                                                )));
                            }
                            return super.onClicked(id, view, clickData);
                        }
                    }
                            .setMessage(R.string.csdk_deleteMessageConfirm)
                            .setLeft(R.string.csdk_sure)
                            .setRight(R.string.csdk_cancel)

                    )
                    .immersive()
                    .fullscreen(false)
                    .setDimAmount(0.4f)
                    .open();
        }
        return false;
    }


    @Override
    public Object onResolveModelView(Context context) {
        // Returns the layout resource id that the base model inflates for this screen.
        return R.layout.csdk_session_setting_model;
    }

    public final ObservableField<CSDKSession> getSession() {
        return mSession;
    }

    /**
     * Returns the session as a Group, or null for a User session or no session.
     */
    private Group getGroupSession() {
        CSDKSession session = mSession.get();
        return session != null && session instanceof Group ? (Group) session : null;
    }

    public final ObservableField<String> getGroupNotice() {
        return mGroupNotice;
    }

    public final ObservableField<Boolean> getSessionKeepTopEnable() {
        return mSessionKeepTopEnable;
    }

    //当前用户是否为该群的创建者
    public final ObservableField<Boolean> getSelfGroup() {
        return mSelfGroup;
    }

    public final ObservableField<Boolean> getNewMessageMuteEnable() {
        return mNewMessageMuteEnable;
    }

    /**
     * A do-nothing OnFinish base, so a callback only overrides onFinish. update() uses its raw
     * type, which gives onFinish a CSDKSession parameter.
     */
    private static abstract class CSDKSessionCallback<T extends CSDKSession>
            implements OnFinish<T> {

        @Override
        public void onFinish(int code, String message, T session) {

        }

    }

}
