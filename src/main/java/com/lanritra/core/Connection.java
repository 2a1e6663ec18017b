/*
 * Holds the state shared by one chat connection: the init result, the login, the Android context
 * and chat content view, and a weak registry of listeners, while concrete subclasses supply
 * transport, profile, group and storage work through abstract hooks. init checks the ChatConfig,
 * runs onInit and stores the returned ServerConfig, and isInitialed depends on that stored config.
 * login runs init itself when needed, then calls onLogin and resolves the logged-in User. connect
 * needs an Authentication and falls back to the last AuthRequest. Outgoing messages are
 * normalized, stamped with ObjectId-based ids, cached, optionally handed to an interrupter and
 * then sent through executeTcp. Events and message updates fan out to the registered listeners and
 * to the single main listener.
 */
package com.lanritra.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;

import com.lanritra.api.Api;
import com.lanritra.api.CSDKAction;
import com.lanritra.api.CSDKSession;
import com.lanritra.api.Canceler;
import com.lanritra.api.ChatConfig;
import com.lanritra.api.Code;
import com.lanritra.api.Config;
import com.lanritra.api.Group;
import com.lanritra.api.Listener;
import com.lanritra.api.Matcher;
import com.lanritra.api.Menu;
import com.lanritra.api.OnCSDKActionChange;
import com.lanritra.api.OnEventChange;
import com.lanritra.api.OnMessageReceive;
import com.lanritra.api.Page;
import com.lanritra.api.Query;
import com.lanritra.api.Response;
import com.lanritra.api.RoleGroup;
import com.lanritra.api.RoleStatus;
import com.lanritra.api.Status;
import com.lanritra.api.Version;
import com.lanritra.api.core.AuthRequest;
import com.lanritra.api.core.Authentication;
import com.lanritra.api.file.FileOpener;
import com.lanritra.api.file.FileSelector;
import com.lanritra.api.file.OnSelectFinish;
import com.lanritra.api.file.Select;
import com.lanritra.api.message.Conversation;
import com.lanritra.api.message.Message;
import com.lanritra.api.message.MessageSendInterrupter;
import com.lanritra.api.message.Struct;
import com.lanritra.api.message.StructArray;
import com.lanritra.api.middle.MessageReceiveBlocker;
import com.lanritra.api.middle.MiddleWare;
import com.lanritra.api.plugin.Plugin;
import com.lanritra.api.ui.HomeModel;
import com.lanritra.api.ui.Keyboard;
import com.lanritra.api.ui.OnKeyboardChange;
import com.lanritra.api.ui.OnToastInterrupt;
import com.lanritra.api.ui.Toast;
import com.lanritra.api.user.ChatStarter;
import com.lanritra.api.user.User;
import com.lanritra.api.user.UserGroup;
import com.lanritra.core.debug.Debug;
import com.lanritra.core.message.MessageSyncer;
import com.lanritra.core.message.MessageUnreadInterrupter;
import com.lanritra.core.socket.CoreApis;
import com.lanritra.core.socket.Profile;
import com.lanritra.core.ui.ActivityLifecycleCallbacks;
import com.lanritra.core.ui.Model;
import com.lanritra.core.ui.ModelBinding;
import com.lanritra.core.ui.OnToastText;
import com.lanritra.core.ui.OpenUiPending;
import com.lanritra.core.ui.SoftInput;
import com.lanritra.core.util.Utils;
import com.lanritra.data.Collection;
import com.lanritra.data.Fetcher;
import com.lanritra.data.Json;
import com.lanritra.data.Matchable;
import com.lanritra.saver.MessageSaver;
import com.lanritra.server.ServerConfig;

