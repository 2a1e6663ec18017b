/*
 * Keeps the logged-in user's conversation list and pulls each conversation's messages from the
 * server into the local MessageSaver cache. reset builds the list from the user's groups and
 * contacted conversations and starts sync for each new one; sync pages through server messages,
 * saves them, then calls updateConversation, which refreshes unread count and latest message,
 * persists changed conversations to SharedPreferences and notifies filtered OnConversationChange
 * listeners. Concurrent sync requests for one conversation are merged through the mSyncing
 * registry, so only one page loop runs per conversation.
 */
package com.lanritra.core.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanritra.api.Api;
import com.lanritra.api.CSDKSession;
import com.lanritra.api.Code;
import com.lanritra.api.Group;
import com.lanritra.api.Matcher;
import com.lanritra.api.OnFinish;
import com.lanritra.api.Page;
import com.lanritra.api.Query;
import com.lanritra.api.core.Authentication;
import com.lanritra.api.message.Conversation;
import com.lanritra.api.message.Message;
import com.lanritra.api.message.MessageManager;
import com.lanritra.api.message.OnConversationChange;
import com.lanritra.api.user.User;
import com.lanritra.core.Call;
import com.lanritra.core.SessionParser;
import com.lanritra.core.debug.Debug;
import com.lanritra.data.Json;
import com.lanritra.data.Matchable;
import com.lanritra.saver.MessageSaver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MessageSyncer implements ConversationManager {

    private final Api mApi;
    private final SessionParser mSessionParser = new SessionParser();
    /**
     * One entry per conversation whose sync is running, holding the finish callbacks waiting on
     * it.
     */
    private final List<Syncing> mSyncing = new ArrayList<>();
    /**
     * In-memory conversation cache, replaced wholesale by reset and appended to by
     * updateConversation(Object, boolean).
     */
    private final List<Conversation> mConversations = new ArrayList<>();
    /**
     * Listener-to-filter map; a null filter means the listener hears every change.
     */
    private final Map<OnConversationChange, Matchable<Conversation>> mListeners = new HashMap<>();

    private boolean mLoadGroups = true;

    public MessageSyncer(Api api) {
        mApi = api;
    }

    private final boolean isSyncing(CSDKSession session) {
        return session != null && indexSyncing(session) != null;
    }

    @Override
    public List<Conversation> getConversations() {
        synchronized (mConversations) {
            // A copy lets callers iterate without the lock; an empty cache yields null rather than
            // an empty list.
            return mConversations.size() > 0 ? new ArrayList<>(mConversations) : null;
        }
    }

    @Override
    public boolean put(OnConversationChange change, Matchable<Conversation> matchable) {
        if (change != null) {
            synchronized (mListeners) {
                mListeners.put(change, matchable);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean remove(OnConversationChange change) {
        if (change != null) {
            synchronized (mListeners) {
                mListeners.remove(change);
                return true;
            }
        }
        return false;
    }

    /**
     * Matches by calling each entry's Conversation.equals with the session object itself,
     * returning the first hit or null.
     */
    private final Syncing indexSyncing(CSDKSession session) {
        List<Syncing> list = session != null ? mSyncing : null;
        if (list != null)
            for (Syncing syncing : list)
                if ((syncing != null ? syncing.mConversation : null) != null && syncing.mConversation.equals(session))
                    return syncing;
        return null;
    }

    /**
     * Rebuilds the conversation list for the logged-in user; with nobody logged in it changes
     * nothing and returns false, otherwise it returns whether the contacted-conversations load
     * call was created.
     */
    public boolean reset(final String debug) {
        final Api api = mApi;
        final Authentication authentication = api != null ? api.getAuthed() : null;
        final User loginRole = authentication != null ? authentication.getAuthUser() : null;
        if (loginRole == null) {
            Debug.W("Can't reset message syncer while NONE " + "login.");
            return false;
        }

        List<Conversation> conversations = getConversations();
        // Starts from a copy of the current cache so known conversations are neither re-synced nor
        // dropped; both matchers add to this list.
        final List<Conversation> finalConversations = conversations != null ? conversations : new ArrayList<>();
        if (mLoadGroups) {
            api.loadUserGroups(true, null, new Matcher<Group>() {
                @Override
                public Integer onMatch(final Group group) {
                    // A group not yet in the list gets the join call with a fixed greeting, a new
                    // Conversation wrapping it, and its own sync with no finish callback.
                    if (group != null && !finalConversations.contains(group)) {
                        api.callJoinGroup(loginRole, group, "您已加入群聊");  // 入群打招呼
                        final Conversation conversation = new Conversation().setSession(group);
                        finalConversations.add(conversation);
                        sync(loginRole, conversation, null, debug);
                    }
                    return Matchable.CONTINUE;
                }
            });
        }
        Call<List<Conversation>> call = api.loadContactedConversations(null, new Matcher<Conversation>() {
            @Override
            public Integer onMatch(Conversation conversation) {
                if (conversation != null && !finalConversations.contains(conversation)) {
                    String sessionId = new SessionParser().getSessionId(conversation.getSession());
                    // Conversations whose session id contains the logged-in user's id are skipped,
                    // as are those with no session id.
                    if (sessionId != null && !sessionId.contains(loginRole.getUserId())) {
                        finalConversations.add(conversation);
                        sync(loginRole, conversation, null, debug);
                    }
                }
                return Matchable.CONTINUE;
            }
        });
        // The cache receives the contents of finalConversations as they stand at this moment.
        synchronized (mConversations) {
            mConversations.clear();
            mConversations.addAll(finalConversations);
        }

        return call != null;
    }

    /**
     * Finds or, when change is true, creates the cached conversation for a Message's session or a
     * bare CSDKSession, then refreshes it. Any other object, or an uncached session while change
     * is false, returns false.
     */
    public boolean updateConversation(final Object object, boolean change) {
        if (object == null)
            return false;
        final CSDKSession session = object instanceof Message ? ((Message) object).getSession() : (object instanceof CSDKSession ? (CSDKSession) object : null);
        if (session == null)
            return false;

        Conversation conversation = null;
        boolean added = false;
        synchronized (mConversations) {
            for (Conversation session_c_target : mConversations)
                if (session_c_target != null && session_c_target.equals(session)) {
                    conversation = session_c_target;
                    break;
                }
            if (conversation == null && change) {
                conversation = new Conversation().setSession(session);
                if (object instanceof Message)
                    conversation.setLatestMessage((Message) object);
                mConversations.add(conversation);
                added = true;
            }
        }
        // Passes added rather than change, so an existing conversation notifies listeners only
        // when its unread count or latest message differ, while a newly created one always
        // notifies.
        return conversation != null && updateConversation(conversation, added);

    }

    /**
     * Recomputes unread count and latest message from the MessageManager; returns true when either
     * differs or change was passed in, and only then persists the conversation and notifies
     * listeners.
     */
    public boolean updateConversation(Conversation conversation, boolean change) {
        final CSDKSession session = conversation != null ? conversation.getSession() : null;
        if (session == null)
            return false;

        final Api api = session != null ? mApi : null;
        final MessageManager messageManager = api != null ? api.getMessageManager() : null;
        if (messageManager == null)
            return false;

        // A page of size 1 suffices because only its total is read; a null page counts as zero
        // unread.
        Page<Object, Message> unreadPage = messageManager.getMessageUnRead(session, new Query().setSize(1L).setFrom(0L));
        // The setter sits left of || so it always runs; with change first it would be skipped
        // whenever change is already true.
        change = conversation.setUnreadSizeNotEqual(unreadPage != null ? unreadPage.getTotal() : 0L) || change;
        // Descending query of size 1, so the single element is the newest message, or null for an
        // empty session.
        Page<Object, Message> latestPage = messageManager.getSessionMessage(session, new Query().setSize(1L).setFrom(0L).desc(true));
        change = conversation.setLatestMessageNotEqual(latestPage != null ? latestPage.getFirst() : null) || change;
        if (change) {
            put(conversation);
            // Callbacks run inside this lock over a copy of the listeners, so a callback may add
            // or remove listeners.
            synchronized (mListeners) {
                Map<OnConversationChange, Matchable<Conversation>> listeners = new HashMap<>(mListeners);
                for (OnConversationChange oc : listeners.keySet())
                    if (oc != null) {
                        Matchable<Conversation> matchable = listeners.get(oc);
                        // Same filter rule as get: no matchable, or a result of MATCHED, means
                        // notify.
                        Integer match = matchable != null ? matchable.onMatch(conversation) : Matchable.MATCHED;
                        if (match != null && match.intValue() == Matchable.MATCHED) {
                            oc.onConversationChanged(conversation, false);
                        }
                    }
            }

        }
        return change;
    }

    /**
     * Pulls all server messages past the newest cached one for a conversation into the
     * MessageSaver, then refreshes it. Returns a Code value; validation failures report to finish
     * directly, while a started run reports through its Syncing entry to every waiting callback.
     */
    public int sync(final User loginRole, final Conversation conversation, final OnFinish<Conversation> finish, final String info) {
        if (loginRole == null) {
            Debug.W("Can't sync session message while login role " + "invalid.");
            notifyFinish(Code.CODE_PARAMS_INVALID, "Login role invalid.", conversation, finish);
            return Code.CODE_PARAMS_INVALID;
        }
        final CSDKSession session = conversation != null ? conversation.getSession() : null;
        final String sessionId = session != null ? mSessionParser.getSessionId(session) : null;
        if (sessionId == null || sessionId.length() <= 0) {
            Debug.W("Can't sync session message while session " + "invalid.");
            notifyFinish(Code.CODE_PARAMS_INVALID, "Session invalid.", conversation, finish);
            return Code.CODE_PARAMS_INVALID;
        }

        final Api api = mApi;
        if (api == null) {
            Debug.W("Can't sync session message while api NULL.");
            notifyFinish(Code.CODE_CLIENT_NONE_INITIAL, "Api NULL.", conversation, finish);
            return Code.CODE_CLIENT_NONE_INITIAL;
        }

        final MessageSaver saver = api.fetch(MessageSaver.class, true);
        if (saver == null) {
            Debug.W("Not need sync session message while NONE saver.");
            notifyFinish(Code.CODE_CLIENT_NONE_INITIAL, "None saver.", conversation, finish);
            return Code.CODE_CLIENT_NONE_INITIAL;
        }

        final MessageManager manager = api.getMessageManager();
        if (manager == null) {
            Debug.W("Can't sync session message while NONE manager.");
            notifyFinish(Code.CODE_CLIENT_NONE_INITIAL, "None manager.", conversation, finish);
            return Code.CODE_CLIENT_NONE_INITIAL;
        }

        Syncing syncing_c = null;
        // Check and insert share one lock so two threads cannot both start a loop for the same
        // conversation.
        synchronized (mSyncing) {
            for (Syncing s : mSyncing)
                if (s != null && s.mConversation != null && s.mConversation.equals(conversation)) {
                    if (finish != null)
                        s.add(finish);
                    // A second request during a running sync joins its entry and returns CODE_FAIL
                    // at once; its finish still fires with the running sync's final status.
                    return Code.CODE_FAIL;
                }
            mSyncing.add(syncing_c = new Syncing(conversation));
            // A null finish is added too; remove skips null entries when notifying.
            syncing_c.add(finish);
        }

        long lastTime = System.currentTimeMillis();

        final Syncing syncing = syncing_c;
        Debug.D("Sync session messages " + sessionId + " " + (info != null ? info : "."));
        // Descending query of size 1 over the cache, so the returned message is the newest cached
        // one and its key is where paging starts.
        Page<Object, Message> messagePageMax = saver.getMessageCache(loginRole, conversation, new Query().setFrom(0L).setSize(1L).desc(true));
        Message messageMax = messagePageMax != null ? messagePageMax.getLast() : null;
        String lastMessageKey = messageMax != null ? messageMax.getMessageKey() : null;
        if (lastMessageKey == null || lastMessageKey.length() <= 0)
            lastMessageKey = api.generateIdKey(0L);

        if (lastMessageKey == null || lastMessageKey.length() <= 0) {
            Debug.W("Can't sync session message while latest " + "message key invalid.");
            remove(syncing, Code.CODE_PARAMS_INVALID, "Latest message key invalid.");
            return Code.CODE_PARAMS_INVALID;
        }

        int loadTime = 0;
        int status;
        GOTO:
        while (true) {
            Debug.TD(null, "Sync session messages." + sessionId + " pageSize=200 last=" + lastMessageKey);
            // Requests up to 200 messages anchored at lastMessageKey; the loop runs on the calling
            // thread until one of the break cases below.
            Call<List<Message>> call = manager.loadSessionMessagesFromServer(sessionId, lastMessageKey, 200, null);

            if (call != null && call.getResponse() != null) {
                List<Message> messages = call.getResponseData();
                int size = messages != null ? messages.size() : -1;
                // A null list (size -1) or an empty one means nothing is left, ending the sync as
                // a success.
                if (size <= 0) {
                    Debug.D("Succeed load session all offline messages." + sessionId);
                    status = Code.CODE_SUCCEED;
                    break GOTO;
                }
                Message target = messages.get(size - 1);
                String thisMessageKey = target != null ? target.getMessageKey() : null;
                if (thisMessageKey == null || thisMessageKey.length() <= 0) {
                    Debug.W("Give up load session offline message while " + "exist message key invalid." + size + " " + sessionId);
                    status = Code.CODE_FAIL;
                    break GOTO;
                }

                // An unchanged anchor would only repeat the same request, so the loop stops as a
                // success instead of looping forever.
                if (lastMessageKey != null && thisMessageKey.equals(lastMessageKey)) {
                    Debug.D("Succeed sync session all messages." + sessionId);
                    status = Code.CODE_SUCCEED;
                    break GOTO;
                }

                // Update session cache.
                saver.updateMessageCache(loginRole, messages);
                lastMessageKey = thisMessageKey;
            } else {
                // loadTime counts failures across the whole sync and no good page resets it:
                // failures 1 to 10 each retry at once with no pause, and the 11th ends the sync
                // with CODE_FAIL.
                if (loadTime < 10) {
                    Debug.W("To retry load session offline message after fail." + sessionId + " " + (++loadTime));
                } else {
                    Debug.W("Fail load session offline message which fail" + " timeout." + sessionId + " " + (loadTime));
                    status = Code.CODE_FAIL;
                    break GOTO;
                }
            }
        }

        Debug.D("Finish sync session message." + status + " " + (System.currentTimeMillis() - lastTime) + " " + sessionId);
        // Waiting finish callbacks hear the status before updateConversation refreshes the
        // conversation and notifies change listeners.
        remove(syncing, status, null);

        updateConversation(conversation, false);

        return status;
    }

    /**
     * Removes the entry under the lock and returns false if it was already gone, so each entry's
     * callbacks fire at most once; they run outside the lock, so a callback may start a new sync
     * for the same conversation.
     */
    private boolean remove(final Syncing syncing, int code, String note) {
        if (syncing != null) {
            synchronized (mSyncing) {
                if (!mSyncing.remove(syncing))
                    return false;
            }
            for (OnFinish<Conversation> r : syncing) {
                if (r != null)
                    r.onFinish(code, note, syncing.mConversation);
            }
            syncing.clear();
            return true;
        }
        return false;
    }

    /**
     * Used for failures before a Syncing entry exists, so only the caller's own callback hears
     * them.
     */
    private void notifyFinish(final int code, final String note, final Conversation conversation, OnFinish<Conversation> finish) {
        if (finish != null)
            finish.onFinish(code, note, conversation);
    }

    private SharedPreferences mSharedPreferences;

    /**
     * Opens the private conversations preferences on first use and caches them; while no Context
     * is available it returns null and tries again next call.
     */
    private SharedPreferences getPreferences() {
        if (mSharedPreferences != null)
            return mSharedPreferences;
        Context context = mApi != null ? mApi.getContext() : null;
        if (context != null) {
            mSharedPreferences = context.getSharedPreferences("conversations", Context.MODE_PRIVATE);
            return mSharedPreferences;
        }
        return null;
    }

    /**
     * Stores conversation.toString() under its session id with a synchronous commit; returns false
     * when preferences, the conversation or its session id are missing, or the commit fails.
     */
    private final boolean put(Conversation conversation) {
        SharedPreferences sharedPreferences = getPreferences();
        final String sessionId = sharedPreferences != null && conversation != null ? conversation.getSessionId() : null;
        return sessionId != null && sessionId.length() > 0 && sharedPreferences.edit().putString(sessionId, conversation.toString()).commit();
    }

    /**
     * Rebuilds a Conversation from each stored entry, keeping those the filter marks MATCHED, or
     * all of them for a null filter; returns null without preferences and skips values Json.create
     * cannot turn into a Json.
     */
    private final List<Conversation> get(Matchable<Conversation> matchable) {
        SharedPreferences sharedPreferences = getPreferences();
        Map<String, ?> map = sharedPreferences != null ? sharedPreferences.getAll() : null;
        Set<String> set = map != null ? map.keySet() : null;
        if (set != null) {
            final List<Conversation> list = new ArrayList<>();
            for (String key : set) {
                String json = key != null ? sharedPreferences.getString(key, null) : null;
                if (json != null && json.length() > 0) {
                    Json json_c = Json.create(json);
                    if (json_c != null) {
                        final Conversation conversation = new Conversation(json_c);
                        Integer match = matchable != null ? matchable.onMatch(conversation) : Matchable.MATCHED;
                        if (match != null && match.intValue() == Matchable.MATCHED)
                            list.add(conversation);
                    }
                }
            }
            return list;
        }
        return null;
    }

    /**
     * Cancel isn't supported, always returns false.
     */
    public boolean cancel(Matchable<CSDKSession> matcher) {
        return false;
    }

    /**
     * Callback list for one running sync, tagged with its conversation; being a list lets later
     * requests append their finish callbacks.
     */
    private static class Syncing extends ArrayList<OnFinish<Conversation>> {

        protected final Conversation mConversation;

        protected Syncing(Conversation conversation) {
            mConversation = conversation;
        }

    }

}
