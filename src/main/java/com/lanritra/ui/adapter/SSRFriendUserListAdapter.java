package com.lanritra.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanritra.api.Api;
import com.lanritra.api.CSDKSession;
import com.lanritra.api.Canceler;
import com.lanritra.api.Code;
import com.lanritra.api.OnEventChange;
import com.lanritra.api.OnMessageSendFinish;
import com.lanritra.api.Page;
import com.lanritra.api.core.Submission;
import com.lanritra.api.message.Conversation;
import com.lanritra.api.message.Message;
import com.lanritra.api.message.MessageManager;
import com.lanritra.api.ui.OnViewClick;
import com.lanritra.core.Result2;
import com.lanritra.core.Task;
import com.lanritra.data.Matchable;
import com.misaza.builder.R;

import csdk.ui.gamekee.databinding.FriendItemBinding;

import java.util.List;

public class SSRFriendUserListAdapter extends UserListAdapter implements OnEventChange, OnViewClick {
    /**
     * Null-checked in bindItem, sendMessage and submitTask, but attach and detach call it
     * directly.
     */
    private final Api api;
    /**
     * Sent unchanged on every row click; if null, each send ends in the "Message NULL." failure.
     */
    private final Object content;
    private boolean showDot = false;
    public SSRFriendUserListAdapter(Api api, Object content) {
        this.api = api;
        this.content = content;
    }

    // Maps the event codes -2012 and -20019 to MATCHED, anything else to CONTINUE.
    private static Integer toDotResultCode(Object event){
        // Only Integer events can match: Integer -20019 gives MATCHED, while Integer 5, null or
        // the String "-2012" stay CONTINUE.
        int code = Matchable.CONTINUE;
        if(event != null && event instanceof Integer){
            int eventCode = (Integer) event;
            switch (eventCode){
                case -2012:
                case -20019:{
                    code = Matchable.MATCHED;
                }
                break;
            }
        }
        return code;
    }

    @Override
    protected void onRecyclerAttached(RecyclerView recyclerView) {
        super.onRecyclerAttached(recyclerView);
        // Paired with api.remove(this) on detach, so attach and detach must stay balanced.
        api.add(this, SSRFriendUserListAdapter::toDotResultCode);

        if(recyclerView != null){
            // The fade-in animation is configured but never started.
            final AlphaAnimation showAnimation = new AlphaAnimation(0, 1);
            showAnimation.setInterpolator(new AccelerateInterpolator());
            showAnimation.setDuration(500);
        }
    }

    @Override
    protected void onRecyclerDetached(RecyclerView recyclerView) {
        super.onRecyclerDetached(recyclerView);
        api.remove(this);
    }

    @Override
    protected void onRecyclerConfigured(RecyclerView recyclerView) {
        super.onRecyclerConfigured(recyclerView);

        registerHolder(EMPTY_TYPE, R.layout.csdk_friend_list_empty);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, Conversation item, ViewDataBinding binding, List<Object> payloads) {
        if(binding != null){
            if(binding instanceof FriendItemBinding){
                final FriendItemBinding friendItemBinding = (FriendItemBinding)binding;
                friendItemBinding.setConversation(item);
                friendItemBinding.setShowDot(showDot);

                final MessageManager messageManager = api != null ? api.getMessageManager() : null;
                // Fetched on every bind; a missing api, manager or page shows 0, otherwise the
                // page total is shown, e.g. a total of 3 shows 3.
                final Page<Object, Message> unreadSet = messageManager != null ? messageManager.getMessageUnRead(item, null) : null;
                friendItemBinding.setUnreadCount(unreadSet != null ? unreadSet.getTotal() : 0L);
            }
        }

    }
    /**
     * Checks run as session, content, api; the first failure is logged and returned as a CODE_FAIL
     * result with its reason and nothing is sent, otherwise api.send's result is returned as is.
     */
    protected final Result2<Message> sendMessage(Object content, CSDKSession session, String token){
        if(session == null){
            Logger.INSTANCE.log("Can't not send message while session invalid.");
            return new Result2<>(Code.CODE_FAIL, "CSDKSession invalid.");
        }

        if(content == null){
            Logger.INSTANCE.log("Can't not send message while message NULL.");
            return new Result2<>(Code.CODE_FAIL, "Message NULL.");
        }

        if(api == null){
            Logger.INSTANCE.log("Can't not send message while api NULL.");
            return new Result2<>(Code.CODE_FAIL, "Api null.");
        }

        return api.send(content, session);
    }

    /**
     * Logs and returns null when the task is null or the api has no Submission, so callers may get
     * no Canceler.
     */
    protected final Canceler submitTask(Task task){
        if(task == null){
            Logger.INSTANCE.log("Can't submit from model while runnable Invalid.");
            return null;
        }
        final Submission submission = api != null ? api.getSubmission() : null;
        if(submission == null){
            Logger.INSTANCE.log("Can't submit from model while submission Invalid.");
            return null;
        }

        return submission.submit(task);
    }

    @Override
    public boolean onClicked(int id, View view, Object data) {
        // Only root clicks carrying a Conversation are consumed, and they count as handled even
        // when nothing gets submitted.
        if(id == R.id.csdk_itemFriend_rootLL){
            if(data != null && data instanceof Conversation){
                // No finish callback is given and the returned Canceler is dropped, so this send
                // cannot be cancelled or observed from here.
                sendMessageAsync(content,((Conversation)data).getSession(),null,"aa");
                return true;
            }
        }
        return false;
    }
    protected final Canceler sendMessageAsync(Object content, CSDKSession session, OnMessageSendFinish onSendFinish, String token){
        // The lambda captures the arguments, so the checks and the send happen only when the
        // Submission runs the task.
        return submitTask(new Task<>(() -> sendMessageInternal(content, session, token), onSendFinish));
    }

    private Result2 sendMessageInternal(Object content, CSDKSession session, String token){
        return sendMessage(content, session, token);
    }

    @Override
    protected Integer createHeader(ViewGroup parent) {
        return R.layout.csdk_item_friend;
    }

    @Override
    public void onEventChanged(int code, Object param) {
        switch (code){
            case -20019:{
                // A Message is looked up by its sender, any other param is used as the key
                // directly, and a null key skips the lookup.
                final Object target = param instanceof Message ? ((Message)param).getFromUser() : param;
                int index = target != null ? indexOfItem(target) : -1;
                if(index >= 0){
                    // The payload requests a partial rebind of this one row rather than a full
                    // redraw.
                    notifyItemChanged(index, "Dot update");
                }
            }
            break;
        }
    }
}
