/*
 * Shows a list of DownloadApp entries as an app name and a rounded icon, and reports focus changes
 * and clicks on each card to an optional listener. setData swaps in the whole list.
 * onBindViewHolder, getItemId and the holder's listeners all read that same mApps list, using
 * adapter positions as indexes. The constructor registers the adapter with Aria's download manager
 * and unregisters it when the given lifecycle reaches ON_DESTROY. Icons loaded through Glide in
 * bindData are cancelled again in onViewRecycled.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.arialyy.aria.core.Aria;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.download.GameDownloadTask;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.utils.ApkSurePreferences;
import com.ixmerex.apksure.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class GameCategoryAdapter extends RecyclerView.Adapter<GameCategoryAdapter.ViewHolder> {

    private Context context;
    /**
     * Starts as an empty list so getItemCount and clear work before setData is called. setData
     * then stores the caller's list itself, so clear() empties that same list object.
     */
    private List<DownloadApp> mApps = new ArrayList<>();
    private OnItemInteractionListener mListener;
    private RecyclerView recyclerView;

    ApkSurePreferences preferences;
    List<String> updatingList;

    LifecycleOwner mLifecycleOwner;

    /**
     * The lifecycle owner must be non-null. The observer captures this adapter, so the later
     * unRegister targets the same object that register used.
     */
    public GameCategoryAdapter(Context context, LifecycleOwner lifecycleOwner) {
        Aria.download(this).register();
        this.context = context;
        this.mLifecycleOwner = lifecycleOwner;
        // The cast selects LifecycleEventObserver as the functional interface that the lambda
        // implements.
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                Aria.download(this).unRegister();
            }
        });
        // Starts StatService with the adapter's context each time an adapter is built.
        StatService.start(context);
    }

    /**
     * Keeps a reference to the RecyclerView and turns off change animations, so item updates
     * rebind in place instead of cross-fading. The cast requires the view's item animator to be a
     * SimpleItemAnimator.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View v = inflater.inflate(R.layout.staggered_recycler_category_view_item, parent, false);
        return new ViewHolder(v);
    }

    public void setInteractionListener(OnItemInteractionListener listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DownloadApp data = mApps.get(position);
        bindData(holder, data);
    }

    /**
     * The name comes straight from packageMeta. The icon loads through Glide with a cross-fade,
     * caches both the original and transformed images on disk, and applies GlideUtil.getRoundRe
     * with 4. Glide.with(view) ties the request to that view, so onViewRecycled can cancel it.
     */
    public void bindData(ViewHolder holder, DownloadApp data) {
        PackageMeta meta = data.packageMeta();
        holder.mAppName.setText(data.packageMeta().name);
        DrawableCrossFadeFactory drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
        Glide.with(holder.mAppIcon)
                .load(meta.iconUrl)
                .transition(DrawableTransitionOptions.withCrossFade(drawableCrossFadeFactory))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(GlideUtil.getRoundRe(context, 4))
                .into(holder.mAppIcon);

    }

    /**
     * apps must be non-null, because size() is read before the refresh. The list is stored by
     * reference and followed by a full notifyDataSetChanged.
     */
    public void setData(List<DownloadApp> apps) {
        this.mApps = apps;
        System.out.println("download Apps4 "+ apps.size());
        notifyDataSetChanged();
    }

    /**
     * Clears the Glide request on the icon, so a recycled holder neither finishes loading nor
     * keeps showing the previous app's icon.
     */
    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        holder.recycle();
    }

    /**
     * Each position becomes its own view type, so pooled holders are only handed back to the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mApps == null ? 0 : mApps.size();
    }

    /**
     * The id is the hash of the package name string, so it follows the app rather than its
     * position. Two entries with the same package name get equal ids.
     */
    @Override
    public long getItemId(int position) {
        return mApps.get(position).packageMeta().packageName.hashCode();
    }

    /**
     * Always returns false and leaves the list as it is.
     */
    public boolean replace(DownloadApp data, int position) {
        return false;
    }

    public boolean replace(GameDownloadTask taskEntity, int position) {
        return false;
    }

    public void clear() {
        mApps.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns null when context is null; otherwise it formats resId with args through getString.
     */
    final protected String getText(final Context context, final int resId, final Object... args) {
        return context != null ? context.getString(resId, args) : null;
    }

    /**
     * Callbacks for the hosting screen. The ViewHolder calls onItemFocusChanged and
     * onDownloadItemClicked with the entry at the holder's current adapter position.
     */
    public interface OnItemInteractionListener {
        public void onDownloadButtonClicked(DownloadApp data, ImageView downBtn);

        public void onDownloadItemClicked(DownloadApp data, View v);

        public void onItemFocusChanged(boolean hasFocused, int position, DownloadApp data);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mAppName;
        private CardView mCardContainer;
        private ImageView mAppIcon;

        private ViewHolder(View v) {
            super(v);
            mAppName = v.findViewById(R.id.tv_app_name);
            mAppIcon = v.findViewById(R.id.iv_app_icon);
            mCardContainer = v.findViewById(R.id.iv_card_container);

            // getAdapterPosition returns NO_POSITION while the item is being removed or the data
            // is pending a refresh. The guard stops mApps.get(-1). The listener is read at event
            // time, so it may be set after the holders exist.
            mCardContainer.setOnFocusChangeListener((view, hasFocus) -> {
                final int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                if (mListener != null) {
                    mListener.onItemFocusChanged(hasFocus, position, mApps.get(position));
                }
            });
            mCardContainer.setOnClickListener((view) -> {
                final int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                if (mListener != null) {
                    mListener.onDownloadItemClicked(mApps.get(position), view);
                }
            });
        }

        void recycle() {
            Glide.with(mAppIcon).clear(mAppIcon);
        }


    }
}
