/*
 * Shows a list of Message items in a RecyclerView hosted in a SwipeRefreshLayout, and pages them
 * in through a pluggable MessageLoader. Setting a loader fetches the latest page and replaces the
 * list. A pull-refresh asks for a negative-size page keyed by the first item and puts it at index
 * 0, and a push-load-more asks for a positive-size page keyed by the last item and appends it.
 * Every load goes through loadMessages, which tracks one pending callback that blocks further
 * refresh and load-more requests and later turns their indicators off. Added items schedule a
 * delayed scroll to the bottom unless the user has dragged away from it, and helpers format time
 * headers and durations for item bindings.
 */
package com.core.ui.adapter;

import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanritra.api.Canceler;
import com.lanritra.api.Code;
import com.lanritra.api.OnFinish;
import com.lanritra.api.Query;
import com.lanritra.api.Status;
import com.lanritra.api.message.Message;

import csdk.core.ui.view.SwipeRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AbstractMessageListAdapter extends ListAdapter<Message>
        implements SwipeRefreshLayout.OnPullRefreshListener, SwipeRefreshLayout.OnPushLoadMoreListener {
    /**
     * Runs a query and reports the page through onFinish. The returned Canceler is stored on the
     * pending wrapper, and a null return makes loadMessages report false.
     */
    public interface MessageLoader {
        Canceler load(Query query, OnFinish<List<Message>> onFinish);
    }

    private static abstract class ScrollListenerBase extends RecyclerView.OnScrollListener {
        /**
         * Set when a drag starts and cleared at the next idle state, so the idle branch knows the
         * scroll came from the user.
         */
        protected boolean dragging = false;
    }

    private static abstract class FinishCallback implements OnFinish<List<Message>> {
        /**
         * Filled with the loader's Canceler after load returns; loadMessages reports success by
         * whether it is non-null.
         */
        private Canceler canceler;
    }

    private static abstract class ReScrollRunnable implements Runnable {
        protected boolean reScroll;

        protected ReScrollRunnable(boolean reScroll) {
            this.reScroll = reScroll;
        }
    }

    /**
     * These formatters belong to the adapter instance and are reused by formatMessageTime;
     * SimpleDateFormat is not thread-safe, so calls must stay on one thread.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private final SimpleDateFormat weekFormat = new SimpleDateFormat("E HH:mm");

    private MessageLoader loader;
    /**
     * Cleared when the user starts dragging and set again when a drag ends near the bottom or a
     * loader is set; onItemAdded schedules a scroll only while it is true.
     */
    private boolean autoScroll = true;
    private int pageSize;
    /**
     * The wrapper of the load in flight. While it is non-null, onRefresh and onLoadMore only hide
     * their indicator and return.
     */
    private FinishCallback pendingCallback;
    /**
     * The latest delayed scroll posted by onItemAdded, cleared when it runs; an older posted
     * runnable compares itself with it to see that it was superseded.
     */
    private Runnable pendingScroll;
    /**
     * Built on first use, for messages a week old or more.
     */
    private SimpleDateFormat fullDateFormat;

    private final ScrollListenerBase scrollListener = new ScrollListenerBase() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    // Resume auto scrolling only if the user dragged back near the bottom
                    if (dragging && isNearBottom()) {
                        autoScroll = true;
                    }
                    dragging = false;
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    dragging = true;
                    autoScroll = false;
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dX, int dY) {
            super.onScrolled(recyclerView, dX, dY);
        }
    };

    /**
     * True when the last visible position falls within the final two items: with 20 items it must
     * be 18 or 19. False when detached or when the layout manager is not this package's
     * LinearLayoutManager.
     */
    private boolean isNearBottom() {
        RecyclerView recyclerView = getRecyclerView();
        RecyclerView.LayoutManager layoutManager = recyclerView != null ? recyclerView.getLayoutManager() : null;
        return layoutManager != null && layoutManager instanceof LinearLayoutManager &&
                ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition() > getDataSize() - 3;
    }

    /**
     * Refresh result: on success the page goes in at index 0, ahead of the current items; a
     * failure leaves the list unchanged.
     */
    private void onFirstPageLoaded(int resultCode, String resultDesc, List<Message> resultData) {
        if (resultCode == Code.CODE_SUCCEED) {
            addItemsAt(0, resultData, "After page load pre finish.");
        }
    }

    /**
     * Starts a load and returns true only when the loader hands back a non-null Canceler, and
     * false when no loader is set. A null query becomes an empty one, and a size of 0 is replaced
     * by getPageSize() before the loader sees it.
     */
    private boolean loadMessages(Query query, OnFinish<List<Message>> callback) {
        MessageLoader loader = this.loader;
        if (loader == null) {
            return false;
        }
        if (query == null) {
            query = new Query();
        }
        // A negative size pulls earlier messages with the refresh indicator, otherwise the load more indicator is used
        long size = query.getSize(0);
        if (size >= 0) {
            setLoadMoreEnabled(true);
        } else {
            setRefreshingEnabled(true);
        }
        FinishCallback callbackWrap = new FinishCallback() {
            @Override
            public void onFinish(int resultCode, String resultDesc, List<Message> resultData) {
                // Only the wrapper that is still pending clears the state and hides its indicator,
                // so a late result from an earlier load cannot switch off the indicator of a newer
                // one. The caller's callback runs either way.
                if (pendingCallback != null && pendingCallback == this) {
                    pendingCallback = null;
                    if (size >= 0) {
                        setLoadMoreEnabled(false);
                    } else {
                        setRefreshingEnabled(false);
                    }
                }
                if (callback != null) {
                    callback.onFinish(resultCode, resultDesc, resultData);
                }
            }
        };
        (pendingCallback = callbackWrap).canceler = loader.load(size == 0 ? query.setSize(getPageSize()) : query, callbackWrap);
        return callbackWrap.canceler != null;
    }

    public AbstractMessageListAdapter(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    protected void onRecyclerAttached(RecyclerView recyclerView) {
        super.onRecyclerAttached(recyclerView);
        if (recyclerView != null) {
            recyclerView.setItemAnimator(new LayoutManagerAnimator());
            recyclerView.addOnScrollListener(scrollListener);
            ViewParent parent = recyclerView.getParent();
            SwipeRefreshLayout swipeRefreshLayout = parent != null && parent instanceof SwipeRefreshLayout ? (SwipeRefreshLayout)parent : null;
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setOnPullRefreshListener(this);
                swipeRefreshLayout.setOnPushLoadMoreListener(this);
            }
        }
    }

    @Override
    protected void onRecyclerDetached(RecyclerView recyclerView) {
        super.onRecyclerDetached(recyclerView);
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        ViewParent parent = recyclerView != null ? recyclerView.getParent() : null;
        SwipeRefreshLayout swipeRefreshLayout = parent != null && parent instanceof SwipeRefreshLayout ? (SwipeRefreshLayout)parent : null;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnPullRefreshListener(null);
            swipeRefreshLayout.setOnPushLoadMoreListener(null);
        }
    }

    @Override
    public void onLoadMore() {
        Message message;
        int dataSize = getDataSize();
        message = getItem(dataSize - 1);
        if (pendingCallback != null) {
            setLoadMoreEnabled(false);
            return;
        }
        Query query = null;
        if (message != null) {
            query = new Query().setKey(message.getMessageKey()).setId(message.getMessageId());
        }
        if (query == null) {
            query = new Query();
        }
        loadMessages(query.setSize(getPageSize()).desc(false), this::onLoadMoreLoaded);
    }

    /**
     * Returns a time header, or null when none should be shown. Null is returned when any time is
     * not positive, when the message time lies in the future, or when the message follows the
     * previous one by under 5 minutes (300000 ms).
     */
    protected final String formatMessageTime(ViewDataBinding binding, long timePre, long time) {
        // Example: at 10:00, a message from 23:30 the night before is 10.5 hours old, under a day,
        // and earlier than today's midnight, so it reads Yesterday 23:30. One from three days ago
        // takes the week branch and shows weekday and time, and one a week or older uses the full
        // date pattern.
        long nenTime = System.currentTimeMillis();
        if (timePre > 0 && time > 0 && nenTime > 0 && nenTime >= time) {
            if (time - timePre < 1000 * 60 * 5) {
                return null;
            }
            long timeDelta = nenTime - time;
            if (timeDelta < 1000 * 60 * 60 * 24) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date(nenTime));
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                return String.valueOf(calendar.getTime().getTime() > time ? "Yesterday" : "Today") + ' ' + timeFormat.format(time);
            } else if (timeDelta < 1000 * 60 * 60 * 24 * 7) {
                return weekFormat.format(time);
            } else {
                SimpleDateFormat format = fullDateFormat;
                if (format == null) {
                    format = new SimpleDateFormat("yyyy" + "年" + "MM" + "月" + "dd" + "日" + " HH:mm");
                    fullDateFormat = format;
                }
                return format.format(time);
            }
        }
        return null;
    }

    /**
     * Both indicator setters act only when the RecyclerView sits directly inside a
     * SwipeRefreshLayout, and do nothing otherwise.
     */
    public final void setLoadMoreEnabled(boolean enabled) {
        ViewGroup recyclerView = getRecyclerView();
        ViewParent parent = recyclerView != null ? recyclerView.getParent() : null;
        SwipeRefreshLayout swipeRefreshLayout = parent != null && parent instanceof SwipeRefreshLayout ? (SwipeRefreshLayout)parent : null;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setLoadMore(enabled);
        }
    }

    public final void setRefreshingEnabled(boolean enabled) {
        ViewGroup recyclerView = getRecyclerView();
        ViewParent parent = recyclerView != null ? recyclerView.getParent() : null;
        SwipeRefreshLayout swipeRefreshLayout = parent != null && parent instanceof SwipeRefreshLayout ? (SwipeRefreshLayout)parent : null;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(enabled);
        }
    }

    @Override
    public void onPullDistance(int i) {

    }

    @Override
    public void onPullEnable(boolean b) {

    }

    @Override
    public void onPushEnable(boolean b) {

    }

    @Override
    public void onPushDistance(int i) {

    }

    /**
     * Splits duration by 60 into minutes and seconds: 125 gives 2'5'' and 45 gives 45''. Seconds
     * are not zero-padded.
     */
    protected final String formatDuration(long duration) {
        long sec = duration % 60;
        long min = duration / 60;
        return min <= 0 ? sec + "''" : min + "'" + sec + "''";
    }

    @Override
    public void onRefresh() {
        Message message = getItem(0);
        if (pendingCallback != null) {
            setRefreshingEnabled(false);
            return;
        }
        Query query = null;
        if (message != null) {
            query = new Query().setKey(message.getMessageKey());
        }
        if (query == null) {
            query = new Query();
        }
        loadMessages(query.setSize(-getPageSize()).desc(true), this::onFirstPageLoaded);
    }

    @Override
    protected void onItemAdded(Message item) {
        super.onItemAdded(item);
        RecyclerView view = getRecyclerView();
        if (autoScroll && view != null) {
            view.postDelayed(pendingScroll = new Runnable() {
                @Override
                public void run() {
                    if (pendingScroll != null && pendingScroll == this) {
                        pendingScroll = null;
                        // Integer.MAX_VALUE makes scrollBy go as far as the content allows, ending
                        // at the bottom.
                        view.scrollBy(0, Integer.MAX_VALUE);
                    }
                }
            }, 300);
        }
    }

    /**
     * A message that already succeeded after more than one send try is removed first and then
     * passed to addOrUpdateItem; any other message goes straight to addOrUpdateItem. Returns false
     * for null.
     */
    public final boolean resendMessage(Message message, String source) {
        if (message != null) {
            if (message.getStatus() == Status.STATUS_SUCCEED && message.getSendTry() > 1) {
                removeItem(message, source);
            }
            return addOrUpdateItem(message, true);
        }
        return false;
    }

    /**
     * Skipped while a delayed scroll from onItemAdded is queued, since that scroll also ends at
     * the bottom.
     */
    public final void scrollToBottomIfIdle(String source) {
        if (pendingScroll != null) {
            return;
        }
        RecyclerView view = getRecyclerView();
        if (view != null) {
            view.scrollBy(0, Integer.MAX_VALUE);
        }
    }

    /**
     * Turns auto scrolling back on and requests the newest page at once; on success that page
     * replaces the list.
     */
    public final AbstractMessageListAdapter setLoader(MessageLoader loader) {
        this.loader = loader;
        autoScroll = true;
        loadLatestPage("While message loader set.");
        return this;
    }

    private void onLoadMoreLoaded(int resultCode, String resultDesc, List<Message> resultData) {
        appendItems(resultData, "After page load more finish.");
    }

    private void onRefreshLoaded(int resultCode, String resultDesc, List<Message> resultData) {
        if (resultCode == Code.CODE_SUCCEED) {
            replaceItems(resultData, true);
        }
    }

    public final int getPageSize() {
        // A pageSize of 0 or less falls back to 10.
        return pageSize > 0 ? pageSize : 10;
    }

    /**
     * Requests a descending page of getPageSize() with no anchor and returns the result of
     * loadMessages.
     */
    public final boolean loadLatestPage(String source) {
        return loadMessages(
                new Query().setSize(getPageSize()).desc(true), this::onRefreshLoaded);
    }
}
