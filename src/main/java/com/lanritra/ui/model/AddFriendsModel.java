/*
 * Runs a paged user search for adding friends and lets the user send a friend request from the
 * results. A reset search reads the input text, requests page zero with twenty rows and, on
 * success, stores its request as the current search that later load-more calls build on. Each
 * request's callback is kept in a field and acts only while it is still the one stored there, so a
 * newer reset makes older replies return without touching the list. Clicks and keyboard actions
 * lead to resetting the search, opening contacts, closing or adding a friend.
 */
package com.lanritra.ui.model;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.ObservableField;

import com.lanritra.api.Api;
import com.lanritra.api.Canceler;
import com.lanritra.api.Code;
import com.lanritra.api.OnResponse;
import com.lanritra.api.ui.OnViewClick;
import com.lanritra.api.user.OnUserListLoadFinish;
import com.lanritra.api.user.User;
import com.lanritra.core.SubmitRunnable;
import com.lanritra.core.debug.Debug;
import com.lanritra.data.Json;
import com.lanritra.ui.adapter.AddFriendListAdapter;
import com.misaza.builder.R;

import java.util.List;

public class AddFriendsModel extends BaseModel implements OnViewClick, TextView.OnEditorActionListener {
    /**
     * Load more is switched off first, then skipped while a reset or another page is pending, or
     * before any search has succeeded; the next page's pageNo is the current item count, so with
     * 20 rows shown it sends pageNo 20.
     */
    private final AddFriendListAdapter mFriendListAdapter = new AddFriendListAdapter() {
        @Override
        public void onLoadMore() {
            super.onLoadMore();
            enableLoadMore(false);
            final Json json = mCurrentSearch;
            if (null != mLoadingCanceler || null != mNextPageLoading || null == json) {
                return;
            }
            // 请求更多数据
            searchUsersList(json.putSafe("pageNo", getDataSize()).putSafe("pageSize", 20),
                    mNextPageLoading = new OnUserListLoadFinish() {
                        @Override
                        public void onFinish(int code, String note, List<User> response) {
                            final OnUserListLoadFinish loadFinish = mNextPageLoading;
                            // Identity check against the stored field: a reset clears
                            // mNextPageLoading, so a page reply that arrives after it is dropped
                            // here.
                            if (null != loadFinish && loadFinish == this) {
                                mNextPageLoading = null;
                            } else {
                                return; // 当前回调已过期
                            }

                            // Empty or failed page replies leave the list as it is.
                            if (code == Code.CODE_SUCCEED && null != response && response.size() > 0) {
                                mFriendListAdapter.appendItems(response, null);
                            }
                        }
                    }, "After page load more finish.");
        }
    };
    private final ObservableField<CharSequence> mInputText = new ObservableField<>(); // 输入框输入字符串
    private final ObservableField<Integer> mLoadingStatusResId = new ObservableField<>(); // 获取数据状态
    /**
     * Also the staleness token for reset searches; it is replaced on every reset.
     */
    private OnUserListLoadFinish mLoadingCanceler; // 列表数据获取
    private OnUserListLoadFinish mNextPageLoading = null; // 正在加载下一页列表数据回调
    private Json mCurrentSearch;                            // 发送搜索请求数据

    public AddFriendsModel(Api api) {
        super(api);

        // Null hides the status text until a search starts.
        mLoadingStatusResId.set(null);
    }

    @Override
    protected void onRootAttached(String debug) {
        super.onRootAttached(debug);

        // Starts the first search as soon as the model is attached, using whatever input text is
        // present.
        resetSearchUsers(null, "While model attached.");
    }

    @Override
    public boolean onClicked(int viewId, View view, Object tag) {
        // View ids here are drawable resource ids of the clicked icons; ids that match no branch
        // still return true and so count as handled.
        if (viewId == R.drawable.csdk_icon_contacts) {
            launchContacts(view);
            return true;
        } else
        // Back view click
        if (viewId == R.drawable.csdk_icon_back || viewId == R.drawable.csdk_close) {
            detachRoot("While close view click.");
            return true;
        } else
        // Search view click
        if (viewId == R.drawable.csdk_icon_input_search) {
            return resetSearchUsers(null, "While search view click.");
        }else
        if (viewId == R.drawable.csdk_add_friend) {
            final User user = null != tag && tag instanceof User ? (User)tag : null;
            if (null == user) {
                Debug.D("Fail add friend while user tag invalid.");
            }
            // Returns true only if submit produced a canceler; the toast formats success or
            // failure with the add-friend-request text.
            return submit(new SubmitRunnable(() -> addFriend(user, getText(R.string.csdk_search), null),
                    (OnResponse) (code, note, data) -> toast(getText(null != data && data.isSucceed()
                                    ? R.string.csdk_whichSucceed : R.string.csdk_whichFailed
                            , getText(R.string.csdk_addFriendRequest))))) != null;
        }

        return true;
    }

    private Canceler searchUsersList(Json json, OnUserListLoadFinish callback, String debug) {
        return submit(new SubmitRunnable(() -> searchUsers(null == json ? new Json() : json, debug), callback));
    }

    private boolean resetSearchUsers(Json finalJson, String debug) {
        final Json json = null == finalJson ? new Json() : finalJson;
        // mInputText is read at call time, so each reset uses the current box contents.
        json.putSafe("keywords", mInputText.get());
        mLoadingStatusResId.set(R.string.csdk_loading);

        json.putSafe("pageNo", 0).putSafe("pageSize", 20);
        // Dropping the page token makes any pending load-more reply stale, since its results
        // belong to the old search.
        mNextPageLoading = null;
        return searchUsersList(json, mLoadingCanceler = new OnUserListLoadFinish() {
            @Override
            public void onFinish(int code, String note, List<User> response) {
                final OnUserListLoadFinish loadFinish = mLoadingCanceler;
                if (null != loadFinish && loadFinish == this) {
                    mLoadingCanceler = null;
                } else {
                    return; // 当前回调已过期
                }

                // On failure mCurrentSearch keeps the last successful query, so load more goes on
                // with that one.
                if (code == Code.CODE_SUCCEED) {
                    mCurrentSearch = json;
                    mLoadingStatusResId.set(null);
                    mFriendListAdapter.replaceAllItems(response, true, null);
                } else {
                    mLoadingStatusResId.set(R.string.csdk_failed);
                }
            }
        }, debug) != null;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Search, done and send all run a fresh search; returning false for other actions leaves
        // them to the default handling.
        if (EditorInfo.IME_ACTION_SEARCH == actionId || EditorInfo.IME_ACTION_DONE == actionId
                || EditorInfo.IME_ACTION_SEND == actionId) {
            resetSearchUsers(null, "While search action click.");
            return true;
        }
        return false;
    }

    public final AddFriendListAdapter getFriendListAdapter() {
        return mFriendListAdapter;
    }

    public final ObservableField<CharSequence> getInputText() {
        return mInputText;
    }

    public final ObservableField<Integer> getLoadingStatusResId() {
        return mLoadingStatusResId;
    }

    @Override
    public Object onResolveModelView(Context context) {
        return R.layout.csdk_add_friend_model;
    }
}
