/*
 * Gives UI models one base class that forwards their requests to a shared Api and its managers
 * (user, message, UI, audio, submission, creator). Each helper checks that the Api, and the
 * manager it needs, exist before calling them. If either is missing, the helper returns a failed
 * Call, null, false or a failure code instead of calling through. Authentication is read from the
 * Api on every call and never stored. Text sends build a Message and pass it to the object send,
 * which checks its inputs before Api.send. The callback overloads run the same logic inside a
 * SubmitRunnable on the Api's Submission and return its Canceler.
 */
package com.lanritra.core.ui;

import android.content.Context;

import com.lanritra.api.Api;
import com.lanritra.api.CSDKAction;
import com.lanritra.api.CSDKSession;
import com.lanritra.api.Canceler;
import com.lanritra.api.Code;
import com.lanritra.api.Config;
import com.lanritra.api.Creator;
import com.lanritra.api.Group;
import com.lanritra.api.Matcher;
import com.lanritra.api.Menu;
import com.lanritra.api.OnFinish;
import com.lanritra.api.OnMessageSendFinish;
import com.lanritra.api.OnTextTranslateFinish;
import com.lanritra.api.Page;
import com.lanritra.api.Query;
import com.lanritra.api.Response;
import com.lanritra.api.core.Authentication;
import com.lanritra.api.core.Submission;
import com.lanritra.api.file.File;
import com.lanritra.api.file.OnSelectFinish;
import com.lanritra.api.file.Select;
import com.lanritra.api.message.Conversation;
import com.lanritra.api.message.Message;
import com.lanritra.api.message.MessageManager;
import com.lanritra.api.ui.UiManager;
import com.lanritra.api.user.User;
import com.lanritra.api.user.UserManager;
import com.lanritra.api.voice.AudioManager;
import com.lanritra.core.Call;
import com.lanritra.core.FinishNotifier;
import com.lanritra.core.Parser;
import com.lanritra.core.SessionParser;
import com.lanritra.core.SubmitAble;
import com.lanritra.core.SubmitRunnable;
import com.lanritra.core.debug.Debug;
import com.lanritra.data.Matchable;

