/*
 * Builds a list of share targets: when the root attaches, it reads all conversations from the
 * Api's ConversationManager, narrows them to single sessions through
 * ConversationListAdapter.filterByTabType, and pushes the result into the observable
 * UserListAdapter and the friend count. A click on a conversation row sends the content given at
 * construction to that conversation's session and then detaches the root. The observable fields
 * are exposed for data binding in the csdk_home_friends_model layout.
 */
package com.lanritra.ui.model;

import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanritra.api.Api;
import com.lanritra.api.CSDKSession;
import com.lanritra.api.message.Conversation;
import com.lanritra.api.user.User;
import com.lanritra.core.message.ConversationManager;
import com.lanritra.ui.adapter.ConversationListAdapter;
import com.lanritra.ui.adapter.UserListAdapter;
import com.misaza.builder.R;

import csdk.ui.gamekee.databinding.CsdkItemFriendBinding;

import java.util.List;

/**
 * The share screen: the signed-in user's single-session conversations, narrowed by the search
 * input; a click on one sends the shared content there and closes the screen.
 */
public class SSRHomeFriendsModel extends BaseModel {

    private final Object mContent;
    private final ObservableField<String> mSearchInput = new ObservableField<>("");
    /**
     * Not bound to a view in this class; onRootAttached uses it to pick the single-session
     * conversations out of the full list.
     */
    private final ConversationListAdapter mUserAdapter = new ConversationListAdapter(R.string.csdk_singleSession, null);
    /**
     * The selected tab starts on the recent tab's view id.
     */
    private final ObservableField<Integer> mSelectFriendTab = new ObservableField<>(R.id.csdk_homeChannelFriend_recentTV);
    private final ObservableField<Integer> mFriendsSize = new ObservableField<>(0);
    private final ObservableField<Integer> mFriendOnLineSize = new ObservableField<>(0);
    /** The rows shown (csdk_item_friend): the single-session conversations of mUserAdapter. */
    private final ObservableField<UserListAdapter> mUserListAdapter = new ObservableField<>(new UserListAdapter() {
        @Override
        protected Integer createHeader(ViewGroup parent) {
            return R.layout.csdk_item_friend;
        }

        @Override
        protected void bindItem(RecyclerView.ViewHolder holder, int position, Conversation item, ViewDataBinding binding, List<Object> payloads) {
            // Only csdk_item_friend bindings are filled, with the conversation and its selection
            // state from UserListAdapter.isSelected; other bindings are left untouched.
            if (binding instanceof CsdkItemFriendBinding) {
                ((CsdkItemFriendBinding) binding).setConversation(item);
                ((CsdkItemFriendBinding) binding).setSelected(isSelected(item));
            }
        }
    });
    private User mSession;
    private String mLoginUid;

    public SSRHomeFriendsModel(Api api, Object content) {
        super(api);
        mContent = content;
    }

    public SSRHomeFriendsModel setSession(User session, String loginUid) {
        mSession = session;
        mLoginUid = loginUid;
        return this;
    }

    public ObservableField<String> getSearchInput() {
        return mSearchInput;
    }

    public ObservableField<Integer> getSelectFriendTab() {
        return mSelectFriendTab;
    }

    public ObservableField<UserListAdapter> getUserAdapter() {
        return mUserListAdapter;
    }

    public ObservableField<Integer> getFriendsSize() {
        return mFriendsSize;
    }

    public ObservableField<Integer> getFriendOnLineSize() {
        return mFriendOnLineSize;
    }

    @Override
    protected void onRootAttached(String tag) {
        super.onRootAttached(tag);
        Api api = getApi();
        ConversationManager mgr = api != null ? api.getConversationManager() : null;
        List<Conversation> all = mgr != null ? mgr.getConversations() : null;
        // filterByTabType takes no list, so the conversations are set on the adapter first; the
        // single-session result then replaces them. A missing Api or manager passes a null list
        // along.
        mUserAdapter.setConversations(all);
        List<Conversation> single = mUserAdapter.filterByTabType(R.string.csdk_singleSession);
        mUserAdapter.setConversations(single);
        mUserListAdapter.get().setUsers(single, "While share screen attached.");
        // A null result counts as 0 friends.
        mFriendsSize.set(single != null ? single.size() : 0);
    }

    @Override
    public boolean onClicked(int viewId, android.view.View v, Object tag) {
        // Clicks from either the conversation item layout or the friend row's root view are
        // accepted, as long as the tag is the Conversation.
        if ((viewId == R.layout.csdk_item_conversation || viewId == R.id.csdk_itemFriend_rootLL) && tag instanceof Conversation) {
            CSDKSession session = ((Conversation) tag).getSession();
            if (session != null && mContent != null) {
                // When the conversation has no session or no content was given, nothing is sent,
                // the screen stays open and the click is left unhandled.
                send(mContent, session, null, "While share to conversation.");
                detachRoot("After share.");
                return true;
            }
        }
        return false;
    }

    @Override
    public Object onResolveModelView(Context context) {
        return R.layout.csdk_home_friends_model;
    }
}
