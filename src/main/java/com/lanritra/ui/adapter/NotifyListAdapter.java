/*
 * Lists notifications in sorted order, with pinned ones first and, within each part, the newest
 * first. insertNotify puts a new or changed notification at its sorted place, moving its row when
 * that place changes. filter and isType select one kind of session, keyed by a tab's string
 * resource id. Each row shows an avatar with a bundled logo as fallback, an unread count, and a
 * time text built from the notification time.
 */
package com.lanritra.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.ui.adapter.LinearLayoutManager;
import com.core.ui.adapter.ListAdapter;
import com.lanritra.api.CSDKSession;
import com.lanritra.api.Group;
import com.lanritra.api.user.User;
import com.lanritra.data.MatchInvoker;
import com.lanritra.data.Matchable;
import com.lanritra.ui.Notify;
import com.lanritra.ui.TimeOutline;
import com.misaza.builder.R;

import csdk.ui.gamekee.databinding.CsdkItemNotifyBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NotifyListAdapter extends ListAdapter<Notify> {

    @Override
    protected void onRecyclerConfigured(RecyclerView recyclerView) {
        super.onRecyclerConfigured(recyclerView);
        registerHolder(EMPTY_TYPE, R.layout.csdk_content_empty);
    }

    @Override
    protected RecyclerView.LayoutManager createDefaultLayoutManager(RecyclerView recyclerView) {
        if (recyclerView != null) {
            // Vertical orientation
            return new LinearLayoutManager(recyclerView.getContext(),
                    1, false);
        } else {
            return super.createDefaultLayoutManager(null);
        }
    }

    public NotifyListAdapter() {
        this(null);
    }

    public NotifyListAdapter(List<Notify> data) {
        super(data);
    }

    @Override
    protected Integer createHeader(ViewGroup recyclerView) {
        return R.layout.csdk_item_notify;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, Notify item, ViewDataBinding binding, List<Object> binds) {
        if (binding != null && binding instanceof CsdkItemNotifyBinding) {
            CsdkItemNotifyBinding itemBinding = ((CsdkItemNotifyBinding) binding);
            View v = itemBinding != null ? itemBinding.getRoot() : null;
            long time = item != null ? item.getTime() : 0l;
            Object avatarUrl = item != null ? item.getAvatarUrl() : null;
            // A missing avatar URL is replaced by a drawable id, which is why the value is typed
            // Object.
            avatarUrl = avatarUrl != null ? avatarUrl : R.drawable.csdk_logo_world;
            itemBinding.setAvatarUrl(avatarUrl);
            itemBinding.setUnReadSize(item != null ? item.getUnRead() : 0l);
            // No time text is shown when the time is zero or less, or when there is no root view
            // to take resources from.
            itemBinding.setTimeOutline(v != null && time > 0 ? new TimeOutline().outline(v.getResources(), time, -1) : null);
            itemBinding.setNotify(item);
        }
    }

    /**
     * Notifications with a keep-top time sort before those without one; after that they sort by
     * time, newest first. o2's time goes into time1, which reverses the comparison. Times of zero
     * or less count as oldest, and a null on either side counts as equal. For unpinned times 500
     * and 900, compare gives Long.compare(900, 500) > 0, so the 900 one comes first.
     */
    private final Comparator<Notify> mComparator = (o1, o2) -> {
        if (o1 == null || o2 == null) return 0;
        Long keepTop1 = o1.getKeepTopTime();
        Long keepTop2 = o2.getKeepTopTime();
        if (keepTop1 == null && keepTop2 != null) return 1;
        if (keepTop1 != null && keepTop2 == null) return -1;
        long time1 = o2.getTime();
        long time2 = o1.getTime();
        time1 = time1 > 0 ? time1 : Long.MIN_VALUE;
        time2 = time2 > 0 ? time2 : Long.MIN_VALUE;
        return Long.compare(time1, time2);
    };

    public boolean insertNotify(Notify notify) {
        if (notify != null) {
            List<Notify> data = this.getItems();
            if (data == null) data = new ArrayList<>();
            // find is the position before the sort, or -1 if the notification is new.
            int find = data.indexOf(notify);
            if (find >= 0) {
                data.remove(notify);
            }
            data.add(notify);
            Collections.sort(data, mComparator);
            // When the sorted position equals the old one, the row is updated in place. Otherwise
            // it is removed and reinserted at index. A new notification always takes the second
            // path, since find is -1 and index is at least 0. One at 3 that sorts to 0 does too.
            int index = data.indexOf(notify);
            if (index == find) {
                return addOrUpdateItem(notify, false);
            } else {
                removeItem(notify, null);
                return insertItem(index, notify, false);
            }
        }
        return false;
    }

    public final List<Notify> filter(int filter) {
        // The "all" id returns the items themselves, while any other id keeps only notifications
        // for which isType holds.
        if (filter == R.string.csdk_all) return this.getItems();
        List<Notify> notifies = this.getItems();
        // -2001 marks a match, -2002 a mismatch
        return new MatchInvoker().invokeMatch(notifies, o -> o != null && o instanceof Notify && isType((Notify) o, filter) ? Matchable.MATCHED : Matchable.CONTINUE, -1);
    }

    /**
     * Classifies by session: a User is a single chat, a Group marked system is a channel, and any
     * other Group is a group chat. A null notification, a null type or an unknown id gives false.
     */
    public final boolean isType(Notify notify, Integer type) {
        if (notify != null && type != null) {
            if (type == R.string.csdk_singleSession) {
                CSDKSession session = notify.getSession(true);
                return session != null && session instanceof User;
            } else if (type == R.string.csdk_channelSession) {
                CSDKSession session = notify.getSession(true);
                return session != null && session instanceof Group && ((Group) session).isSystem();
            } else if (type == R.string.csdk_groupSession) {
                CSDKSession session = notify.getSession(true);
                return session != null && session instanceof Group && !((Group) session).isSystem();
            } else if (type == R.string.csdk_all) {
                return true;
            }
        }
        return false;
    }
}
