/*
 * Builds the SDK's public Api facade and the UserManager, UiManager, MessageManager, Creator and
 * Submission objects it hands out, each as an anonymous instance over the single Connection given
 * to the constructor. Most methods pass their arguments straight to the matching Connection
 * method, often adding a debug label that names the caller. A few add logic of their own.
 * Friendship actions are sent as an action notice instead of a server call when the server config
 * enables CP processing. Opening a view first checks the home model, a link becomes a join-group
 * request, and fetch only hands out Plugin subtypes.
 */
package com.lanritra.core.socket;

import android.content.Context;
import android.view.View;

import com.lanritra.api.AddFriendRequest;
import com.lanritra.api.Api;
import com.lanritra.api.CSDKAction;
import com.lanritra.api.CSDKSession;
import com.lanritra.api.CSDKView;
import com.lanritra.api.Canceler;
import com.lanritra.api.ChatConfig;
import com.lanritra.api.Code;
import com.lanritra.api.Config;
import com.lanritra.api.Creator;
import com.lanritra.api.Group;
import com.lanritra.api.Listener;
import com.lanritra.api.Matcher;
import com.lanritra.api.Menu;
import com.lanritra.api.OnFinish;
import com.lanritra.api.OnHttpCallSyncFinish;
import com.lanritra.api.OnTextTranslateFinish;
import com.lanritra.api.Page;
import com.lanritra.api.Query;
import com.lanritra.api.Response;
import com.lanritra.api.RoleStatus;
import com.lanritra.api.Version;
import com.lanritra.api.core.AuthRequest;
import com.lanritra.api.core.Authentication;
import com.lanritra.api.core.Submission;
import com.lanritra.api.file.File;
import com.lanritra.api.file.OnSelectFinish;
import com.lanritra.api.file.Select;
import com.lanritra.api.message.Conversation;
import com.lanritra.api.message.Message;
import com.lanritra.api.message.MessageManager;
import com.lanritra.api.plugin.Plugin;
import com.lanritra.api.ui.HomeModel;
import com.lanritra.api.ui.Keyboard;
import com.lanritra.api.ui.Link;
import com.lanritra.api.ui.OnOpenCSDKView;
import com.lanritra.api.ui.Toast;
import com.lanritra.api.ui.UiManager;
import com.lanritra.api.user.User;
import com.lanritra.api.user.UserManager;
import com.lanritra.api.voice.AudioManager;
import com.lanritra.core.Call;
import com.lanritra.core.Connection;
import com.lanritra.core.Parser;
import com.lanritra.core.SubmitRunnable;
import com.lanritra.core.debug.Debug;
import com.lanritra.core.message.ConversationManager;
import com.lanritra.core.ui.Model;
import com.lanritra.data.Json;
import com.lanritra.data.MatchInvoker;
import com.lanritra.data.Matchable;
import com.lanritra.saver.MessageSaver;
import com.lanritra.saver.UserSaver;
import com.lanritra.server.ServerConfig;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The facade fields below are created before the constructor assigns mConnection. This works
 * because each anonymous method reads mConnection only when it is called, by which time the
 * constructor has finished.
 */
public final class CoreApis {

