/*
 * Lists invite options whose items may be a Menu, Group, User or String. Each item is reduced to a
 * display title, and the row's click is tagged with the original item.
 */
package com.lanritra.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.ui.adapter.ListAdapter;
import com.lanritra.api.Group;
import com.lanritra.api.Menu;
import com.lanritra.api.ui.OnViewClick;
import com.lanritra.api.user.User;
import com.misaza.builder.R;

import csdk.core.ui.binding.Click;
import csdk.ui.gamekee.databinding.CsdkItemInviteMemberOptionBinding;

import java.util.List;

public class InviteMemberOptionListAdapter extends ListAdapter implements OnViewClick {

    public InviteMemberOptionListAdapter(List data) {
        super(data);
    }

    @Override
    protected Integer createHeader(ViewGroup recyclerView) {
        return R.layout.csdk_item_invite_member_option;
    }

    /**
     * Handles no clicks and returns false for every id.
     */
    @Override
    public boolean onClicked(int id, View view, Object bindData) {
        return false;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, Object data, ViewDataBinding binding, List binds) {
        if (binding != null && binding instanceof CsdkItemInviteMemberOptionBinding) {
            CsdkItemInviteMemberOptionBinding optionBinding = ((CsdkItemInviteMemberOptionBinding) binding);

            // Resolves the title in steps: a Menu becomes its group, a Group becomes its title, a
            // User becomes its role name, and the result is kept only if it is a String. For
            // example, a Menu whose group is titled "Team" shows "Team", while an Integer item
            // shows null.
            Object title = data != null && data instanceof Menu ? ((Menu) data).getGroup() : data;
            if (title != null && title instanceof Group) title = ((Group) title).getTitle();
            if (title != null && title instanceof User) title = ((User) title).getRoleName();
            title = title != null && title instanceof String ? (String) title : null;
            optionBinding.setTitle((String) title);

            // The click is tagged with the raw item, not the resolved title.
            optionBinding.setClicker(Click.click().tag(data));
        }
    }
}
