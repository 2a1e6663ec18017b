/*
 * Lists blocked users and filters them by role name. An empty-state layout is registered once the
 * RecyclerView is configured, and each row just binds its User.
 */
package com.lanritra.ui.adapter;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanritra.api.user.User;
import com.misaza.builder.R;

import csdk.ui.gamekee.databinding.CsdkItemUserBlockedBinding;

import java.util.ArrayList;
import java.util.List;

public class UserBlackListAdapter extends SearchListAdapter<User> {

    public UserBlackListAdapter() {
        this(null);
    }

    public UserBlackListAdapter(List<User> list) {
        super(list);
    }

    @Override
    protected void onRecyclerConfigured(RecyclerView recyclerView) {
        // The empty layout is registered only in this hook, so it is available only after a
        // RecyclerView has configured the adapter.
        registerHolder(EMPTY_TYPE, R.layout.csdk_content_empty);
    }


    @Override
    public List<User> search(String text) {
        List<User> list = getItems();
        // A null or empty query returns getItems() unfiltered.
        if (text == null || text.length() <= 0) {
            return list;
        }

        List<User> result = new ArrayList<>();
        // Matching is a case-sensitive substring test, so "ab" matches "Cabin" but not "AB". Null
        // users and users without a role name never match.
        for (User user : list) {
            String name = user != null ? user.getRoleName() : null;
            if (name != null && name.contains(text))
                result.add(user);
        }

        return result;
    }

    @Override
    protected Integer createHeader(ViewGroup parent) {
        return R.layout.csdk_item_user_blocked;
    }

    @Override
    protected void bindItem(
            RecyclerView.ViewHolder holder, int position, User data, ViewDataBinding binding, List<Object> payloads) {
        if (binding != null && binding instanceof CsdkItemUserBlockedBinding) {
            ((CsdkItemUserBlockedBinding) binding).setUser(data);
        }
    }
}
