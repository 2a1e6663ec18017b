/*
 * Shows session members in a five-column grid. Each cell binds the user and its role name, plus a
 * per-cell delete flag. That flag depends on both delete mode and the logged-in uid, so changing
 * either one rebinds every cell.
 */
package com.lanritra.ui.adapter;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.ui.adapter.GridLayoutManager;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.core.ui.adapter.ListAdapter;
import com.lanritra.api.user.User;
import com.misaza.builder.R;

import csdk.ui.gamekee.databinding.CsdkItemSessionSettingMemberBinding;

import java.util.List;

public class SessionSettingMemberListAdapter extends ListAdapter<User> {
    private String mLoginUid        = null;
    private boolean mDeleteEnable   = false;

    /**
     * Returns true only when the mode changed, and only then refreshes the list.
     */
    public boolean setDeleteEnable(boolean enable) {
        if (mDeleteEnable != enable) {
            mDeleteEnable = enable;

            notifyDataSetChanged();
            return true;
        }

        return false;
    }

    /**
     * Refreshes even when the uid is unchanged, because each cell's delete flag is derived from
     * it.
     */
    public void setLoginUid(String uid) {
        mLoginUid = uid;

        notifyDataSetChanged();
    }

    public boolean isDeleteEnable() {
        return mDeleteEnable;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, User data, ViewDataBinding binding, List<Object> payloads) {
        if (binding != null && binding instanceof CsdkItemSessionSettingMemberBinding) {
            CsdkItemSessionSettingMemberBinding itemBinding = (CsdkItemSessionSettingMemberBinding) binding;

            itemBinding.setUser(data);
            // If either id is null, self can't be detected, so delete follows the mode alone. With
            // the mode on, login "7" and user "7" give false, while user "8" gives true.
            String userId = data != null ? data.getUserId() : null;
            String loginUid = mLoginUid;
            // The logged-in user can't remove itself
            itemBinding.setDeleteEnable(mDeleteEnable && (userId == null
                    || loginUid == null || !userId.equals(loginUid)));
            itemBinding.setTitle((data != null ? data.getRoleName() : null));
        }
    }

    @Override
    protected Integer createHeader(ViewGroup parent) {
        return R.layout.csdk_item_session_setting_member;
    }

    @Override
    protected RecyclerView.LayoutManager createDefaultLayoutManager(RecyclerView recyclerView) {
        if (recyclerView == null)
            return super.createDefaultLayoutManager(null);

        // The decoration's span count of 5 matches the manager's five columns.
        GridLayoutManager manager = new GridLayoutManager(recyclerView.getContext(), 5, RecyclerView.VERTICAL, false);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(5, 5, true));
        return manager;
    }
}
