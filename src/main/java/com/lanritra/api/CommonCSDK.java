/*
 * Gives a chat client one facade over a core API. Each operation takes the CoreApi built in the
 * constructor, walks from it to the Api and then to a user, message or audio manager, and reports
 * a failure through the shared FinishNotifier as soon as any link is null. Asynchronous operations
 * wrap their work and callback in a SubmitRunnable and hand it to the Api's Submission.
 * Synchronous ones call the core or an audio manager directly and return its integer code. connect
 * refuses to run until the Api holds a latest auth request, and login refuses until the Api's
 * config has a server config, so the checks expect the order init, login, connect.
 */
package com.lanritra.api;

import android.content.Context;

import com.lanritra.api.audio.Coordinate;
import com.lanritra.api.audio.OnAudioPlayUpdate;
import com.lanritra.api.audio.OnAudioRecordFinish;
import com.lanritra.api.audio.Record;
import com.lanritra.api.core.AuthRequest;
import com.lanritra.api.core.Authentication;
import com.lanritra.api.core.Submission;
import com.lanritra.api.message.Message;
import com.lanritra.api.message.MessageManager;
import com.lanritra.api.message.OnLoadConversationsCallback;
import com.lanritra.api.message.OnLoadMessagesCallback;
import com.lanritra.api.message.Struct;
import com.lanritra.api.user.OnUserLoadFinish;
import com.lanritra.api.user.User;
import com.lanritra.api.user.UserManager;
import com.lanritra.api.voice.Audio;
import com.lanritra.api.voice.AudioPlayer;
import com.lanritra.api.voice.AudioRecorder;
import com.lanritra.api.voice.LiveAudioManager;
import com.lanritra.core.CoreApi;
import com.lanritra.core.CoreApiBuilder;
import com.lanritra.core.FinishNotifier;
import com.lanritra.core.SessionCodec;
import com.lanritra.core.SubmitAble;
import com.lanritra.core.SubmitRunnable;
import com.lanritra.core.Call;
import com.lanritra.data.JsonEntity;

import java.util.List;

import org.json.JSONObject;

import com.lanritra.api.Log;

/**
 * 聊天sdk抽象类
 */
public abstract class CommonCSDK extends Code
{
    /**
     * The single core interface, created once in the constructor. Every operation reaches the Api,
     * its managers and the Submission through it, and getCoreApi exposes the same object to
     * callers.
     */
    private final CoreApi mSocket;
    /**
     * Every early-failure report goes through the two notifySendFinish overloads into this one
     * instance.
     */
    private final FinishNotifier mFinishNotifier;    //任务结束通知器

    /**
     * Only constructs objects; core.init is invoked from init, not here.
     */
    protected CommonCSDK()
    {
        //任务结束通知器
        this.mFinishNotifier = new FinishNotifier();

        //创建核心接口
        this.mSocket = new CoreApiBuilder().build();
    }

    /**
     * Queues core.init on the Submission instead of running it inline, so this method returns
     * before initialisation finishes and the outcome arrives only through callback. The adapter
     * passes on the core's code and note but always gives a null result. A null callback queues
     * the task without one.
     */
    public final void init(Context context, ChatConfig config, final OnFinish<Void> callback)
    {
        try
        {
            CoreApi core = this.getCoreApi();
            if (core == null)
            {
                Log.warn("Can't init csdk while api NULL.");
                notifySendFinish(CODE_CLIENT_NONE_INITIAL, "Api NULL.", null, callback);
                return;
            }

            // context and config are captured by the lambda and read when the Submission runs the
            // task, not at this call.
            submit(()->core.init(context, config), (null == callback)?null:((code, note, result)->{
                if (null != callback) callback.onFinish(code, note,null);
            }));
        }
        catch (Exception e)
        {
            Log.error("Exception while initial csdk."+e);
            e.printStackTrace();
            notifySendFinish(CODE_SYSTEM_ERROR, "Exception.", null, callback);
        }
    }

    /**
     * Runs core.unInit synchronously on the calling thread and returns its code. A null Call maps
     * to CODE_FAIL, and so does an exception, whereas most methods here report exceptions as
     * CODE_SYSTEM_ERROR.
     */
    public final int unInit()
    {
        try
        {
            final CoreApi core = this.getCoreApi();
            if (core == null)
            {
                Log.warn("Can't uninit csdk while api NULL.");
                return CODE_CLIENT_NONE_INITIAL;
            }

            Call<Void> result = core.unInit();
            return (null!=result)?result.getCode():CODE_FAIL;
        }
        catch (Exception e)
        {
            Log.error("Exception while uninit csdk."+e);
            e.printStackTrace();
            return CODE_FAIL;
        }
    }

    /**
     * Connects only after login: the Api must exist and report a latest auth request. Otherwise
     * callback gets CODE_CLIENT_NONE_INITIAL, and only the note tells the two cases apart. The
     * block-list load runs directly on the calling thread before the connect task is queued, and
     * its outcome is not tied to callback.
     */
    public final void connect(OnFinish<Void> callback)
    {
        try
        {
            final CoreApi core = this.getCoreApi();
            if (null == core)
            {
                Log.warn("Can't connect csdk while api NULL.");
                notifySendFinish(CODE_CLIENT_NONE_INITIAL, "Api NULL.", null, callback);
                return;
            }

            Api api = core.getApi();
            if (null == api || null == api.getLatestAuthRequest())
            {
                Log.warn("Can't connect csdk while NONE login.");
                notifySendFinish(CODE_CLIENT_NONE_INITIAL, "NONE login.", null, callback);
                return;
            }

            //载入屏蔽列表
            UserManager userManager = api.getUserManager();
            // The return value is ignored, so only an exception thrown here would keep the connect
            // task from being queued.
            userManager.loadBlockUsers(null, -1);

            submit(()->core.connect(), callback);
        }
        catch (Exception e)
        {
            Log.error("Exception while connect csdk."+e);
            e.printStackTrace();
            notifySendFinish(CODE_SYSTEM_ERROR, "Exception."+e, null, callback);
        }
    }

