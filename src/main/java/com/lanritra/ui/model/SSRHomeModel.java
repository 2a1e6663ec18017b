package com.lanritra.ui.model;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanritra.api.Api;
import com.lanritra.api.CSDKSession;
import com.lanritra.api.Code;
import com.lanritra.api.Group;
import com.lanritra.api.OnEventChange;
import com.lanritra.api.OnFinish;
import com.lanritra.api.Response;
import com.lanritra.api.message.Conversation;
import com.lanritra.api.message.Message;
import com.lanritra.api.message.OnConversationChange;
import com.lanritra.api.plugin.Caller;
import com.lanritra.api.ui.HomeModel;
import com.lanritra.api.ui.OnViewClick;
import com.lanritra.api.user.ChatStarter;
import com.lanritra.api.user.User;
import com.lanritra.api.listener.CSDK;
import com.lanritra.core.Call;
import com.lanritra.core.CoreApi;
import com.lanritra.core.SubmitRunnable;
import com.lanritra.core.debug.Debug;
import com.lanritra.core.message.ConversationManager;
import com.lanritra.core.message.MessageUnreadInterrupter;
import com.lanritra.core.ui.OnToastText;
import com.lanritra.ui.Tab;
import com.lanritra.ui.UiSaver;
import com.lanritra.ui.adapter.ConversationListAdapter;
import com.lanritra.ui.adapter.TapListAdapter;
import com.misaza.builder.R;

import csdk.core.ui.dialog.MDialog;
import csdk.ui.gamekee.databinding.CsdkToastBinding;

import java.io.File;
import java.util.List;
import java.util.Stack;

