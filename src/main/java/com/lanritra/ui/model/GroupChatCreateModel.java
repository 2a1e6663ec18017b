/*
 * Backs a screen for picking friends and creating a group chat with them. When the root attaches,
 * friends are loaded in a submitted task, and on success they replace all items in the choose-list
 * adapter. The confirm click reads the chosen users from that same adapter and turns them into a
 * JSON array of ids. It then submits a group-creation request whose outcome is shown as a toast.
 * The adapter is built once in the constructor and exposed through its getter, so the layout and
 * the confirm handler work on one instance.
 */
package com.lanritra.ui.model;

import android.content.Context;
import android.view.View;

import com.lanritra.api.Api;
import com.lanritra.api.Code;
import com.lanritra.api.OnResponse;
import com.lanritra.api.ui.OnViewClick;
import com.lanritra.api.user.OnUserListLoadFinish;
import com.lanritra.api.user.User;
import com.lanritra.core.SubmitRunnable;
import com.lanritra.core.debug.Debug;
import com.lanritra.core.ui.Model;
import com.lanritra.ui.adapter.FriendChooseListAdapter;
import com.misaza.builder.R;

import java.util.List;

import org.json.JSONArray;

public class GroupChatCreateModel extends Model implements OnViewClick {

    /**
     * Holds both the friends shown on screen and the current selection that the confirm click
     * reads.
     */
    private final FriendChooseListAdapter mChooseListAdapter;

    public GroupChatCreateModel(Api api) {
        super(api);

        mChooseListAdapter = new FriendChooseListAdapter();
    }

    @Override
    protected void onRootAttached(String event) {
        super.onRootAttached(event);

        loadUsers("While group chat create root attached.");
    }

    /**
     * Returns true when submit gives back a non-null result; a failed load leaves the adapter's
     * earlier items in place.
     */
    private boolean loadUsers(String event) {
        SubmitRunnable runnable = new SubmitRunnable(() -> loadFriends(false, true, null, event),
                (OnUserListLoadFinish) (code, message, users) -> {
            if(code == Code.CODE_SUCCEED) {
                mChooseListAdapter.replaceAllItems(users, true, null);
            }
        });

        return submit(runnable) != null;
    }

    @Override
    public Object onResolveModelView(Context context) {
        return R.layout.csdk_group_chat_create_model;
    }

    @Override
    public boolean onClicked(int viewId, View view, Object tag) {
        if (viewId == R.drawable.csdk_icon_back) {
            detachRoot("While back view click.");
            return true;
        }
        if (viewId == R.string.csdk_sure) {
            List<User> users = mChooseListAdapter.getChoose();

            Api api = getApi();
            // A null or empty selection only shows the empty-input toast and keeps the screen
            // open.
            if (users != null && users.size() > 0) {
                if (api == null) {
                    Debug.W("Can't create group while api NULL.");
                    toast(R.string.csdk_failed);
                    return true;
                }

                // Null users and users without an id are skipped, so choosing three users where
                // one has no id sends an array of two ids.
                JSONArray userIds = new JSONArray();
                for (User user : users) {
                    String userId = null;
                    if (user != null) {
                        userId = user.getUserId();
                    }

                    if (userId != null) {
                        userIds.put(userId);
                    }
                }

                // Captured here so the response callback can resolve the toast strings.
                Context context = view != null ? view.getContext() : getContext();

                SubmitRunnable runnable = new SubmitRunnable(() -> api.createGroup(userIds),
                        (OnResponse) (code, message, response) -> {
                    boolean succeed = false;
                    // Success needs both the success code and the response's own success flag; if
                    // either is missing, the failed text is shown.
                    if (code == Code.CODE_SUCCEED) {
                        if (response != null && response.isSucceed()) {
                            succeed = true;
                        }
                    }

                    // The chosen succeed or failed template is filled with the start-group-chat
                    // label.
                    toast(getText(context, succeed ? R.string.csdk_whichSucceed
                                    : R.string.csdk_whichFailed,
                            getText(context, R.string.csdk_startGroupChat)));
                });

                // The request is submitted before the root is detached, and the screen closes
                // without waiting for the response.
                submit(runnable);
                detachRoot("While sure view click.");
                return true;
            }
            else {
                toast(R.string.csdk_inputEmpty);
            }
            return true;
        }
        // Ids other than back and sure are left unhandled.
        return false;
    }

    public FriendChooseListAdapter getChooseListAdapter() {
        return mChooseListAdapter;
    }
}
