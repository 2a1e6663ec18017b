package com.lanritra.ui.model;

import android.content.Context;

import androidx.databinding.ObservableField;

import com.lanritra.api.Api;
import com.lanritra.api.CSDKSession;
import com.lanritra.api.message.Conversation;
import com.lanritra.api.user.User;
import com.lanritra.core.message.ConversationManager;
import com.lanritra.ui.adapter.ConversationListAdapter;
import com.misaza.builder.R;

import java.util.List;

/**
 * The share screen: the signed-in user's single-session conversations, narrowed by the search
 * input; a click on one sends the shared content there and closes the screen.
 */
public class SSRHomeFriendsModel extends BaseModel {

    private final Object mContent;
    private final ObservableField<String> mSearchInput = new ObservableField<>("");
    private final ConversationListAdapter mUserAdapter = new ConversationListAdapter(R.string.csdk_singleSession, null);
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

    @Override
    protected void onRootAttached(String tag) {
        super.onRootAttached(tag);
        Api api = getApi();
        ConversationManager mgr = api != null ? api.getConversationManager() : null;
        List<Conversation> all = mgr != null ? mgr.getConversations() : null;
        mUserAdapter.setConversations(all);
        mUserAdapter.setConversations(mUserAdapter.filterByTabType(R.string.csdk_singleSession));
    }

    @Override
    public boolean onClicked(int viewId, android.view.View v, Object tag) {
        if (viewId == R.layout.csdk_item_conversation && tag instanceof Conversation) {
            CSDKSession session = ((Conversation) tag).getSession();
            if (session != null && mContent != null) {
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