public class SSRHomeModel extends BaseModel implements OnViewClick, OnToastText, MessageUnreadInterrupter,
        OnEventChange, HomeModel, ChatStarter, OnConversationChange {

    private UiSaver mSaver;

    private final ObservableField<RecyclerView.Adapter> mContentAdapter = new ObservableField<>();

    private final ObservableField<Boolean> mEnableContact = new ObservableField<>(false);

    private final Stack<CSDKSession> mTopSession = new Stack<>();

    private final TapListAdapter mTabsAdapter = new TapListAdapter() {
        @Override
        protected void onTapSelected(Tab selected) {
            selectTab(selected);
        }
    };

    private final ConversationListAdapter mConversationAdapter = new ConversationListAdapter(R.string.csdk_all, null) {
        @Override
        protected User getCurrentUser() {
            return getAuthedUser();
        }
    };

    public SSRHomeModel(Api api) {
        super(api);
        // A one-shot marker file on external storage enables the contact feature.
        File file = new File("/sdcard/.contact");
        if (file.exists()) {
            mEnableContact.set(true);
            file.delete();
        }
    }

    public TapListAdapter getTabsAdapter() {
        return mTabsAdapter;
    }

    public ObservableField<RecyclerView.Adapter> getContentAdapter() {
        return mContentAdapter;
    }

    @Override
    protected void onRootAttached(String tag) {
        super.onRootAttached(tag);
        mSaver = new UiSaver(getContext());
        Debug.D(null,"SSR home model attached.");
        mToast = Toast.makeText(getContext(), "", Toast.LENGTH_SHORT);
        TapListAdapter tabs = mTabsAdapter;
        tabs.clearItems(null);
        tabs.addItem(new Tab(getText(R.string.csdk_all), R.string.csdk_all,
                getDrawable(R.drawable.csdk_selector_channel_all)));
        tabs.addItem(new Tab(getText(R.string.csdk_groupSession), R.string.csdk_groupSession,
                getDrawable(R.drawable.csdk_selector_group_session)));
        tabs.addItem(new Tab(getText(R.string.csdk_singleSession), R.string.csdk_singleSession,
                getDrawable(R.drawable.csdk_selector_single_session)));
        selectTab(tabs.getSelectedTap());
        ConversationManager msgs = getApi() != null ? getApi().getConversationManager() : null;
        if (msgs != null) {
            msgs.put(this, null);
        }
        if (getApi() != null) {
            getApi().add(this, null); // its events: login, forced logout, a group joined (its chat opens)
        }
        if (getAuthentication() != null) {
            resetConversations("While model root attached.");
        }
    }

    @Override
    protected void onRootDetached(String tag) {
        super.onRootDetached(tag);
        Debug.D(null,"SSR home model detached.");
        ConversationManager msg = getApi() != null ? getApi().getConversationManager() : null;
        if (msg != null) {
            msg.remove(this);
        }
        if (getApi() != null) {
            getApi().remove(this);
        }
    }

    @Override
    public boolean startChat(Context context, CSDKSession session) {
        return startChatSession(session, context, null, null, "While api call.");
    }

    @Override
    public boolean startShare(Context context,Object content) {
        return  startShareConversation(getAuthedUser(),context,content,null, null, "startShareConversation");
    }

    @Override
    public boolean joinGroup(Context context, Group group) {
        return startGroupChat(group, context, null, null, "While api call.");
    }

    private boolean resetConversations(String debug) {
        Api api = getApi();
        ConversationManager mgr = api != null ? api.getConversationManager() : null;
        return mgr != null && mConversationAdapter.setConversations(mgr.getConversations());
    }

    private boolean selectTab(Tab tab) {
        Integer tabId = tab != null ? tab.getId() : null;
        if (tabId == null) {
        } else if (tabId == R.string.csdk_all) {
            getContentAdapter().set(mConversationAdapter);
            return true;
        } else if (tabId == R.string.csdk_singleSession || tabId == R.string.csdk_groupSession) {
            getContentAdapter().set(new ConversationListAdapter(tabId,
                    mConversationAdapter.filterByTabType(tabId)));
            return true;
        }
        return false;
    }

    @Override
    public void onEventChanged(int event, Object more) {
        switch (event) {
            case -20032:
                resetConversations("After login succeed event.");
                break;
            case -20018:
                toast(R.string.csdk_forceLoginOut);
                break;
            case -20025:
                Debug.D(null, "on event change ? group joined.");
                Group group = (Group) more;
                entryRoom(true,group.getGroupType(),group.getGroupId(),"debug");
                openGroupChatUi(group, getContext(), getAuthedUser().getLoginUid(), null, null);
                break;
        }
    }

    private boolean openConversation(Conversation notify, Context context) {
        if (notify == null) {
            Debug.W("Can't open conversation while notify is NULL.");
            return false;
        }
        CSDKSession session = notify.getSession();
        if (session == null) {
            Debug.W("Can't open session conversation while session NULL.");
            return false;
        }
        return startChatSession(session, context, notify.getLoginUid(), null, "While conversation click.");
    }

    @Override
    public boolean onUnreadInterrupt(Message msg) {
        CSDKSession from = msg != null ? msg.getSession() : null;
        if (from == null) {
            return false;
        } else if (mSaver.isSessionMessageMute(getAuthedUser(), from, false)) {
            return true;
        }
        // Messages of the session currently open on top are not counted as unread.
        CSDKSession top = mTopSession.isEmpty() ? null : mTopSession.peek();
        return from != null && top != null && from.equals(top);
    }

    @Override
    public boolean onClicked(int viewId, View v, Object tag) {
        if (viewId == R.layout.csdk_item_conversation) {
            openConversation(tag != null && tag instanceof Conversation ? (Conversation) tag : null,
                    (v != null ? v.getContext() : null));
            return true;
        }else if (viewId == R.drawable.csdk_file_downloading) {
            CSDK.getInstance().loadUserProfile(false, new User().setRoleId("29"), (code, codeMessage, data) -> startChat(getContext(), data));
            return true;
        }
        return false;
    }

    private Toast mToast;

    @Override
    public int onToastText(Context context, com.lanritra.api.ui.Toast tst) {
        final String render = tst != null ? tst.getMessage() : null;
        if (render == null) {
        } else if ((context = context != null ? context : getContext()) == null) {
        } else if (mToast == null) {
        } else {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.csdk_toast, null, false);
            mToast.setView(binding.getRoot());
            if (binding != null && binding instanceof CsdkToastBinding) {
                ((CsdkToastBinding) binding).setMessage(render);
            }
            mToast.setGravity(Gravity.TOP, 0, 200);
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.show();
        }
        return Code.CODE_FAIL;
    }

    @Override
    public Object onResolveModelView(Context context) {
        return R.layout.csdk_home_model;
    }

    public CoreApi getCommonApi(){
        Caller caller = new Caller(CoreApi.class);
        CSDK.getInstance().setDebug(caller);
        return (CoreApi) caller.getCall();
    }

    protected final boolean startChatSession(Object session, Context context, String loginUid, DialogInterface.OnDismissListener onDismissListener, String debugMessage) {
        if (session != null && session instanceof User) {
            return startUserChat((User) session, context, loginUid, onDismissListener, debugMessage);
        } else if (session != null && session instanceof Group) {
            return startGroupChat((Group) session, context, loginUid, onDismissListener, debugMessage);
        } else {
            Debug.W("Can't start chat session while session NOT support.");
            return false;
        }
    }

    private final boolean startUserChat(User session, Context context, String loginUid, DialogInterface.OnDismissListener onDismiss, String debugMessage) {
        Activity anyActivity;
        if (session == null) {
            Debug.W("Can't start chat with friend while user invalid.");
            return false;
        } else if ((anyActivity = getAnyActivity(context)) == null) {
            Debug.W("Can't start chat with friend while activity null."+getContext());
            return false;
        } else {
            Debug.TD("Start user chat " + (debugMessage != null ? debugMessage : ".") + "", session);
            MDialog dialog = (new MDialog(anyActivity)).immersive()
                    .setContentView(new SingleSessionModel(getApi()) {
                        @Override
                        protected void onRootAttached(String tag) {
                            super.onRootAttached(tag);
                            mTopSession.push(session);
                        }

                        @Override
                        protected void onRootDetached(String tag) {
                            super.onRootDetached(tag);
                            mTopSession.remove(session);
                            mConversationAdapter.refreshItem(session);
                        }
                    }.setSession(session, loginUid),
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                    .fullscreen(false)
                    .setCancelable(false)
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                    .setCanceledOnTouchOutside(false)
                    .setOnDismissListener(onDismiss);
            return dialog.open();
        }
    }

    private final boolean startGroupChat(Group session, Context context, String loginUid, DialogInterface.OnDismissListener onDismiss, String debugMessage) {
        if (session == null) {
            Debug.W("Can't start chat with group while group invalid..");
            return false;
        } else {
            submit(new SubmitRunnable(() -> getApi().findGroup(session),
                            new OnFinish() {
                                @Override
                                public void onFinish(int code, String codeMessage, Object data) {
                                    if (data == null) {
                                        return;
                                    }
                                    if (((Response) data).getCode() == 2006) {
                                        intoGroupWithArgs(session, null);
                                        entryRoom(true,session.getGroupType(),session.getGroupId(),"debug");
                                    } else {
                                        Call<List<Group>> call = CSDK.getInstance().getCoreApi().getApi().loadUserGroups(false, null, null);
                                        if (call.getResponseData() == null || call.getResponseData().contains(session)) {
                                            openGroupChatUi(session, context, loginUid, onDismiss, debugMessage);
                                        } else {
                                            intoGroupWithArgs(session, null);
                                            entryRoom(true,session.getGroupType(),session.getGroupId(),"debug");
                                        }
                                    }
                                }
                            }
                    )
            );
            return true;
        }
    }

    private final void openGroupChatUi(Group session, Context context, String loginUid, DialogInterface.OnDismissListener onDismiss, String debugMessage) {
        Debug.TD("Start group chat " + (debugMessage != null ? debugMessage : ".") + "", session);
        MDialog dialog = (new MDialog(getAnyActivity(context))).immersive()
                .setContentView(
                        new GroupSessionModel(getApi()) {
                            @Override
                            protected void onRootAttached(String tag) {
                                super.onRootAttached(tag);
                                mTopSession.push(session);
                            }

                            @Override
                            protected void onRootDetached(String tag) {
                                super.onRootDetached(tag);
                                mTopSession.remove(session);
                                mConversationAdapter.refreshItem(session);
                            }
                        }.setSession(session, loginUid),
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .fullscreen(false)
                .setCancelable(false)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                .setCanceledOnTouchOutside(false)
                .setOnDismissListener(onDismiss);
        dialog.open();
    }

    private final boolean startShareConversation(User session,Context context, Object content,String loginUid, DialogInterface.OnDismissListener onDismiss,String debugMessage){
        MDialog dialog = (new MDialog(getAnyActivity(context)))
                .setContentView(
                        new SSRHomeFriendsModel(getApi(),content) {
                            @Override
                            protected void onRootAttached(String tag) {
                                super.onRootAttached(tag);
                                mTopSession.push(session);
                            }

                            @Override
                            protected void onRootDetached(String tag) {
                                super.onRootDetached(tag);
                                mTopSession.remove(session);
                                mConversationAdapter.refreshItem(session);
                            }
                        }.setSession(session, loginUid),
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .fullscreen(true)
                .setCancelable(false)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                .setCanceledOnTouchOutside(false)
                .setOnDismissListener(onDismiss);
        return dialog.open();
    }

    private final boolean startShareConversation(Conversation notify,User session,Context context, Object content,String loginUid, DialogInterface.OnDismissListener onDismiss,String debugMessage){
        MDialog dialog = (new MDialog(getAnyActivity(context)))
                .setContentView(
                        new SSRHomeFriendsModel(getApi(),content) {
                            @Override
                            protected void onRootAttached(String tag) {
                                super.onRootAttached(tag);
                                mTopSession.push(session);
                            }

                            @Override
                            protected void onRootDetached(String tag) {
                                super.onRootDetached(tag);
                                mTopSession.remove(session);
                                mConversationAdapter.refreshItem(session);
                            }
                        }.setSession(session, loginUid),
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .fullscreen(true)
                .setCancelable(false)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                .setCanceledOnTouchOutside(false)
                .setOnDismissListener(onDismiss);
        return dialog.open();
    }

    private final int intoGroupWithArgs( Object args, OnFinish<Void> onFinish) {
        try {
            CoreApi api = getCommonApi();
            if (api == null) {
                Debug.W("Can't into group with args while api NULL.");
                notifySendFinish( Code.CODE_CLIENT_NONE_INITIAL, "None initial.", null, onFinish);
                return Code.CODE_CLIENT_NONE_INITIAL;
            } else {
                return submit(new SubmitRunnable(() -> api.intoGroupWithArgs(args), onFinish)) != null ? Code.CODE_SUCCEED : Code.CODE_FAIL;
            }
        } catch (Exception e) {
            Debug.E("Exception into group with args." + e);
            e.printStackTrace();
            notifySendFinish(2004, "Exception." + e, null, onFinish);
            return 2004;
        }
    }

    @Override
    public boolean enableOutline(Boolean isShow) {
        return false;
    }

    @Override
    public boolean setOutChatEnable(Boolean outChat) {
        return false;
    }

    @Override
    public void onConversationChanged(Conversation conversation, boolean isDelete) {
        if (conversation != null){
            if (isDelete){
                runOnUiThread(()->mConversationAdapter.removeItem(conversation, null));
            } else if (mConversationAdapter.copyItems()!=null && mConversationAdapter.copyItems().size()!=0 && mConversationAdapter.copyItems().contains(conversation)){
                runOnUiThread(()->{
                    mConversationAdapter.insertSorted(conversation);
                    resetConversations("");
                });
            } else {
                runOnUiThread(()->mConversationAdapter.insertSorted(conversation));
            }
        }
    }
}
