/*
 * Shows group members as a horizontal strip, binding each user's role name as the title and its
 * avatar URL as a circle-cropped image.
 */
package com.lanritra.ui.adapter;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.ui.adapter.LinearLayoutManager;
import com.core.ui.adapter.ListAdapter;
import com.lanritra.api.user.User;
import com.misaza.builder.R;

import csdk.core.ui.binding.Image;
import csdk.ui.gamekee.databinding.CsdkItemGroupMemberBinding;

import java.util.List;

public class GroupMemberListAdapter extends ListAdapter<User> {

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, User data, ViewDataBinding binding, List<Object> binds) {
        if (binding != null && binding instanceof CsdkItemGroupMemberBinding) {
            CsdkItemGroupMemberBinding itemBinding = ((CsdkItemGroupMemberBinding) binding);
            // A null user still binds, with a null title and a null image URL.
            itemBinding.setTitle(data != null ? data.getRoleName() : null);
            itemBinding.setLogoImage(Image.img(data != null ? data.getAvatarUrl() : null).circleCrop(true));
        }
    }

    @Override
    protected Integer createHeader(ViewGroup recyclerView) {
        // bindItem fills rows only when their binding is the one generated for this layout.
        return R.layout.csdk_item_group_member;
    }

    @Override
    protected RecyclerView.LayoutManager createDefaultLayoutManager(RecyclerView recyclerView) {
        // Uses a horizontal, non-reversed layout when a RecyclerView is given. With none, it falls
        // back to the base default and passes null on.
        return recyclerView != null ? new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false) : super.createDefaultLayoutManager(null);
    }
}
