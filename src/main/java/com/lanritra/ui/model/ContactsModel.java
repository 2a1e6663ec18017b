/*
 * Shows a contacts screen that switches between four user lists held in separate adapters, with
 * one observable field naming the adapter on screen. The title field records which list was picked
 * and drives both searching and back handling. Picking a list shows its adapter at once and then
 * fills it from a request; searches never change these full adapters but show a new adapter of the
 * same type built from the filtered results. Unblocking, chat starts and friend-delete events
 * update the lists in place.
 */
package com.lanritra.ui.model;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.ObservableField;

import com.core.ui.adapter.ListAdapter;
import com.lanritra.api.Api;
import com.lanritra.api.Code;
import com.lanritra.api.OnEventChange;
import com.lanritra.api.ui.OnBackKeyPressed;
import com.lanritra.api.ui.OnViewClick;
import com.lanritra.api.user.OnUserListLoadFinish;
import com.lanritra.api.user.User;
import com.lanritra.core.SubmitRunnable;
import com.lanritra.data.Json;
import com.lanritra.ui.adapter.ContactGroupListAdapter;
import com.lanritra.ui.adapter.ContactsUserListAdapter;
import com.lanritra.ui.adapter.UserBlackListAdapter;
import com.misaza.builder.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactsModel extends BaseModel implements OnViewClick, OnBackKeyPressed, OnEventChange,
        TextView.OnEditorActionListener {
    /**
     * Bound by the layout; switching lists or searching swaps the adapter held here rather than
     * editing items.
     */
    private final ObservableField<ListAdapter> mContactsListAdapter = new ObservableField<>(); // 各列表数据共属字段
    // 三个列表适配器
    private final ContactsUserListAdapter mWeChatQQAdapter = new ContactsUserListAdapter();
    private final ContactGroupListAdapter mGroupAdapter = new ContactGroupListAdapter();
    private final ContactsUserListAdapter mGameFriendsAdapter = new ContactsUserListAdapter();
    // 黑名单列表适配器
    private final UserBlackListAdapter mBlackListAdapter = new UserBlackListAdapter();

    private final ObservableField<Integer> mContactsTitle = new ObservableField<>(R.string.csdk_contacts); // 通讯录显示标题
    private final ObservableField<String> mSearchInput = new ObservableField<>(); // 用于搜索好友或群聊

    /**
     * Latest friend-list callback; it is cleared only when that same callback finishes.
     */
    private OnUserListLoadFinish mLoadingCallback; // 列表数据获取

    public ContactsModel(Api api) {
        super(api);

        mContactsTitle.set(R.string.csdk_contacts);
        // The third-party friend adapter is the first one on screen.
        mContactsListAdapter.set(mWeChatQQAdapter);
    }

    @Override
    public boolean onClicked(int viewId, View view, Object tag) {
        // Tab view ids are string resource ids; the chosen id is also stored as the title.
        if (viewId == R.drawable.csdk_icon_back) {
            back();
            return true;
        } else
        if (viewId == R.string.csdk_wechatAndQQFriends) {
            mContactsTitle.set(viewId);
            // Third-party friends with assets shown and blocked users left out.
            selectFriendsList("/api/user/friend/third", new Json().putSafe("showAssets", 1)
                    .putSafe("containBlocked", 0), mWeChatQQAdapter, "While view click.");
            return true;
        } else
        if (viewId == R.string.csdk_groupFriend) {
            mContactsTitle.set(viewId);
            selectGroups("While view click.");
            return true;
        } else
        if (viewId == R.string.csdk_gameFriend) {
            mContactsTitle.set(viewId);
            selectFriendsList("/api/user/friends", new Json()
                    .putSafe("containBlocked", 0).putSafe("containThird", 0),
                    mGameFriendsAdapter, "While view click.");
            return true;
        } else
        if (viewId == R.string.csdk_blackList) {
            mContactsTitle.set(viewId);
            selectFriendsList("/api/user/blocked/list", null, mBlackListAdapter
                    , "While view click.");
            return true;
        } else
        // Start chat
        if (viewId == R.string.csdk_chat) {
            // The root is detached before the chat starts; a null view passes a null context.
            detachRoot("While click start chat.");
            return startChatSession(tag, null != view ? view.getContext() : null, "While view click.");
        } else
        if (viewId == R.string.csdk_cancelBlock) {
            final User user = null != tag && tag instanceof User ? (User)tag : null;
            // Removal uses the clicked tag, first in the full black list, then in a filtered
            // black-list adapter if a search result is on screen, so both views lose the user.
            submit(new SubmitRunnable<>(() -> blockUser(false, user, "While view click."), (code, note, data) -> {
                if (code == Code.CODE_SUCCEED && null != data && data.isSucceed()) {
                    // Remove item
                    mBlackListAdapter.removeItem(tag, "After unblock user succeed response.");
                    final ListAdapter shownAdapter = mContactsListAdapter.get();
                    if (shownAdapter instanceof UserBlackListAdapter && shownAdapter != mBlackListAdapter) {
                        ((UserBlackListAdapter) shownAdapter).removeItem(tag, "After unblock user succeed response.");
                    }
                }
            }));
            return true;
        }else
        // Search list
        if (viewId == R.drawable.csdk_icon_input_search) {
            return searchList();
        }
        // View ids that match no branch are still reported as handled.
        return true;
    }

    /**
     * Picks the full adapter that matches the current title, filters it by the input text and
     * shows a new adapter of that type with the matches; the full adapter is left intact, so a
     * later search starts again from all items.
     */
    private boolean searchList() {
        final String searchText = mSearchInput.get();

        final Integer title = mContactsTitle.get();
        if (title == R.string.csdk_wechatAndQQFriends) {
            final ContactsUserListAdapter listAdapter = new ContactsUserListAdapter(mWeChatQQAdapter.search(searchText));
            mContactsListAdapter.set(listAdapter);
        }else
        if (title == R.string.csdk_groupFriend) {
            final ContactGroupListAdapter listAdapter = new ContactGroupListAdapter(mGroupAdapter.search(searchText));
            mContactsListAdapter.set(listAdapter);
        }else
        if (title == R.string.csdk_gameFriend) {
            final ContactsUserListAdapter listAdapter = new ContactsUserListAdapter(
                    mGameFriendsAdapter.search(searchText));
            mContactsListAdapter.set(listAdapter);
        }else
        if (title == R.string.csdk_blackList) {
            final UserBlackListAdapter listAdapter = new UserBlackListAdapter(mBlackListAdapter.search(searchText));
            mContactsListAdapter.set(listAdapter);
        }
        return true;
    }

    @Override
    public void onEventChanged(int eventType, Object object) {
        // Friend delete event
        if (eventType == -20021 && null != object && object instanceof User) {
            // Only the full game-friend adapter is updated here.
            mGameFriendsAdapter.removeItem(object, "While friend delete event.");
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Search, done, send and next all run the local filter; other actions return false and
        // fall through to default handling.
        if (EditorInfo.IME_ACTION_SEARCH == actionId || EditorInfo.IME_ACTION_DONE == actionId
                || EditorInfo.IME_ACTION_SEND == actionId || EditorInfo.IME_ACTION_NEXT == actionId) {
            return searchList();
        }
        return false;
    }

    /**
     * From a sub list, back only resets the title to contacts and keeps the screen open; from the
     * contacts title it detaches the root. The adapter on screen is not changed here.
     */
    private boolean back() {
        final Integer title = mContactsTitle.get();
        if (null != title && title != R.string.csdk_contacts) {
            mContactsTitle.set(R.string.csdk_contacts);
            return true;
        }
        return detachRoot("While back pressed.");
    }

    private boolean selectGroups(String debug) {
        mContactsListAdapter.set(mGroupAdapter);
        // No staleness check here: every successful group reply replaces the group adapter's
        // items.
        return submit(new SubmitRunnable<>(() -> loadUserGroups(true, null, null, debug), (code, note, response) -> {
            if (code == Code.CODE_SUCCEED) {
                mGroupAdapter.replaceAllItems(response, true, null);
            }
        })) != null;
    }

    /**
     * Sorts in place by role name with String.compareTo, so uppercase sorts before lowercase and a
     * null user or name counts as "Z"; for example bob, null, Amy becomes Amy, null, bob.
     */
    private List<User> sortByName(List<User> users) {
        if (null != users) {
            Collections.sort(users, new Comparator<User>() {
                @Override
                public int compare(User o1, User o2) {
                    String userNickName1;
                    String userNickName2;
                    userNickName1 = null != o1 ? o1.getRoleName() : null;
                    userNickName2 = null != o2 ? o2.getRoleName() : null;
                    return (null == userNickName1 ? "Z" : userNickName1).compareTo(null == userNickName2 ? "Z" : userNickName2);
                }
            });
        }
        return users;
    }

    private boolean selectFriendsList(String routUri, Json args, final ListAdapter<User> adapter, String debug) {
        // The adapter is shown before the request, so it displays its old items until the reply
        // arrives.
        mContactsListAdapter.set(adapter);
        return submit(new SubmitRunnable(() -> executeHttp(routUri, args,
                response -> null != response ? sortByName(createJsonList(User.class, response.getDataObject(), null)) : null),
                mLoadingCallback = new OnUserListLoadFinish() {
            @Override
            public void onFinish(int code, String note, List<User> response) {
                final OnUserListLoadFinish loadFinish = mLoadingCallback;
                if (null != loadFinish && loadFinish == this) {
                    mLoadingCallback = null;
                }

                // Each callback writes to the adapter it was created with, so a late reply for an
                // earlier list still fills that list even when another list is on screen.
                if (code == Code.CODE_SUCCEED && null != adapter) {
                    adapter.replaceAllItems(response, true, null);
                }
            }
        })) != null;
    }

    @Override
    public boolean onBackKeyPressed(Object tag) {
        // The back key shares back(), so it first leaves a sub list before closing the screen.
        return back();
    }

    public final ObservableField<ListAdapter> getContactsListAdapter() {
        return mContactsListAdapter;
    }

    public final ObservableField<Integer> getContactsTitle() {
        return mContactsTitle;
    }

    public final ObservableField<String> getSearchInput() {
        return mSearchInput;
    }

    @Override
    public Object onResolveModelView(Context context) {
        return R.layout.csdk_contacts_model;
    }
}