    /**
     * User and friendship operations for Api.getUserManager(). Block, delete and accept-friend
     * requests choose between the CP notice path and a direct Connection call on each call, so a
     * config change takes effect without rebuilding this object.
     */
    final UserManager mUserManager = new UserManager() {
        @Override
        public Call<Response> updateUserInfo(Object content) {
            return mConnection.updateUserInfo(content, "From api call.");
        }

        @Override
        public Call<List<User>> searchUsers(JSONObject arg) {
            return mConnection.searchUsers(arg, "From api call.");
        }

        // addBlockUsers and deleteBlockUsers are blockUser with the user as the call's data.
        @Override
        public Call<User> addBlockUsers(User user) {
            // When blockUser returns null, which the CP path does for a null user, this also
            // returns null instead of wrapping it.
            Call<Response> call = blockUser(true, user);
            return call != null ? new Call<>(call.getCode(), call.getMessage(), null, call.getResponse(), user) : null;
        }

        @Override
        public Call<User> deleteBlockUsers(User user) {
            Call<Response> call = blockUser(false, user);
            return call != null ? new Call<>(call.getCode(), call.getMessage(), null, call.getResponse(), user) : null;
        }

        @Override
        public Call<Response> blockUser(boolean block/*true-屏蔽, false-解除屏蔽*/, User user) {
            // With CP processing on, the block state goes out as ACTION_FRIEND_BLOCK or
            // ACTION_FRIEND_UNBLOCK through notifyUserActionProcess, and no Connection.blockUser
            // request is made.
            if (isCpProcessFriendshipAction()) {
                return notifyUserActionProcess(block ? CSDKAction.ACTION_FRIEND_BLOCK : CSDKAction.ACTION_FRIEND_UNBLOCK, user, "From api call.");
            } else {
                return mConnection.blockUser(block, user, "From api call.");
            }
        }

        @Override
        public Call<List<User>> loadBlockUsers(Matchable arg, int max) {
            return mConnection.loadBlockUsers(arg, max, "From api call.");
        }

        @Override
        public Call<Response> applyJoinGroup(Group group, String fromAddress) {
            return mConnection.applyJoinGroup(group, fromAddress, "From api call.");
        }

        @Override
        public Call<Response> acceptJoinGroup(String actionToken) {
            return mConnection.acceptJoinGroup(actionToken, "From api call.");
        }

        // Builds the JSON notice for a single-user friendship action and sends it through
        // Connection.notifyActionChange. It returns a Call holding only the resulting code, or
        // null when the action or user is null.
        private Call<Response> notifyUserActionProcess(CSDKAction action, User stranger, String debug) {
            if (action == null || stranger == null) {
                Debug.W("Can't notify user action process while args NULL.");
                return null;
            }
            Debug.TD("Dispatch user action to CP." + action, stranger);
            // If no one is authenticated, fromRoleId is put as null instead of failing.
            Authentication auth = mConnection.getAuthed();
            String myRoleId = auth != null ? auth.getRoleId() : null;
            // Passing false for fromServer asks for the profile without forcing a server load. The
            // profile is used only to find a better role id for the stranger.
            Call<User> call = mConnection.loadUserProfile(false, stranger, null, debug);
            User user = call != null && call.isSucceed() ? call.getResponseData() : null;
            String strangerRoleId = user != null ? user.getRoleId() : null;
            // Falls back to the role id on the passed-in user when the profile load failed or gave
            // a null or empty id.
            if (strangerRoleId == null || strangerRoleId.length() <= 0) {
                strangerRoleId = stranger.getRoleId();
            }
            // The data array holds one entry from the current role to the stranger. For example,
            // role M blocking role S gives type = ACTION_FRIEND_BLOCK's value and data =
            // [{fromRoleId: M, toRoleId: S}].
            JSONArray ja = new JSONArray();
            ja.put(new Json().putSafe("fromRoleId", myRoleId).putSafe("toRoleId", strangerRoleId));
            Json args = new Json().putSafe("type", action.getValue()).putSafe("data", ja);
            // The returned Call has no message, response or data, so callers can only read its
            // code.
            int code = mConnection.notifyActionChange(action, args.toString(), debug);
            return new Call<>(code, null, null, null);
        }

        // False when the config or its server config is missing, so the direct Connection path is
        // the default.
        private boolean isCpProcessFriendshipAction() {
            Config cfg = mConnection.getConfig();
            ServerConfig scfg = cfg != null ? cfg.getServerConfig() : null;
            return scfg != null && scfg.isCpProcessFriendshipAction();
        }

        @Override
        public Call<Response> deleteFriend(User user) {
            // Deletion follows the same CP/direct split as blockUser, using ACTION_FRIEND_DELETE.
            if (isCpProcessFriendshipAction()) {
                return notifyUserActionProcess(CSDKAction.ACTION_FRIEND_DELETE, user, "From api call.");
            }
            return mConnection.deleteFriend(user, "From api call.");
        }

        @Override
        public Call<Response> quitGroup(Group group) {
            return mConnection.quitGroup(group, "From api call.");
        }

        @Override
        public Call<List<User>> loadFriends(boolean includeBlocked, boolean containThird, Matcher<User> matcher) {
            return mConnection.loadFriends(includeBlocked, containThird, matcher, "From api call.");
        }

        @Override
        public Call<Response> addFriend(User user, String fromAddress) {
            return mConnection.addFriend(user, fromAddress, "From api call.");
        }

        @Override
        public Call<Void> acceptAddFriend(List<Message> msg) {
            // A null list maps to -1, so a null list and an empty list both return CODE_FAIL
            // before any work.
            int count = msg != null ? msg.size() : -1;
            if (count <= 0) {
                Debug.W("Can't accept add friend while arg EMPTY.");
                return new Call<Void>(Code.CODE_FAIL, null);
            }
            // In the CP path, every request becomes one entry in a single ACTION_FRIEND_ADD
            // notice, directed from the sender to the current role. The reverse of
            // notifyUserActionProcess.
            if (isCpProcessFriendshipAction()) {
                Debug.TD("Dispatch accept add friend to CP.", count);
                Authentication auth = mConnection.getAuthed();
                final String myRoleId = auth != null ? auth.getRoleId() : null;
                final JSONArray ja = new JSONArray();
                // The matcher returns CONTINUE for every message, so all are visited. For senders
                // A and B and own role M, data becomes [{fromRoleId: A, toRoleId: M}, {fromRoleId:
                // B, toRoleId: M}]. A null message gives a null fromRoleId.
                new MatchInvoker().match(msg, new Matcher<Message>().setMatchable(it -> {
                    ja.put(new Json().putSafe("fromRoleId", it != null ? it.getRoleId() : null).putSafe("toRoleId", myRoleId));
                    return Matchable.CONTINUE;
                }));
                CSDKAction at = CSDKAction.ACTION_FRIEND_ADD;
                Json args = new Json().putSafe("type", at.getValue()).putSafe("data", ja);
                int code = mConnection.notifyActionChange(at, args.toString(), "While accept add friend from api call.");
                return new Call<>(code, null, null, null);
            } else {
                // Starts as CODE_FAIL, so a list where no message has a non-empty action token
                // reports failure.
                Call<?> call = new Call<>(Code.CODE_FAIL, null);
                for (Message it : msg) {
                    if (it == null) continue;
                    String token = it.getActionToken();
                    if (token != null && token.length() > 0)
                        call = mConnection.acceptAddFriend(token, "From api call.");
                }
                // Each token is accepted in turn, and only the last accepted call's code is
                // returned. For tokens t1 (fails) then t2 (succeeds), the result is t2's success
                // code. A null call from Connection becomes CODE_FAIL.
                return new Call<>(call != null ? call.getCode() : Code.CODE_FAIL, null);
            }
        }

        @Override
        public User getUserProfile(Object arg) {
            return mConnection.getUserProfile(arg, "From api call.");
        }

        @Override
        public Call<User> loadUserProfile(boolean fromServer, Object arg) {
            return mConnection.loadUserProfile(fromServer, arg, null, "From api call.");
        }

        @Override
        public Page<Object, User> getRecentContactUsers(Object marker, Query query) {
            // With create set to true, the saver plugin may be made on demand. A null page means
            // no saver could be fetched.
            UserSaver us = mConnection.fetchPlugin(UserSaver.class, true, "While get recent contact users.");
            return us != null ? us.getRecentUser(mConnection.getAuthedUser(), marker, query) : null;
        }

        @Override
        public Page<Object, Message> getAddFriendCachedRequest(Query query) {
            MessageSaver ms = mConnection.fetchPlugin(MessageSaver.class, true, "While get add friend cached request.");
            return ms != null ? ms.getMessageCache(mConnection.getAuthedUser(), AddFriendRequest.class, query) : null;
        }
    };
    /**
     * UI operations for Api.getUiManager(). The two view-type methods fetch the home model with
     * create set to false, so they never build it. They treat its absence as failure or as NONE.
     */
    final UiManager mUiManager = new UiManager() {
        @Override
        public int toast(Context ctx, Toast toast) {
            return mConnection.toast(ctx, toast);
        }

        @Override
        public int setTinyWindowEnable(boolean enable) {
            return mConnection.setTinyWindowEnable(enable, "From api call.");
        }

        @Override
        public boolean startChat(Context ctx, CSDKSession session) {
            return mConnection.startChat(ctx, session);
        }

        @Override
        public Keyboard getKeyboard() {
            return mConnection.getKeyboard();
        }

        @Override
        public Call<List<Menu>> loadUserMenus(Matcher<Menu> matcher) {
            return mConnection.loadUserMenus(matcher, true, "From api call.");
        }

        @Override
        public View getContentView() {
            return mConnection.getContentView();
        }

        @Override
        public boolean startShare(Context ctx, Object arg) {
            return mConnection.startShare(ctx, arg);
        }

        @Override
        public boolean joinGroup(Context ctx, Group group) {
            return mConnection.joinGroup(ctx, group);
        }

        @Override
        public int openCSDKViewWithViewType(CSDKView viewType, String roleId) {
            // Checks run in order: a home model must exist, a Model's root must be attached, and
            // the model must implement OnOpenCSDKView. The first check that fails returns
            // CODE_FAIL.
            HomeModel model = mConnection.fetchPlugin(HomeModel.class, false, null);
            if (model == null) {
                Debug.W("Fail open csdk view with view type while NONE home.");
                return Code.CODE_FAIL;
            }
            /*聊天UI未打开时不打开其他视图*/
            if (model instanceof Model) {
                // Home models that are not Model instances skip this attachment check and go
                // straight to the OnOpenCSDKView test.
                if (!((Model) model).isRootAttached()) {
                    Debug.W("Fail open csdk view with view type while not open chat UI.");
                    return Code.CODE_FAIL;
                }
            }
            // The handler's boolean maps to CODE_SUCCEED or CODE_FAIL.
            if (model instanceof OnOpenCSDKView) {
                return ((OnOpenCSDKView) model).onOpenCSDKView(viewType, roleId) ? Code.CODE_SUCCEED : Code.CODE_FAIL;
            }
            Debug.W("Fail open csdk view with view type while NOT support.");
            return Code.CODE_FAIL;
        }

        @Override
        public CSDKView getCurrentViewType() {
            HomeModel model = mConnection.fetchPlugin(HomeModel.class, false, null);
            if (model == null) {
                return CSDKView.NONE;
            }
            // Only a Model exposes a root view. Any other home model type therefore always reports
            // NONE.
            View v = model instanceof Model ? ((Model) model).getRootView() : null;
            // A visible root gives OUTLINE when enableOutline(null) is true and HOME otherwise. A
            // missing or non-VISIBLE root, such as GONE or INVISIBLE, gives NONE.
            return v != null && v.getVisibility() == View.VISIBLE ? (model != null ? (model.enableOutline(null) ? CSDKView.OUTLINE : CSDKView.HOME) : CSDKView.NONE) : CSDKView.NONE;
        }
    };
    final Creator mCreator = new Creator() {
        @Override
        public <T extends JSONObject> List<T> createJsonList(Class<T> cls, Object data, Matcher<T> matcher) {
            return mConnection.createJsonList(cls, data, matcher);
        }

        @Override
        public <T extends JSONObject> T createJsonObject(Class<T> cls, Object data) {
            return mConnection.createJsonObject(cls, data);
        }
    };
    /**
     * Shared instance returned by Api.getSubmission(). Each submitted SubmitRunnable is run by the
     * Connection, which returns the Canceler.
     */
    private final Submission mSubmission = new Submission() {
        @Override
        public Canceler submit(SubmitRunnable sr) {
            return mConnection.submit(sr);
        }
    };
    /**
     * Main facade returned by getApi(). Its getters for the sub-managers, Creator and Submission
     * return the same field instances on every call.
     */
    final Api mApi = new Api() {
        @Override
        public boolean isInitialed() {
            return mConnection.isInitialed();
        }

        @Override
        public boolean isConnected() {
            return mConnection.isConnected();
        }

        @Override
        public Authentication getAuthed() {
            return mConnection.getAuthed();
        }

        @Override
        public Version getVersion() {
            return mConnection.getVersion();
        }

        @Override
        public String getDeviceId() {
            // The public device id is the Connection's device number.
            return mConnection.getDeviceNumber();
        }

        @Override
        public Config getConfig() {
            return mConnection.getConfig();
        }

        @Override
        public ChatConfig getChatConfig() {
            return mConnection.getChatConfig();
        }

        @Override
        public AudioManager getAudioManager() {
            return mConnection.fetchPlugin(AudioManager.class, true, "While api call.");
        }

        @Override
        public ConversationManager getConversationManager() {
            // The conversation manager handed out is the Connection's message syncer.
            return mConnection.getMessageSyncer();
        }

        @Override
        public boolean isAutoReLoginEnabled() {
            return mConnection.isAutoReLoginEnabled();
        }

        @Override
        public AuthRequest getLatestAuthRequest() {
            return mConnection.getLatestAuthRequest();
        }

        @Override
        public boolean add(Listener callback, Matchable matchable) {
            return mConnection.add(callback, matchable, "From api call.");
        }

        @Override
        public boolean remove(Listener callback) {
            return mConnection.remove(callback, "From api call.");
        }

        @Override
        public int enableAutoReLogin(Boolean enable) {
            return mConnection.enableAutoReLogin(enable, "From api call.");
        }

        @Override
        public String generateIdKey(Long timestamp) {
            return mConnection.generateIdKey(timestamp);
        }

        @Override
        public Listener getListener() {
            return mConnection.getListener();
        }

        @Override
        public Call<List<Conversation>> loadContactedConversations(JSONObject arg, Matcher<Conversation> matcher) {
            return mConnection.loadContactedConversations(arg, matcher, "From api call.");
        }

        @Override
        public Call<? extends CSDKSession> loadSessionDetail(boolean fromServer, Object sessionId) {
            return mConnection.loadSessionDetail(fromServer, sessionId, "From api call.");
        }

        @Override
        public long checkSessionMessageSendInterruptDuration(CSDKSession session) {
            return mConnection.checkSessionMessageSendInterruptDuration(session);
        }

        @Override
        public Call<Message> send(Object arg, CSDKSession to) {
            return mConnection.send(arg, to, "From api call.");
        }

        @Override
        public int updateMessage(Message msg, boolean autoSave) {
            return mConnection.updateMessage(msg, autoSave);
        }

        @Override
        public Context getContext() {
            return mConnection.getContext();
        }

        @Override
        public Submission getSubmission() {
            return mSubmission;
        }

        @Override
        public Creator getCreator() {
            return mCreator;
        }

        @Override
        public Canceler selectFile(Context context, Select options, OnSelectFinish callback) {
            return mConnection.selectFile(context, options, callback);
        }

        @Override
        public boolean openFile(File file) {
            return mConnection.openFile(file);
        }

        @Override
        public int sendEvent(int event, Object args) {
            return Code.CODE_FAIL;
        }

        @Override
        public int notifyActionChange(CSDKAction action, String label) {
            return mConnection.notifyActionChange(action, label, "From api call.");
        }

        @Override
        public int startTranslateMessage(Message msg, OnTextTranslateFinish callback) {
            return Code.CODE_FAIL;
        }

        @Override
        public <T> T fetch(Class<T> cls, boolean create) {
            // Guards against a CoreApis built with a null Connection.
            if (mConnection == null) {
                Debug.W("Can't fetch while NONE initial.");
                return null;
            }
            // Only Plugin subtypes can be fetched. A null class or a non-plugin class logs a
            // warning and returns null.
            if (cls != null && Plugin.class.isAssignableFrom(cls)) {
                // The double cast through Class<?> lets the generic class be passed where
                // Class<Plugin> is expected.
                Plugin plugin = mConnection.fetchPlugin((Class<Plugin>) (Class<?>) cls, create, "While api call.");
                // Confirms the fetched plugin really is an instance of cls before the unchecked
                // cast. A plugin of another type returns null instead of causing a
                // ClassCastException in the caller.
                if (plugin != null && cls.isAssignableFrom(plugin.getClass()))
                    return (T) plugin;
                return null;
            }
            Debug.W("Can't fetch while cls invalid.");
            return null;
        }

        @Override
        public MessageManager getMessageManager() {
            return mMessageManager;
        }

        @Override
        public UserManager getUserManager() {
            return mUserManager;
        }

        @Override
        public UiManager getUiManager() {
            return mUiManager;
        }

        @Override
        public boolean removePost(Runnable runnable) {
            return mConnection.removePost(runnable);
        }

        @Override
        public int post(Runnable runnable, int delay) {
            // Converts the Connection's boolean result into CODE_SUCCEED or CODE_FAIL.
            return mConnection.post(runnable, delay) ? Code.CODE_SUCCEED : Code.CODE_FAIL;
        }

        @Override
        public Call<Response> entryRoom(boolean entry, String roomType, String roomId) {
            return mConnection.entryRoom(entry, roomType, roomId, "From api call.");
        }

        @Override
        public Call<Response> removeUserFromGroup(User user, Group group) {
            return mConnection.removeUserFromGroup(user, group, "While api call.");
        }

        @Override
        public Call<Response> findGroup(Group group) {
            return mConnection.findGroup(group);
        }

        @Override
        public Call<Response> openLink(Link link) {
            // Returns a CODE_PARAMS_INVALID Call with a message, not null, so callers can still
            // read a code.
            if (link == null) {
                Debug.W("Can't open link while link invalid.");
                return new Call<>(Code.CODE_PARAMS_INVALID, "Link invalid.");
            }
            String gt = link.getGroupType();
            String gi = link.getGroupId();
            String ci = link.getCustomId();
            // Group type and id are both required. The custom id may be null and is passed through
            // as is.
            if (gt == null || gi == null) {
                Debug.W("Can't open link while group id or type invalid.");
                return new Call<>(Code.CODE_PARAMS_INVALID, "Group id or type invalid.");
            }
            Debug.TD("Apply join group.", gt + " " + gi + " " + ci);
            // Note the Group constructor order, id then type. A link with type "guild" and id "42"
            // becomes new Group("42", "guild"). No from-address is sent.
            return mConnection.applyJoinGroup(new Group(gi, gt).setCustomId(ci), null, "From api call.");
        }

        @Override
        public Call<Response> updateRoleStatus(RoleStatus status) {
            return mConnection.updateRoleStatus(status, "From api call.");
        }

        @Override
        public Call<Message> callJoinGroup(CSDKSession session, Group group, String welcomeWords) {
            return mConnection.callJoinGroup(session, group, welcomeWords, "From api call.");
        }

        @Override
        public Call<Response> invokeJoinGroup(List<User> users, Group group, String fromAddress) {
            return mConnection.invokeJoinGroup(users, group, fromAddress, "From api call.");
        }

        @Override
        public Call<Response> dismissGroup(Group group) {
            return mConnection.dismissGroup(group, "While api call.");
        }

        @Override
        public Call<List<Group>> loadUserGroups(boolean force, Group group, Matcher<Group> matcher) {
            return mConnection.loadUserGroups(force, false, group, matcher, "From api call.");
        }

        @Override
        public <T> Call<T> executeHttp(String routeUrl, JSONObject args, Parser<T> parser) {
            return mConnection.executeHttp(routeUrl, args, parser);
        }

        @Override
        public Call<Response> createGroup(JSONArray memberIds) {
            return mConnection.createGroup(memberIds, "From api call.");
        }

        // Uses the same Connection.acceptJoinGroup call as UserManager.acceptJoinGroup, so
        // invitations and join requests are accepted through one path.
        @Override
        public Call<Response> acceptInviteIntoGroup(String actionToken) {
            return mConnection.acceptJoinGroup(actionToken, "From api call.");
        }

        @Override
        public Call<List<User>> loadGroupUsers(Object arg, Matcher<User> matcher) {
            return mConnection.loadGroupUsers(arg, matcher, "From api call.");
        }
    };
    /**
     * Message queries for Api.getMessageManager(). The Page-returning reads either go through a
     * MessageSaver plugin or use Connection.getSessionMessage.
     */
    final MessageManager mMessageManager = new MessageManager() {
        @Override
        public int setMessageRead(boolean arg, Object args) {
            return mConnection.setMessageRead(arg, args);
        }

        @Override
        public Call<Object> deleteMessageCache(Object arg) {
            // The second argument to Connection.deleteMessageCache is always null here.
            return mConnection.deleteMessageCache(arg, null);
        }

        @Override
        public Page<Object, Message> getSystemMessage(Query query) {
            MessageSaver ms = mConnection.fetchPlugin(MessageSaver.class, true, "While get system message.");
            return ms != null ? ms.getSystemMessage(mConnection.getAuthedUser(), query) : null;
        }

        @Override
        public Page<Object, Message> getMessageUnRead(Object type, Query msgQuery) {
            MessageSaver ms = mConnection.fetchPlugin(MessageSaver.class, true, "While get message unread.");
            return ms != null ? ms.getMessageUnRead(mConnection.getAuthedUser(), type, msgQuery) : null;
        }

        @Override
        public Page<Object, Message> getSessionMessage(CSDKSession session, Query msgQuery) {
            // Passes null as the current user, unlike loadSessionMessageCached, which forwards the
            // caller's user.
            return mConnection.getSessionMessage(null, session, msgQuery, "While get session message.");
        }

        @Override
        public Call<List<Message>> loadSessionMessage(CSDKSession session, User from, Query query) {
            return mConnection.loadSessionMessage(session, from, query, "While api call.");
        }

        // The cached messages of the session, read from the message saver only.
        @Override
        public Call<List<Message>> loadSessionMessageCached(CSDKSession session, User currentUser, Query query) {
            // Always reports CODE_SUCCEED. When no page comes back, the data is null rather than
            // an empty list.
            Page<Object, Message> page = mConnection.getSessionMessage(currentUser, session, query, "While api call.");
            return new Call<>(Code.CODE_SUCCEED, null, page != null ? page.getData() : null);
        }

        @Override
        public Call<List<Message>> loadSessionMessagesFromServer(String sessionId, String lastMsgKey, int size, Matcher<Message> matcher) {
            return mConnection.loadSessionMessagesFromServer(sessionId, lastMsgKey, size, matcher);
        }
    };
    /**
     * Reflective handler that replays any invoked Method on mConnection with the same arguments.
     * The Method must belong to a type the Connection implements, or Method.invoke throws
     * IllegalArgumentException. Exceptions thrown by the target arrive wrapped in
     * InvocationTargetException.
     */
    private final InvocationHandler mInvokeHandler = new ApiInvocationHandler() {
        @Override
        public Object onInvoke(Object obj, Method method, Object[] args) throws Throwable {
            return method.invoke(mConnection, args);
        }
    };

    /**
     * The only state shared by all facades. Every call reads it at call time.
     */
    private final Connection mConnection;

    /**
     * The connection is stored without checks. Api.fetch is the only method that tests it for
     * null.
     */
    public CoreApis(Connection connection) {
        this.mConnection = connection;
    }

    public final Api getApi() {
        return mApi;
    }

    /**
     * Delivers an HTTP sync result to the callback when one is given. Returns whether the callback
     * was called.
     */
    private boolean notifyOnHttpCallSyncFinish(boolean succeed, String code, Object data, OnHttpCallSyncFinish callback) {
        if (callback != null) {
            callback.onHttpSyncFinish(succeed, code, data);
            return true;
        }
        return false;
    }

    /**
     * Passes the code, message and data to the OnFinish callback when it is non-null. Returns
     * whether it was called.
     */
    private boolean notifyOnSendFinish(int code, String msg, Object data, OnFinish callback) {
        if (callback != null) {
            callback.onFinish(code, msg, data);
            return true;
        }
        return false;
    }
}
