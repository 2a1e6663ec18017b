/*
 * Drives a chat screen for one session. setSession stores the session and login uid and reloads
 * the messages if the root is already attached; attaching registers the model with the Api and
 * loads the latest cached page, and detaching removes it. Updates for sent or received messages of
 * the same session are appended on the UI thread, and a send click clears the input and hands its
 * text, as a "text" message, to submit.
 */
package com.lanritra.ui.model;

import android.view.View;

import androidx.databinding.ObservableField;

import com.lanritra.api.Api;
import com.lanritra.api.CSDKSession;
import com.lanritra.api.OnEventChange;
import com.lanritra.api.Page;
import com.lanritra.api.Query;
import com.lanritra.api.message.Message;
import com.lanritra.core.OnMessageUpdate;
import com.lanritra.ui.adapter.MessageListAdapter;
import com.misaza.builder.R;

import java.util.List;

/**
 * Base of the chat screens (single and group sessions): the session shown, its messages in a
 * MessageListAdapter, loaded from the cache when the screen opens and kept up to date with the
 * messages the SDK sends and receives while it is open; the input bar's send sends its text.
 */
public abstract class SessionModel<T extends CSDKSession> extends BaseModel implements OnEventChange, OnMessageUpdate {

    /**
     * Only the latest 20 cached messages are loaded when the screen opens or the session changes.
     */
    private static final int PAGE_SIZE = 20;

    private final MessageListAdapter mMessageAdapter;
    private final ObservableField<CharSequence> mInputText = new ObservableField<>();
    private T mSession;
    /**
     * When null, getLoginUid falls back to the authenticated user id.
     */
    private String mLoginUid;

    public SessionModel(Api api) {
        super(api);
        mMessageAdapter = new MessageListAdapter(api);
    }

    public final SessionModel<T> setSession(T session, String loginUid) {
        T old = mSession;
        mSession = session;
        mLoginUid = loginUid;
        onSessionChanged(session, old);
        return this;
    }

    void onSessionChanged(T session, T oldSession) {
        // Before the root attaches nothing is loaded, because onRootAttached does the first load.
        if (isRootAttached()) {
            reloadMessages();
        }
    }

    public final T getSessionObject() {
        return mSession;
    }

    public final String getLoginUid() {
        return mLoginUid != null ? mLoginUid : getAuthedUserId();
    }

    public final MessageListAdapter getMessageAdapter() {
        return mMessageAdapter;
    }

    public final ObservableField<CharSequence> getInputText() {
        return mInputText;
    }

    @Override
    public boolean onClicked(int viewId, View view, Object tag) {
        CharSequence text = mInputText.get();
        // Any other view id, or an empty input, goes to the base handler, so only a send with text
        // is handled here.
        if (viewId != R.string.csdk_send || text == null || text.length() <= 0) {
            return super.onClicked(viewId, view, tag);
        }
        // The text was captured above, so the task sends what was typed even though the field is
        // cleared first.
        mInputText.set(null);
        submit(() -> send(text.toString(), "text", mSession, "While send click."), null);
        return true;
    }

    protected final boolean isSelfMessage(Message message) {
        String uid = getLoginUid();
        return message != null && uid != null && uid.equals(message.getFromUserId());
    }

    private boolean isSessionMessage(Object message) {
        CSDKSession session = mSession, from = message instanceof Message ? ((Message) message).getSession() : null;
        // Matches by CSDKSession.equals; a null session on either side never matches.
        return session != null && from != null && session.equals(from);
    }

    /** Shows the latest cached page of the session's messages, oldest first, and marks them read. */
    private boolean reloadMessages() {
        T session = mSession;
        Page<Object, Message> page = session != null ? getCachedMessage(session, new Query().setSize(PAGE_SIZE)) : null;
        List<Message> messages = page != null ? page.getData() : null;
        // A null page empties the list, so a screen without a session shows no messages.
        mMessageAdapter.replaceAllItems(messages, false, "While session messages loaded.");
        if (session != null) {
            // Messages are marked read after the list is replaced, and only when there is a
            // session.
            setMessageRead(true, session);
        }
        // True whenever the cache returned a data list, even an empty one.
        return messages != null;
    }

    @Override
    protected void onRootAttached(String tag) {
        super.onRootAttached(tag);
        Api api = getApi();
        if (api != null) {
            // Registers this model with the Api for updates; onRootDetached undoes it with remove.
            api.add(this, null);
        }
        reloadMessages();
    }

    @Override
    protected void onRootDetached(String tag) {
        super.onRootDetached(tag);
        Api api = getApi();
        if (api != null) {
            api.remove(this);
        }
    }

    @Override
    public void onEventChanged(int event, Object tag) {
    }

    /** Messages of this session that are sent (-2002) or received (-2003) join the list. */
    @Override
    public void onMessageUpdated(int action, Object message) {
        if ((action == -2002 || action == -2003) && isSessionMessage(message)) {
            // The adapter is changed only through runOnUiThread because it feeds the visible list.
            runOnUiThread(() -> mMessageAdapter.addMessage((Message) message, "While session message updated."));
        }
    }
}
