/*
 * Keeps a vertical list pinned to its newest, bottom item. It uses a stack-from-end layout
 * manager, a scroll listener that records whether the user left the last item visible, and hooks
 * that scroll down after a full replace or growth by one item. stickToBottom holds that decision
 * between events and is recomputed only when scrolling comes to rest.
 */
package com.core.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AutoScrollListAdapter<T> extends ListAdapter<T> {

    private boolean stickToBottom = true;
    /**
     * Starts true so the first idle state recomputes stickToBottom even without a drag.
     */
    private boolean userScrolled = true;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    // Keep following new items only while the last item is visible
                    if (userScrolled) {
                        RecyclerView.LayoutManager layoutManager = recyclerView != null ? recyclerView.getLayoutManager() : null;
                        androidx.recyclerview.widget.LinearLayoutManager linearLayout =
                                layoutManager != null && layoutManager instanceof androidx.recyclerview.widget.LinearLayoutManager ?
                                        (androidx.recyclerview.widget.LinearLayoutManager)layoutManager : null;
                        int lastVisibleItemPosition = linearLayout != null ? linearLayout.findLastVisibleItemPosition() : -1;
                        // With 30 items the last visible position must be 29. Without a
                        // LinearLayoutManager the position is -1, which matches only an empty
                        // list.
                        stickToBottom = lastVisibleItemPosition + 1 == getDataSize();
                    }
                    userScrolled = false;
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    userScrolled = true;
                    break;
            }
        }
    };

    @Override
    protected final RecyclerView.LayoutManager createDefaultLayoutManager(RecyclerView recyclerView) {
        // After the normal layout, if the first child has view type 0 and its top is above the top
        // padding, the whole RecyclerView is shifted up by that gap; otherwise the translation
        // resets to 0. An IndexOutOfBoundsException during layout is printed and swallowed, so
        // that pass ends early instead of crashing.
        androidx.recyclerview.widget.LinearLayoutManager linearLayoutManager = new androidx.recyclerview.widget.LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                    int translationY = 0;
                    View child = getChildCount() > 0 ? getChildAt(0) : null;
                    if (child != null && getItemViewType(child) == 0) {
                        translationY = child.getTop() - getPaddingTop();
                    }
                    recyclerView.setTranslationY(translationY < 0 ? translationY : 0);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        };
        // Stacking from the end keeps a short list against the bottom edge.
        linearLayoutManager.setStackFromEnd(true);
        return linearLayoutManager;
    }

    @Override
    protected void onRecyclerAttached(RecyclerView recyclerView) {
        super.onRecyclerAttached(recyclerView);
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
            recyclerView.setItemAnimator(new LayoutManagerAnimator());
        }
    }

    @Override
    protected void onItemsReplaced(List<T> items) {
        super.onItemsReplaced(items);
        scrollToBottom("While data reset.");
    }

    @Override
    protected void onItemsChanged(int oldSize, int newSize, int lockPosition, T lockItem) {
        super.onItemsChanged(oldSize, newSize, lockPosition, lockItem);
        // Scrolls only when exactly one item was added, as from 9 to 10; growth by two or more, or
        // shrinking, leaves the position alone.
        if (stickToBottom && oldSize + 1 == newSize) {
            scrollToBottom("After data size changed.");
        }
    }

    @Override
    protected void onRecyclerDetached(RecyclerView recyclerView) {
        super.onRecyclerDetached(recyclerView);
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
    }

    public final void scrollToBottom(String source) {
        RecyclerView view = getRecyclerView();
        if (view != null) {
            view.scrollBy(0, Integer.MAX_VALUE);
        }
    }
}