import java.io.File;
import java.lang.ref.WeakReference;
import org.bson.types.ObjectId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class Connection extends AbsConnection implements ChatStarter {

    /**
     * Sent as the "version" string of every outgoing message in sendMessage, read through
     * getProtocolVersion.
     */
    private final long mMessageProtocolVersion = 3L;

    /**
     * Current login result, where null means logged out. login clears it after onLogin returns and
     * sets it only on success; notifyDisconnect and loginOut clear it.
     */
    private Authentication mAuth;
    /**
     * Last request passed to login, kept even when that login fails. connect reuses it to log in
     * again when no Authentication exists, and unInit clears it.
     */
    private AuthRequest mAuthRequest;
    private ChatConfig mChatConfig;
    private String mDeviceNumber;
    private String mLanguage;
    private Listener mListener;
    /**
     * Three-state override for auto re-login: null defers to Config, while TRUE or FALSE wins over
     * it. login resets it to null, and disconnect and loginOut set it to false.
     */
    private Boolean mNeedAutoReLogin;

    /**
     * Set by openChatWindow before any work and cleared only when the window really opens or
     * closeChatWindow runs. init posts a new open call for any pending request it finds.
     */
    private OpenUiPending mOpenChatUiPending = null;
    private Boolean mOutChatBarEnable = null;
    /**
     * Re-entry guards. init and login reject a second call while the flag is set, and reset it
     * after onInit or onLogin returns.
     */
    private volatile boolean mInitialing = false;
    private volatile boolean mAuthDoing = false;
    /**
     * Set when a system message with operation 1001 arrives and cleared at the start of every
     * login call.
     */
    private boolean mIsForceExit = false;

    private final PluginLoader mPluginLoader = new PluginLoader();
    private final Version mVersion = new Version("1.1.2", "2021093001");
    private final LoginRetry mReLoginRunner;
    private final MessageSyncer mMessageSyncer;
    private final SoftInput mSoftInput = new SoftInput();
    private final Profile mProfile = new Profile();
    /**
     * Live configuration. getConfig hands out new Config(cfg) built from it, not this instance, so
     * code here reads and writes mConfig directly.
     */
    private final Config mConfig = new Config(null);
    private final Api mApi;

    /**
     * Weak references keep this connection from holding an Activity or the chat view alive. Both
     * getters return null once the referent is collected.
     */
    private WeakReference<Context> mContext;
    private WeakReference<View> mContentView;
    /**
     * Registered listeners mapped to an optional per-listener filter, with null meaning accept
     * all. Keys are weak, so a listener that nothing else references drops out. Every access
     * synchronizes on the map.
     */
    private final Map<Listener, Matchable> mListeners = new WeakHashMap<>();

    /**
     * Session id mapped to the wall-clock time of the last send in that session. The map is
     * created lazily and filled only for sessions whose configured block duration is positive.
     */
    private Map<String, Long> mSessionLatestChatTimeMap;

    /**
     * Given to SoftInput.attach for the current content view. It forwards keyboard changes to
     * every registered listener that implements OnKeyboardChange, passing a null argument to the
     * listener filters.
     */
    private final OnKeyboardChange mOnKeyboardChange = (s, h, keyboard) -> iteratorListeners(null, new Fetcher<>(arg -> {
        if (arg != null && (arg instanceof OnKeyboardChange)) {
            ((OnKeyboardChange) arg).onKeyboardChanged(s, h, keyboard);
        }
        return null;
    }).enableSync(false));

    /**
     * Registered on the Application only while the stored context is an Activity (see setContext).
     * When that exact activity is destroyed, the connection falls back to the application context
     * and drops the chat view if the view was built on it.
     */
    private final ActivityLifecycleCallbacks mActivityCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityDestroyed(Activity activity) {
            final WeakReference<Context> ref = mContext;
            final Context ctx = ref != null ? ref.get() : null;
            if (ctx != null && activity != null && ctx == activity) {
                final Context app = ctx.getApplicationContext();
                // setContext with the application context unregisters these callbacks from the old
                // context's Application. It does not register them again, because the new context
                // is not an Activity.
                Connection.this.setContext(app, "While activity onDestroy.");
                ref.clear();
                final WeakReference<View> contentRef = mContentView;
                final View content = contentRef != null ? contentRef.get() : null;
                final Context contentCtx = content != null ? content.getContext() : null;
                // Only a view whose getContext() is that very activity instance is removed. A view
                // built on another context stays attached.
                if (contentCtx != null && contentCtx == activity) {
                    Connection.this.removeContentView("While activity onDestroy.");
                }
            }
        }
    };

    /**
     * mApi must exist first because MessageSyncer is built from it. The re-login runner receives
     * this connection.
     */
    public Connection() {
        mApi = new CoreApis(this).getApi();
        mMessageSyncer = new MessageSyncer(mApi);
        mReLoginRunner = new ReLoginRunner(this);
        final Version version = getVersion();
        Debug.D("CSDK version " + (version != null ? version.getVersion() : "") + " "
                + (version != null ? version.getBuildVersion() : ""));
    }

    /**
     * A null uid means "is anyone logged in". For example, logged in as "u1": isLoginUid(null) and
     * isLoginUid("u1") are true, isLoginUid("u2") is false, and with no login every call is false.
     */
    public final boolean isLoginUid(String uid) {
        final User role = getAuthedUser();
        final String roleUid = role != null ? role.getUserId() : null;
        return roleUid != null && (uid == null || uid.equals(roleUid));
    }

    /**
     * Clears the login before raising event -20055 with a null argument, so listeners already see
     * getAuthed() as null. When retry is true, the re-login runner is asked to log in again.
     */
    protected final void notifyDisconnect(boolean retry, String cause) {
        Debug.D("Do disconnect clean " + (cause != null ? cause : "."));
        mAuth = null;
        this.notifyEvent(-20055, null);
        if (retry) {
            mReLoginRunner.tryReLogin("After disconnect notified");
        }
    }

    /**
     * Sends with whatever Authentication is current, which is null before login. The subclass hook
     * decides how to handle that.
     */
    public final <T> Call<T> executeTcp(Integer operation, Object content, Parser<T> parser, String action) {
        return onExecuteTcp(getAuthed(), operation, content, parser);
    }

    /**
     * Builds an ObjectId from the given time, or from the server clock when time is null, and
     * returns its 24-character hex form. Returns null before init because no ServerConfig exists
     * yet. Two calls within the same second still differ, because ObjectId adds random and counter
     * bytes after the timestamp.
     */
    public final String generateIdKey(Long time) {
        final ServerConfig sc = mConfig.getServerConfig();
        if (sc == null) {
            Debug.W("Can't generate id key while config NULL.");
            return null;
        }
        return new ObjectId(new Date(time != null ? time : sc.getCurrentTimeMillis())).toHexString();
    }

    /**
     * Keeps a non-empty existing id. Otherwise it generates one and writes it back, so the message
     * must be non-null. Before init the result is null and the message is left without an id.
     */
    protected final String touchMessageId(Message message) {
        final String current = message != null ? message.getMessageId() : null;
        if (current != null && current.length() > 0) {
            return current;
        }
        final String generated = generateIdKey(null);
        if (generated != null && generated.length() > 0) {
            message.setMessageId(generated);
        }
        return generated;
    }

    /**
     * All three overloads fall through to onExecuteHttp with the current Authentication. This one
     * uses getHttpServerUrl as the server.
     */
    public final <T> Call<T> executeHttp(String path, JSONObject data, Parser<T> parser) {
        return executeHttp(getHttpServerUrl(), path, data, parser);
    }

    public final <T> Call<T> executeHttp(String server, String path, JSONObject data, Parser<T> parser) {
        return executeHttp(getAuthed(), server, path, data, parser);
    }

    public final <T> Call<T> executeHttp(Authentication auth, String server, String path, JSONObject data, Parser<T> parser) {
        return onExecuteHttp(auth, server, path, data, parser);
    }

    public final Version getVersion() {
        return mVersion;
    }

    public final String getHttpServerUrl() {
        return null;
    }

    public final long getProtocolVersion() {
        return mMessageProtocolVersion;
    }

    /**
     * Subclass hooks, each called by the matching final method: onConnect by connect, onDisconnect
     * by disconnect, onInit by init, onUnInit by unInit, onLogin by login, and onLoginOut by
     * loginOut when a login existed.
     */
    protected abstract Call<Void> onConnect();

    protected abstract Call<Void> onDisconnect();

    protected abstract Call<ServerConfig> onInit(ChatConfig config);

    protected abstract Call<Void> onUnInit();

    protected abstract Call<Authentication> onLogin(AuthRequest request);

    protected abstract void onLoginOut();

    protected abstract <T> Call<T> onExecuteHttp(Authentication auth, String server, String path, JSONObject params, Parser<T> parser);

    protected abstract <T> Call<T> onExecuteTcp(Authentication auth, Integer operation, Object bodyValue, Parser<T> parser);

    /**
     * Default returns null, so fetchPlugin falls through to the PluginLoader.
     */
    protected <T> T onFetchPlugin(Class<T> target, boolean creatable) {
        return null;
    }

    /**
     * Must run on the main thread. The pending request is recorded first so that a later init can
     * replay it. The HomeModel plugin is installed as content view, then the first Model found
     * under the content view is made visible and told the outline mode. If no HomeModel is found,
     * the pending request stays set.
     */
    public final int openChatWindow(boolean outline, Object contentParent, String action) {
        if (!isMainThread()) {
            Debug.W("Can't open chat window while NOT cll from UI thread.");
            return Code.CODE_FAIL;
        }
        mOpenChatUiPending = new OpenUiPending(outline, contentParent);
        Debug.D("Open chat window " + (action != null ? action : ".") + " outline=" + outline);
        final Plugin plugin = fetchPlugin(HomeModel.class, true, action);
        if (plugin != null && (plugin instanceof HomeModel) && (plugin instanceof Model)) {
            setContentView(plugin, contentParent, null);
        }
        final View homeView = getContentView();
        final Model model = homeView != null ? new ModelBinding().findFirstModel(homeView) : null;
        if (model != null && (model instanceof HomeModel)) {
            final View root = model.getRootView();
            if (root != null && root.getVisibility() != View.VISIBLE) {
                root.setVisibility(View.VISIBLE);
            }
            Debug.D("Finish open chat window " + (action != null ? action : ".") + " outline=" + outline);
            mOpenChatUiPending = null;
            // Success depends only on whether the home model accepts the outline flag. The pending
            // request has already been cleared by then.
            return ((HomeModel) model).enableOutline(outline) ? Code.CODE_SUCCEED : Code.CODE_FAIL;
        }
        Debug.W("Fail open chat window while NOT initial. outline=" + outline);
        return Code.CODE_FAIL;
    }

    /**
     * Only drops a pending open request so that init does not replay it.
     */
    public final int closeChatWindow(String action) {
        mOpenChatUiPending = null;
        return Code.CODE_FAIL;
    }

    /**
     * A listener implementing OnToastInterrupt gets the first veto. The text is then shown only
     * when the content view's model implements OnToastText, does not veto it through its own
     * OnToastInterrupt, and the message is non-empty. Success means the post was accepted. The
     * model falls back to the connection's context when none is given.
     */
    public final int toast(Context context, Toast toast) {
        if (toast == null) {
            Debug.W("Can't toast message while toast NULL.");
            return Code.CODE_PARAMS_INVALID;
        }
        final Listener l = getListener();
        if (l != null && (l instanceof OnToastInterrupt) && ((OnToastInterrupt) l).onInterruptToast(toast)) {
            return Code.CODE_FAIL;
        }
        final Config cfg = mConfig;
        if (cfg != null && cfg.coreToastEnable(null)) {
            toast.getMessage();
        }
        final Model model = getContentViewModel();
        if (model != null && (model instanceof OnToastText)
                // check interrupt
                && (!(model instanceof OnToastInterrupt) || !((OnToastInterrupt) model).onInterruptToast(toast))) {
            final String s = toast.getMessage();
            if ((s != null && s.length() > 0)
                    // Show toast
                    && post(() -> ((OnToastText) model)
                            .onToastText(context != null ? context : getContext(), toast), 0)) {
                return Code.CODE_SUCCEED;
            }
        }
        return Code.CODE_FAIL;
    }

    /**
     * Pages server history backwards from msgId, size entries at a time, parsing the response into
     * Message objects filtered by matcher. An empty or null sessionId returns null rather than a
     * failed Call.
     */
    public final Call<List<Message>> loadSessionMessagesFromServer(String sessionId, String msgId, int size,
                                                                   Matcher matcher) {
        if (sessionId != null && sessionId.length() > 0) {
            return executeHttp("/api/message/list", new Json()
                            .putSafe("lastMsgId", msgId)
                            .putSafe("size", size)
                            .putSafe("sessionId", sessionId),
                    response -> createJsonList(Message.class, response, matcher));
        }
        Debug.W("Can't load session messages while session invalid.");
        return null;
    }

    public final MessageSyncer getMessageSyncer() {
        return mMessageSyncer;
    }

    public abstract Call<User> loadUserProfile(boolean override, Object userWrapper, Object cache, String action);

    public abstract boolean isConnected();

    public final boolean isForceExit() {
        return mIsForceExit;
    }

    /**
     * With no login, logs in using the last AuthRequest and then calls connect again. A failed
     * login returns 2007, and a missing request returns CODE_CLIENT_NONE_INITIAL. When already
     * connected it returns 10000. Otherwise onConnect runs, and event -20055 is raised with the
     * logged-in user whatever onConnect returns.
     */
    public final Call<Void> connect(String action) {
        final Authentication authed = getAuthed();
        if (authed == null) {
            final AuthRequest latest = getLatestAuthRequest();
            if (latest == null) {
                Debug.W("Can't connect while NONE login.");
                return new Call<>(Code.CODE_CLIENT_NONE_INITIAL, "None login");
            }
            Debug.D("To login before connect " + (action != null ? action : "."));
            login(latest, "Before connect " + (action != null ? action : "."));
            if (getAuthed() == null) {
                Debug.W("Can't connect while login fail.");
                return new Call<>(2007, "Login fail");
            }
            return connect("After connect ");
        }
        if (isConnected()) {
            Debug.W("Not need connect while already done.");
            return new Call<>(10000, "Already done");
        }
        final User authUser = authed.getAuthUser();
        final Call<Void> call = onConnect();
        if (call != null && call.isSucceed()) {
            final Config cfg = mConfig;
            // Auto entry into chat rooms happens by loading the user's groups from network and
            // memory right after a successful connect.
            if (cfg != null && cfg.isAutoEntryChatRoom()) {
                Debug.D("To load user groups for auto entry chat room after connect succeed.");
                loadUserGroups(true, true, null, null, "After auth succeed.");
            }
        }
        notifyEvent(-20055, authUser);
        return call;
    }

    /**
     * An explicit override wins. For example, mNeedAutoReLogin FALSE with Config enabled gives
     * false, while null with Config enabled gives true.
     */
    public final boolean isAutoReLoginEnabled() {
        final Boolean need = mNeedAutoReLogin;
        if (need != null) {
            return need;
        }
        final Config cfg = mConfig;
        return cfg != null && cfg.isAutoReLoginEnabled();
    }

    /**
     * Returns 10000 when nothing changes, for example null to null or FALSE to FALSE. Any real
     * change, such as null to FALSE, is stored and returns CODE_SUCCEED.
     */
    public final int enableAutoReLogin(Boolean enable, String action) {
        final Boolean current = mNeedAutoReLogin;
        if (current == null && enable == null
                || current != null && enable != null && current == enable) {
            return 10000;
        }
        mNeedAutoReLogin = enable;
        Debug.D("Enable auto retry login." + enable + " " + (action != null ? action : "."));
        return Code.CODE_SUCCEED;
    }

    /**
     * Fails early when not connected. A successful onDisconnect sets the re-login override to
     * false, so isAutoReLoginEnabled reports false until the next login resets it to null.
     */
    public final Call<Void> disconnect(String action) {
        if (!isConnected()) {
            Debug.W("Not need connect while not connected.");
            return new Call<>(Code.CODE_FAIL, "Not connected");
        }
        Debug.D("Disconnect csdk " + (action != null ? action : "."));
        final Call<Void> call = onDisconnect();
        if (call != null && call.isSucceed()) {
            enableAutoReLogin(false, "After disconnect call succeed.");
            Debug.D("Succeed disconnected CSDk.");
        }
        return call;
    }

    /**
     * Builds a Group that carries only the type and custom id, then quits it through quitGroup.
     */
    public final Call<Response> quitCustomGroup(String customId, String type, String action) {
        if (customId != null && customId.length() > 0) {
            return quitGroup(new Group().setGroupType(type).setCustomId(customId), action);
        }
        Debug.W("Fail quit custom group while group id invalid " + action);
        return new Call<>(Code.CODE_PARAMS_INVALID, "Group custom id invalid");
    }

    /**
     * Sends operation 40 with the group's name, id, custom id and type. The parser runs on the
     * response. On success it deletes the group's cached messages, then raises events -20026 and
     * -2009 with a RoleGroup for the current user, and returns the response unchanged.
     */
    public final Call<Response> quitGroup(Group group, String action) {
        if (group != null) {
            final String title = group.getGroupTitle();
            Debug.TD("Quit group." + title, group.getId());
            return executeTcp(40, new Json()
                            .putSafe("groupName", title)
                            .putSafe("groupId", group.getGroupId())
                            .putSafe("customId", group.getCustomId())
                            .putSafe("groupType", group.getGroupType()),
                    response -> {
                        if (response != null && response.isSucceed()) {
                            Debug.D("To delete all group messages after quit group succeed.");
                            deleteMessageCache(group, "After quit group succeed." + title);
                            final RoleGroup rg = new RoleGroup().setRole(getAuthedUser());
                            notifyAllEvents(rg, -20026, -2009);
                        }
                        return response;
                    }, action);
        }
        Debug.W("Fail delete friend while group invalid " + (action != null ? action : "."));
        return new Call<>(Code.CODE_PARAMS_INVALID, "Group invalid");
    }

    public abstract Call<Response> updateRoleStatus(RoleStatus status, String action);

    /**
     * Reads through getConfig, so the ServerConfig comes from the Config built from mConfig.
     */
    public final ServerConfig getServerConfig() {
        final Config cfg = getConfig();
        return cfg != null ? cfg.getServerConfig() : null;
    }

    public final ChatConfig getChatConfig() {
        return mChatConfig;
    }

    /**
     * Checks run in this order: context, context storage, plugin loading, replay of a pending
     * window, config fields, re-entry, and an already-done check. The pending window is replayed
     * even when the config later turns out invalid. A repeat init with the same http url, product
     * id and key returns 10000 with the stored ServerConfig. Different values run onInit again.
     */
    public final Call<ServerConfig> init(Context context, ChatConfig config) {
        if (context == null) {
            Debug.W("Can't init csdk while context invalid.");
            return new Call<>(Code.CODE_PARAMS_INVALID, "Context invalid.", null);
        }
        // An Application context never replaces an existing context. For example, an Activity
        // stored earlier stays when init gets the application, but any non-Application context
        // replaces it.
        if (!(context instanceof Application) || getContext() == null) {
            setContext(context, "While initial call.");
        }
        if (mPluginLoader != null && !mPluginLoader.isLoaded()) {
            mPluginLoader.load(context, mApi);
        }
        final OpenUiPending pending = mOpenChatUiPending;
        if (pending != null) {
            final Object parent = pending.getParent();
            Debug.TD("To open tiny window enable while init csdk.", parent);
            // The replay is posted rather than called inline, because openChatWindow must run on
            // the main thread.
            post(() -> openChatWindow(pending.isOpenChatUiOutline(), parent, "While init csdk."), 0);
        }
        if (config == null) {
            return new Call<>(Code.CODE_PARAMS_INVALID, "Config invalid.", null);
        }
        final String http = config.getHttpUrl();
        final String webId = config.getProductId();
        final String webKey = config.getProductKey();
        final Config inner = mConfig;
        if (inner == null) {
            Debug.W("Can't init csdk while inner config NULL.");
            return new Call<>(Code.CODE_PARAMS_INVALID, "Inner config null.", null);
        }
        if (http == null || http.length() <= 0) {
            Debug.W("Can't init csdk while http url invalid.");
            return new Call<>(Code.CODE_PARAMS_INVALID, "Http url invalid.", null);
        }
        if (webId == null || webId.length() <= 0) {
            Debug.W("Can't init csdk while product id invalid.");
            return new Call<>(Code.CODE_PARAMS_INVALID, "Product id invalid.", null);
        }
        if (webKey == null || webKey.length() <= 0) {
            Debug.W("Can't init csdk while product key invalid.");
            return new Call<>(Code.CODE_PARAMS_INVALID, "Product key invalid.", null);
        }
        if (mInitialing) {
            Debug.W("Give up init csdk while already initialing.");
            return new Call<>(Code.CODE_FAIL, "Already initialing.");
        }
        final ChatConfig inited = mChatConfig;
        final ServerConfig sc = inner.getServerConfig();
        if (sc != null && inited != null) {
            final String hh = inited.getHttpUrl();
            final String id = inited.getProductId();
            final String key = inited.getProductKey();
            if (hh != null && hh.equals(http)
                    && id != null && id.equals(webId)
                    && key != null && key.equals(webKey)) {
                Debug.W("Give up init csdk while already initialed.");
                return new Call<>(10000, "Already initialed.", sc);
            }
        }
        Debug.D("Now, Initial csdk." + mVersion);
        // The copy is stored before onInit. A failed init still leaves it in place, and login uses
        // mChatConfig when it runs init on its own.
        mChatConfig = new ChatConfig(config);
        mInitialing = true;
        Call<ServerConfig> call = onInit(config);
        final ServerConfig receivedConfig = call != null ? call.getResponseData() : null;
        // Only CODE_SUCCEED counts as success here. Any other code, including a missing call,
        // leaves the stored ServerConfig untouched.
        final boolean success = (call != null ? call.getCode() : Code.CODE_FAIL) == Code.CODE_SUCCEED;
        Debug.TD((success ? "Succeed" : "Fail") + " init csdk.", receivedConfig);
        if (success && inner != null) {
            // A successful init with no config in the response still stores an empty ServerConfig,
            // so isInitialed turns true. The connect stamp uses the monotonic elapsed-realtime
            // clock, which is not affected by changes to the wall clock.
            final ServerConfig c = (receivedConfig != null ? receivedConfig : new ServerConfig(null))
                    .setConnectElapsedRealtime(SystemClock.elapsedRealtime());
            inner.putServerConfig(c);
            Context sdkContext = getContext();
            // The first successful init writes the current wall-clock time to the "Config"
            // preferences, and later inits reuse that stored value. With no context, firstRunTime
            // is set to 0 and nothing is written.
            final SharedPreferences p = sdkContext != null ? sdkContext.getSharedPreferences("Config", Context.MODE_PRIVATE) : null;
            long time = p != null ? p.getLong("firstRunTime", 0L) : 0L;
            if (time <= 0 && p != null) {
                p.edit().putLong("firstRunTime", time = System.currentTimeMillis()).commit();
            }
            inner.setFirstRunTime(time);
        }
        mInitialing = false;
        return call;
    }

    /**
     * Initialized means a ServerConfig is stored. cleanServerConfig, called after a successful
     * unInit, turns this back to false.
     */
    public final boolean isInitialed() {
        return mConfig.getServerConfig() != null;
    }

    private boolean cleanServerConfig(String action) {
        final Config cfg = mConfig;
        if (cfg != null && cfg.getServerConfig() != null) {
            cfg.cleanServerConfig(action);
            return true;
        }
        return false;
    }

    /**
     * Maps server reply operations to events. For 33, the reply body's "data" becomes a Group for
     * event -20025, and parse errors are printed and swallowed. For 5, the raw body goes out with
     * -20026. For 41, a UserGroup of the parsed group and the current user goes out with -20026.
     * Other operations are ignored, and the result is always false.
     */
    public final boolean notifyReplyReceived(Reply reply) {
        if (reply == null) {
            return false;
        }
        final int op = reply.getOperation();
        switch (op) {
            case 33:
                try {
                    if (reply.getBodyJson() != null) {
                        final Json data = Json.create(reply.getBodyJson().get("data"));
                        notifyEvent(-20025, new Group(data));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                notifyEvent(-20026, reply.getBodyJson());
                break;
            case 41:
                final Json json = reply.getBodyJson();
                notifyEvent(-20026, new UserGroup(json != null ? new Group(json) : null, getAuthedUser()));
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Returns null, not a Call, when not initialized. The saved AuthRequest is cleared first. It
     * then disconnects and logs out if needed before onUnInit, and drops the ServerConfig only
     * when onUnInit succeeds.
     */
    public final Call<Void> unInit(String action) {
        if (!isInitialed()) {
            return null;
        }
        mAuthRequest = null;
        Debug.D("UnInit csdk " + (action != null ? action : "."));
        if (isConnected()) {
            disconnect("Before unInit.");
        }
        if (getAuthed() != null) {
            loginOut("Before unInit.");
        }
        final Call<Void> result = onUnInit();
        if (result != null && result.isSucceed()) {
            cleanServerConfig("While CSDK unInit succeed.");
        }
        return result;
    }

    /**
     * Public entry point. The listener or a plugin may take over the send.
     */
    public final Call<Message> send(Object object, CSDKSession target, String action) {
        return sendMessage(object, target, true, action);
    }

    /**
     * Normalizes by recursion until it reaches a Message. For example, "hi" becomes a Message with
     * operation 4 holding a text Struct titled "hi". A Struct is wrapped in a StructArray, and a
     * StructArray is wrapped in a Message with content type "struct". Any other type is rejected.
     */
    private Call<Message> sendMessage(Object object, Object target, boolean interrupt, String action) {
        if (object == null) {
            Debug.W("Can't send message while message NULL.");
            return new Call<>(Code.CODE_PARAMS_INVALID, "Message NULL.");
        }
        if (target == null) {
            Debug.W("Can't send message while message target NULL.");
            return new Call<>(Code.CODE_PARAMS_INVALID, "Message target NULL.");
        }

        if (object instanceof StructArray) {
            Message msg = new Message(null).setContent((StructArray) object).setContentType("struct");
            return sendMessage(msg, target, interrupt, action);
        } else if (object instanceof Struct) {
            StructArray arr = new StructArray().add((Struct) object);
            return sendMessage(arr, target, interrupt, action);
        } else if (object instanceof String) {
            String txt = (String) object;
            Message msg = new Message()
                    .setOperation(4)
                    .setContent(new Struct().setType("text").setTitle(txt))
                    .setContentType("struct");
            return sendMessage(msg, target, interrupt, action);
        } else if (!(object instanceof Message)) {
            Debug.W("Can't send message while msg object NOT support.");
            return new Call<>(Code.CODE_PARAMS_INVALID, "Object NOT support.");
        }

        final Message msg = (Message) object;
        final String msgType = msg.getContentType();
        // A voice message with empty content fails. Content that does not start with the path
        // separator is sent as is.
        if (msgType != null && msgType.equals("voice")) {
            final String src = msg.getMessageContent();
            if (src != null && src.length() > 0) {
                // Voice content that starts with the path separator is treated as a local file.
                // With an audio manager present the message is marked pending and null is returned.
                if (src.startsWith(File.separator)) {
                    final Api api = getApi();
                    if ((api != null ? api.getAudioManager() : null) == null) {
                        Debug.W("Can't send voice message while NONE audio component to upload.");
                        return new Call<>(Code.CODE_FAIL, "NONE audio component for upload");
                    } else {
                        msg.setStatus(Status.STATUS_PENDING);
                        Debug.TD("To upload voice file before send voice message.", src);
                        return null;
                    }
                }
            } else {
                Debug.W("Fail send voice message while voice path invalid.");
                return new Call<>(Code.CODE_FAIL, "Voice path invalid");
            }
        }

        // The sender uid comes from the current login and is null when logged out. It is set again
        // in the stamping step below.
        final User authedUser = getAuthedUser();
        final String serverUid = authedUser != null ? authedUser.getUserId() : null;
        msg.setFromUid(serverUid);

        final CSDKSession session;
        // The target decides the addressing. A Group gives message type 1 with the group type and
        // id. A User gives type 0 after its profile is resolved, where codes CODE_SUCCEED and
        // 10000 both count. A String is used directly as the receiver uid.
        if (target instanceof Group) {
            final Group g = (Group) target;
            msg.setMessageGroupType(g.getGroupType());
            msg.setMessageGroupId(g.getId());
            msg.setMessageType(1);
        } else if (target instanceof User) {
            msg.setMessageType(0);
            final Call<User> call = loadUserProfile(false, target, null, "While send message "
                    + (action != null ? action : "."));
            final User distUser = call != null && call.isCode(Code.CODE_SUCCEED, 10000) ? call.getResponseData() : null;
            final String distUid = distUser != null ? distUser.getUserId() : null;
            if (distUid == null || distUid.length() <= 0) {
                Debug.W("Fail send message while fetch dist user fail. " + (call != null ? call.getCode() : 0));
                return new Call<>(Code.CODE_FAIL, "Fail fetch dist user.");
            }
            msg.setDistUid(distUid)
                    .setDistUser(distUser);
        } else if (target instanceof String) {
            msg.setMessageType(0);
            msg.setDistUid((String) target);
        } else {
            Debug.W("Fail send message while target session not support.");
            return new Call<>(Code.CODE_FAIL, "Target session not support.");
        }

        final Config cfg = getConfig();
        final ServerConfig sc = cfg != null ? cfg.getServerConfig() : null;
        // Id generation needs the ServerConfig. Before init, the send stops here with "Message id
        // generate fail".
        touchMessageId(msg);
        final String msgId = msg.getMessageId();
        if (msgId == null || msgId.length() <= 0) {
            Debug.W("Fail send message while message id generate fail.");
            return new Call<>(Code.CODE_FAIL, "Message id generate fail");
        }

        // The key is generated separately from the id, from the server clock, unless the caller
        // supplied one. The server's reply may later replace it.
        String msgKey = msg.getMessageKey();
        if (msgKey == null || msgKey.length() <= 0) {
            msgKey = generateIdKey(null);
            if (msgKey == null || msgKey.length() <= 0) {
                Debug.W("Fail send message while generate message key fail.");
                return new Call<>(Code.CODE_FAIL, "Message key generate fail");
            }
            msg.setMessageKey(msgKey);
        }
        // Stamps the message with server time when available and marks it pending before any
        // interrupter or network step.
        msg.setVersion(Long.toString(getProtocolVersion()))
                .setLoginUid(serverUid).setServerId(authedUser != null ? authedUser.getServerId() : null)
                .setMessageTime(sc != null ? sc.getCurrentTimeMillis() : System.currentTimeMillis())
                .setFromUid(serverUid).setStatus(Status.STATUS_PENDING)
                .setFromUser(getUserProfile(serverUid, null));
        // The session comes from the message fields set above. A positive remaining block time
        // rejects the send with code 5001. For example, with a 3000 ms block and the last send
        // 1000 ms ago, 2000 comes back and the send is refused.
        session = msg.getSession();
        final long lastMil = checkSessionMessageSendInterruptDuration(session);
        if (lastMil > 0) {
            Debug.W("Fail send message while send interrupted until later count down." + lastMil);
            return new Call<>(5001, "Send interrupted until later count down." + lastMil);
        }
        // Only the first pass may be taken over. The interrupter resends with interrupt false so
        // it is not called again.
        if (interrupt) {
            // The listener, or else a plugin, may take over the send.
            Object interrupter = getListener();
            if (interrupter == null || !(interrupter instanceof MessageSendInterrupter)) {
                interrupter = fetchPlugin(MessageSendInterrupter.class, true, "While message send");
            }
            if (interrupter != null && (interrupter instanceof MessageSendInterrupter)) {
                Debug.D("Did interrupt before message send.");
                ((MessageSendInterrupter) interrupter).onMessageSendInterrupt(getApi(), msg, i -> {
                    if (i == null) {
                        return;
                    }
                    // Bit tests on the interrupter's result. For i = 5 (bits 1 and 4) the message
                    // is marked failed and event -2004 is raised. For i = 11 (bits 1, 2 and 8) it
                    // is not failed, but it is notified, cached and resent. For i = 2 it is only
                    // cached.
                    if ((i & 5) == 5) {
                        msg.setStatus(Status.STATUS_FAIL);
                    }
                    if ((i & 1) == 1) {
                        notifyEvent(-2004, msg);
                    }
                    if ((i & 2) == 2) {
                        updateMessageCache(msg, "While message send interrupted.");
                    }
                    if ((i & 11) == 11) {
                        Debug.D("To Send message again after interrupter continue.");
                        sendMessage(msg, target, false, action);
                    }
                });
                // The takeover returns success at once, whatever the callback later decides.
                return new Call<>(Code.CODE_SUCCEED, "Interrupt.");
            }
        }
        // The try counter counts up from 1. For example, 0 becomes 1, 2 becomes 3, and a negative
        // value becomes 1.
        int trySend = msg.getSendTry();
        msg.setSendTry(trySend > 0 ? 1 + trySend : 1);
        // Tag and local messages never reach the network. They are marked succeeded, cached and
        // announced with event -20017 right away.
        if (msg.isTagEnabled() || msg.isLocalEnabled()) {
            msg.setStatus(Status.STATUS_SUCCEED);
            updateMessageCache(msg, "While local message send");
            Debug.D("Local message send finish.");
            notifyEvent(-20017, msg);
            return new Call<>(Code.CODE_SUCCEED, "Local message .");
        }

        // Content containing this fixed marker string also emits a local message printing the
        // login and profile details. The real send goes on afterwards.
        final String cc = msg.getMessageContent();
        if (cc != null && cc.contains("\u2665\u3010\u6211\u4e0d\u670d\u8f93,\u6211\u4e0d\u6ee1\u8db3\u3002\u54e6\u8036\u3011\u2665")) {
            notifyCSDKVersionMessage(msg);
        }
        Debug.TD("Sending message.", msg);
        // The pending message is cached and announced with -2002 before the network call, so the
        // interface can show it while it is sending.
        updateMessageCache(msg, "While message send");
        notifyEvent(-2002, msg);
        notifyMessageUpdate(-2002, msg);
        final Integer operation = msg.getOperation();
        final JSONObject extra = msg.getMessageExtra();
        // An empty "translation" entry is removed from the extra payload and any other value is
        // kept. For example, {"translation": ""} becomes {}.
        if (extra != null) {
            final Object trans = extra.opt("translation");
            String result = trans != null ? trans.toString() : null;
            if (result != null && result.length() <= 0) {
                extra.remove("translation");
            }
        }
        // Starts the block window for this session. It is recorded only when the session has a
        // positive block duration.
        resetSessionLatestChatTime(session, System.currentTimeMillis());
        // Operation defaults to 4 when the message has none or has -1.
        return executeTcp(operation != null && operation != -1 ? operation : 4, new Json()
                        .putSafe("distUid", msg.getDistUid())
                        .putSafe("content", msg.getMessageContent())
                        .putSafe("contentType", msg.getContentType())
                        .putSafe("version", msg.getMessageVersion())
                        .putSafe("groupId", msg.getMessageGroupId())
                        .putSafe("groupType", msg.getMessageGroupType())
                        .putSafe("msgType", msg.getMessageType())
                        .putSafe("msgId", msg.getMessageId())
                        .putSafe("extra", msg.getMessageExtra())
                , response -> {
                    // The status follows the reply code. When the server echoes the same msgId,
                    // its content, positive time and non-empty key replace the local ones. The
                    // same message object is then cached, announced with -20017, merged into its
                    // conversation and returned.
                    final int code = response != null ? response.getCode() : Code.CODE_FAIL;
                    msg.setStatus(code == Code.CODE_SUCCEED ? Status.STATUS_SUCCEED : Status.STATUS_FAIL);
                    final JSONObject responseData = response != null ? response.getDataJson() : null;
                    final JSONObject dMsg = responseData != null ? responseData.optJSONObject("msg") : null;
                    final Message response_msg = dMsg != null ? new Message(dMsg) : null;
                    final String response_msg_id = response_msg != null ? response_msg.getMessageId() : null;
                    if (response_msg_id != null && response_msg_id.equals(msgId)) {
                        msg.setContent(response_msg.getMessageContent());
                        final long messageTime = dMsg.optLong("time", -1);
                        if (messageTime > 0) {
                            Debug.TD(null, "Update message time after send server response." + messageTime);
                            msg.setMessageTime(messageTime);
                        }
                        final String response_msg_key = response_msg.getMessageKey();
                        if (response_msg_key != null && response_msg_key.length() > 0) {
                            msg.setMessageKey(response_msg_key);
                        }
                    }
                    updateMessageCache(msg, "While message send finish.");
                    notifyEvent(-20017, msg);
                    notifyMessageUpdate(-20017, msg);
                    mMessageSyncer.updateConversation(msg, true);
                    return msg;
                }, action);
    }

    public final AuthRequest getLatestAuthRequest() {
        return mAuthRequest;
    }

    /**
     * Order matters: the force-exit flag is cleared and the inputs are checked first. A second
     * login for the same role and server ids returns CODE_PARAMS_INVALID. The re-login override
     * then goes back to null and the request is saved before init is attempted. When not
     * initialized, it runs init with the stored ChatConfig and calls login again if that worked.
     * Otherwise it schedules a re-login.
     */
    public final Call<Authentication> login(AuthRequest request, String action) {
        mIsForceExit = false;
        if (request == null) {
            Debug.W("Can't login while request invalid.");
            return new Call<>(Code.CODE_PARAMS_INVALID, "Auth request invalid");
        }
        if (mAuthDoing) {
            Debug.W("Can't login while already exist login doing.");
            return new Call<>(Code.CODE_PARAMS_INVALID, "Already exist login doing");
        }

        final String roleId = request.getRoleId();
        final String server_id = request.getServerId();
        if (roleId == null || roleId.length() <= 0) {
            Debug.W("Can't login while role id invalid.");
            return new Call<>(Code.CODE_PARAMS_INVALID, "Role id invalid");
        }
        if (server_id == null || server_id.length() <= 0) {
            Debug.W("Can't login while server id invalid.");
            return new Call<>(Code.CODE_PARAMS_INVALID, "Server id invalid");
        }

        final Authentication auth = getAuthed();
        if (auth != null) {
            final String roleAuthed = auth.getRoleId();
            final String serverAuthed = auth.getServerId();
            if (roleAuthed != null && roleAuthed.equals(roleId)
                    && serverAuthed != null && serverAuthed.equals(server_id)) {
                Debug.W("Not need login while already authed.");
                return new Call<>(Code.CODE_PARAMS_INVALID, "Already authed");
            }
        }
        enableAutoReLogin(null, "While login call.");
        mAuthRequest = request;
        if (!isInitialed()) {
            Debug.D("To init before login role.");
            Call<ServerConfig> initResult = init(getContext(), mChatConfig);
            if (initResult != null && initResult.isSucceed() && isInitialed()) {
                Debug.W("To login again after init succeed.");
                return login(request, "After init succeed.");
            }
            Debug.D("Can't login while init fail.");
            mReLoginRunner.tryReLogin("While init fail.");
            return new Call<>(Code.CODE_FAIL, "Init fail");
        }
        Debug.TD("To login role.", roleId);
        mAuthDoing = true;
        Call<Authentication> authCall = onLogin(request);
        // Any earlier login is dropped once onLogin returns, even when the new one fails.
        mAuth = null;
        final boolean succeed = authCall != null && authCall.isSucceed();
        boolean ok = succeed;
        User authed = null;
        // A successful call clears pending retries. If the call carries no Authentication, ok
        // becomes false but no re-login is scheduled, even though listeners are told the login
        // failed.
        if (succeed) {
            mReLoginRunner.cleanRetry("While login succeed.");
            Authentication llAuthed = authCall.getResponseData();
            mAuth = llAuthed;
            if (llAuthed == null) {
                ok = false;
            } else {
                // The logged-in user is loaded by the server uid with override true. If that
                // fails, a bare User is built from the role and server ids, so a successful login
                // always carries a user.
                final String server_uid = llAuthed.getUid();
                if (server_uid != null && server_uid.length() > 0) {
                    final Call<User> uc = loadUserProfile(true, server_uid, null, "After login succeed");
                    authed = uc != null && uc.isSucceed() ? uc.getResponseData() : null;
                }
                if (authed == null) {
                    authed = new User().setRoleId(roleId).setServerId(server_id);
                }
                llAuthed.setAuthUser(authed);
            }
        }
        Debug.TD((ok ? "Succeed" : "Fail") + " login.", roleId);
        // After every attempt the subclass hook runs and the syncer is reset. Listeners then get
        // -20032 on success or -20030 on failure, followed by -2008, each with the resolved user
        // or null.
        mAuthDoing = false;
        onLoginChanged();
        mMessageSyncer.reset("After login changed.");
        this.notifyEvent(ok ? -20032 : -20030, authed);
        this.notifyEvent(-2008, authed);
        if (!succeed) {
            mReLoginRunner.tryReLogin("While login response fail.");
        }
        return authCall;
    }

    protected void onLoginChanged() {
    }

    /**
     * Auto re-login is switched off even when nobody is logged in. onLoginOut and event -2008
     * happen only when there was a login.
     */
    public final int loginOut(String action) {
        final Authentication authed = mAuth;
        mAuth = null;
        enableAutoReLogin(false, "While loginOut call.");
        if (authed != null) {
            Debug.D("Login out.");
            onLoginOut();
            notifyEvent(-2008, null);
            return Code.CODE_SUCCEED;
        } else {
            Debug.W("Fail login out while none login.");
        }
        return Code.CODE_FAIL;
    }

    public final User getAuthedUser() {
        final Authentication auth = mAuth;
        return auth != null ? auth.getAuthUser() : null;
    }

    public final Authentication getAuthed() {
        return mAuth;
    }

    /**
     * The object is converted to a JSON object, or to a JSON array if that fails, and posted as
     * fsData.data to the friend refresh path. A null parser is passed on to the HTTP hook.
     */
    public final Call<Void> updateActionChange(CSDKAction action, Object obj, String key) {
        Object items = obj != null ? Json.create(obj) : null;
        if (items == null && obj != null) {
            items = Json.createArray(obj);
        }
        return executeHttp("/api/user/friend/refresh", new Json().putSafe("fsData", new Json()
                .putSafe("data", items)), null);
    }

    /**
     * Delivers inline on the main thread and posts otherwise. Success means a suitable listener
     * exists, not that the callback has already run.
     */
    public final int notifyActionChange(CSDKAction action, String key, String desc) {
        final Listener l = getListener();
        if (l != null && (l instanceof OnCSDKActionChange)) {
            if (isMainThread()) {
                ((OnCSDKActionChange) l).onCsdkActionChange(action, key);
            } else {
                post(() -> ((OnCSDKActionChange) l).onCsdkActionChange(action, key), 0);
            }
            return Code.CODE_SUCCEED;
        }
        return Code.CODE_FAIL;
    }

    /**
     * Success needs the -2004 event to be dispatched and, when cache is true, the cache write to
     * succeed as well.
     */
    public final int updateMessage(Message msg, boolean cache) {
        if (msg != null) {
            boolean flag = notifyEvent(-2004, msg);
            return (!cache || updateMessageCache(msg, null) == Code.CODE_SUCCEED) && flag ? Code.CODE_SUCCEED : Code.CODE_FAIL;
        }
        return Code.CODE_FAIL;
    }

    /**
     * Makes sure the message has an id, since the saver needs one. Saving happens when no Config
     * exists or when saving is enabled, with true as the default. A missing MessageSaver plugin
     * gives -1, while a missing id or disabled saving gives CODE_FAIL.
     */
    protected final int updateMessageCache(Message msg, String action) {
        if (msg != null) {
            final String nid = touchMessageId(msg);
            if (nid != null && nid.length() > 0) {
                if (mConfig == null || mConfig.isMessageSaveEnabled(true)) {
                    final MessageSaver saver = fetchPlugin(MessageSaver.class, true, action);
                    return saver != null ? saver.updateMessageCache(getAuthedUser(), msg) : -1;
                }
            } else {
                Debug.W("Can't not save while message id NULL.");
            }
        }
        return Code.CODE_FAIL;
    }

    /**
     * Lookup order: the subclass hook, then the PluginLoader, then this connection itself if its
     * class implements target. For example, a subclass implementing MessageSaver is returned for
     * MessageSaver.class when no plugin exists.
     */
    public final <T extends Plugin> T fetchPlugin(Class<T> target, boolean creatable, String action) {
        Plugin plugin = onFetchPlugin(target, creatable);
        if (plugin == null) {
            plugin = mPluginLoader.fetchPlugin(target, creatable, getContext(), getApi());
        }
        return (T) (plugin != null || target == null || !target.isAssignableFrom(getClass()) ? plugin : this);
    }

    public final <T extends Plugin> boolean iteratePlugin(Class<T> type, Collection<T> units, Matchable<Plugin> matcher, String action) {
        return mPluginLoader.iteratePlugin(type, units, matcher);
    }

    public final Context getContext() {
        final WeakReference<Context> ref = mContext;
        return ref != null ? ref.get() : null;
    }

    public final Keyboard getKeyboard() {
        final SoftInput input = mSoftInput;
        return input != null ? input.getKeyboard() : null;
    }

    public final boolean openFile(com.lanritra.api.file.File file) {
        final Listener listener = getListener();
        if (listener != null && listener instanceof FileOpener) {
            return ((FileOpener) listener).open(getApi(), file);
        } else {
            Debug.W("Can't open file while NONE opener exist.");
            return false;
        }
    }

    /**
     * With no selector, the callback still gets CODE_FAIL through notifyFinish and the caller
     * receives a null canceler.
     */
    public final Canceler selectFile(Context context, Select params, OnSelectFinish listener) {
        final Listener l = getListener();
        if (l != null && l instanceof FileSelector) {
            return ((FileSelector) l).select(context, getApi(), params, listener);
        }
        Debug.W("Can't select file while NONE selector exist.");
        notifyFinish(Code.CODE_FAIL, "None selector exist.", null, null, listener);
        return null;
    }

    /**
     * A null model just removes the current view. The parent is chosen in this order: an Activity
     * container's content frame, a ViewGroup container, the parent of the current content view,
     * and finally the content frame of the stored context if it is an Activity.
     */
    private boolean setContentView(Object model, Object container, FrameLayout.LayoutParams params) {
        if(model == null) {
            return removeContentView("While set content view.");
        }
        ViewGroup parent = null;
        if(container != null) {
            if(container instanceof Activity) {
                parent = getContentParent(container);
                parent = parent != null ? parent : null;
            } else if(container instanceof ViewGroup){
                parent = (ViewGroup) container;
            }
        }
        parent = parent != null ? parent : getContentParent(getContentView());
        parent = parent != null ? parent : getContentParent(getContext());
        if (parent == null) {
            Debug.TW("Can't set content view while content parent NULL.", container);
            return false;
        }
        // One ContextWrapper layer is unwrapped to find the Activity. A finishing or destroyed
        // Activity is refused, and the destroyed check applies only from API 17.
        Context parentCtx = parent.getContext();
        if (parentCtx != null && !(parentCtx instanceof Activity)
                && parentCtx instanceof ContextWrapper) {
            parentCtx = ((ContextWrapper) parentCtx).getBaseContext();
        }
        if (parentCtx != null && (parentCtx instanceof Activity)) {
            final Activity ac = (Activity) parentCtx;
            if (ac.isFinishing()
                    || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ac.isDestroyed()) {
                Debug.W("Can't set csdk content view while activity finished.");
                return false;
            }
        }
        final ViewGroup finalRoot = parent;
        // The listener is installed before addView, but hold[0] is filled afterwards, so the add
        // of the new view itself finds nothing held. Later adds or removals of other children keep
        // the held view on top. Removing the held view unhooks the listener and detaches the soft
        // input.
        final View[] hold = new View[1];
        // Keeps the content view on top and detaches the soft input once it is removed.
        final ViewGroup.OnHierarchyChangeListener hierarchyListener = new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                final View holded = hold[0];
                if (holded != null) {
                    finalRoot.bringChildToFront(holded);
                }
                return;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                final View holded = hold[0];
                if (holded != null) {
                    if (child != null && child == holded) {
                        finalRoot.setOnHierarchyChangeListener(null);
                        mSoftInput.detach(holded, "While content view removed.");
                        return;
                    }
                    finalRoot.bringChildToFront(holded);
                }
                return;
            }
        };
        final View current = getContentView();
        final ViewParent currParent = current != null ? current.getParent() : null;
        // Showing the same view again under the same parent does nothing and returns false.
        boolean atCurrContainer = currParent != null && currParent == parent;
        if (params == null) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }

        View holdedView = null;
        boolean modelUsed = false;
        if (model instanceof View) {
            final View view = (View) model;
            if (atCurrContainer && view == current) {
                return false;
            }
            // A plain View that already has a parent is refused rather than moved.
            final ViewParent background = view.getParent();
            if (background != null) {
                Debug.W("Can't set csdk content view while view already added into others viewGroup.");
                return false;
            }
            parent.setOnHierarchyChangeListener(hierarchyListener);
            modelUsed = true;
            parent.addView(view, params);
            hold[0] = holdedView = view;
        } else if (model instanceof Model){
            final Model contentModel = (Model) model;
            View view = contentModel.getRootView();
            if(view != null && atCurrContainer && view == current) {
                return false;
            }
            parent.setOnHierarchyChangeListener(hierarchyListener);
            modelUsed = true;
            // A Model is bound into the parent through ModelBinding, which returns the root view
            // it added, or null on failure.
            hold[0] = holdedView = new ModelBinding().bind(parent, contentModel, params, "While api call.");
        }
        if(holdedView == null) {
            Debug.W("Can't set csdk content view while content view invalid.");
            if (modelUsed) {
                parent.setOnHierarchyChangeListener(null);
            }
            return false;
        }
        // The old view is removed only after the new one is in place. Its removal fires the new
        // listener, which brings the new view to the front.
        removeContentView("Before set content view.");
        final View nowContent = holdedView;
        final ViewParent newParent = nowContent.getParent();
        // Success requires the new view to sit under the chosen parent. Only then is the soft
        // input attached and the weak reference stored. Otherwise the listener is unhooked and the
        // view is taken out again.
        if(newParent != null && newParent == parent) {
            if(nowContent != null) {
                mSoftInput.attach(nowContent, mOnKeyboardChange, "While set content view.");
                mContentView = new WeakReference<>(nowContent);
                return true;
            }
            return false;
        }
        Debug.W("Can't set csdk content view while view attach fail.");
        if (modelUsed) {
            parent.setOnHierarchyChangeListener(null);
        }
        if (newParent != null && (newParent instanceof ViewGroup)) {
            ((ViewGroup) newParent).removeView(nowContent);
        }
        return false;
    }

    public abstract Call<Object> deleteMessageCache(Object unit, String action);

    public final Config getConfig() {
        final Config cfg = mConfig;
        return cfg != null ? new Config(cfg) : null;
    }

    /**
     * A null context returns false. The old context's Application loses the lifecycle callbacks,
     * and they are registered again only for an Activity. So two Activities of one app in turn
     * still leave a single registration.
     */
    public final boolean setContext(Context context, String action) {
        if (context != null) {
            Debug.TD("Set csdk context " + (action != null ? action : "."), context);
            final WeakReference<Context> wr = mContext;
            final Context old = wr != null ? wr.get() : null;
            mContext = new WeakReference<>(context);

            if (old != null) {
                wr.clear();
                final Context ac = old.getApplicationContext();
                if (ac != null && (ac instanceof Application)) {
                    ((Application) ac).unregisterActivityLifecycleCallbacks(mActivityCallbacks);
                }
            }

            final Context atContext = context.getApplicationContext();
            if ((context instanceof Activity) && atContext != null && (atContext instanceof Application)) {
                ((Application) atContext).registerActivityLifecycleCallbacks(mActivityCallbacks);
            }
            return true;
        }
        return false;
    }

    public final Model getContentViewModel() {
        final View root = getContentView();
        return root != null ? new ModelBinding().findFirstModel(root) : null;
    }

    /**
     * A non-empty language is cached on first lookup. A null or empty result, for example when no
     * context exists yet, is looked up again on the next call.
     */
    public final String getSystemLanguage() {
        String l = mLanguage;
        if (l != null && l.length() > 0) {
            return l;
        } else {
            final Context ctx = getContext();
            l = ctx != null ? new Language().getSystemLanguage(ctx) : null;
            mLanguage = l;
            return l;
        }
    }

    /**
     * Records the time only for a non-empty session id, a positive time and a positive configured
     * block duration. Otherwise it returns false and leaves the map untouched.
     */
    private boolean resetSessionLatestChatTime(final CSDKSession session, final long time) {
        final String sid = session != null ? new SessionParser().getSessionId(session) : null;
        final long blockDuration = sid != null && sid.length() > 0 && session != null
                && time > 0 ? mConfig.getSessionMessageBlockDuration(session) : -1;
        if (blockDuration > 0) {
            Map<String, Long> map = mSessionLatestChatTimeMap;
            if (map == null) {
                mSessionLatestChatTimeMap = map = new HashMap<>();
            }
            map.put(sid, time);
            return true;
        }
        return false;
    }

    /**
     * Returns the milliseconds left in the block window, measured from the last recorded send. For
     * example, with a 5000 ms block and a send 7000 ms ago, -2000 comes back and sending is
     * allowed. With no duration or no record, -1 comes back.
     */
    public final long checkSessionMessageSendInterruptDuration(CSDKSession session) {
        final long blockDuration = mConfig.getSessionMessageBlockDuration(session);
        if (blockDuration > 0) {
            final Map<String, Long> maps = mSessionLatestChatTimeMap;
            final String sid = maps != null && session != null ? new SessionParser().getSessionId(session) : null;
            final Long latest = maps != null ? maps.get(sid) : null;
            if (latest != null && latest > 0) {
                return blockDuration - (System.currentTimeMillis() - latest);
            }
        }
        return -1;
    }

    /**
     * The flag is stored even when no home model is open. The result reports only whether an open
     * HomeModel accepted it.
     */
    public final int setTinyWindowEnable(boolean outline, String action) {
        mOutChatBarEnable = outline;
        final Model model = getContentViewModel();
        if (model != null && (model instanceof HomeModel)) {
            return ((HomeModel) model).setOutChatEnable(outline) ? Code.CODE_SUCCEED : Code.CODE_FAIL;
        }
        Debug.W("Fail set tiny window enable while NONE UI opened.");
        return Code.CODE_FAIL;
    }

    /**
     * An Activity maps to its android.R.id.content frame and a View maps to its parent. Anything
     * else, such as an Application context, gives null.
     */
    private ViewGroup getContentParent(Object object) {
        Object parent = null;
        if (object != null) {
            if (object instanceof Activity) {
                final Window window = ((Activity) object).getWindow();
                parent = window != null ? window.findViewById(android.R.id.content) : null;
            } else if (object instanceof View) {
                parent = ((View) object).getParent();
            }
        }
        return parent != null && (parent instanceof ViewGroup) ? (ViewGroup) parent : null;
    }

    public abstract Call<List<Menu>> loadUserMenus(Matcher<Menu> matcher, boolean saved, String action);

    public final Profile getProfile() {
        return mProfile;
    }

    /**
     * Same caching as getSystemLanguage: a non-empty device id is kept, and a null one is looked
     * up again on the next call.
     */
    public final String getDeviceNumber() {
        String device = mDeviceNumber;
        if (device != null && device.length() > 0) {
            return device;
        } else {
            final Context ctx = getContext();
            device = ctx != null ? Utils.getDeviceID(ctx) : null;
            mDeviceNumber = device;
            return device;
        }
    }

    /**
     * With menuOnly the chat view is removed from its parent entirely. Otherwise it is only hidden
     * with GONE. Hiding an already hidden view fails.
     */
    public final int closeChatUi(boolean menuOnly, String action) {
        final View view = getContentView();
        if (view == null) {
            Debug.W("Fail close chat ui while NONE opened exist.");
            return Code.CODE_FAIL;
        }
        if (menuOnly) {
            final boolean result = removeContentView("While close chat ui " + (action != null ? action : "."));
            return result ? Code.CODE_SUCCEED : Code.CODE_FAIL;
        }
        final boolean hide = view.getVisibility() == View.VISIBLE;
        if (hide) {
            view.setVisibility(View.GONE);
            Debug.D("Close chat ui.");
            return Code.CODE_SUCCEED;
        }
        Debug.W("Fail close chat ui while already closed.");
        return Code.CODE_FAIL;
    }

    public final int setOnCSDKListener(Listener listener) {
        mListener = listener;
        Debug.TD("Succeed set csdk listener.", listener);
        return Code.CODE_SUCCEED;
    }

    public final Listener getListener() {
        return mListener;
    }

    /**
     * A null listener returns false. Adding a listener again replaces its filter.
     */
    public final boolean add(Listener listener, Matchable match, String action) {
        final Map<Listener, Matchable> listeners = listener != null ? mListeners : null;
        if (listeners != null) {
            synchronized (listeners) {
                listeners.put(listener, match);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the previous filter's presence, so removing a listener registered with a null filter
     * still removes it but returns false.
     */
    public final boolean remove(Listener listener, String action) {
        final Map<Listener, Matchable> listeners = listener != null ? mListeners : null;
        if (listeners != null) {
            synchronized (listeners) {
                return listeners.remove(listener) != null;
            }
        }
        return false;
    }

    public final View getContentView() {
        final WeakReference<View> ref = mContentView;
        return ref != null ? ref.get() : null;
    }

    /**
     * The field is cleared before detaching. The result is true whenever a view was still
     * referenced, even if it had no parent to remove it from.
     */
    public final boolean removeContentView(String action) {
        final WeakReference<View> contentRef = mContentView;
        mContentView = null;
        final View content = contentRef != null ? contentRef.get() : null;
        if (content != null && removeFromParent(content)) {
            Debug.D("Removed current content view " + (action != null ? action : "."));
        }
        if (contentRef != null) {
            contentRef.clear();
        }
        return content != null;
    }

    private boolean removeFromParent(View view) {
        final ViewParent parent = view != null ? view.getParent() : null;
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
            return true;
        }
        return false;
    }

    /**
     * Runs on the calling thread, unlike notifyEvent. The object itself is what each listener
     * filter receives.
     */
    protected final void notifyMessageUpdate(int action, Object obj) {
        iteratorListeners(obj, arg -> {
            if (arg != null && (arg instanceof OnMessageUpdate)) {
                ((OnMessageUpdate) arg).onMessageUpdated(action, obj);
            }
            return Matchable.CONTINUE;
        });
    }

    /**
     * The conversation is refreshed only when the saver reports CODE_SUCCEED.
     */
    public final int setMessageRead(boolean read, Object message) {
        final MessageSaver saver = fetchPlugin(MessageSaver.class, true, "While set message read " + read);
        final int result = saver != null ? saver.setMessageRead(getAuthedUser(), read, message) : Code.CODE_FAIL;
        if (result == Code.CODE_SUCCEED) {
            mMessageSyncer.updateConversation(message, false);
        }
        return result;
    }

    /**
     * Builds a local, succeeded copy of the message whose text is the printed login and profile
     * details. It is delivered only to message update listeners as -2003 and is neither cached nor
     * sent.
     */
    public final boolean notifyCSDKVersionMessage(Message message) {
        StringBuffer buffer = new StringBuffer();
        final Profile profile = getProfile();
        final Authentication authed = getAuthed();
        if (authed != null) {
            buffer = authed.print(buffer, true);
        }
        if (profile != null) {
            buffer = profile.print(buffer, true);
        }
        if (buffer != null && buffer.length() > 0) {
            notifyMessageUpdate(-2003, new Message(message).setContentType("struct").enableLocal(true)
                    .setStatus(Status.STATUS_SUCCEED).setContent(new Struct().setType("text").setTitle(buffer.toString())));
            return true;
        }
        return false;
    }

    /**
     * The main listener is asked first. The content view's model is asked only if the listener did
     * not claim the message.
     */
    protected final boolean checkMessageUnreadInterrupt(Message message) {
        final Listener listener = mListener;
        if (listener != null && listener instanceof MessageUnreadInterrupter
                && ((MessageUnreadInterrupter) listener).onUnreadInterrupt(message)) {
            return true;
        }
        final Model model = getContentViewModel();
        return model != null && model instanceof MessageUnreadInterrupter
                && ((MessageUnreadInterrupter) model).onUnreadInterrupt(message);
    }

    /**
     * Stamps the message with the current login and server ids. A MessageReceiveBlocker middleware
     * decides blocking: null falls back to isUserBlocked, TRUE drops the message, and FALSE
     * accepts it without that check. After the status step the message is cached, announced as
     * -2003, passed to the main listener, checked for system operations and merged into its
     * conversation.
     */
    protected final boolean notifyMessageReceived(Message message) {
        if (message == null) {
            return false;
        }
        final User authedUser = getAuthedUser();
        final String loginUid = authedUser != null ? authedUser.getUserId() : null;
        message.setLoginUid(loginUid);
        message.setServerId(authedUser != null ? authedUser.getServerId() : null);
        final User fromUser = message.getFromUser();
        final MiddleWare middleWare = fetchPlugin(MiddleWare.class, true, "While message received.");
        final Boolean blocked = middleWare != null && middleWare instanceof MessageReceiveBlocker
                ? ((MessageReceiveBlocker) middleWare).onBlockMessageReceive(message, getApi()) : null;
        Debug.TD(null, "Message received." + message);
        if (blocked == null) {
            if (fromUser != null && isUserBlocked(fromUser.getUserId())) {
                Debug.D("Skip receive block user message.");
                return false;
            }
        } else if (blocked) {
            Debug.TD("Skip receive block user message which blocked by middleware.", middleWare);
            return false;
        }
        final int status = message.getStatus();
        if (fromUser != null && (loginUid == null || !fromUser.isUidMatch(loginUid))) {
            // Applies only to messages from someone other than the logged-in user. If the unread
            // interrupter claims the message, or it already has status STATUS_ALREADY_DONE, it
            // becomes STATUS_NONE. Otherwise it becomes STATUS_UNREAD.
            message.setStatus((checkMessageUnreadInterrupt(message) ? Status.STATUS_ALREADY_DONE : status) == Status.STATUS_ALREADY_DONE ? Status.STATUS_NONE : Status.STATUS_UNREAD);
        }
        updateMessageCache(message, "While message received.");
        notifyMessageUpdate(-2003, message);
        final Listener listener = getListener();
        if (listener != null && listener instanceof OnMessageReceive) {
            ((OnMessageReceive) listener).onMessageReceived(message);
        }
        final Integer operation = message.getOperation();
        notifySystemMessageReceived(operation != null ? operation : -1, message);
        mMessageSyncer.updateConversation(message, true);
        return true;
    }

    /**
     * Operation 1000 raises -20060, plus -20026 with a UserGroup for notify type 9, or -2001 for
     * type 12. Operation 1001 sets the force-exit flag and raises -20018. It always returns false.
     */
    private boolean notifySystemMessageReceived(int operation, Message message) {
        if (operation == 1000) {
            notifyEvent(-20060, message);
            final int notifyType = message != null ? message.getNotifyType() : -1;
            if (notifyType == 9) {
                notifyEvent(-20026, new UserGroup(message.getGroup(), message.getFromUser()));
            } else if (notifyType == 12) {
                notifyEvent(-2001, message);
            }
        } else if (operation == 1001) {
            mIsForceExit = true;
            notifyEvent(-20018, message);
        }
        return false;
    }

    /**
     * Walks the registered listeners under the map lock, so a callback that calls add or remove on
     * the same thread re-enters that lock. Each listener's own filter runs first. A null result or
     * MATCHED hands the listener to the matcher. BREAK stops the walk and returns true at once. Any
     * other value skips that listener. A matcher result of MATCHED ends the walk early. With a
     * non-null matcher the method always returns true.
     */
    protected final boolean iteratorListeners(Object arg, Matchable matcher) {
        final Map<Listener, Matchable> listeners = matcher != null ? mListeners : null;
        if (listeners != null) {
            synchronized (listeners) {
                // a copy: a listener may add or remove listeners (a screen it opens) while it is called
                for (Listener listener : new ArrayList<>(listeners.keySet())) {
                    // A listener removed by an earlier callback in this same walk, or already
                    // collected, is skipped.
                    if (listener == null || !listeners.containsKey(listener)) {
                        continue;
                    }
                    // A listener's own filter decides whether it gets this argument.
                    final Matchable filter = listeners.get(listener);
                    if (filter != null) {
                        final Integer filtered = filter.onMatch(arg);
                        // Example: a filter returning CONTINUE skips only this listener, while BREAK
                        // skips this one and every listener after it.
                        if (filtered != null && filtered != Matchable.MATCHED) {
                            if (filtered == Matchable.BREAK) {
                                return true;
                            }
                            continue;
                        }
                    }
                    final Integer result = matcher.onMatch(listener);
                    if (result != null && result == Matchable.MATCHED) {
                        break;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Every event goes out with the same argument in the order given. An empty or null list
     * returns false.
     */
    public final boolean notifyAllEvents(final Object arg, int... events) {
        if (events != null && events.length > 0) {
            for (int event : events) {
                notifyEvent(event, arg);
            }
            return true;
        }
        return false;
    }

    /**
     * Registered listeners' filters receive the event code, not arg, so they match on the event.
     * The main listener is called separately afterwards, so a main listener that was also added
     * through add gets the event twice. The result is whether the work ran inline or was posted.
     */
    public final boolean notifyEvent(final int event, final Object arg) {
        return runOnUiThread(() -> {
            iteratorListeners(event, listener -> {
                if (listener != null && listener instanceof OnEventChange) {
                    ((OnEventChange) listener).onEventChanged(event, arg);
                }
                return Matchable.CONTINUE;
            });
            final Listener listener = getListener();
            if (listener != null && listener instanceof OnEventChange) {
                ((OnEventChange) listener).onEventChanged(event, arg);
            }
        });
    }

    /**
     * Runs inline on the main thread and posts otherwise. A null runnable returns false.
     */
    public final boolean runOnUiThread(Runnable runnable) {
        if (runnable == null) {
            return false;
        }
        if (isMainThread()) {
            runnable.run();
            return true;
        }
        return post(runnable, 0);
    }

    public final Api getApi() {
        return mApi;
    }

    public abstract Call<Response> acceptJoinGroup(String session, String action);

    public abstract Call<Response> applyJoinGroup(Group group, String reason, String action);

    public abstract Call<Response> updateUserInfo(Object obj, String action);

    public abstract Call<Response> createGroup(JSONArray callObjects, String action);

    public abstract Call<List<Conversation>> loadContactedConversations(JSONObject params,
                                                                        Matcher<Conversation> matcher,
                                                                        String action);

    public abstract Call<Response> entryRoom(boolean force, String roomId, String roomName, String action);

    public abstract Call<Message> callJoinGroup(CSDKSession session, Group group, String reason, String action);

    public abstract Call<Response> invokeJoinGroup(List<User> users, Group group, String reason, String action);

    public abstract Call<Response> findGroup(Group opt);

    public abstract Call<String> startTranslateMessage(Message msgs, String from);

    public abstract Call<Response> addFriend(User user, String source, String action);

    public abstract Call<List<Group>> loadUserGroups(boolean netWork, boolean memoryCache, Group opt,
                                                     Matcher<Group> matcher, String action);

    public abstract User getUserProfile(Object userWrapper, String action);

    public abstract Call<Response> dismissGroup(Group group, String anObject);

    public abstract Call<Response> acceptAddFriend(String session, String action);

    public abstract Call<List<Message>> loadSessionMessage(CSDKSession session, User opt, 
            Query query, String action);

    public abstract Call<? extends CSDKSession> loadSessionDetail(boolean netWork, Object object, String action);

    public abstract Call<Response> removeUserFromGroup(User user, Group group, String action);

    public abstract Call<List<User>> loadGroupUsers(Object object, Matcher<User> matcher, String action);

    public abstract Call<List<User>> searchUsers(JSONObject params, String action);

    public abstract Call<List<User>> loadFriends(boolean cache, boolean network, Matcher<User> matcher, String from);

    public abstract Call<List<User>> loadBlockUsers(Matchable matchable, int page, String action);

    public final boolean isUserBlocked(String...uids) {
        return false;
    }

    /**
     * A wrapper that is not a User with a uid is resolved through loadUserProfile, and the call
     * repeats with the resolved User. Operation 26 blocks and 28 unblocks. A successful block
     * raises -20023 and deletes that user's cached messages, and a successful unblock raises
     * -20024.
     */
    public final Call<Response> blockUser(boolean block, Object userWrapper, String action) {
        if (userWrapper == null) {
            Debug.W("Fail block friend while role invalid " + (action != null ? action : "."));
            return new Call<>(Code.CODE_PARAMS_INVALID, "Role invalid");
        }
        final User user = userWrapper instanceof User ? (User) userWrapper : null;
        final String uid = user != null ? user.getUserId() : null;
        if (uid == null || uid.length() <= 0) {
            final Call<User> call = loadUserProfile(false, userWrapper, null, action);
            final User target = call != null && call.isSucceed() ? call.getResponseData() : null;
            final String targetUid = target != null ? target.getUserId() : null;
            if (targetUid == null || targetUid.length() <= 0) {
                Debug.W("Fail block friend while role uid fetch invalid " + (action != null ? action : "."));
                return new Call<>(Code.CODE_FAIL, "Role uid fetch invalid");
            } else {
                return blockUser(block, target, action);
            }
        }

        Debug.TD((block ? "Block" : "Unblock") + " friend.", userWrapper);
        final Call<Response> result = executeTcp(block ? 26 : 28,
                new Json().putSafe("toUid", uid),
                response -> response, action);
        if (result != null && result.isSucceed()) {
            if (block) {
                notifyEvent(-20023, userWrapper);
                deleteMessageCache(user, "After blocked user." + user);
            } else {
                notifyEvent(-20024, userWrapper);
            }
        }
        return result;
    }

    /**
     * Without a uid the role id is resolved to a user, and the call repeats with that user. A
     * successful operation 54 raises -20021 and deletes that user's cached messages.
     */
    public final Call<Response> deleteFriend(User user, String action) {
        String uid = user != null ? user.getUserId() : null;
        if (uid == null || uid.length() <= 0) {
            final String roleId = user != null ? user.getRoleId() : null;
            if (roleId == null || roleId.length() <= 0) {
                Debug.W("Fail delete friend while role id invalid " + (action != null ? action : "."));
                return new Call<>(Code.CODE_PARAMS_INVALID, "Role id invalid");
            }
            final Call<User> call = loadUserProfile(false, roleId, null, action);
            final User target = call != null && call.isSucceed() ? call.getResponseData() : null;
            final String uid1 = target != null ? target.getUserId() : null;
            if (uid1 == null || uid1.length() <= 0) {
                Debug.W("Fail delete friend while user id fetch invalid " + (action != null ? action : "."));
                return new Call<>(Code.CODE_FAIL, "User id fetch invalid.");
            } else {
                return deleteFriend(target, action);
            }
        }
        Debug.TD("Delete friend by uid.", uid);
        final Call<Response> result = executeTcp(54, new Json().putSafe("toUid", uid),
                response -> response, action);

        if (result != null && result.isSucceed()) {
            notifyEvent(-20021, user);
            deleteMessageCache(user, "After deleted user.");
        }
        return result;
    }

    /**
     * Reads only the local cache through the MessageSaver plugin, defaulting to the current user.
     * It returns null when no saver exists.
     */
    public final Page<Object, Message> getSessionMessage(User login, Object session, Query params, String action) {
        final MessageSaver saver = fetchPlugin(MessageSaver.class, true, action);
        return saver != null ? saver.getMessageCache(login != null ? login : getAuthedUser(), session, params) : null;
    }
}
