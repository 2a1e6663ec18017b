/*
 * Binds chat messages to the message row layout and connects the adapter to an enclosing
 * SwipeRefreshLayout while the recycler is attached. Each row is styled as sent or received by
 * comparing the sender with the authenticated CSDK user. It gets a time label when it is more than
 * five minutes from the previous row, and it shows plain text, @-mention or structured link-share
 * content. Messages are keyed by message key: an existing key replaces its row in place, and any
 * other key is appended. The Api supplies the JSON creator for mentions and the listener that
 * resolves share images and handles share link clicks.
 */
package com.lanritra.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.ui.adapter.AutoScrollListAdapter;
import com.lanritra.api.Api;
import com.lanritra.api.Listener;
import com.lanritra.api.Status;
import com.lanritra.api.file.File;
import com.lanritra.api.message.LinkShareContent;
import com.lanritra.api.message.Message;
import com.lanritra.api.message.Struct;
import com.lanritra.api.message.StructArray;
import com.lanritra.api.user.OnShareLinkClick;
import com.lanritra.api.user.User;
import com.lanritra.api.listener.CSDK;
import com.lanritra.ui.ShareImageResolver;
import com.lanritra.ui.TimeOutline;
import com.lanritra.ui.view.ShareContentView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.misaza.builder.R;
import richlink.ShareLinkMeta;

