/*
 * Models a one-to-one chat with a User and adds two event reactions on top of the base session
 * events. For event -2004, a Message the user sent is re-added to the message adapter on the UI
 * thread. For event -20021, the view closes when the tag equals this session's user. It also
 * exposes a visibility value for the apk-send control, which the constructor sets to visible.
 */
package com.lanritra.ui.model;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableField;

import com.lanritra.api.Api;
import com.lanritra.api.OnEventChange;
import com.lanritra.api.message.Message;
import com.lanritra.api.ui.OnViewClick;
import com.lanritra.api.user.User;
import com.lanritra.core.debug.Debug;
import com.lanritra.ui.adapter.MessageListAdapter;
import com.misaza.builder.R;

public class SingleSessionModel extends SessionModel<User> implements OnViewClick, OnEventChange {

    /**
     * Starts as View.GONE and is switched to View.VISIBLE in the constructor, so readers always
     * see VISIBLE unless it is changed later.
     */
    private final ObservableField<Integer> mApkSendVisibility = new ObservableField<>(View.GONE);

    public SingleSessionModel(Api api) {
        super(api);
        mApkSendVisibility.set(View.VISIBLE);
    }

    @Override
    public void onEventChanged(int event, Object tag) {
        // The base handling runs first for every event, and this class only adds to it.
        super.onEventChanged(event, tag);
        if (event == -2004) {
            //自己发送的消息，刷新其重发状态
            if (tag != null && tag instanceof Message && isSelfMessage((Message) tag)) {
                MessageListAdapter adapter = getMessageAdapter();
                if (adapter != null) {
                    // The adapter is changed through runOnUiThread, so the update happens on the
                    // UI thread whatever thread delivered the event.
                    runOnUiThread(
                            () ->
                                    adapter.addMessage((Message) tag, "After session message event changed.")
                    );
                }
            }
        } else if (event == -20021) {
            User session = getSessionObject();
            // The check uses equals against the session user, and a null tag or missing session
            // leaves the view open.
            if (tag != null && session != null && session.equals(tag)) {
                Debug.D("Dismiss single session while user has been deleted.");
                detachRoot("While user deleted.");
            }
        }


    }

    @Override
    public Object onResolveModelView(Context context) {
        return R.layout.csdk_single_session_model;
    }

    public ObservableField<Integer> getApkSendVisibility() {
        return mApkSendVisibility;
    }
}
