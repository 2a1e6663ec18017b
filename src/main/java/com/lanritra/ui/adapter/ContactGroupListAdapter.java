/*
 * Shows groups as contact rows and filters them by title for search, with an empty layout when
 * there are no groups.
 */
package com.lanritra.ui.adapter;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanritra.api.Group;
import com.misaza.builder.R;

import csdk.ui.gamekee.databinding.CsdkItemGroupContactBinding;

import java.util.ArrayList;
import java.util.List;

public class ContactGroupListAdapter extends SearchListAdapter<Group> {

    public ContactGroupListAdapter() {
        this(null);
    }

    public ContactGroupListAdapter(List<Group> data) {
        super(data);
    }

    @Override
    protected void onRecyclerConfigured(RecyclerView recyclerView) {
        registerHolder(EMPTY_TYPE, R.layout.csdk_content_empty);
    }

    /**
     * Matching is a case-sensitive substring test on the group title, and null groups or groups
     * without a title never match. A null or empty key returns the adapter's own item list, not a
     * new one. For example, key "ab" keeps a group titled "Lab team" but drops "ABC".
     */
    @Override
    public List<Group> search(String key) {
        List<Group> groups = getItems();
        if (key != null && key.length() > 0) {
            List<Group> list = new ArrayList<>();
            for (Group group : groups) {
                String _groupTitle = group != null ? group.getGroupTitle() : null;
                if (_groupTitle != null && _groupTitle.contains(key)) {
                    list.add(group);
                }
            }
            return list;
        }
        return groups;
    }

    @Override
    protected Integer createHeader(ViewGroup recyclerView) {
        // bindItem looks for the generated binding of this layout.
        return R.layout.csdk_item_group_contact;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, Group data, ViewDataBinding binding, List<Object> binds) {
        // Only rows using the group contact binding receive data, so the empty view is skipped.
        if (binding != null && binding instanceof CsdkItemGroupContactBinding) {
            CsdkItemGroupContactBinding chatBinding = ((CsdkItemGroupContactBinding) binding);
            chatBinding.setGroup(data);
        }
    }
}
