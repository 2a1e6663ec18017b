/*
 * Backs a popup that invites another group, a friend, or both into a target group, together with a
 * chosen invitation phrase. When the root attaches, a submitted task loads the user's groups and
 * friends into fields, replacing a failed or null result with an empty list. The layout works with
 * observable fields for the phrase, the selected group, the selected user and two enable toggles.
 * Clicks flip the toggles or open a drop-down of preset phrases. On send, the toggles decide which
 * selections count, and join calls for those selections are submitted. The popup closes on close
 * and on send.
 */
package com.lanritra.ui.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.lanritra.api.Api;
import com.lanritra.api.Group;
import com.lanritra.api.Menu;
import com.lanritra.api.ui.OnViewClick;
import com.lanritra.api.user.User;
import com.lanritra.core.Call;
import com.lanritra.core.SubmitRunnable;
import com.lanritra.core.debug.Debug;
import com.lanritra.data.Fetcher;
import com.lanritra.data.Matchable;
import com.lanritra.ui.adapter.InviteMemberOptionListAdapter;
import com.misaza.builder.R;

import csdk.ui.gamekee.databinding.CsdkInviteMemberIntoGroupOptionSelectBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 组成员邀请弹框。
 */
public final class InviteMemberIntoGroupModel extends BaseModel implements OnViewClick {

    /**
     * Phrase sent with the invitation; it starts as the first preset phrase.
     */
    private final ObservableField<String> mSelectWords;
    private final ObservableField<Group> mSelectGroup;
    private final ObservableField<User> mSelectUser;
    /**
     * Read on send; null counts as off, so in a fresh popup neither selection counts until its
     * toggle is turned on.
     */
    private final ObservableField<Boolean> mSelectUserEnable;
    private final ObservableField<Boolean> mSelectGroupEnable;
    /**
     * Preset phrases offered in the drop-down, filled once in the constructor.
     */
    private final List<String> mWords;

    /**
     * Stays null until the load task submitted on attach has run, and afterwards holds a list,
     * which is empty if the load failed.
     */
    private List<Group> mUserGroups;

    private List<User> mUserFriends;

    /**
     * Group the invitations target; if it is null, send only shows a toast and closes.
     */
    private final Group mGroup;

    public InviteMemberIntoGroupModel(Api api, Group group) {
        super(api);

        mSelectWords = new ObservableField<>();
        mSelectGroup = new ObservableField<>();
        mSelectUser = new ObservableField<>();
        mSelectUserEnable = new ObservableField<>();
        mSelectGroupEnable = new ObservableField<>();
        mWords = new ArrayList<>();
        mUserGroups = null;
        mUserFriends = null;

        mGroup = group;

        mWords.add("良心队伍，放心游戏，速来！！");
        mWords.add("来不及解释了，快上车啊！！");
        mWords.add("高山流水遇知音，一起开黑行不行？");
        mWords.add("车速较快，即将发车！");

        // mWords was just filled with four entries, so this picks the first phrase.
        mSelectWords.set(mWords != null && mWords.size() > 0 ? mWords.get(0) : null);
    }

    @Override
    protected void onRootAttached(String event) {
        super.onRootAttached(event);

        // The task returns null and has no callback, so its results are kept only in mUserGroups
        // and mUserFriends.
        submit(new SubmitRunnable(() -> {
            Call<List<Group>> groupsCall = loadUserGroups(true, null, null, event);
            List<Group> groups;
            // A null call and an unsuccessful call are handled the same way, so the field ends up
            // as an empty list either way.
            if (groupsCall == null || !groupsCall.isSucceed()) {
                groups = null;
            }
            else {
                groups = groupsCall.getResponseData();
            }

            mUserGroups = groups != null ? groups : new ArrayList<>();

            // Friends are loaded only after the groups call has returned, inside the same task.
            Call<List<User>> friendsCall = loadFriends(false, false, null, event);
            List<User> friends;
            if (friendsCall == null || !friendsCall.isSucceed()) {
                friends = null;
            }
            else {
                friends = friendsCall.getResponseData();
            }

            mUserFriends = friends != null ? friends : new ArrayList<>();
            return null;
        }, null));
    }

