/*
 * Shows a list of apps, each with an icon and a name, where tapping the choose text or the row
 * reports the app to an OnItemInteractionListener. Construction registers the adapter with the
 * Aria downloader. Given a lifecycle owner, it unregisters the adapter on ON_DESTROY. The chosen
 * items are read once from the CollectionDataProvider at that point. Data arrives through setData
 * and is bound by bindData, while row taps and focus changes are handled in the ViewHolder using
 * the adapter position at event time.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.arialyy.aria.core.Aria;
import com.bumptech.glide.Glide;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.download.GameDownloadTask;
import com.ixmerex.apksure.ui.common.data.CollectionDataProvider;
import com.ixmerex.apksure.ui.fragments.DownloadProgressButton;
import com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout;
import com.ixmerex.apksure.utils.ApkSurePreferences;
import com.ixmerex.apksure.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class SquareSearchCollectionAdapter extends RecyclerView.Adapter<SquareSearchCollectionAdapter.ViewHolder> {
    private Context context;
    private List<DownloadApp> mApps = new ArrayList<>();
    private LayoutInflater mInflater;
    private OnItemInteractionListener mListener;
    private RecyclerView recyclerView;
    LifecycleOwner mLifecycleOwner;
    ApkSurePreferences preferences;
    List<Object> selectData;
    List<String> updatingList;
    private CollectionDataProvider mCollectionDataProvider;

    /**
     * collectionDataProvider must not be null, since getChoosen is called on it. lifecycleOwner
     * may be null, in which case no unregister step is set up here.
     */
    public SquareSearchCollectionAdapter(Context context, LifecycleOwner lifecycleOwner, CollectionDataProvider collectionDataProvider) {
        Aria.download(this).register();
        this.context = context;
        this.mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    Aria.download(this).unRegister();
                }
            });
        }
        // getValue takes the value held at this moment, so later changes to the chosen data do not
        // update selectData.
        this.selectData = collectionDataProvider.getChoosen().getValue();
        this.mCollectionDataProvider = collectionDataProvider;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // The cast requires the RecyclerView's item animator to be a SimpleItemAnimator. Turning
        // change animations off stops the cross-fade when a change notification rebinds a row.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(context);
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_package, parent, false));
    }

    public void setInteractionListener(OnItemInteractionListener listener) {
        mListener = listener;
    }

    /**
     * Both bind variants rebind the whole row; any payloads are ignored.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        bindData(holder, mApps.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        bindData(holder, mApps.get(position));
    }

    /**
     * When the list is empty, the given list itself becomes the backing list, and later calls
     * append into it. Example: setData(A) on an empty adapter makes mApps A, then setData(B) adds
     * B's apps to A, and removeAllItem would later clear A.
     */
    public void setData(List<DownloadApp> data) {
        if (mApps == null || mApps.size() == 0)
            mApps = data;
        else
            mApps.addAll(data);
        notifyDataSetChanged();
    }

    protected void bindData(ViewHolder holder, final DownloadApp item) {
        Glide.with(context)
                .load(item.packageMeta().iconUrl)
                .apply(GlideUtil.getRoundRe(context, 4))
                .into(holder.mAppIcon);
        holder.mAppName.setText(item.packageMeta().name);
        // The listener is set again on each bind so the click uses this row's app. mListener must
        // already be set, since it is called without a null check, and no ImageView is passed.
        holder.itemAppCollectionChooseAcb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onDownloadButtonClicked(item, null);
            }
        });
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Clears the icon's pending Glide load so it cannot land in the holder after the holder is
        // reused.
        holder.recycle();
    }

    @Override
    public int getItemCount() {
        if (mApps == null)
            return 0;
        return mApps.size();
    }

    @Override
    public long getItemId(int position) {
        // Derived from the package name's hash, so the same package gives the same id across
        // setData calls.
        return mApps.get(position).packageMeta().packageName.hashCode();
    }

    protected final String getText(Context context, int resId, Object... parameters) {
        // Returns null instead of calling getString when context is null.
        return context != null ? context.getString(resId, parameters) : null;
    }

    public void removeAllItem() {
        if (mApps != null) {
            mApps.clear();
            notifyDataSetChanged();
        }
    }

    void bindTo(DownloadApp item) {
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so the pool reuses a holder only for the same
        // position. onCreateViewHolder ignores the type and always inflates the same layout.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private DownloadProgressButton progressButton;
        private TextView mAppName, itemAppCollectionChooseAcb;
        private ImageView mAppIcon;
        private TextView mAppVersion;
        private TagFlowLayout mAppCategory;
        private View mSelectionOverlay;

        private ViewHolder(View view) {
            super(view);
            progressButton = view.findViewById(R.id.download_button);
            mAppName = view.findViewById(R.id.tv_app_name);
            mAppVersion = view.findViewById(R.id.tv_app_version);
            mAppCategory = view.findViewById(R.id.id_flowlayout);
            mAppIcon = view.findViewById(R.id.iv_app_icon);
            itemAppCollectionChooseAcb = view.findViewById(R.id.itemApp_choose_tv);
            // Focus and click on the row container both read the adapter position at event time,
            // skip NO_POSITION, and do nothing when no listener is set.
            view.findViewById(R.id.container_backup_package).setOnFocusChangeListener((view1, b) -> {
                int holderPosition = getAdapterPosition();
                if (holderPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                if (mListener != null) {
                    mListener.onItemFocusChanged(b, holderPosition, mApps.get(holderPosition));
                }
            });
            view.findViewById(R.id.container_backup_package).setOnClickListener((v) -> {
                int holderPosition = getAdapterPosition();
                if (holderPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                if (mListener != null) {
                    mListener.onDownloadItemClicked(mApps.get(holderPosition), v);
                }
            });
        }

        void recycle() {
            Glide.with(mAppIcon).clear(mAppIcon);
        }
    }

    public boolean replace(DownloadApp dwApp, int position) {
        return false;
    }

    public boolean replace(GameDownloadTask gameDownloadTask, int positionb) {
        return false;
    }

    public interface OnItemInteractionListener {
        void onDownloadButtonClicked(DownloadApp item, ImageView iv);

        void onItemFocusChanged(boolean hasFocus, int position, DownloadApp item);

        void onDownloadItemClicked(DownloadApp item, View view);
    }
}
