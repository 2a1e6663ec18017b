/*
 * Adapts a CollectionDataProvider to a RecyclerView through the advrecyclerview drag and swipe
 * interfaces. The provider owns the list: rows are read through getItem and getCount, a drag calls
 * moveItem, and a completed left swipe calls removeItem, then tells the event listener once the
 * slide animation ends. Every row can be dragged to any position and swiped only to the left. Drag
 * start and finish, and swipe start, rebind the whole list.
 */
package com.ixmerex.apksure.ui.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionRemoveItem;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableSwipeableItemViewHolder;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.ui.common.data.CollectionDataProvider;

/**
 * The chosen apps of the collection and post editors: drag a row to reorder, swipe it left to
 * remove it (the listener hears of it and may undo through the provider), tap it for the page.
 */
public class DraggableSwipeableAdapter<T> extends RecyclerView.Adapter<DraggableSwipeableAdapter.ViewHolder>
        implements DraggableItemAdapter<DraggableSwipeableAdapter.ViewHolder>, SwipeableItemAdapter<DraggableSwipeableAdapter.ViewHolder> {

    public interface EventListener {
        void onItemRemoved(int position);

        void onItemPinned(int position);

        void onItemViewClicked(View v, boolean pinned);
    }

    /**
     * getSwipeableContainerView returns the container, so a swipe slides only that view; the row's
     * click listener is attached to the same view.
     */
    static class ViewHolder extends AbstractDraggableSwipeableItemViewHolder {
        final View container;
        final ImageView icon;
        final TextView name;

        ViewHolder(View v) {
            super(v);
            container = v.findViewById(R.id.container);
            icon = v.findViewById(R.id.iv_icon);
            name = v.findViewById(R.id.tv_name);
        }

        @NonNull
        @Override
        public View getSwipeableContainerView() {
            return container;
        }
    }

    /**
     * Kept as given; the adapter reads and changes the provider's data directly.
     */
    private final CollectionDataProvider mProvider;
    private EventListener mEventListener;

    public DraggableSwipeableAdapter(CollectionDataProvider provider) {
        mProvider = provider;
        // Stable ids let the drag and swipe managers follow rows across moves; they come from
        // getItemId.
        setHasStableIds(true);
    }

    public void setEventListener(EventListener listener) {
        mEventListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // The id is the identity hash of the item object, so it follows the object through moves
        // rather than staying with a position.
        return System.identityHashCode(mProvider.getItem(position));
    }

    @Override
    public int getItemCount() {
        return mProvider.getCount();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_draggable, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Object item = mProvider.getItem(position);
        // Items may be PackageMeta or DownloadApp; any other item shows its string form and no
        // icon.
        PackageMeta meta = item instanceof PackageMeta ? (PackageMeta) item
                : item instanceof DownloadApp ? ((DownloadApp) item).packageMeta() : null;
        holder.name.setText(meta == null ? String.valueOf(item) : meta.label);
        // A null model still goes through Glide, so a recycled row shows no icon instead of
        // keeping its old one.
        Glide.with(holder.icon).load(meta == null ? null : meta.iconUri).into(holder.icon);
        // The listener always gets pinned as false and the whole row view, not the container that
        // was tapped.
        holder.container.setOnClickListener(v -> {
            if (mEventListener != null) mEventListener.onItemViewClicked(holder.itemView, false); // the row, as the list's positions count them
        });
    }

    /**
     * A drag may start from any touch point; no draggable range limits it, and onCheckCanDrop
     * accepts every drop.
     */
    @Override
    public boolean onCheckCanStartDrag(@NonNull ViewHolder holder, int position, int x, int y) {
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(@NonNull ViewHolder holder, int position) {
        return null;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Reorders the provider's data from the drag's start position to its drop position.
        mProvider.moveItem(fromPosition, toPosition);
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
        notifyDataSetChanged();
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        notifyDataSetChanged();
    }

    @Override
    public int onGetSwipeReactionType(@NonNull ViewHolder holder, int position, int x, int y) {
        // Every row, whatever the touch point, allows only a leftward swipe.
        return SwipeableItemConstants.REACTION_CAN_SWIPE_LEFT;
    }

    @Override
    public void onSwipeItemStarted(@NonNull ViewHolder holder, int position) {
        notifyDataSetChanged();
    }

    @Override
    public void onSetSwipeBackground(@NonNull ViewHolder holder, int position, int type) {
    }

    @Override
    public SwipeResultAction onSwipeItem(@NonNull ViewHolder holder, final int position, int result) {
        // A swipe that ends other than fully left snaps back through the default action.
        if (result != SwipeableItemConstants.RESULT_SWIPED_LEFT) return new SwipeResultActionDefault();
        return new SwipeResultActionRemoveItem() {
            @Override
            protected void onPerformAction() {
                // position is the one captured when the swipe finished; the data is removed here,
                // before the slide-out ends.
                mProvider.removeItem(position);
                notifyItemRemoved(position);
            }

            @Override
            protected void onSlideAnimationEnd() {
                // Runs after the row has slid away, so the listener sees the item already gone
                // from the provider and gets the same position.
                if (mEventListener != null) mEventListener.onItemRemoved(position);
            }
        };
    }
}
