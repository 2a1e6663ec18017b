/*
 * Lists users for the add-friend search screen, binding each one to its row layout and showing an
 * empty layout when there are no users. When attached to a RecyclerView whose direct parent is a
 * SwipeRefreshLayout, the adapter registers itself as that layout's push-to-load-more listener and
 * unregisters on detach. Callers can switch load-more on or off through the same parent with
 * enableLoadMore.
 */
package com.lanritra.ui.adapter;

import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.ui.adapter.ListAdapter;
import com.lanritra.api.user.User;
import com.misaza.builder.R;

import csdk.core.ui.view.SwipeRefreshLayout;
import csdk.ui.gamekee.databinding.CsdkItemAddFriendSearchBinding;

import java.util.List;

public class AddFriendListAdapter extends ListAdapter<User> implements SwipeRefreshLayout.OnPushLoadMoreListener {

    @Override
    protected void onRecyclerConfigured(RecyclerView recyclerView) {
        // Gives the base adapter a layout to show for the empty state.
        registerHolder(EMPTY_TYPE, R.layout.csdk_content_empty);
    }

    @Override
    protected Integer createHeader(ViewGroup recyclerView) {
        // bindItem checks for the generated binding of this layout.
        return R.layout.csdk_item_add_friend_search;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, User data, ViewDataBinding binding, List<Object> binds) {
        // Rows from other layouts, such as the empty view, have a different binding or none, and
        // are left alone.
        if (binding != null && binding instanceof CsdkItemAddFriendSearchBinding) {
            CsdkItemAddFriendSearchBinding searchBinding = ((CsdkItemAddFriendSearchBinding) binding);
            searchBinding.setUser(data);
        }
    }

    /**
     * Does nothing unless the adapter is attached to a RecyclerView whose direct parent is a
     * SwipeRefreshLayout.
     */
    public final void enableLoadMore(boolean enable) {
        RecyclerView rv = getRecyclerView();
        ViewParent parent = rv != null ? rv.getParent() : null;
        SwipeRefreshLayout refresh = parent != null && parent instanceof SwipeRefreshLayout ? (SwipeRefreshLayout) parent : null;
        if (refresh != null) {
            refresh.setLoadMore(enable);
        }
    }

    @Override
    protected void onRecyclerAttached(RecyclerView recyclerView) {
        super.onRecyclerAttached(recyclerView);
        ViewParent parent = recyclerView != null ? recyclerView.getParent() : null;
        SwipeRefreshLayout refresh = parent != null && parent instanceof SwipeRefreshLayout ? (SwipeRefreshLayout) parent : null;
        if (refresh != null) {
            // Cleared again in onRecyclerDetached, so the refresh layout stops calling back into
            // this adapter once it is detached.
            refresh.setOnPushLoadMoreListener(this);
        }
    }

    @Override
    protected void onRecyclerDetached(RecyclerView recyclerView) {
        super.onRecyclerDetached(recyclerView);
        ViewParent parent = recyclerView != null ? recyclerView.getParent() : null;
        SwipeRefreshLayout refresh = parent != null && parent instanceof SwipeRefreshLayout ? (SwipeRefreshLayout) parent : null;
        if (refresh != null) {
            refresh.setOnPushLoadMoreListener(null);
        }
    }

    @Override
    public void onPushDistance(int distance) {

    }

    @Override
    public void onPushEnable(boolean enable) {

    }

    @Override
    public void onLoadMore() {

    }
}