    /**
     * Rejects a null request with CODE_PARAMS_INVALID and requires an Api whose Config carries a
     * server config. It then queues core.login, and callback receives a rebuilt Call instead of
     * the raw one.
     */
    public final void login(final AuthRequest request, final OnFinish<Authentication> callback)
    {
        try
        {
            if (null == request)
            {
                Log.error("Fail login while args invalid..");
                notifySendFinish(Code.CODE_PARAMS_INVALID, "Args invalid.", null, callback);
                return;
            }

            final CoreApi core = this.getCoreApi();
            Api api = (null != core)?core.getApi():null;
            if (null == api)
            {
                Log.warn("Can't login csdk while api NULL.");
                notifySendFinish(CODE_CLIENT_NONE_INITIAL, "Api NULL.", null, callback);
                return;
            }

            Config config = (null != api)?api.getConfig():null;
            if (null == config || null == config.getServerConfig())
            {
                Log.warn("Can't login csdk while NONE initial.");
                notifySendFinish(CODE_CLIENT_NONE_INITIAL, "NONE initial.", null, callback);
                return;
            }

            // The Call is rebuilt because its response data is swapped for
            // authentication.makePublic(); code, message, canceler and raw response are carried
            // over. A null Call from core.login becomes a null task result. Response data that is
            // not an Authentication throws ClassCastException inside the task, not in this method.
            submit(new SubmitRunnable(()->{
                Call ret = core.login(request);
                Authentication authentication = (null!=ret)?(Authentication) ret.getResponseData():null;

                //返回经过处理的系统鉴权信息
                return (null!=ret)?new Call<>(ret.getCode(), ret.getMessage(), ret.getCanceler(), ret.getResponse(),
                        (null!=authentication)?authentication.makePublic():null):null;
            }, callback));
        }
        catch (Exception e)
        {
            Log.error("Exception while login csdk."+e);
            e.printStackTrace();
        }
    }

    /**
     * Resolves the signed-in user from the Api's current Authentication, and returns null whenever
     * the core, the Api or the authentication is absent.
     */
    protected final User getAuthedUser()
    {
        Authentication authentication = getAuthentication();
        return (null!=authentication)?authentication.getAuthUser():null;
    }

    /**
     * Null-safe: yields null instead of throwing when there is no authenticated user;
     * getAuthedRoleId below follows the same rule.
     */
    public final String getAuthedUserId()
    {
        User user = getAuthedUser();
        return (null!=user)?user.getUserId():null;
    }

    public final String getAuthedRoleId()
    {
        User user = getAuthedUser();
        return (null!=user)?user.getRoleId():null;
    }

    /**
     * 返回核心接口
     * @return 核心接口
     */
    public final CoreApi getCoreApi()
    {
        return mSocket;
    }

    /**
     * Returns whatever api.getAuthed() yields, without the makePublic() step that login applies to
     * its callback result.
     */
    protected final Authentication getAuthentication()
    {
        CoreApi core = getCoreApi();
        Api api = (null!=core)?core.getApi():null;
        return (null!=api)?api.getAuthed():null;
    }

    /**
     * Queues core.updateActionChange with action and dataJson as given. dataJson is typed as
     * Object, so no shape check happens here. When the core is null the method logs and returns.
     */
    public final void notifyAction(final CSDKAction action, final Object dataJson,
                                   final OnFinish<Void> callback)
    {
        try
        {
            final CoreApi core = this.getCoreApi();
            if (null == core)
            {
                Log.warn("Can't notify action change while api NULL.");
                return;
            }

            submit(new SubmitRunnable(()->core.updateActionChange(action, dataJson), callback));
        }
        catch (Exception e)
        {
            Log.error("Exception notify action change."+e);
            e.printStackTrace();
        }
    }

    /**
     * Accepts a role id String, a User or a JSONObject. A String becomes a User or a parsed
     * JsonEntity, a JSONObject becomes a User, and each is dispatched through this method again,
     * so only the User branch queues work. The int result only says whether that task was queued:
     * CODE_SUCCEED for a Canceler, CODE_FAIL for null. The profile itself reaches callback later.
     */
    public final int loadUserProfile(final boolean force,final Object roleObject,final OnUserLoadFinish callback)
    {
        try
        {
            CoreApi coreApi = getCoreApi();
            Api api = (null!=coreApi)?coreApi.getApi():null;
            final UserManager manager = (null!=api)?api.getUserManager():null;
            if (null == manager)
            {
                Log.warn("Can't load user profile while api NULL.");
                notifySendFinish(Code.CODE_CLIENT_NONE_INITIAL, "None initial", null,null,callback);
                return Code.CODE_CLIENT_NONE_INITIAL;
            }

            if (null == roleObject)
            {
                Log.warn("Can't load user profile while args invalid.");
                notifySendFinish(Code.CODE_PARAMS_INVALID, "Args invalid", null,null,callback);
                return Code.CODE_PARAMS_INVALID;
            }

            // Example: "r1" is given to JsonEntity.create. When that yields null, the string is
            // taken as a bare role id and a User with role id "r1" is loaded; otherwise the parsed
            // entity is dispatched again.
            if (roleObject instanceof String)
            {
                final String roleId = (String)roleObject;
                final JsonEntity json = JsonEntity.create(roleId);
                return loadUserProfile(force, (null==json)?new User().setRoleId(roleId):json, callback);
            }

            // The only branch that queues manager.loadUserProfile; force is passed through
            // unchanged.
            if (roleObject instanceof User)
            {
                //加载用户档案信息
                return (null!=submit(new SubmitRunnable(() -> manager.loadUserProfile(force, (User)roleObject),callback)))
                        ?CODE_SUCCEED:CODE_FAIL;
            }

            // Converted through the User(JSONObject) constructor and re-entered, so it lands in
            // the User branch above.
            if (roleObject instanceof JSONObject)
            {
                return loadUserProfile(force, new User((JSONObject)roleObject),callback);
            }

            // Reached by any argument type other than String, User or JSONObject. Such a call
            // reports to callback and also returns CODE_PARAMS_INVALID.
            Log.warn("Can't load user profile while args NOT support.");
            notifySendFinish(Code.CODE_PARAMS_INVALID, "Args NOT support", null,null,callback);
            return Code.CODE_PARAMS_INVALID;
        }
        catch (Exception e)
        {
            Log.error("Exception while  load user profile."+e);
            e.printStackTrace();
            notifySendFinish(CODE_SYSTEM_ERROR, "Exception."+e, null, null, callback);
            return CODE_SYSTEM_ERROR;
        }
    }

    /**
     * Shorthand for failures that carry no Response; delegates with a null response.
     */
    protected final <T> boolean notifySendFinish(int code, String note, T result,OnFinish<T> finish)
    {
        return notifySendFinish(code, note, result, null, finish);
    }

    /**
     * Every failure report in this class funnels into the shared FinishNotifier. The boolean it
     * returns is passed back, but no caller in this class reads it.
     */
    protected final <T> boolean notifySendFinish(int code, String note, T result,Response response,OnFinish<T> finish)
    {
        return this.mFinishNotifier.notifySendFinish(code, note, result, response, finish);
    }

    /**
     * Wraps the work and its callback in a SubmitRunnable and forwards to the single-task overload, so the
     * same null rules apply.
     */
    protected final <T> Canceler submit(final SubmitAble<T> work, final OnFinish<T> callback)
    {
        return submit(new SubmitRunnable(work, callback));
    }

