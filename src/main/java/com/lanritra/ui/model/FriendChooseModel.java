/*
 * Lets the user pick friends from a list and hands the picks to a hook before closing. Friends
 * load when the root is attached; users passed at construction are marked as not choosable.
 * Confirm checks that something is chosen and that an api exists, then calls onUserSelected and
 * detaches the root.
 */
package com.lanritra.ui.model;

import android.content.Context;
import android.view.View;

import com.lanritra.api.Api;
import com.lanritra.api.Code;
import com.lanritra.api.ui.OnViewClick;
import com.lanritra.api.user.OnUserListLoadFinish;
import com.lanritra.api.user.User;
import com.lanritra.core.SubmitRunnable;
import com.lanritra.core.debug.Debug;
import com.lanritra.core.ui.Model;
import com.lanritra.ui.adapter.FriendChooseListAdapter;
import com.misaza.builder.R;

import java.util.List;

public class FriendChooseModel extends Model implements OnViewClick {
    private final FriendChooseListAdapter mChooseListAdapter = new FriendChooseListAdapter();

    public FriendChooseModel(Api api) {
        this(api, null);
    }

    public FriendChooseModel(Api api, List<User> chooseDisable) {
        super(api);

        // 设置禁止选择用户
        mChooseListAdapter.setChooseDisable(chooseDisable);

    }

    @Override
    protected void onRootAttached(String debug) {
        super.onRootAttached(debug);

        loadUsers("While group chat create root attached.");
    }

    /**
     * Empty by default; subclasses override it to act on the chosen users, and it runs before the
     * root is detached.
     */
    protected void onUserSelected(List<User> users) {

    }

    @Override
    public final boolean onClicked(int viewId, View view, Object tag) {
        if (viewId == R.drawable.csdk_icon_back) {
            detachRoot("While back view click.");
            return true;
        } else

        // Confirm view click
        if (viewId == R.string.csdk_sure) {
            final List<User> choose = mChooseListAdapter.getChoose();
            final Api api = getApi();
            // An empty or null choice shows a toast and keeps the screen open.
            if (null == choose || choose.size() <= 0) {
                toast(R.string.csdk_inputEmpty);
                return true;
            }

            // Without an api the choice is dropped and the screen stays open after a failure
            // toast.
            if (null == api) {
                Debug.W("Can't create group while api NULL.");
                toast(R.string.csdk_failed);
                return true;
            }

            onUserSelected(choose);
            detachRoot("While sure view click.");
            return true;
        }
        return false;
    }

    private boolean loadUsers(String debug) {
        return submit(new SubmitRunnable(() -> loadFriends(false, true, null, debug), new OnUserListLoadFinish() {
            @Override
            public void onFinish(int code, String note, List<User> response) {
                // Failed loads leave the list unchanged; success replaces all items.
                if (code == Code.CODE_SUCCEED) {
                    mChooseListAdapter.replaceAllItems(response, true, null);
                }
            }
        })) != null;
    }

    public FriendChooseListAdapter getChooseListAdapter() {
        return mChooseListAdapter;
    }

    @Override
    public Object onResolveModelView(Context context) {
        return R.layout.csdk_friends_select_model;
    }
}