import java.util.List;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class AbstractModel {

    /**
     * Fixed at construction and may be null; every accessor below checks it first, so a model
     * built without an Api still answers with fallback values instead of failing.
     */
    private final Api mApi;

    private final FinishNotifier mFinsihNotifier = new FinishNotifier();

    public AbstractModel(Api api) {
        mApi = api;
    }

    /**
     * Returns true only when a callback was present and got the result; with a null callback
     * nothing is delivered. startTranslateMessage and selectFile use it to report an early "None
     * initial." failure synchronously.
     */
    protected final <T> boolean notifySendFinish(int code, String note, T reply, OnFinish<T> callback) {
        if (callback != null) {
            callback.onFinish(code, note, reply);
            return true;
        }
        return false;
    }

    protected final AudioManager getAudioManager() {
        return mApi != null ? mApi.getAudioManager() : null;
    }

    /**
     * Returns -1 when no Api is set; otherwise whatever duration the Api reports for this session.
     */
    protected final long checkSessionMessageSendInterruptDuration(CSDKSession session) {
        return mApi != null ? mApi.checkSessionMessageSendInterruptDuration(session) : -1;
    }

    /**
     * With no Api it logs a warning and returns a Call already carrying CODE_CLIENT_NONE_INITIAL
     * and "None api", so callers get a Call object in both cases.
     */
    protected final <T> Call<T> executeHttp(String routeUrl, JSONObject args, Parser<T> parser) {
        final Api api = getApi();
        if (api != null) {
            return api.executeHttp(routeUrl, args, parser);
        }
        Debug.W("Can't execute http while api NULL.");
        return new Call<>(Code.CODE_CLIENT_NONE_INITIAL, "None api");
    }

    protected final Api getApi() {
        return mApi;
    }

    /**
     * Two nulls count as equal, and a null is never equal to a non-null value. For example, (null,
     * null) gives true, ("a", null) gives false and ("a", "a") gives true.
     */
    protected final boolean isStringEquals(String string1, String string2) {
        return (string1 == null && string2 == null) || (string1 != null && string2 != null && string1.equals(string2));
    }

    /**
     * True only when the whole chain of Api, Config and server config is present; any missing link
     * gives false.
     */
    protected final boolean isInitialed() {
        Config config = mApi != null ? mApi.getConfig() : null;
        return config != null && config.getServerConfig() != null;
    }

    protected final Config getConfig() {
        return mApi != null ? mApi.getConfig() : null;
    }

    /**
     * With no arguments this reports whether the Api holds an authenticated user. With arguments,
     * each non-null one is turned into a session by SessionParser. True is returned only when one
     * of them is a User whose id matches the authed user's id under isStringEquals. For example,
     * (someGroup, userWithMyId) gives true, while (otherUser) or a lone Group gives false.
     */
    protected final boolean isAuthed(final Object... sessions) {
        final Authentication authentication = getApi() != null ? getApi().getAuthed() : null;
        final User me = authentication != null ? authentication.getAuthUser() : null;
        if (me == null) {
            return false;
        }

        // Calling isAuthed() with no arguments passes an empty varargs array, so this branch is
        // skipped and the plain logged-in check applies.
        if (sessions != null && sessions.length > 0) {
            final SessionParser parser = new SessionParser();
            for (final Object arg : sessions) {
                if (arg != null) {
                    final CSDKSession session = parser.parse(arg);
                    if (session != null) {
                        if ((session instanceof User) && isStringEquals(((User) session).getUserId(), me.getUserId())) {
                            return true;
                        }
                    }
                }
            }
            // Reached when no argument matched, including when every argument was null or
            // SessionParser returned null for it.
            return false;
        }
        return me != null;
    }

    protected final Authentication getAuthentication() {
        return getApi() != null ? getApi().getAuthed() : null;
    }

    protected final User getAuthedUser() {
        final Authentication authentication = getAuthentication();
        return authentication != null ? authentication.getAuthUser() : null;
    }

    public final String getAuthedRoleId() {
        final User authUser = getAuthedUser();
        return authUser != null ? authUser.getRoleId() : null;
    }

    public final String getAuthedUserId() {
        final User authUser = getAuthedUser();
        return authUser != null ? authUser.getUserId() : null;
    }

    /**
     * Checks run in a set order: with no Api the result is CODE_CLIENT_NONE_INITIAL, with no
     * authenticated user it is 2007, and otherwise it is the Api's own code. The reason text only
     * feeds the warning log, and "." is printed when it is null.
     */
    protected final int notifyActionChange(CSDKAction action, String label, String reason) {
        if (getApi() != null) {
            if (!isAuthed()) {
                Debug.W("Can't notify action change while NONE login " + (reason == null ? "." : reason));
                return 2007;
            }
            return getApi().notifyActionChange(action, label);
        } else {
            Debug.W("Can't notify action change while NONE initial " + (reason == null ? "." : reason));
            return Code.CODE_CLIENT_NONE_INITIAL;
        }
    }

    /**
     * Returns null when either the Api or its Creator is missing, so callers must handle a null
     * object.
     */
    public final <T extends JSONObject> T createJsonObject(Class<T> clz, Object json) {
        Creator creator = getApi() != null ? getApi().getCreator() : null;
        return creator != null ? creator.createJsonObject(clz, json) : null;
    }

    protected final boolean openFile(File file) {
        return getApi() != null && getApi().openFile(file);
    }

    /**
     * A message counts as a group message only when both group type and group id are non-null and
     * non-empty. Then a new Group is built from them. Otherwise the message's dist user is used as
     * the session. For example, type "" with id "42" falls back to getDistUser().
     */
    protected final CSDKSession createSessionFromMessage(Message message) {
        if (message != null) {
            String groupType = message.getMessageGroupType();
            String groupId = message.getMessageGroupId();
            if (groupType != null && groupId != null && groupType.length() > 0 && groupId.length() > 0) {
                return new Group(groupId, groupType);
            } else {
                return message.getDistUser();
            }
        }
        return null;
    }

    protected final Creator getCreator() {
        return getApi() != null ? getApi().getCreator() : null;
    }

    protected final <T extends JSONObject> List<T> createJsonList(Class<T> clz, Object json, Matcher<T> matcher) {
        Creator creator = getCreator();
        return creator != null ? creator.createJsonList(clz, json, matcher) : null;
    }

    protected final Call<? extends CSDKSession> loadSessionDetail(boolean isLocal, CSDKSession session, String reason) {
        final Api api = getApi();
        if (api != null) {
            return api.loadSessionDetail(isLocal, session);
        } else {
            Debug.W("Can't load session detail while api Invalid.");
            return new Call<>(Code.CODE_CLIENT_NONE_INITIAL, "Api invalid.");
        }
    }

    /**
     * Hands the runnable to the Api's Submission and returns its Canceler. If the runnable or the
     * submission is missing, it logs a warning and returns null; the runnable is then never run,
     * so any callback it wraps is not called.
     */
    protected final Canceler submit(SubmitRunnable runnable) {
        if (runnable != null) {
            final Api api = mApi;
            final Submission submission = api != null ? api.getSubmission() : null;
            if (submission != null) {
                return submission.submit(runnable);
            }
            Debug.W("Can't submit from model while submission Invalid.");
        } else {
            Debug.W("Can't submit from model while runnable Invalid.");
        }
        return null;
    }

    /**
     * Unlike the final helpers this one can be overridden. It wraps the task and callback in a
     * SubmitRunnable and goes through the final submit above, so it shares the same null Canceler
     * case.
     */
    protected <T> Canceler submit(SubmitAble<T> task, OnFinish<T> callback) {
        return submit(new SubmitRunnable(task, callback));
    }

    /**
     * Without a user manager this returns a Call carrying CODE_CLIENT_NONE_INITIAL. getBlockUser
     * makes the same manager call but returns null in that case instead.
     */
    protected final Call<List<User>> loadBlockUsers(Matchable matchable, int updateTime, String reason) {
        final UserManager manager = mApi != null ? mApi.getUserManager() : null;
        if (manager != null) {
            return manager.loadBlockUsers(matchable, updateTime);
        } else {
            return new Call<>(Code.CODE_CLIENT_NONE_INITIAL, "None initial.");
        }
    }

    /**
     * Succeeds only when the Api's start code equals CODE_SUCCEED. Without an Api, the callback
     * (if present) gets CODE_FAIL with "None initial." right away and false is returned, so no
     * later callback should be expected.
     */
    protected final boolean startTranslateMessage(Message message, OnTextTranslateFinish callback, String reason) {
        int state;
        if (mApi != null) {
            state = mApi.startTranslateMessage(message, callback);
        } else {
            notifySendFinish(Code.CODE_FAIL, "None initial.", null, callback);
            return false;
        }
        return state == Code.CODE_SUCCEED;
    }

    /**
     * Without an Api the failure code is CODE_FAIL, while some sibling loaders use
     * CODE_CLIENT_NONE_INITIAL; code that checks for the uninitialised case should accept both
     * codes.
     */
    protected final Call<List<Group>> loadUserGroups(boolean useLocal, Group filter, Matcher<Group> matcher, String reason) {
        final Api api = mApi;
        if (api != null) {
            return api.loadUserGroups(useLocal, filter, matcher);
        } else {
            return new Call<>(Code.CODE_FAIL, "None initial.");
        }
    }

    protected final Call<List<User>> loadGroupUsers(Object param, Matcher<User> matcher, String reason) {
        final Api api = mApi;
        if (api != null) {
            return api.loadGroupUsers(param, matcher);
        } else {
            return new Call<>(Code.CODE_FAIL, "None initial.");
        }
    }

    protected final List<User> getCachedFriends(Matchable matchable, int updateTime, String reason) {
        return null;
    }

    /**
     * The request and matcher go to the Api unchanged; only the missing-Api case is handled here,
     * with CODE_CLIENT_NONE_INITIAL.
     */
    protected final Call<List<Conversation>> loadContactedConversations(JSONObject request, Matcher<Conversation> matcher, String reason) {
        final Api api = mApi;
        if (api != null) {
            return api.loadContactedConversations(request, matcher);
        } else {
            return new Call<>(Code.CODE_CLIENT_NONE_INITIAL, "None initial.");
        }
    }

    /**
     * Public, and returns null rather than a failed result when the user manager is missing.
     */
    public final Page<Object, User> getRecentContactUsers(Object status, Query query, String reason) {
        final UserManager manager = mApi != null ? mApi.getUserManager() : null;
        return manager != null ? manager.getRecentContactUsers(status, query) : null;
    }

    /**
     * On the manager path, each returned user's role name is logged at debug level. The Call is
     * then returned unchanged, so logging does not alter the result.
     */
    protected final Call<List<User>> loadFriends(boolean ignoreBlock, boolean thirdToo, Matcher<User> matcher, String reason) {
        final UserManager manager = mApi != null ? mApi.getUserManager() : null;
        if (manager != null) {
            final Call<List<User>> one = manager.loadFriends(ignoreBlock, thirdToo, matcher);
            for (User user : one.getResponseData()) {
                Debug.D("getUser " + user.getRoleName());
            }
            return one;
        } else {
            return new Call<>(Code.CODE_CLIENT_NONE_INITIAL, "None initial.");
        }
    }

    protected final Call<List<User>> getBlockUser(Matchable matchable, int updateTime, String reason) {
        final Api api = getApi();
        final UserManager manager = api != null ? api.getUserManager() : null;
        return manager != null ? manager.loadBlockUsers(matchable, updateTime) : null;
    }

    /**
     * The manager is checked before the user, so when both are missing the failure text is "None
     * initial.". The same order is used by quitGroup, deleteFriend and addFriend.
     */
    protected final Call<Response> blockUser(boolean block, User user, String reason) {
        final Api api = getApi();
        final UserManager manager = api != null ? api.getUserManager() : null;
        if (manager == null) {
            return new Call<>(Code.CODE_FAIL, "None initial.");
        } else if (user == null) {
            return new Call<>(Code.CODE_FAIL, "User invalid.");
        } else {
            return manager.blockUser(block, user);
        }
    }

    protected final Call<Response> quitGroup(Group group, String reason) {
        final Api api = getApi();
        final UserManager manager = api != null ? api.getUserManager() : null;
        if (manager == null) {
            return new Call<>(Code.CODE_FAIL, "None initial.");
        } else if (group == null) {
            return new Call<>(Code.CODE_FAIL, "Group invalid.");
        } else {
            return manager.quitGroup(group);
        }
    }

    /**
     * Same checks as blockUser, but each failure also logs a warning to say which input was
     * missing.
     */
    protected final Call<Response> deleteFriend(User user, String reason) {
        final Api api = getApi();
        final UserManager manager = api != null ? api.getUserManager() : null;
        if (manager == null) {
            Debug.W("Can't delete friend while manager invalid.");
            return new Call<>(Code.CODE_FAIL, "None initial.");
        } else if (user == null) {
            Debug.W("Can't delete friend while user invalid.");
            return new Call<>(Code.CODE_FAIL, "User invalid.");
        } else {
            return manager.deleteFriend(user);
        }
    }

    protected final Call<Response> addFriend(User user, String remark, String reason) {
        final UserManager manager = mApi != null ? mApi.getUserManager() : null;
        if (manager == null) {
            return new Call<>(Code.CODE_FAIL, "None initial.");
        } else if (user == null) {
            return new Call<>(Code.CODE_FAIL, "User invalid.");
        }
        return manager.addFriend(user, remark);
    }

    /**
     * The search item is passed through unchecked, even when it is null; only a missing manager is
     * caught here, with CODE_FAIL.
     */
    protected final Call<List<User>> searchUsers(JSONObject searchItem, String reason) {
        final UserManager manager = mApi != null ? mApi.getUserManager() : null;
        return manager != null ? manager.searchUsers(searchItem) : new Call<>(Code.CODE_FAIL, "None initial.");
    }

    /**
     * Public entry point; with no Api it logs and returns CODE_FAIL, otherwise the entry flag,
     * identify and label go straight to the Api.
     */
    public final Call<Response> entryRoom(boolean entry, String identify, String label, String reason) {
        final Api api = mApi;
        if (api == null) {
            Debug.W("Fail entry room while none initial ");
            return new Call<>(Code.CODE_FAIL, "None initial.");
        }
        return api.entryRoom(entry, identify, label);
    }

    /**
     * Menus come from the UI manager, not the user manager; a missing UI manager gives
     * CODE_CLIENT_NONE_INITIAL.
     */
    protected final Call<List<Menu>> loadMenus(Matcher<Menu> matcher, String reason) {
        final UiManager uiManager = mApi != null ? mApi.getUiManager() : null;
        if (uiManager == null) {
            return new Call<>(Code.CODE_CLIENT_NONE_INITIAL, "None initial.");
        }
        return uiManager.loadUserMenus(matcher);
    }

    protected final UiManager getUiManager() {
        return getApi() != null ? getApi().getUiManager() : null;
    }

    /**
     * The whole list of request messages goes to the manager in one call; with no manager the
     * result is CODE_CLIENT_NONE_INITIAL with "User manager NULL".
     */
    public final Call<Void> acceptAddFriend(List<Message> messages, String reason) {
        final UserManager manager = mApi != null ? mApi.getUserManager() : null;
        if (manager != null) {
            return manager.acceptAddFriend(messages);
        }

        Debug.W("Can't accept add friend while User maner NULL.");
        return new Call<>(Code.CODE_CLIENT_NONE_INITIAL, "User manager NULL");
    }

    protected final UserManager getUserManager() {
        final Api api = getApi();
        return api != null ? api.getUserManager() : null;
    }

    /**
     * The isLocal flag and the lookup param go to the manager unchanged; with no manager this logs
     * and returns CODE_FAIL.
     */
    protected final Call<User> loadUserProfile(boolean isLocal, Object param, String reason) {
        final UserManager manager = mApi != null ? mApi.getUserManager() : null;
        if (manager != null) {
            return manager.loadUserProfile(isLocal, param);
        }
        Debug.W("Can't load user profile while manager NULL.");
        return new Call<>(Code.CODE_FAIL, "Manager NULL.");
    }

    /**
     * Returns null, not a failed Call, when the message manager is missing.
     */
    protected final Call<Object> deleteCachedMessage(Object session, String reason) {
        final MessageManager manager = mApi != null ? mApi.getMessageManager() : null;
        return manager != null ? manager.deleteMessageCache(session) : null;
    }

    protected final Page<Object, Message> getAddFriendRequest(Query query) {
        final UserManager manager = mApi != null ? mApi.getUserManager() : null;
        return manager != null ? manager.getAddFriendCachedRequest(query) : null;
    }

    /**
     * Returns an int code; CODE_FAIL stands for a missing message manager, and any other value
     * comes from the manager.
     */
    protected final int setMessageRead(boolean read, Object params) {
        final MessageManager manager = mApi != null ? mApi.getMessageManager() : null;
        return manager != null ? manager.setMessageRead(read, params) : Code.CODE_FAIL;
    }

    /**
     * Both cached-message readers return null when the message manager is missing, so paging
     * callers must check for null.
     */
    protected final Page<Object, Message> getCachedMessage(CSDKSession session, Query query) {
        final MessageManager manager = mApi != null ? mApi.getMessageManager() : null;
        return manager != null ? manager.getSessionMessage(session, query) : null;
    }

    protected final Page<Object, Message> getMessageUnRead(Object label, Query query) {
        final MessageManager manager = mApi != null ? mApi.getMessageManager() : null;
        return manager != null ? manager.getMessageUnRead(label, query) : null;
    }

    /**
     * With no Api, the callback gets CODE_FAIL and "None initial." synchronously and the method
     * returns null; callers must not assume a Canceler exists.
     */
    protected final Canceler selectFile(Context context, Select select, OnSelectFinish callback) {
        final Api api = mApi;
        if (api != null) {
            return api.selectFile(context, select, callback);
        }
        notifySendFinish(Code.CODE_FAIL, "None initial.", null, callback);
        return null;
    }

    protected final boolean isConnected() {
        return mApi != null && mApi.isConnected();
    }

    /**
     * Rejects null or empty text and content type before building anything. For example,
     * send("hi", "", s, r) gives "Content type invalid.". Valid input becomes a Message with
     * operation 4 plus the content and type, then goes to the object overload, which checks the
     * session and Api.
     */
    protected final Call<Message> send(String content, String type, CSDKSession session, String reason) {
        if (content == null || content.length() <= 0) {
            Debug.W("Can't not send message while text invalid.");
            return new Call<>(Code.CODE_FAIL, "Text invalid.");
        } else if (type == null || type.length() <= 0) {
            Debug.W("Can't not send message while content type invalid.");
            return new Call<>(Code.CODE_FAIL, "Content type invalid.");
        }
        Debug.TD(null, "Send message." + content);
        return send(new Message().setOperation(4).setMessageContent(content).setMessageContentType(type), session, reason);
    }

    /**
     * Runs the synchronous object send later through submit, with the callback held by the
     * SubmitRunnable. It returns the Canceler, or null when submission is unavailable.
     */
    protected final Canceler send(Object content, CSDKSession session, OnMessageSendFinish callback, String reason) {
        return submit(new SubmitRunnable(() -> send(content, session, reason), callback));
    }

    /**
     * Checks the session, then the content, then the Api, and the first failing check decides the
     * CODE_FAIL message. For example, a null session with null content reports "CSDKSession
     * invalid.".
     */
    protected final Call<Message> send(Object content, CSDKSession session, String reason) {
        if (session == null) {
            Debug.W("Can't not send message while session invalid.");
            return new Call<>(Code.CODE_FAIL, "CSDKSession invalid.");
        }

        if (content == null) {
            Debug.W("Can't not send message while message NULL.");
            return new Call<>(Code.CODE_FAIL, "Message NULL.");
        }

        Api api = getApi();
        if (api != null) {
            return api.send(content, session);
        }

        Debug.W("Can't not send message while api NULL.");
        return new Call<>(Code.CODE_FAIL, "Api null.");
    }

    /**
     * The Api is checked before the user list, so with no Api the message is "None initial" even
     * if users is empty. The reason is passed to the Api as its third argument.
     */
    protected final Call<Response> invokeJoinGroup(List<User> users, Group session, String reason, String name) {
        Api api = getApi();
        if (api != null) {
            if (users != null && users.size() > 0) {
                return api.invokeJoinGroup(users, session, reason);
            }
            Debug.W("Can't invoke join group while user invalid.");
            return new Call<>(Code.CODE_FAIL, "User invalid");

        } else {
            Debug.W("Can't invoke join group while none initial.");
            return new Call<>(Code.CODE_FAIL, "None initial");
        }
    }
}