    /**
     * Central dispatch: finds the Submission through core and Api and returns the Canceler from
     * submitting the runnable. A null runnable or an unreachable Submission returns null without
     * touching the runnable's callback. Callers that must report that case check the null
     * themselves, as the int-returning methods do by mapping it to CODE_FAIL.
     */
    protected final Canceler submit(SubmitRunnable runnable)
    {
        if (null == runnable)
        {
            Log.warn("Can't submit while runnable Invalid.");
            return null;
        }

        CoreApi coreApi = getCoreApi();
        Api api = (null!=coreApi)?coreApi.getApi():null;
        Submission submission = (null!=api)?api.getSubmission():null;
        if (null == submission)
        {
            Log.warn("Can't submit while submission Invalid.");
            return null;
        }

        return submission.submit(runnable);
    }

    /**
     * Accepts a RoleStatus, a JSON string or a JSONObject, and sends the latter two back through
     * this method until a RoleStatus is queued with api.updateRoleStatus. callback gets the
     * update's code and note with a null result.
     */
    public final void updateRoleStatus(final Object roleStatus, final OnFinish<Void> callback)
    {
        try
        {
            final CoreApi core = this.getCoreApi();
            Api api = (null!=core)?core.getApi():null;
            if(null == api)
            {
                Log.warn("Can't update role status while NONE initial.");
                notifySendFinish(CODE_CLIENT_NONE_INITIAL, "NONE initial", null, callback);
                return;
            }

            if (null != roleStatus)
            {
                if (roleStatus instanceof RoleStatus)
                {
                    //发送状态更新
                    submit(new SubmitRunnable(() -> api.updateRoleStatus((RoleStatus)roleStatus),
                            (null != callback)?((code, note, result)->{
                                callback.onFinish(code, note, null);
                            }):null));
                    return;
                }

                // A string is parsed first. A null parse is rejected here, and a parsed entity is
                // dispatched again as an Object.
                if (roleStatus instanceof String)
                {
                    JsonEntity json = JsonEntity.create((String)roleStatus);
                    if (null == json)
                    {
                        Log.warn("Fail update role status which args NOT json format.");
                        notifySendFinish(CODE_PARAMS_INVALID, "NOT json format", null, callback);
                        return;
                    }

                    updateRoleStatus(json, callback);
                    return;
                }

                if (roleStatus instanceof JSONObject)
                {
                    // Wraps the JSON in a RoleStatus so the recursive call takes the first branch
                    // and submits.
                    updateRoleStatus(new RoleStatus((JSONObject)roleStatus), callback);
                    return;
                }
            }

            // Reached by null and by any type other than RoleStatus, String or JSONObject; all of
            // these get the same JSON-format note.
            Log.warn("Fail update role status which args NOT json format.");
            notifySendFinish(CODE_PARAMS_INVALID, "NOT json format", null, callback);
        }
        catch (Exception e)
        {
            Log.error("Exception update role status."+ e);
            e.printStackTrace();
            notifySendFinish(CODE_SYSTEM_ERROR, "Exception."+e, null, callback);
        }
    }

    /**
     * Queues manager.updateUserInfo with extra exactly as given, with no type or null check here;
     * callback receives code and note only. The exception branch reports CODE_SYSTEM_ERROR without
     * printing a stack trace.
     */
    public final void updateUserExtra(final Object extra,final OnFinish<Void> callback)
    {
        try
        {
            CoreApi coreApi = getCoreApi();
            final UserManager manager = (null!=coreApi && null!=coreApi.getApi())?coreApi.getApi().getUserManager():null;
            if (null == manager)
            {
                Log.warn("Can't update extra info while NONE initial");
                notifySendFinish(CODE_CLIENT_NONE_INITIAL, "NONE initial", null,callback);
                return;
            }

            //发送信息给服务器
            submit(new SubmitRunnable(() -> manager.updateUserInfo(extra),
                    (null != callback)?((code,note,result)->{
                        callback.onFinish(code,note,null);
                    }):null));
        }
        catch (Exception e)
        {
            Log.error("Exception while update extra info."+e);
            notifySendFinish(CODE_SYSTEM_ERROR, "Exception"+e, null, callback);
        }
    }

    /**
     * Turns a Message anchor into its message key and delegates. A null anchor is allowed and
     * becomes a null key, which loads without an anchor. A non-null anchor whose key is null or
     * empty fails with CODE_FAIL. The delegating call resolves to the Object overload because
     * messageKey is a String.
     */
    private void loadMessages(final CSDKSession session, final Message anchorObj, final int size,
                              final boolean desc, final OnLoadMessagesCallback callback)
    {
        String messageKey = null;
        if (null != anchorObj)
        {
            messageKey = anchorObj.getMessageKey();
            if (null == messageKey || messageKey.length() <= 0)
            {
                Log.warn("Can't load session messages while anchor message key invalid.");
                notifySendFinish(Code.CODE_FAIL, "Anchor message key invalid.", null, null, callback);
                return;
            }
        }

        //以锚点消息的键继续处理
        loadMessages(session, messageKey, size, desc, callback);
    }

    /**
     * Builds the Query that drives manager.loadSessionMessage and queues it; the type of anchorObj
     * decides how the query is formed.
     */
    private void loadMessages(final CSDKSession session, final Object anchorObj, final int size,
                              final boolean desc, final OnLoadMessagesCallback callback)
    {
        try
        {
            CoreApi  coreApi = getCoreApi();
            Api api = (null!=coreApi)?coreApi.getApi():null;
            MessageManager manager = (null != api)?api.getMessageManager():null;
            if (null == manager)
            {
                Log.warn("Can't load session messages while NONE initial.");
                notifySendFinish(Code.CODE_CLIENT_NONE_INITIAL,"None initial.", null,null, callback);
                return;
            }

            // Anchor rules: a String becomes the key of a new Query with size, and a Query is used
            // as passed, so size is ignored. Null or any other type yields a Query carrying only
            // size. Example: anchor "k9" with size 20 gives key k9 and size 20, while anchor
            // Integer 5 gives just size 20.
            Query qry = (null != anchorObj && anchorObj instanceof String)?new Query().setKey((String)
                    anchorObj).setSize(size):null;
            qry = (null != anchorObj && anchorObj instanceof Query)?((Query) anchorObj):
                    ((null!=qry)?qry:new Query().setSize(size));

            // Called on whichever query was selected, so a Query object passed in by the caller
            // also receives this desc call.
            qry.desc(desc);
            // Final copy so the task lambda can capture the chosen query.
            final Query query = qry;
            submit(new SubmitRunnable(()->manager.loadSessionMessage(session, null, query), callback));
        }
        catch(Exception e)
        {
            Log.error("Exception load session messages."+e);
            e.printStackTrace();
            notifySendFinish(Code.CODE_SYSTEM_ERROR,"Exception ."+e, null, null,callback);
        }
    }

    /**
     * Synchronous: forwards meters to the live audio manager and returns its code; meters is not
     * range-checked here.
     */
    private int updateAudioRecvRange(final int meters)
    {
        try
        {
            final CoreApi coreApi = getCoreApi();
            final Api api = (null!=coreApi)?coreApi.getApi():null;
            final LiveAudioManager audioManager = (null!=api)?api.getAudioManager():null;
            if (null == audioManager)
            {
                Log.warn("Fail update audio receive range while Manager NULL.");
                return Code.CODE_CLIENT_NONE_INITIAL;
            }

            return audioManager.setAudioReceiveRange(meters);
        }
        catch (Exception e)
        {
            Log.error("Exception while update audio recv range."+e);
            return Code.CODE_SYSTEM_ERROR;
        }
    }