import csdk.core.ui.view.SwipeRefreshLayout;
import csdk.ui.gamekee.databinding.CsdkItemMessageBinding;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter
        extends AutoScrollListAdapter<Message>
        implements SwipeRefreshLayout.OnPullRefreshListener, SwipeRefreshLayout.OnPushLoadMoreListener {
    private final Api api;
    private final boolean loadMoreEnabled = true;
    private final boolean pullRefreshEnabled = true;
    private final TimeOutline timeFormatter = new TimeOutline();

    public MessageListAdapter(Api api) {
        super();
        this.api = api;
    }

    @Override
    protected Integer createHeader(ViewGroup parent) {
        // The returned layout is the message row, whose generated binding is the
        // CsdkItemMessageBinding that bindItem expects.
        return R.layout.csdk_item_message;
    }

    @Override
    protected void onRecyclerAttached(RecyclerView recycler) {
        super.onRecyclerAttached(recycler);
        // Listeners are registered only when the recycler's direct parent is a SwipeRefreshLayout;
        // otherwise nothing happens.
        final Object parentView = (recycler != null) ? recycler.getParent() : null;
        final SwipeRefreshLayout swipe = (parentView != null && parentView instanceof SwipeRefreshLayout)
                ? (SwipeRefreshLayout) parentView : null;
        if (swipe != null) {
            swipe.setOnPullRefreshListener(this);
            swipe.setOnPushLoadMoreListener(this);
        }
    }

    @Override
    protected void onRecyclerDetached(RecyclerView recycler) {
        super.onRecyclerDetached(recycler);
        // Clearing both listeners on detach stops the swipe layout from calling into this adapter
        // afterwards.
        final Object parentView = (recycler != null) ? recycler.getParent() : null;
        final SwipeRefreshLayout swipe = (parentView != null && parentView instanceof SwipeRefreshLayout)
                ? (SwipeRefreshLayout) parentView : null;
        if (swipe != null) {
            swipe.setOnPullRefreshListener(null);
            swipe.setOnPushLoadMoreListener(null);
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onPullDistance(int scrolledDistanceY) {
    }

    @Override
    public void onPullEnable(boolean pullEnabled) {
    }

    @Override
    public void onPushEnable(boolean loadMoreEnabled) {
    }

    @Override
    public void onPushDistance(int scrolledDistanceY) {
    }

    /**
     * Does nothing unless the recycler sits directly inside a SwipeRefreshLayout.
     */
    public final void setSwipeRefreshing(boolean refreshing) {
        final ViewGroup recycler = getRecyclerView();
        final Object parentView = (recycler != null) ? recycler.getParent() : null;
        final SwipeRefreshLayout swipe = (parentView != null && parentView instanceof SwipeRefreshLayout)
                ? (SwipeRefreshLayout) parentView : null;
        if (swipe != null) {
            swipe.setRefreshing(refreshing);
        }
    }

    public final void setSwipeLoadMore(boolean loadMoreEnabled) {
        final ViewGroup recycler = getRecyclerView();
        final Object parentView = (recycler != null) ? recycler.getParent() : null;
        final SwipeRefreshLayout swipe = (parentView != null && parentView instanceof SwipeRefreshLayout)
                ? (SwipeRefreshLayout) parentView : null;
        if (swipe != null) {
            swipe.setLoadMore(loadMoreEnabled);
        }
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, Message item, ViewDataBinding binding, List<Object> payloads) {
        if (!(binding instanceof CsdkItemMessageBinding)) return;
        String content_type = null;
        if (item != null) {
            content_type = item.getContentType();
        }
        // Notify messages get no visible row and skip all binding.
        if (content_type != null && content_type.equals("HT:notify")) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }

        // Holders are recycled, so a row hidden for a notify message has to be made visible again
        // here.
        holder.itemView.setVisibility(View.VISIBLE);
        final CsdkItemMessageBinding itemBinding = (CsdkItemMessageBinding) binding;
        final View itemView = (itemBinding != null) ? itemBinding.getRoot() : null;
        // Fade in only on the first bind of this view
        if (itemBinding.getMessage() == null && itemView != null) {
            AlphaAnimation alpha = new AlphaAnimation(0.0F, 1.0F);
            alpha.setDuration(100L);
            alpha.setInterpolator(new AccelerateInterpolator());
            itemView.startAnimation(alpha);
        }

        // A null item counts as the user's own message. The sender ID is compared as a string with
        // the authenticated user ID, and send status is set only for own messages.
        boolean isMine = (item == null || String.valueOf(item.getFromUserId()).equals(CSDK.getInstance().getAuthedUserId()));
        if (isMine) {
            itemBinding.setSendStatus((item != null) ? item.getStatus() : Status.STATUS_NONE);
        }
        int bubbleBackground = isMine ? R.drawable.message_bubble_background_sent_alone
                : R.drawable.message_bubble_background_received_alone;
        ((ViewGroup) holder.itemView.findViewById(R.id.body_bubble)).setBackgroundResource(bubbleBackground);

        itemBinding.setSelf(isMine);

        final User user = (item != null) ? item.getFromUser() : null;
        String uid = user != null ? user.getUserId() : null;
        String roleName = user != null ? user.getRoleName() : null;
        // The display name is the role name, then the user ID, then the empty string.
        itemBinding.setUserName(roleName != null ? roleName : uid != null ? uid : "");
        itemBinding.setFromUid(uid);
        // Setting the message marks the binding as bound, so the fade-in above runs only once per
        // view.
        itemBinding.setMessage(item);

        Message before = (position - 1 >= 0) ? getItem(position - 1) : null;
        Context context = (itemView != null) ? itemView.getContext() : null;

        // Show a time label when more than five minutes passed since the previous message
        long beforeTime = before != null ? before.getMessageTime() : 0;
        long itemTime = item != null ? item.getMessageTime() : 0;
        // With a previous message at 600000 ms and this one at 960000 ms, the gap of 360000
        // exceeds 300000 and a label is shown. The first row compares against 0, so it gets a
        // label whenever its time is positive.
        if (Math.abs(beforeTime - itemTime) > 5 * 60 * 1000) {
            CharSequence time = timeFormatter.outline(context.getResources(), item != null ? item.getMessageTime() : 0, 5 * 60 * 1000);
            itemBinding.setTimestampTag(time != null ? time.toString() : null);
        } else {
            // An empty tag clears any label left from a recycled binding.
            itemBinding.setTimestampTag("");
        }

        // A missing "duration" reads as -1, so only a value of zero or more is formatted.
        itemBinding.setDuration(item != null && item.optInt("duration", -1) >= 0 ? timeFormatter.formatDuration(item.optInt("duration")) : null);

        holder.itemView.findViewById(R.id.body_bubble).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long click unconsumed; the listener is replaced on
                // every bind.
                return false;
            }
        });

        // Text fields are reset first so a recycled row does not keep the previous message's text.
        itemBinding.setTextMessage(false);
        itemBinding.setContentText("");
        if (item != null && ("HT:text".equals(item.getContentType()) || "text".equals(item.getContentType())) &&
                !(item.getContent() instanceof StructArray)) {
            itemBinding.setTextMessage(true);
            itemBinding.setContentText(item.getContent().toString());
        } else if (item != null && "HT:at".equals(item.getContentType())) {
            itemBinding.setTextMessage(true);
            JsonObject json = (new JsonParser()).parse(item.getContent().toString()).getAsJsonObject();
            List<User> atUsers = api.getCreator().createJsonList(User.class, json.get("distUsers").toString(), null);
            CharSequence userDisplayText = "";
            boolean atSelf = false;
            String currentId = CSDK.getInstance().getAuthedUserId();
            for (User atUser : atUsers) {
                userDisplayText = TextUtils.concat(userDisplayText, atUser.getSpannableString());
                if (atUser.getUid().equals(currentId)) {
                    atSelf = true;
                }
            }
            String extraTxt = json.get("title").getAsString();
            itemBinding.setContentText(TextUtils.concat(userDisplayText, extraTxt));
            if (atSelf) {
                Toast.makeText(context, "你被@了", Toast.LENGTH_SHORT).show();
            }
        } else if (item != null && "struct".equals(item.getContentType()) && item.getContent() instanceof StructArray) {
            CharSequence msgContent = item.getContent();
            List<Struct> structs = null;
            if (msgContent != null && (msgContent instanceof StructArray)) {
                structs = ((StructArray) msgContent).getStructs();
            }
            if (structs != null) {
                // The child struct supplies the file avatar and image path, and the title used for
                // text structs.
                Struct childAnyType = ((StructArray) msgContent).getChildAnyType();
                Listener listener = api != null ? api.getListener() : null;
                // Share avatars are resolved only when the Api listener also implements
                // ShareImageResolver; otherwise the raw URL is used.
                final ShareImageResolver imageResolver = (listener instanceof ShareImageResolver) ? (ShareImageResolver) listener : null;
                itemBinding.setAvatarUrl(user != null ? user.getAvatarUrl() : null);
                File file = childAnyType != null ? childAnyType.getFile() : null;
                itemBinding.setFileAvatar(file != null ? file.getAvatar() : null);
                itemBinding.setImagePath(file != null ? file.getImagePath() : null);
                for (Struct crt : structs) {
                    CharSequence type = crt != null ? crt.getType() : null;
                    if (type == null) continue;
                    // Each link-share struct fills both share views with the same data and click
                    // handling, so when there are several, the last one wins.
                    if (type.equals("linkshare")) {
                        final LinkShareContent shareContent = crt.getContent(LinkShareContent.class, null);
                        if (shareContent == null) continue;
                        final ShareLinkMeta meta = new ShareLinkMeta();
                        meta.setLinkTitle((String) shareContent.getLinkTitle());
                        meta.setUrl((String) shareContent.getUrl());
                        meta.setDataContent((String) shareContent.getDataContent());
                        meta.setAvatarUrl((String) shareContent.getAvatarUrl());
                        if (imageResolver != null) {
                            meta.setResolvedAvatarUrl((String) shareContent.getAvatarUrl() != null ? imageResolver.resolve((String) shareContent.getAvatarUrl()) : null);
                        } else {
                            meta.setResolvedAvatarUrl((String) shareContent.getAvatarUrl());
                        }
                        meta.setSiteName((String) shareContent.getSiteName());
                        meta.setId(shareContent.getId());
                        final ShareContentView richLinkView = itemView.findViewById(R.id.richLinkView);
                        richLinkView.setLinkFromMeta(meta);
                        richLinkView.setClickListener((view, it) -> dispatchShareLinkClick(listener, context, view, it));
                        final ShareContentView richLinkViewSelf = itemView.findViewById(R.id.richLinkViewSelf);
                        richLinkViewSelf.setLinkFromMeta(meta);
                        richLinkViewSelf.setClickListener((view, it) -> dispatchShareLinkClickSelf(listener, context, view, it));
                        continue;
                    } else if (type.equals("text")) {
                        itemBinding.setTextMessage(true);
                        itemBinding.setContentText(childAnyType != null ? childAnyType.getTitle() : "");
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Forwards the link URL to the Api listener when it implements OnShareLinkClick; otherwise the
     * click is ignored.
     */
    private static void dispatchShareLinkClick(Listener listener, Context context, View view, ShareLinkMeta meta) {
        final OnShareLinkClick clickListener = (listener instanceof OnShareLinkClick) ? (OnShareLinkClick) listener :
                null;
        if (clickListener != null) {
            clickListener.onShareLinkClickClicked(context, meta.getUrl());
        }
    }

    private static void dispatchShareLinkClickSelf(Listener listener, Context context, View view, ShareLinkMeta meta) {
        final OnShareLinkClick clickListener = (listener instanceof OnShareLinkClick) ?
                (OnShareLinkClick) listener : null;
        if (clickListener != null) {
            clickListener.onShareLinkClickClicked(context, meta.getUrl());
        }
    }

    @Override
    public boolean addOrUpdateItem(Message item, boolean allowAdd) {
        if (item != null) {
            List<Message> items = this.items;
            if (items == null) items = this.items = new ArrayList<>(1);
            if (items != null) {
                final int oldCount = items.size();
                int index = items.size() - 1;
                while (index >= 0) {
                    if (java.util.Objects.equals(items.get(index).getMessageKey(), item.getMessageKey())) {
                        break;
                    }
                    index--;
                }
                // An unknown key is appended only when allowAdd is true; otherwise nothing changes
                // and false is returned.
                if (index < 0) {
                    if (!allowAdd) return false;
                    items.add(item);
                    onItemAdded(item);
                    final int count = oldCount + 1;
                    notifyItemInserted(oldCount);
                    onItemsChanged(oldCount, count, count, item);
                    return true;
                } else {
                    // Replacing in place keeps the row's position and triggers a partial rebind
                    // through the "Payload" payload.
                    if (items.remove(index) != null) {
                        items.add(index, item);
                        notifyItemChanged(index, "Payload");
                        onItemsChanged(oldCount, oldCount, index, item);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * After the removal, addOrUpdateItem no longer finds the key, so a retried message moves to
     * the end of the list instead of staying at its old position. The debug text is passed only to
     * removeItem.
     */
    public final boolean addMessage(Message message, String debug) {
        if (message != null) {
            // A failed message that was retried is removed before being added again
            if (message.getStatus() == Status.STATUS_SUCCEED && message.getSendTry() > 1) {
                this.removeItem(message, debug);
            }
            return addOrUpdateItem(message, true);
        }
        return false;
    }


}
