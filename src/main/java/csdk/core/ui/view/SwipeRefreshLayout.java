/*
 * A FrameLayout that watches vertical drags over its first child without taking them. While
 * moving, it reports the pull or push distance whenever that child can't scroll further in that
 * direction. On release past a threshold it starts a refresh or a load-more and marks it running.
 * The owner must call setRefreshing(false) or setLoadMore(false) when the load ends, or no new one
 * will start.
 */
package csdk.core.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The chat UI's pull layout around one list: pulling down at the list's top asks the
 * OnPullRefreshListener to refresh, pushing up at its end asks the OnPushLoadMoreListener for more.
 * setRefreshing/setLoadMore tell it a load is running (no second one starts meanwhile).
 */
public class SwipeRefreshLayout extends FrameLayout {

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }

    private OnPullRefreshListener mPull;
    private OnPushLoadMoreListener mPush;
    private boolean mRefreshing, mLoadingMore;
    private float mDownY;
    private final int mTrigger;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The trigger is four touch slops of travel, so with a slop of 8 px a release must land
        // more than 32 px from the down point.
        mTrigger = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setOnPullRefreshListener(OnPullRefreshListener l) {
        mPull = l;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener l) {
        mPush = l;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
    }

    public void setLoadMore(boolean loadMore) {
        mLoadingMore = loadMore;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the first child is treated as the list; with no children, moves and releases are
        // ignored.
        View list = getChildCount() > 0 ? getChildAt(0) : null;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && list != null) {
            float dy = ev.getY() - mDownY;
            // canScrollVertically(-1) false means the list is at its top. Distance callbacks fire
            // on every such move, not only past the trigger.
            if (dy > 0 && !list.canScrollVertically(-1) && mPull != null) {
                mPull.onPullDistance((int) dy);
            } else if (dy < 0 && !list.canScrollVertically(1) && mPush != null) {
                mPush.onPushDistance((int) -dy);
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && list != null) {
            float dy = ev.getY() - mDownY;
            // The flag is set before onRefresh, so further releases can't start a second refresh,
            // and a listener that calls setRefreshing(false) right away leaves the state ended.
            if (dy > mTrigger && !list.canScrollVertically(-1) && mPull != null && !mRefreshing) {
                mRefreshing = true;
                mPull.onRefresh();
            } else if (-dy > mTrigger && !list.canScrollVertically(1) && mPush != null && !mLoadingMore) {
                mLoadingMore = true;
                mPush.onLoadMore();
            }
        }
        // Returns what FrameLayout decides, which normally leaves every event with the child, so
        // the list keeps scrolling under the gesture.
        return super.onInterceptTouchEvent(ev);
    }
}
