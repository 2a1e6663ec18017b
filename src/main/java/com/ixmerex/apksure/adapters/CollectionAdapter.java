/*
 * Shows a list of a user's app collections, where each card holds a title, a description and a
 * horizontal inner list of that collection's apps. Callers load rows with setData or insertData.
 * Each bind picks the inner list's layout from the collection's size and installs a fresh inner
 * adapter. Taps on the card or the inner list open the collection's detail screen, and the edit
 * icon opens the create screen pre-filled with the collection. The context captured while creating
 * holders is shared by every click handler and inner adapter.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.UserCollection;
import com.ixmerex.apksure.appupdateversion.UpdateDialog;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.ui.activities.CollectionDetailActivity;
import com.ixmerex.apksure.ui.activities.UserCreateCollectionActivity;
import com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout;
import com.ixmerex.apksure.ui.view.usercommentview.StaggeredDecoration;
import com.ixmerex.apksure.ui.view.usercollectionview.StaggeredRecycleViewAdapter;
import com.ixmerex.apksure.utils.ApkSurePreferences;

import java.util.ArrayList;
import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.ViewHolder> {
    LifecycleOwner mLifecycleOwner;
    ApkSurePreferences preferences;
    private List<UserCollection.UCollection> mApps = new ArrayList<>();
    private Context context;
    private OnItemInteractionListener mListener;
    private long mTaskId = -1;
    private LayoutInflater mInflater;
    private TagFlowLayout mGameTag;
    private UpdateDialog updateDialog;
    Button btnGetcode;

    public CollectionAdapter(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        // The cast assumes the host RecyclerView's item animator is a SimpleItemAnimator; with
        // change animations off, notifyItemChanged rebinds a row in place instead of cross-fading
        // two copies.
        super.onAttachedToRecyclerView(recyclerView);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is stored before the ViewHolder is built because the holder's constructor
        // passes it to its GestureDetector and click handlers.
        mInflater = LayoutInflater.from(context = parent.getContext());
        final ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_frist, parent, false));

        return viewHolder;
    }

    public void setInteractionListener(OnItemInteractionListener listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindData(holder, mApps.get(position));
        // A collection with more than 10 items gets a two-row horizontal staggered grid, so 11
        // apps span 2 rows; 10 or fewer get a single row.
        if (position!=-1&&mApps.get(position).collectionList.size()>10){
            StaggeredGridLayoutManager staggeredGridLayoutManager
                    = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
            // The decoration is added only when none is present, so rebinding a recycled holder
            // does not stack spacing.
            if (holder
                    .mPullLoadMoreRecyclerView
                    .getItemDecorationCount()==0){
                holder.mPullLoadMoreRecyclerView
                        .addItemDecoration(new StaggeredDecoration());
            }

            holder.mPullLoadMoreRecyclerView
                    .setLayoutManager(staggeredGridLayoutManager);
        }else {
            // All decorations are removed because this holder may previously have shown a large
            // collection that added one.
            while (holder.mPullLoadMoreRecyclerView.getItemDecorationCount()>0){
                holder.mPullLoadMoreRecyclerView.removeItemDecorationAt(0);
            }
            StaggeredGridLayoutManager staggeredGridLayoutManager
                    = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
            holder
                    .mPullLoadMoreRecyclerView
                    .setLayoutManager(staggeredGridLayoutManager);
        }
        // A new inner adapter is built on every bind, so the inner list always reflects the
        // current collectionList.
        holder.mRecyclerViewAdapter=new StaggeredRecycleViewAdapter(context,mApps.get(position).collectionList);
        holder.mPullLoadMoreRecyclerView
                .setAdapter( holder.mRecyclerViewAdapter);

        // The handler captures the bind-time position and reads mApps at tap time, so the list
        // must not change order between bind and tap.
        holder.edit_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The raw ArrayList makes putExtra take its Serializable overload, so each info
                // element must be serializable for the extra to be delivered.
                ArrayList apps=new ArrayList<>();
                for (UserCollection.CollectionItem collectionItem:mApps.get(position).collectionList){
                    apps.add(collectionItem.info);
                }
                Intent intent=new Intent(context, UserCreateCollectionActivity.class);
                intent.putExtra("id",mApps.get(position).id);
                intent.putExtra("apps",apps);
                intent.putExtra("title",mApps.get(position).title);
                intent.putExtra("content",mApps.get(position).content);
                context.startActivity(intent);

            }
        });

    }

    /**
     * Only the title and content text are set here; the inner list and click handlers are wired in
     * onBindViewHolder.
     */
    public void bindData(ViewHolder holder, UserCollection.UCollection itemData) {
        holder.mAppName.setText(itemData.title);
        holder.mAppNote.setText(itemData.content);

    }

    /**
     * When the current list is empty, the caller's list object itself becomes the backing list and
     * later appends go into it; otherwise the new items are appended. Either way the whole list is
     * redrawn.
     */
    public void setData(List<UserCollection.UCollection> datas) {

        if (mApps == null || mApps.size() == 0) {
            mApps = datas;
        } else {
            mApps.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * This does nothing while the adapter is empty, so the first page must go through setData.
     * Example: with 5 rows, inserting 3 appends them and notifies positions 5 to 7.
     */
    public void insertData(List<UserCollection.UCollection> datas) {
        if (mApps != null && mApps.size() > 0) {
            int start = mApps.size();
            mApps.addAll(datas);
            notifyItemRangeInserted(start, datas.size());
        }

    }


    @Override
    public int getItemCount() {
        return mApps == null ? 0 : mApps.size();
    }

    /**
     * Each position is its own view type, so a holder is only reused for the same position and
     * never receives another row's layout manager.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    @Override
    public long getItemId(int position) {
        // The row's stable id is the collection's id.
        return mApps.get(position).id;
    }

    public void clear() {
        mApps.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns null instead of throwing when there is no context.
     */
    protected final String getText(Context context, int resId, Object... args) {
        return context != null ? context.getString(resId, args) : null;
    }

    public interface OnItemInteractionListener {

        void onDownloadButtonClicked(DownloadApp apk, ImageView icon);

        void onDownloadItemClicked(DownloadApp apk, View container);

        void onItemFocusChanged(boolean hasFocus, int position, DownloadApp apk);
    }

    /**
     * The holder is an inner class so its handlers can read the adapter's mApps and context.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mAppName;
        private TextView mAppNote;
        private ImageView edit_collection;
        private CardView mCardContainer;
        private RecyclerView mPullLoadMoreRecyclerView;
        private StaggeredRecycleViewAdapter mRecyclerViewAdapter;


        private ViewHolder(View itemView) {
            super(itemView);

            mPullLoadMoreRecyclerView=(RecyclerView)itemView.findViewById(R.id.pullLoadMoreRecyclerView);
            mAppName = itemView.findViewById(R.id.collection_name);
            mAppNote = itemView.findViewById(R.id.collection_content);
            edit_collection=itemView.findViewById(R.id.edit_collection);
            mCardContainer = itemView.findViewById(R.id.iv_card_container);
            mCardContainer.setOnFocusChangeListener((v, hasFocus) -> {
                final int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
            });
            // A single tap on the inner list opens the collection's detail screen; positions that
            // are no longer bound are ignored.
            final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    final int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return false;
                    Intent intent=new Intent(context, CollectionDetailActivity.class);
                    intent.putExtra("id",mApps.get(position).id);
                    context.startActivity(intent);
                    return true;
                }


            });
            // The touch is consumed only when the detector reports a single tap, so scrolls and
            // flings still reach the inner list.
            mPullLoadMoreRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {

                    if (detector.onTouchEvent(event)) {
                        return true;
                    }
                    return false;
                }
            });
            mCardContainer.requestDisallowInterceptTouchEvent(false);
            // Tapping the card itself opens the same detail screen, passing the collection id
            // under "id".
            mCardContainer.setOnClickListener(v -> {
                        final int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        Intent intent=new Intent(context, CollectionDetailActivity.class);
                        intent.putExtra("id",mApps.get(position).id);
                        context.startActivity(intent);

                    }
            );
        }
    }
}
