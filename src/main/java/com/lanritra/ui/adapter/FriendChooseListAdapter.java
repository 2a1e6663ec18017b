/*
 * Lists users with a checkbox for choosing friends. Chosen users are kept in a list that is
 * created on the first pick and reset to null when the last one is unpicked. A click on the
 * checkbox toggles the user and refreshes only that row, while a separate list supplied by the
 * caller marks users whose checkbox is disabled. bindItem reads both lists to set each row's
 * selected and enabled state.
 */
package com.lanritra.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.ui.adapter.ListAdapter;
import com.lanritra.api.ui.OnViewClick;
import com.lanritra.api.user.User;
import com.misaza.builder.R;

import csdk.ui.gamekee.databinding.CsdkItemUserChooseBinding;

import java.util.ArrayList;
import java.util.List;

public class FriendChooseListAdapter extends ListAdapter<User> implements OnViewClick {

    @Override
    protected void onRecyclerConfigured(RecyclerView recyclerView) {
        registerHolder(EMPTY_TYPE, R.layout.csdk_content_empty);
    }

    @Override
    public boolean onClicked(int id, View view, Object bindData) {
        // Only the id equal to the checkbox selector drawable is handled. That click is consumed
        // even when the bound data is not a User, and every other id returns false.
        if (id == R.drawable.csdk_selector_user_choose_checkbox) {
            User user = bindData != null && bindData instanceof User ? (User) bindData : null;
            if (user != null) {
                List<User> chooseData = mChoose;
                if (chooseData == null) mChoose = chooseData = new ArrayList<>();
                boolean _selected = chooseData.contains(user);
                // A user already chosen is removed and any other user is added, with equality
                // decided by User.equals through contains and remove.
                boolean _selectChanged = _selected ? chooseData.remove(user) : chooseData.add(user);
                if (_selectChanged) {
                    int index = this.indexOfItem(user);
                    // The payload requests a partial rebind of just this row, and it reaches
                    // bindItem in binds.
                    this.notifyItemChanged(index, "Select changed.");
                }
                // Resetting an empty list to null makes getChoose return null, not an empty list,
                // when nothing is chosen.
                if (chooseData != null && chooseData.size() <= 0) mChoose = null;
            }
            return true;
        }
        return false;
    }

    @Override
    protected Integer createHeader(ViewGroup recyclerView) {
        return R.layout.csdk_item_user_choose;
    }

    private List<User> mChoose = null;

    public final List<User> getChoose() {
        return mChoose;
    }

    private List<User> mChooseDisable = null;

    /**
     * Rebinds every row because any row may change its enabled state. The given list is stored as
     * is.
     */
    public void setChooseDisable(List<User> disables) {
        this.mChooseDisable = disables;
        this.notifyDataSetChanged();
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, User data, ViewDataBinding binding, List<Object> binds) {
        if (binding != null && binding instanceof CsdkItemUserChooseBinding) {
            CsdkItemUserChooseBinding chooseBinding = ((CsdkItemUserChooseBinding) binding);
            chooseBinding.setSelected(mChoose != null && data != null && mChoose.contains(data));
            chooseBinding.setSelectEnable(mChooseDisable == null || data == null || !mChooseDisable.contains(data));
            chooseBinding.setUser(data);
        }
    }
}
