/*
 * Feeds a RecyclerView with a vertical list of conversations, each bound to the conversation row
 * layout, and keeps them newest-first with a shared comparator. Items arrive through
 * setConversations, insertSorted or addOrUpdateItem, and rows are matched by session ID. An
 * existing session's row is replaced in place, while a new one goes in at its sorted position or
 * the whole list is re-sorted. An optional tab ID limits which conversations insertSorted accepts,
 * and filterByTabType builds a per-tab view of the current items. Each row's mute flag comes from
 * a UiSaver that is created lazily from the recycler's context.
 */
package com.lanritra.ui.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.ui.adapter.LinearLayoutManager;
import com.lanritra.api.CSDKSession;
import com.lanritra.api.Group;
import com.lanritra.api.message.Conversation;
import com.lanritra.api.user.User;
import com.lanritra.data.MatchInvoker;
import com.lanritra.ui.MessageOutline;
import com.lanritra.ui.TimeOutline;
import com.lanritra.ui.UiSaver;
import com.misaza.builder.R;

import csdk.ui.gamekee.databinding.CsdkItemConversationBinding;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ConversationListAdapter
        extends com.core.ui.adapter.ListAdapter<Conversation> {
    private static final int TYPE_EMPTY = -3;
    /**
     * The filterByTabType matcher returns these two values to mark a conversation as matching the
     * tab (TYPE_VALID_ONLY) or not (TYPE_INVALID_HIDE).
     */
    private static final int TYPE_INVALID_HIDE = -2002;
    private static final int TYPE_VALID_ONLY = -2001;
    private final MessageOutline latestMessageFormatter = new MessageOutline();
    /**
     * A null tab means insertSorted accepts every conversation and isTab always answers false.
     */
    private Integer tabId = null;
    /**
     * Created on first use in shouldShowSession; it stays null, and is retried on the next call,
     * while no recycler context is available.
     */
    private UiSaver sessionFilter;

    public ConversationListAdapter() {
        this(null, null);
    }

    public ConversationListAdapter(Integer tabId, List<Conversation> notifies) {
        super(notifies);
        setTabId(tabId);
    }

    @Override
    protected Integer createHeader(ViewGroup parent) {
        // The returned layout is the conversation row, whose generated binding is the
        // CsdkItemConversationBinding that bindItem expects.
        return R.layout.csdk_item_conversation;
    }

    @Override
    protected RecyclerView.LayoutManager createDefaultLayoutManager(RecyclerView recycler) {
        // Without a recycler there is no context for a LinearLayoutManager, so the superclass
        // default is used.
        return (recycler != null) ? new LinearLayoutManager(recycler.getContext(), RecyclerView.VERTICAL, false) : super.createDefaultLayoutManager(null);
    }

    @Override
    protected void onRecyclerConfigured(RecyclerView recycler) {
        super.onRecyclerConfigured(recycler);
        // The empty-content layout is registered under TYPE_EMPTY once the superclass has set up
        // the recycler.
        registerHolder(TYPE_EMPTY, R.layout.csdk_content_empty);
    }

    /**
     * Returns null here; a subclass can override it to supply the user passed to the mute lookup.
     */
    protected User getCurrentUser() {
        return null;
    }

    /**
     * Returns UiSaver.isSessionMessageMute for the item's session, and false when the item, its
     * session or a context for the UiSaver is missing.
     */
    private boolean shouldShowSession(Conversation item) {
        CSDKSession session = (item != null) ? item.getSession() : null;
        if (session == null) return false;
        UiSaver checker = sessionFilter;
        if (checker == null) {
            ViewGroup recycler = getRecyclerView();
            Context ctx = (recycler != null) ? recycler.getContext() : null;
            if (ctx != null) {
                checker = new UiSaver(ctx);
                sessionFilter = checker;
            }
        }
        if (checker != null) return checker.isSessionMessageMute(getCurrentUser(), session, false);
        return false;
    }


    /**
     * Tab types are string resource IDs; the "all" tab gets a plain copy, and any other tab sends
     * a copy through MatchInvoker with a matcher built on matchesType.
     */
    public final List<Conversation> filterByTabType(final int tabType) {
        if (tabType == R.string.csdk_all) {
            return copyItems();
        }
        return new MatchInvoker().invokeMatch(copyItems(), new com.lanritra.api.Matcher<Conversation>() {
            @Override
            public Integer onMatch(Conversation arg) {
                return ((arg != null && matchesType(arg, tabType)) ? TYPE_VALID_ONLY : TYPE_INVALID_HIDE);
            }
        }, -1);
    }

    public final boolean isTab(int tabId) {
        return this.tabId != null && this.tabId == tabId;
    }

    /**
     * Single-session tabs match sessions that are Users, group tabs match Groups, and the "all"
     * tab matches any non-null item; unrecognised IDs give false.
     */
    public final boolean matchesType(Conversation item, Integer tabId) {
        if (item == null || tabId == null) return false;
        if (tabId == R.string.csdk_singleSession) {
            CSDKSession session = item.getSession();
            return (session != null && session instanceof User);
        } else if (tabId == R.string.csdk_groupSession) {
            CSDKSession session = item.getSession();
            return (session != null && session instanceof Group);
        } else if (tabId == R.string.csdk_systemSession) {
            CSDKSession session = item.getSession();
        } else if (tabId == R.string.csdk_all) {
            return true;
        }
        return false;
    }

    public ConversationListAdapter setTabId(Integer tabId) {
        this.tabId = tabId;
        return this;
    }


    /**
     * Scans a copy from the end, so if two rows share a session ID the later index is returned; -1
     * when the list is null, empty or has no match.
     */
    public int indexOfSession(String sessionId) {
        List<Conversation> items = copyItems();
        if (items != null) {
            int index = items.size() - 1;
            while (index >= 0) {
                if (items.get(index).getSessionId().equals(sessionId)) {
                    return index;
                }
                index--;
            }
        }
        return -1;
    }

    public final boolean refreshItem(Object item) {
        // The "Update" payload asks for a partial rebind of that row instead of a full one.
        int index = (item != null) ? indexOfItem(item) : -1;
        if (index >= 0) {
            notifyItemChanged(index, "Update");
            return true;
        } else {
            return false;
        }
    }

    public final boolean insertSorted(Conversation item) {
        // Off-tab items are rejected here. A known session is replaced in place and then the whole
        // list is re-sorted, because its time may have changed.
        if (item != null && (tabId == null || matchesType(item, tabId))) {
            // addOrUpdateItem returns false on an empty list, so the first conversation always
            // goes through the insertion branch below at position 0.
            if (addOrUpdateItem(item, false)) {
                sortAndRefresh();
                return true;
            } else {
                List<Conversation> items = copyItems();
                int position = (items != null) ? items.size() : 0;
                int count = position;
                // Finds the first row that does not sort before the new item. With times 3000,
                // 2000, 1000 and a new 1500, compare gives -1, -1 and then 1 at index 2, so the
                // item lands between 2000 and 1000. With no such row, it is appended.
                for (int i = 0; i < count; i++) {
                    Conversation temp = items.get(i);
                    if (temp != null && comparator.compare(temp, item) >= 0) {
                        position = i;
                        break;
                    }
                }
                return addItemAt(position, item, null);
            }
        }
        return false;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, Conversation item, ViewDataBinding binding, List<Object> payloads) {
        // Rows with any other binding, such as the empty view, are left untouched.
        if (binding == null || !(binding instanceof CsdkItemConversationBinding)) return;

        final CsdkItemConversationBinding itemBinding = (CsdkItemConversationBinding) binding;
        final View itemView = (itemBinding != null) ? itemBinding.getRoot() : null;
        // Fade in only on the first bind of this view
        if (itemView != null && itemBinding.getConversation() == null) {
            final ObjectAnimator animator = ObjectAnimator.ofFloat(itemView, "alpha", new float[]{0.0F, 1.0F});
            animator.setDuration(200);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.start();
        }

        // A null item gets time 0, which suppresses the time label below because only positive
        // times are formatted.
        final long messageTime = (item != null) ? item.getTime(0) : 0;
        final String avatarUrl = (item != null) ? item.getAvatarUrl() : null;
        // An empty avatar URL falls back to the bundled logo drawable.
        itemBinding.setAvatarUrl(TextUtils.isEmpty(avatarUrl) ? R.drawable.csdk_logo_world : avatarUrl);

        itemBinding.setUnReadSize((item != null) ? item.getUnreadSize() : 0);

        itemBinding.setTimeOutline(itemView == null || messageTime <= 0 ? null : (new TimeOutline()).outline(itemView.getResources(), messageTime, -1));

        Context ctx = (itemView != null) ? itemView.getContext() : null;
        itemBinding.setConversationContent(ctx == null || item == null ? null : latestMessageFormatter.outline(ctx.getResources(), item.getLatestMessage()));

        // Must stay after the fade-in check, because a non-null conversation on the binding is
        // what marks later binds as rebinds.
        itemBinding.setConversation(item);
        itemBinding.setNewMessageMute(shouldShowSession(item));
    }

    // Newest first; conversations without a time go last, ties ordered by title
    private final Comparator<Conversation> comparator = (thiz, that) -> compareConversations(thiz, that);

    /**
     * Equal to 0 when either side is null. time1 holds second's time, which makes the order
     * descending: times 1000 and 2000 compare as Long.compare(2000, 1000) = 1, putting first after
     * second. Non-positive times become Long.MIN_VALUE. Titles compare case-sensitively, with null
     * treated as "".
     */
    private static int compareConversations(Conversation first, Conversation second) {
        if (first != null && second != null) {
            long time1 = second.getTime(0);
            long time2 = first.getTime(0);
            time1 = (time1 <= 0 ? Long.MIN_VALUE : time1);
            time2 = (time2 <= 0 ? Long.MIN_VALUE : time2);
            int order = Long.compare(time1, time2);
            if (order != 0) return order;
            String title1 = first.getTitle();
            title1 = (title1 == null ? "" : title1);
            String title2 = second.getTitle();
            title2 = (title2 == null ? "" : title2);
            return title1.compareTo(title2);
        }
        return 0;
    }

    /**
     * The caller's list is sorted in place before it replaces all items; null is passed on
     * unsorted.
     */
    public boolean setConversations(List<Conversation> items) {
        if (items != null) {
            sortConversations(items);
        }
        return replaceAllItems(items, true, null);
    }

    @Override
    public boolean addOrUpdateItem(Conversation item, boolean allowAdd) {
        if (item != null) {
            List<Conversation> items = getItems();
            if (items != null && items.size() > 0) {
                int oldCount = items.size();
                int index = indexOfSession(item.getSessionId());
                if (index < 0) {
                    if (!allowAdd) return false;
                    items.add(item);
                    onItemAdded(item);
                    int count = oldCount + 1;
                    notifyItemInserted(oldCount);
                    onItemsChanged(oldCount, count, oldCount, item);
                    return true;
                } else {
                    // Removing and re-adding at the same index keeps the row's position while
                    // swapping in the new object.
                    if (items.remove(index) != null) {
                        items.add(index, item);
                        notifyItemChanged(index, "Payload");
                        onItemsChanged(oldCount, oldCount, index, item);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void sortAndRefresh() {
        // Sorts a copy and then replaces all items with it; an empty list is left as is.
        List<Conversation> items = copyItems();
        if (items != null && items.size() != 0) {
            Collections.sort(items, comparator);
            replaceAllItems(items, true, null);
        }
    }

    public boolean sortConversations(List<Conversation> items) {
        if (items != null) {
            Collections.sort(items, comparator);
            return true;
        } else return false;
    }

    /**
     * Compares the session IDs taken from each conversation's session object.
     */
    public boolean containsSession(Conversation convItem) {
        if (copyItems() == null || copyItems().size() == 0) {
            return false;
        }
        for (Conversation conversation : copyItems()) {
            if (conversation.getSession().getSessionId().equals(convItem.getSession().getSessionId())) {
                return true;
            }
        }
        return false;
    }
}