    /**
     * Queues api.loadContactedConversations with both arguments null; the loaded list reaches
     * callback.
     */
    private void loadConversations(final OnLoadConversationsCallback callback)
    {
        try
        {
            //获取核心api
            final CoreApi coreApi = getCoreApi();
            final Api api = (null!=coreApi)?coreApi.getApi():null;
            if (null == api)
            {
                Log.warn("Can't load contacted sessions while NONE initial.");
                notifySendFinish(Code.CODE_CLIENT_NONE_INITIAL, "None initial.", null,null,callback);
                return;
            }

            //装载联系会话列表
            submit(new SubmitRunnable(()->api.loadContactedConversations(null, null), callback));
        }
        catch (Exception e)
        {
            Log.error("Exception load contacted sessions."+e);
            e.printStackTrace();
            notifySendFinish(Code.CODE_SYSTEM_ERROR,"Exception ."+e, null, null,callback);
        }
    }

    /**
     * A missing core yields CODE_NONE_ACCESS here, unlike the CODE_CLIENT_NONE_INITIAL most other
     * methods return. debugImpl goes to the core as an untyped Object.
     */
    public final int setDebug(final Object debugImpl)
    {
        try
        {
            final CoreApi core = this.getCoreApi();
            return (null!=core)?core.setDebug(debugImpl):CODE_NONE_ACCESS;
        }
        catch (Exception e)
        {
            Log.error("Exception setDebug."+e, e);
            e.printStackTrace();
            return CODE_SYSTEM_ERROR;
        }
    }

    /**
     * Opens the chat UI (the home plugin) in parent (an Activity or a ViewGroup); main thread only.
     */
    public final int openChatWindow(final boolean outline, final Object parent)
    {
        final CoreApi core = this.getCoreApi();
        // No try/catch: an exception from the core propagates to the caller.
        return (null!=core)?core.openChatWindow(outline, parent):CODE_CLIENT_NONE_INITIAL;
    }

    /**
     * Forwards remove to core.closeChatUi and returns its code. There is no try/catch, so
     * exceptions from the core reach the caller.
     */
    public final int closeChatWindow(final boolean remove)
    {
        final CoreApi core = this.getCoreApi();
        return (null!=core)?core.closeChatUi(remove):CODE_CLIENT_NONE_INITIAL;
    }

    /**
     * Queues core.disconnect on the Submission, and callback receives its outcome. A missing core
     * reports CODE_CLIENT_NONE_INITIAL at once.
     */
    public final void disconnect(final OnFinish<Void> callback)
    {
        try
        {
            final CoreApi core = this.getCoreApi();
            if (null == core)
            {
                Log.warn("Can't disconnect csdk while api NULL.");
                notifySendFinish(CODE_CLIENT_NONE_INITIAL, "Api NULL.", null, callback);
                return;
            }

            submit(()->core.disconnect(), callback);
        }
        catch(Exception e)
        {
            Log.error("Exception while disconnect csdk."+e);
            e.printStackTrace();
        }
    }

    //---------------------------------------------------------------------------------------------
    //--------------------------------- 好友信息相关接口 ------------------------------------------


    private void loadFriends(final boolean force, final OnFinish<List<User>> callback)
    {
        // Queues manager.loadFriends with force and fixed false and null for its other two
        // arguments; the friend list reaches callback.
        try
        {
            final CoreApi coreApi = getCoreApi();
            final Api api = (null!=coreApi)?coreApi.getApi():null;
            final UserManager manager = (null != api)?api.getUserManager():null;
            if (null == manager)
            {
                Log.warn("Can't load friends while api NULL.");
                notifySendFinish(Code.CODE_CLIENT_NONE_INITIAL, "None initial", null,null, callback);
                return;
            }

            //加载好友列表
            submit(new SubmitRunnable(()->manager.loadFriends(force, false, null), callback));
        }
        catch(Exception e)
        {
            Log.error("Exception while load friends."+e);
            e.printStackTrace();
            notifySendFinish(Code.CODE_SYSTEM_ERROR, "Exception."+e, null, null,callback);
        }
    }

    /**
     * Builds a User that carries only the target role id and queues manager.addFriend with
     * greetText; neither the role id nor the greeting is checked here.
     */
    private void addFriend(final String friendRoleId, final String greetText,
                             final OnFinish<Void> callback)
    {
        try
        {
            final CoreApi coreApi = getCoreApi();
            final Api api = (null!=coreApi)?coreApi.getApi():null;
            final UserManager manager = (null!=api)?api.getUserManager():null;
            if (null == manager)
            {
                Log.warn("Can't add friend while api NULL.");
                notifySendFinish(CODE_CLIENT_NONE_INITIAL, "Api null", null, callback);
                return;
            }

            //添加好友
            submit(new SubmitRunnable(()->manager.addFriend(new User(null).setRoleId(friendRoleId), greetText),
                    callback));
        }
        catch(Exception e)
        {
            Log.error("Exception while add friend."+e);
            e.printStackTrace();
            notifySendFinish(CODE_SYSTEM_ERROR, "Exception."+e, null,callback);
        }
    }

    /**
     * Needs a non-empty list of request messages, and the whole list goes to one acceptAddFriend
     * task.
     */
    private void acceptAddRequest(final List<Message> requestMsg,final OnFinish<Void> callback)
    {
        try
        {
            if (null != requestMsg && requestMsg.size() > 0)
            {
                CoreApi coreApi = getCoreApi();
                Api api = (null!=coreApi)?coreApi.getApi():null;
                final UserManager manager = (null!=api)?api.getUserManager():null;
                if(null == manager)
                {
                    Log.warn("Fail accept add request while Manager NULL.");
                    notifySendFinish(CODE_CLIENT_NONE_INITIAL, "Api null", null, callback);
                    return;
                }

                //提交任务
                submit(new SubmitRunnable(()->manager.acceptAddFriend(requestMsg), callback));
                return;
            }

            // Null and empty lists both end here, before any manager lookup, reporting CODE_FAIL
            // with "Args EMPTY".
            Log.warn("Can't accept add request while arg EMPTY.");
            notifySendFinish(CODE_FAIL, "Args EMPTY", null, callback);
        }
        catch(Exception e)
        {
            Log.error("Exception accept add request."+e);
            e.printStackTrace();
            notifySendFinish(CODE_SYSTEM_ERROR, "Exception."+e, null,callback);
        }
    }