    @Override
    public boolean onClicked(int viewId, View view, Object tag) {
        Debug.D("AAAAAAAAA  " + viewId);
        if (viewId == R.id.csdk_inviteMemberIntoGroupModel_userEnableIV) {
            Boolean selected = mSelectUserEnable.get();
            // Null counts as off, so the toggle goes null to true, true to false, and false to
            // true.
            mSelectUserEnable.set(selected != null && selected ? false : true);
            return true;
        }
        else if (viewId == R.id.csdk_inviteMemberIntoGroupModel_groupEnableIV) {
            Boolean selected = mSelectGroupEnable.get();
            mSelectGroupEnable.set(selected != null && selected ? false : true);
            return true;
        }

        if (viewId == R.string.csdk_close) {
            detachRoot("While close view click.");
            return true;
        }
        // 如果是默认话术选择则弹出默认话术菜单。
        else if (viewId == R.id.csdk_inviteMemberIntoGroup_wordsLL) {
            // The picked phrase arrives as the option's tag; tags that are not Strings leave the
            // phrase unchanged.
            showOptionPopup(view, mWords, (viewId1, view1, tag1) -> {
                if (tag1 != null && tag1 instanceof String) {
                    mSelectWords.set((String) tag1);
                }
                return true;
            });
            return true;
        }
        // 如果是选择群聊则加载可见的群聊菜单。
        else if (viewId == R.id.csdk_inviteMemberIntoGroup_selectGroupLL) {
            // The filter maps a visible Menu that has a group to MATCHED and anything else to CONTINUE.
            // setMax(1) caps the fetch at one result, and the server is left out.
            Fetcher<Menu> fetcher = new Fetcher<Menu>(menu -> menu != null && menu instanceof Menu && menu.isVisible() && menu.getGroup() != null
                    ? Matchable.MATCHED : Matchable.CONTINUE).setMax(1);
            fetcher.enableServer(false);
            // This branch does not return, so it reaches the final return false, as does the
            // select-user branch.
            loadMenus(new com.lanritra.api.Matcher<Menu>().setMatchable(fetcher), null);
        }
        // 选择好友暂不处理。
        else if (viewId == R.id.csdk_inviteMemberIntoGroup_selectUserLL) {
        }
        // 如果是选择确认则邀请用户加入群聊。
        else if (viewId == R.string.csdk_send) {
            // A selection counts only while its toggle is on; for example, a selected group with
            // the group toggle off adds nothing for the group.
            Boolean selected = mSelectGroupEnable.get();
            Group selectGroup = selected != null && selected ? mSelectGroup.get() : null;

            selected = mSelectUserEnable.get();
            User selectUser = selected != null && selected ? mSelectUser.get() : null;

            Group targetGroup = mGroup;
            Api api = getApi();
            // With no counted selection or no api, nothing is sent, but the popup still closes
            // below.
            if ((selectGroup != null || selectUser != null) && api != null) {
                if (targetGroup == null) {
                    Debug.W("None target group to invite into.");
                    toast(R.string.csdk_none);
                }
                else {
                    String words = mSelectWords.get();
                    Group finalSelectGroup = selectGroup;
                    User finalSelectUser = selectUser;

                    // One task runs both calls with the same target and phrase, the group join
                    // first and the user join second.
                    submit(new SubmitRunnable(() -> {
                        // 先处理群聊。
                        if (finalSelectGroup != null) {
                            api.callJoinGroup(finalSelectGroup, targetGroup, words);
                        }

                        // 再处理单聊。
                        if (finalSelectUser != null) {
                            api.callJoinGroup(finalSelectUser, targetGroup, words);
                        }
                        return null;
                    }, null));
                }
            }

            // Reached on every send click, whether or not a task was submitted.
            detachRoot("While send view click");
            return true;
        }
        return false;
    }

    /**
     * Shows options in a focusable drop-down anchored under view and matching its width. Returns
     * false when there is no view or context, when there are no options (after a toast), or when
     * the inflated binding is not the expected type.
     */
    private <T> boolean showOptionPopup(View view, List<T> options, OnViewClick callback) {
        Context context = view != null ? view.getContext() : getContext();
        if (context == null || view == null) {
            return false;
        }

        if (options == null || options.size() <= 0) {
            Debug.W("None option to select.");
            toast(R.string.csdk_none);
            return false;
        }

        LayoutInflater inflater = LayoutInflater.from(context);

        ViewDataBinding optionBinding = DataBindingUtil.inflate(inflater,
                R.layout.csdk_invite_member_into_group_option_select, null, false);
        if (optionBinding != null && optionBinding instanceof CsdkInviteMemberIntoGroupOptionSelectBinding) {
            CsdkInviteMemberIntoGroupOptionSelectBinding binding
                    = (CsdkInviteMemberIntoGroupOptionSelectBinding) optionBinding;

            // true makes the popup focusable.
            PopupWindow popupWindow = new PopupWindow(binding.getRoot(), view.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // Any option click is forwarded to callback and then dismisses the popup, so one pick
            // closes it.
            binding.setOptionAdapter(new InviteMemberOptionListAdapter(options) {
                @Override
                public boolean onClicked(int viewId, View view, Object tag) {
                    if (callback != null) {
                        callback.onClicked(viewId, view, tag);
                    }

                    popupWindow.dismiss();
                    return true;
                }
            });

            popupWindow.showAsDropDown(view);
            return true;
        }
        return false;
    }

    /**
     * These getters return the same observable instances that the click handlers read and write.
     */
    public ObservableField<String> getSelectWords() {
        return mSelectWords;
    }

    public final ObservableField<Group> getSelectGroup() {
        return mSelectGroup;
    }

    public final ObservableField<User> getSelectUser() {
        return mSelectUser;
    }

    public final ObservableField<Boolean> getSelectUserEnable() {
        return mSelectUserEnable;
    }

    public final ObservableField<Boolean> getSelectGroupEnable() {
        return mSelectGroupEnable;
    }

    @Override
    public Object onResolveModelView(Context context) {
        return R.layout.csdk_invite_member_into_group_model;
    }
}