    /**
     * Calls manager.deleteFriend directly on the calling thread rather than through submit.
     * callback is invoked only on the failure paths in this method.
     */
    private void deleteFriend(final String friendRoleId, final OnFinish<Void> callback)
    {
        try
        {
            final CoreApi coreApi = getCoreApi();
            final Api api = (null!=coreApi)?coreApi.getApi():null;
            final UserManager manager = (null!=api)?api.getUserManager():null;
            if(null == manager)
            {
                Log.warn("Can't delete friend while api NULL.");
                notifySendFinish(CODE_CLIENT_NONE_INITIAL, "Api null.", null,callback);
                return;
            }

            //删除好友
            manager.deleteFriend(new User(null).setRoleId(friendRoleId));
        }
        catch(Exception e)
        {
            Log.error("Exception while delete friend."+e);
            e.printStackTrace();
            notifySendFinish(CODE_SYSTEM_ERROR, "Exception."+e, null,callback);
        }
    }

    /**
     * The block flag goes to manager.blockUser as is, together with a User holding only
     * otherRoleId, in one queued task.
     */
    private void blockUser(final boolean block, final String otherRoleId, final OnFinish<Void> callback)
    {
        try
        {
            final CoreApi coreApi = getCoreApi();
            final Api api = (null!=coreApi)?coreApi.getApi():null;
            final UserManager manager = (null!=api)?api.getUserManager():null;
            if (null == manager)
            {
                Log.warn("Can't block friend while api NULL.");
                notifySendFinish(CODE_CLIENT_NONE_INITIAL, "Api null", null, callback);
                return;
            }

            //拉黑用户
            submit(new SubmitRunnable(()->manager.blockUser(block, new User(null).setRoleId(otherRoleId)),
                    callback));
        }
        catch (Exception e)
        {
            Log.error("Exception while block friend."+e);
            e.printStackTrace();
            notifySendFinish(CODE_SYSTEM_ERROR, "Exception."+e, null,callback);
        }
    }

    /**
     * The same manager call connect makes inline with null and -1, here queued with its list
     * delivered to callback.
     */
    private void loadBlockUsers(final OnFinish<List<User>> callback)
    {
        try
        {
            final CoreApi coreApi = getCoreApi();
            final Api api = (null!=coreApi)?coreApi.getApi():null;
            final UserManager manager = (null!=api)?api.getUserManager():null;
            if (null == manager)
            {
                Log.warn("Can't load block users while api NULL.");
                notifySendFinish(CODE_CLIENT_NONE_INITIAL, "None initial", null,null, callback);
                return;
            }

            //加载拉黑用户列表
            submit(new SubmitRunnable(()->manager.loadBlockUsers(null,-1), callback));
        }
        catch (Exception e)
        {
            Log.error("Exception while load block users."+e);
            e.printStackTrace();
            notifySendFinish(CODE_SYSTEM_ERROR, "Exception."+e, null,null,callback);
        }
    }

    /**
     * Synchronous: returns core.enterVoiceRoom's code for streamId; only a null core is checked
     * before the call.
     */
    private final int enterVoiceRoom(final String streamId)
    {
        try
        {
            CoreApi coreApi = getCoreApi();
            if (null == coreApi)
            {
                Log.warn("Fail enter voice room while NONE initial.");
                return CODE_CLIENT_NONE_INITIAL;
            }

            //进入音频房间
            return coreApi.enterVoiceRoom(streamId);
        }
        catch (Exception e)
        {
            Log.error("Exception enter voice room."+e);
            e.printStackTrace();
            return CODE_SYSTEM_ERROR;
        }
    }

    /**
     * Synchronous counterpart of enterVoiceRoom; needs no room id and returns the core's code.
     */
    private final int exitVoiceRoom()
    {
        try
        {
            CoreApi coreApi = getCoreApi();
            if (null == coreApi)
            {
                Log.warn("Fail exit voice room while NONE initial.");
                return CODE_CLIENT_NONE_INITIAL;
            }

            //退出音频房间
            return coreApi.exitVoiceRoom();
        }
        catch (Exception e)
        {
            Log.error("Exception exit voice room."+e);
            e.printStackTrace();
            return CODE_SYSTEM_ERROR;
        }
    }

    /**
     * Returns the microphone volume, or -1 when the audio manager is missing or throws. -1 is the
     * failure value here, not a Code constant, so callers must not read it as a volume.
     */
    private final int getVoiceMicrophoneVolume()
    {
        try
        {
            CoreApi coreApi = getCoreApi();
            Api api = (null!=coreApi)?coreApi.getApi():null;
            LiveAudioManager audioManager = (null!=api)?api.getAudioManager():null;
            if (null == audioManager)
            {
                Log.warn("Fail get microphone volume while Manager NULL.");
                return -1;
            }

            //获取麦克风音量
            return audioManager.getMicrophoneVolume();
        }
        catch (Exception e)
        {
            Log.error("Exception get microphone volume."+e);
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * volume is passed through unchecked, and the audio manager's code is returned.
     */
    private final int setVoiceMicrophoneVolume(final int volume)
    {
        try
        {
            CoreApi coreApi = getCoreApi();
            Api api = (null!=coreApi)?coreApi.getApi():null;
            LiveAudioManager audioManager = (null!=api)?api.getAudioManager():null;
            if (null == audioManager)
            {
                Log.warn("Fail set microphone volume while Manager NULL.");
                return CODE_CLIENT_NONE_INITIAL;
            }

            //更新麦克风声量
            return audioManager.setMicrophoneVolume(volume);
        }
        catch (Exception e)
        {
            Log.error("Exception set microphone volume."+e);
            e.printStackTrace();
            return CODE_SYSTEM_ERROR;
        }
    }

    /**
     * Returns false both when the microphone is off and when the audio manager is missing or
     * throws, so the result cannot tell those cases apart.
     */
    private final boolean isVoiceMicrophoneEnable()
    {
        try
        {
            CoreApi coreApi = getCoreApi();
            Api api = (null!=coreApi)?coreApi.getApi():null;
            LiveAudioManager audioManager = (null!=api)?api.getAudioManager():null;
            return (null!=audioManager) && audioManager.isMicrophoneEnabled();
        }
        catch (Exception e)
        {
            Log.error("Exception is microphone enable."+e);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Turns the microphone on or off through the audio manager and returns its code; a missing
     * manager returns CODE_CLIENT_NONE_INITIAL.
     */
    private final int setVoiceMicrophoneEnable(final boolean enable)
    {
        try
        {
            CoreApi coreApi = getCoreApi();
            Api api = (null!=coreApi)?coreApi.getApi():null;
            LiveAudioManager manager = (null!=api)?api.getAudioManager():null;
            if (null == manager)
            {
                Log.warn("Fail enable microphone while Manager NULL.");
                return CODE_CLIENT_NONE_INITIAL;
            }

            //开、关麦克风
            return manager.enableMicrophone(enable);
        }
        catch (Exception e)
        {
            Log.error("Exception enable microphone."+e);
            e.printStackTrace();
            return CODE_SYSTEM_ERROR;
        }
    }

    /**
     * As with the microphone query, false covers both a disabled converter and a missing or
     * failing audio manager.
     */
    private final boolean isVoiceConvertEnable()
    {
        try
        {
            CoreApi coreApi = getCoreApi();
            Api api = (null!=coreApi)?coreApi.getApi():null;
            LiveAudioManager manager = (null!=api)?api.getAudioManager():null;
            return (null!=manager) && manager.isVoiceConvertEnabled();
        }
        catch (Exception e)
        {
            Log.error("Exception is convert enable."+e);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Switches voice conversion through the audio manager and returns its code; there is no
     * manager-independent fallback.
     */
    private final int setVoiceConvertEnable(final boolean enable)
    {
        try
        {
            CoreApi coreApi = getCoreApi();
            Api api = (null!=coreApi)?coreApi.getApi():null;
            LiveAudioManager manager = (null!=api)?api.getAudioManager():null;
            if (null == manager)
            {
                Log.warn("Fail enable convert while Manager NULL.");
                return CODE_CLIENT_NONE_INITIAL;
            }

            //开、关音频转换
            return manager.enableVoiceConvert(enable);
        }
        catch (Exception e)
        {
            Log.error("Exception enable convert."+e);
            e.printStackTrace();
            return CODE_SYSTEM_ERROR;
        }
    }

    /**
     * Uses the same -1 failure value as getVoiceMicrophoneVolume, for a missing manager and for an
     * exception.
     */
    private final int getVoiceSpeakerVolume()
    {
        try
        {
            CoreApi coreApi = getCoreApi();
            Api api = (null!=coreApi)?coreApi.getApi():null;
            LiveAudioManager audioManager = (null!=api)?api.getAudioManager():null;
            if (null == audioManager)
            {
                Log.warn("Fail get speaker volume while Manager NULL.");
                return -1;
            }

            //获取扬声器音量
            return audioManager.getSpeakerVolume();
        }
        catch (Exception e)
        {
            Log.error("Exception get speaker volume."+e);
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * volume is forwarded unchecked, and the audio manager's code is returned.
     */
    private final int setVoiceSpeakerVolume(final int volume)
    {
        try
        {
            CoreApi coreApi = getCoreApi();
            Api api = (null!=coreApi)?coreApi.getApi():null;
            LiveAudioManager audioManager = (null!=api)?api.getAudioManager():null;
            if (null == audioManager)
            {
                Log.warn("Fail set speaker volume while Manager NULL.");
                return CODE_CLIENT_NONE_INITIAL;
            }

            //设置扬声器音量
            return audioManager.setSpeakerVolume(volume);
        }
        catch (Exception e)
        {
            Log.error("Exception set speaker volume."+e);
            e.printStackTrace();
            return CODE_SYSTEM_ERROR;
        }
    }

    /**
     * Switches the speaker through the audio manager; a missing manager returns
     * CODE_CLIENT_NONE_INITIAL.
     */
    private final int setVoiceSpeakerEnable(final boolean enable)
    {
        try
        {
            CoreApi coreApi = getCoreApi();
            Api api = (null!=coreApi)?coreApi.getApi():null;
            LiveAudioManager audioManager = (null!=api)?api.getAudioManager():null;
            if (null == audioManager)
            {
                Log.warn("Fail enable speaker while Manager NULL.");
                return CODE_CLIENT_NONE_INITIAL;
            }

            //开、关扬声器
            return audioManager.enableSpeaker(enable);
        }
        catch (Exception e)
        {
            Log.error("Exception enable speaker."+e);
            e.printStackTrace();
            return CODE_SYSTEM_ERROR;
        }
    }

    /**
     * false means either speaker off or audio manager missing or failing.
     */
    private final boolean isVoiceSpeakerEnable()
    {
        try
        {
            CoreApi coreApi = getCoreApi();
            Api api = (null!=coreApi)?coreApi.getApi():null;
            LiveAudioManager audioManager = (null!=api)?api.getAudioManager():null;
            return (null!=audioManager) && audioManager.isSpeakerEnabled();
        }
        catch (Exception e)
        {
            Log.error("Exception is speaker enable."+e);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Forwards one poll to the audio manager and returns its code; the exception branch logs
     * without a stack trace.
     */
    private final int poll()
    {
        try
        {
            CoreApi coreApi = getCoreApi();
            Api api = (null!=coreApi)?coreApi.getApi():null;
            LiveAudioManager audioManager = (null!=api)?api.getAudioManager():null;
            if (null == audioManager)
            {
                Log.warn("Fail poll while Manager NULL.");
                return CODE_CLIENT_NONE_INITIAL;
            }

            return audioManager.poll();
        }
        catch (Exception e)
        {
            Log.error("Exception while poll csdk."+e);
            return CODE_SYSTEM_ERROR;
        }
    }

    /**
     * Reads mSocket directly, which is the same object getCoreApi returns; coordinate is forwarded
     * unchecked.
     */
    private final int updateSelfPosition(final Coordinate coordinate)
    {
        try
        {
            final CoreApi coreApi = this.mSocket;
            final Api api = (null!=coreApi)?coreApi.getApi():null;
            final LiveAudioManager audioManager = (null!=api)?api.getAudioManager():null;
            if (null == audioManager)
            {
                Log.warn("Can't update self position while manager NULL.");
                return CODE_CLIENT_NONE_INITIAL;
            }

            return audioManager.updateSelfPosition(coordinate);
        }
        catch (Exception e)
        {
            Log.error("Exception while update self position."+e);
            return CODE_SYSTEM_ERROR;
        }
    }

    /**
     * Queues coreApi.intoGroupWithArgs. The return only says whether the task was queued
     * (CODE_SUCCEED) or submit gave null (CODE_FAIL), while the join result reaches callback.
     */
    private final int intoGroupWithArgs(final Object group, final OnFinish<Void> callback)
    {
        try
        {
            final CoreApi coreApi = getCoreApi();
            if (null == coreApi)
            {
                Log.warn("Can't into group with args while api NULL.");
                notifySendFinish(CODE_CLIENT_NONE_INITIAL,"None initial.",null,null,callback);
                return CODE_CLIENT_NONE_INITIAL;
            }

            //加入群组
            return (null!=submit(new SubmitRunnable(()->coreApi.intoGroupWithArgs(group),callback)))
                    ?CODE_SUCCEED:CODE_FAIL;
        }
        catch (Exception e)
        {
            Log.error("Exception into group with args."+e);
            e.printStackTrace();
            notifySendFinish(CODE_SYSTEM_ERROR,"Exception."+e, null,null,callback);
            return CODE_SYSTEM_ERROR;
        }
    }

    /**
     * Mirror of intoGroupWithArgs: the returned code reflects queuing only, and the quit result
     * arrives through callback.
     */
    private final int quitGroupWithArgs(final Object group, final OnFinish<Void> callback)
    {
        try
        {
            final CoreApi coreApi = getCoreApi();
            if (null == coreApi)
            {
                Log.warn("Can't quit group with args while api NULL.");
                notifySendFinish(CODE_CLIENT_NONE_INITIAL,"None initial.",null,null,callback);
                return CODE_CLIENT_NONE_INITIAL;
            }

            //退出群组
            return (null!=submit(new SubmitRunnable(()->coreApi.quitGroupWithArgs(group),callback)))
                    ?CODE_SUCCEED:CODE_FAIL;
        }
        catch (Exception e)
        {
            Log.error("Exception quit group with args."+e);
            e.printStackTrace();
            notifySendFinish(CODE_SYSTEM_ERROR,"Exception."+e, null,null,callback);
            return CODE_SYSTEM_ERROR;
        }
    }

    /**
     * Object-typed counterpart of loadGroupUsers that also returns a queuing code; both queue
     * api.loadGroupUsers(group, null).
     */
    private final int fetchGroupUsers(final Object group, final OnFinish<List<User>> callback)
    {
        try
        {
            CoreApi coreApi = getCoreApi();
            final Api api = (null!=coreApi)?coreApi.getApi():null;
            if (null == api)
            {
                Log.warn("Can't load groups users while api NULL.");
                notifySendFinish(CODE_CLIENT_NONE_INITIAL,"None initial.",null,null,callback);
                return CODE_CLIENT_NONE_INITIAL;
            }

            //获取群组用户列表
            return (null!= submit(new SubmitRunnable(()->api.loadGroupUsers(group, null), callback)))
                    ?CODE_SUCCEED:CODE_FAIL;
        }
        catch (Exception e)
        {
            Log.warn("Exception load groups users."+e);
            e.printStackTrace();
            notifySendFinish(CODE_SYSTEM_ERROR,"Exception."+e, null,null,callback);
            return CODE_SYSTEM_ERROR;
        }
    }

    /**
     * Queues api.loadUserGroups with force and attr and a null third argument; the group list
     * reaches callback.
     */
    private final void loadUserGroups(final boolean force, final Group attr,
                                      final OnGroupListLoadFinish callback)
    {
        try
        {
            final CoreApi coreApi = getCoreApi();
            final Api api = (null!=coreApi)?coreApi.getApi():null;
            if (null == api)
            {
                Log.warn("Can't load user groups while NONE initial.");
                notifySendFinish(Code.CODE_CLIENT_NONE_INITIAL,"None initial.", null,null, callback);
                return;
            }

            //加载用户群组列表
            submit(new SubmitRunnable(()->api.loadUserGroups(force, attr, null), callback));
        }
        catch (Exception e)
        {
            Log.error("Exception enter voice room."+e);
            e.printStackTrace();
            notifySendFinish(Code.CODE_SYSTEM_ERROR,"Exception ."+e, null, null,callback);
        }
    }

    /**
     * Queues the same api.loadGroupUsers call as fetchGroupUsers but returns nothing, so only
     * callback shows the outcome.
     */
    private final void loadGroupUsers(final Group group, final OnFinish<List<User>> callback)
    {
        try
        {
            final CoreApi coreApi = getCoreApi();
            final Api api = (null!=coreApi)?coreApi.getApi():null;
            if (null == api)
            {
                Log.warn("Can't load user groups while NONE initial.");
                notifySendFinish(Code.CODE_CLIENT_NONE_INITIAL, "None initial.", null, null, callback);
                return;
            }

            //加载群组用户列表
            submit(new SubmitRunnable(()->api.loadGroupUsers(group, null), callback));
        }
        catch (Exception e)
        {
            Log.error("Exception enter voice room."+e);
            e.printStackTrace();
            notifySendFinish(Code.CODE_SYSTEM_ERROR,"Exception ."+e, null, null,callback);
        }
    }

    /**
     * Synchronous: returns coreApi.loginOut's code, unlike login, which goes through the
     * Submission.
     */
    private final int loginOut()
    {
        try
        {
            final CoreApi coreApi = getCoreApi();
            if (null == coreApi)
            {
                Log.error("Fail login out while NONE initial.");
                return Code.CODE_CLIENT_NONE_INITIAL;
            }

            //退出登录
            return coreApi.loginOut();
        }
        catch (Exception e)
        {
            Log.error("Exception login out."+e);
            e.printStackTrace();
            return CODE_SYSTEM_ERROR;
        }
    }

    /**
     * Queues manager.deleteMessageCache(session) with no callback. The returned code, CODE_SUCCEED
     * once queued, is the only outcome the caller sees.
     */
    private int deleteMessage(final CSDKSession session)
    {
        try
        {
            CoreApi coreApi = getCoreApi();
            Api api = (null!=coreApi)?coreApi.getApi():null;
            final MessageManager manager = (null != api)?api.getMessageManager():null;
            if (null == manager)
            {
                Log.warn("Can't delete message while manager NULL.");
                return Code.CODE_CLIENT_NONE_INITIAL;
            }

            return (null!= submit(new SubmitRunnable(()->manager.deleteMessageCache(session),null)))?CODE_SUCCEED:CODE_FAIL;
        }
        catch (Exception e)
        {
            Log.error("Exception while delete message."+e);
            e.printStackTrace();
            return Code.CODE_SYSTEM_ERROR;
        }
    }

    /**
     * Needs a non-null Record. After that check, failures hand the record back to finish as the
     * result, while the null-record case reports a null result.
     */
    private final void startRecordVoice(Record record, final OnAudioRecordFinish finish)
    {
        try
        {
            if (null == record)
            {
                Log.error("Fail start record voice while args invalid.");
                notifySendFinish(Code.CODE_PARAMS_INVALID,"Args invalid.",
                        null,null,finish);
                return;
            }

            CoreApi coreApi = getCoreApi();
            Api api = (null!=coreApi)?coreApi.getApi():null;
            // The result of getAudioManager is used here as an AudioRecorder, in playAudio and
            // stopAudio as an AudioPlayer, and elsewhere as a LiveAudioManager.
            final AudioRecorder recorder = (null!=api)?api.getAudioManager():null;
            if (null == recorder)
            {
                Log.error("Fail start record voice while NONE initial.");
                notifySendFinish(CODE_CLIENT_NONE_INITIAL,"None initial.",
                        record,null, finish);
                return;
            }

            //开始录制音频
            recorder.startRecordVoice(record, finish);
        }
        catch(Exception e)
        {
            Log.error("Exception start record voice."+e);
            e.printStackTrace();
            notifySendFinish(CODE_SYSTEM_ERROR,"Exception:"+e,
                    record, null,finish);
        }
    }

    /**
     * The varargs go straight to the recorder; a call with no arguments passes an empty array.
     */
    private final int stopRecordVoice(final Record... records)
    {
        try
        {
            CoreApi coreApi = getCoreApi();
            Api api = (null!=coreApi)?coreApi.getApi():null;
            final AudioRecorder recorder = (null!=api)?api.getAudioManager():null;
            if (null == recorder)
            {
                Log.error("Fail stop record voice while NONE initial.");
                return CODE_CLIENT_NONE_INITIAL;
            }

            //停止录制音频
            return recorder.stopRecordVoice(records);
        }
        catch (Exception e)
        {
            Log.error("Exception stop record voice."+e);
            e.printStackTrace();
            return CODE_SYSTEM_ERROR;
        }
    }

    /**
     * Builds a voice Message from voicePath and sends it through sendMessage, so the same session
     * encoding and Submission apply. Only a null or empty path is rejected here.
     */
    private final void sendVoiceMessage(final String voicePath, final long duration,
                                final String voiceConvertText, final Object session, final OnMessageSendFinish finish)
    {
        try
        {
            if (null == voicePath || voicePath.length() <= 0)
            {
                Log.warn("Can't send voice message while voice path invalid .");
                notifySendFinish(Code.CODE_PARAMS_INVALID, "Voice path invalid.",
                        null, null, finish);
                return;
            }

            //创建音频消息
            Message voiceMessage = new Message(4, voicePath,
                    "voice", null, null, null, null);
            // duration is cast to int and then divided by 1000 with truncation. 2500 gives 2 and
            // 999 gives 0, and a long beyond int range wraps during the cast before the division.
            // A null convert text becomes an empty string.
            voiceMessage.setVoiceDuration(((int)duration)/1000)
                    .setVoiceConvertText((null==voiceConvertText)?"":voiceConvertText);
            sendMessage(voiceMessage, session, finish);
        }
        catch (Exception e)
        {
            Log.error("Exception send voice message."+e);
            e.printStackTrace();
            notifySendFinish(CODE_SYSTEM_ERROR, "Exception.e="+e,
                    null, finish);
        }
    }

    /**
     * Wraps the text in a Struct titled with it and typed "text", then sends it through
     * sendMessage. Only null is rejected, so an empty string is still sent.
     */
    private final void sendTextMessage(final String message, final Object session, final OnMessageSendFinish sendFinish)
    {
        try
        {
            if (null == message)
            {
                Log.warn("Can't send message while message NULL.");
                notifySendFinish(CODE_PARAMS_INVALID, "Message NULL.",
                        null,null, sendFinish);
                return;
            }

            //发送消息
            sendMessage(new Struct(new JsonEntity()).setTitle(message).setType("text"),
                    session, sendFinish);
        }
        catch(Exception e)
        {
            Log.error("Exception send text message."+e);
            e.printStackTrace();
            notifySendFinish(CODE_SYSTEM_ERROR, "Exception."+e,
                    null, null,sendFinish);
        }
    }

    /**
     * Accepts any non-null message object and any session object, and queues api.send on the
     * Submission; the outcome reaches sendFinish. The session is encoded by a new SessionCodec
     * inside the task. Encoding therefore happens when the task runs, and any exception from it
     * surfaces there, not in this method's catch.
     */
    public final void sendMessage(final Object message, final Object session, final OnMessageSendFinish sendFinish)
    {
        try
        {
            if (null == message)
            {
                Log.warn("Can't send message while message NULL.");
                notifySendFinish(CODE_PARAMS_INVALID, "Message NULL.",
                        null,null, sendFinish);
                return;
            }

            CoreApi coreApi = getCoreApi();
            Api api = (null!=coreApi)?coreApi.getApi():null;
            // The final reference captured by the task lambda below.
            final Api currentApi = api;
            if (null == currentApi)
            {
                Log.warn("Can't send message while NONE initial.");
                notifySendFinish(CODE_CLIENT_NONE_INITIAL,"None initial.",
                        null,null, sendFinish);
                return;
            }

            //发送消息
            submit(()->currentApi.send(message, (new SessionCodec()).encode(session)),
                    sendFinish);
        }
        catch(Exception e)
        {
            Log.error("Exception send message."+e);
            e.printStackTrace();
            notifySendFinish(CODE_SYSTEM_ERROR, "Exception."+e,
                    null,null,sendFinish);
        }
    }

    /**
     * Checks run in order: Api, then a non-empty path, then the audio component. So with no Api
     * even an empty path returns CODE_CLIENT_NONE_INITIAL. callback is passed on unchecked for
     * playback updates.
     */
    private int playAudio(final String audioFilePath,OnAudioPlayUpdate callback)
    {
        try
        {
            final Api api = (null!=mSocket)?mSocket.getApi():null;
            if (null == api)
            {
                Log.warn("Can't play audio while NONE initial.");
                return CODE_CLIENT_NONE_INITIAL;
            }

            //没有音频文件路径则失败
            if (null == audioFilePath || audioFilePath.length() <= 0)
            {
                Log.warn("Can't play audio while audio file path invalid.");
                return CODE_PARAMS_INVALID;
            }

            final AudioPlayer audioManager = api.getAudioManager();
            if (null == audioManager)
            {
                Log.warn("Can't play audio while NONE audio component.");
                return CODE_CLIENT_NONE_INITIAL;
            }

            return audioManager.playAudio(new Audio(audioFilePath), callback);
        }
        catch(Exception e)
        {
            Log.error("Exception play audio message."+e);
            e.printStackTrace();
            return CODE_SYSTEM_ERROR;
        }
    }

    /**
     * A null or empty path passes null to stopAudio instead of an Audio. A missing audio component
     * returns CODE_FAIL here, not the CODE_CLIENT_NONE_INITIAL that playAudio returns.
     */
    private int stopAudio(final String audioFilePath)
    {
        try
        {
            final Api api = (null!=mSocket)?mSocket.getApi():null;
            if (null == api)
            {
                Log.warn("Can't stop audio while NONE initial.");
                return CODE_CLIENT_NONE_INITIAL;
            }

            final AudioPlayer audioManager = api.getAudioManager();
            if (null == audioManager)
            {
                Log.warn("Can't stop audio while NONE audio component.");
                return CODE_FAIL;
            }

            return audioManager.stopAudio((null!=audioFilePath && audioFilePath.length()>0)?
                    new Audio(audioFilePath):null);
        }
        catch(Exception e)
        {
            Log.error("Exception stop record voice message."+e);
            e.printStackTrace();
            return CODE_SYSTEM_ERROR;
        }
    }

    /**
     * No try/catch, so exceptions propagate to the caller. CODE_SUCCEED means only that the task
     * was queued; the room result reaches callback as a Response.
     */
    private int enableJoinRoom(boolean enable, final Object session,final OnFinish<Response> callback)
    {
        final CoreApi coreApi = getCoreApi();
        if (null == coreApi)
        {
            Log.warn("Fail join room while Manager NULL.");
            notifySendFinish(Code.CODE_CLIENT_NONE_INITIAL, "Api null", null, callback);
            return CODE_CLIENT_NONE_INITIAL;
        }

        return (null != submit(new SubmitRunnable(()->coreApi.enableJoinRoom(enable, session), callback)))?
                CODE_SUCCEED:CODE_FAIL;
    }

}
