/*
 * Shows a list of apps as rows with an icon and a name, and lets the user add a row's app to a
 * shared selection held by a CollectionDataProvider. Rows are supplied through setData and cleared
 * by removeAllItem. Each bind loads the icon with Glide and wires the choose button, while row
 * clicks and focus changes go to an optional OnItemInteractionListener. The adapter registers with
 * Aria downloads when it is built and unregisters when the given LifecycleOwner reaches
 * ON_DESTROY.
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

public class LocalSearchCollectionAdapter extends RecyclerView.Adapter<LocalSearchCollectionAdapter.ViewHolder> {
    private List<DownloadApp> mApps = new ArrayList<>();

    private LayoutInflater mInflater;
   private OnItemInteractionListener mListener;
    private RecyclerView recyclerView;
    private Context context;
    /**
     * Selection list read once from the provider; choose clicks add to this same list object and
     * then hand it back through setChoosen.
     */
    List<Object> selectData ;
    private CollectionDataProvider mCollectionDataProvider;

    List<String> updatingList;

    ApkSurePreferences preferences;
    LifecycleOwner mLifecycleOwner;

    public LocalSearchCollectionAdapter(Context context,LifecycleOwner owner,CollectionDataProvider collectionDataProvider) {
        // Registration here is paired with the unRegister in the ON_DESTROY observer below, so the
        // owner's lifecycle bounds the registration.
        Aria.download(this).register();
        this.context = context;
        this.mLifecycleOwner=owner;
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                Aria.download(this).unRegister();
            }
        });
        // Only the value current at construction is read, so a list the provider publishes later
        // is not picked up here.
        selectData=collectionDataProvider.getChoosen().getValue();
        this.mCollectionDataProvider=collectionDataProvider;

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Keeps the attached list, then turns off change animations so that notify calls redraw
        // rows without a cross-fade. The cast expects the list's item animator to be a
        // SimpleItemAnimator.
        this.recyclerView = recyclerView;
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(context);
        // Inflates with the parent's context and attachToRoot false, because RecyclerView adds the
        // row view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_collection_package, parent, false));
    }

    public void setInteractionListener(OnItemInteractionListener listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindData(holder, mApps.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        // Payloads are ignored, so a partial update still rebinds the whole row.
        bindData(holder, mApps.get(position));
    }


    void bindTo(DownloadApp app) {

    }


    /**
     * When the current list is null or empty, the given list becomes the backing list itself.
     * Otherwise its items are appended, so 10 rows followed by setData of 5 gives 15. Either way
     * every row is redrawn.
     */
    public void setData(List<DownloadApp> datas) {
        if (mApps==null||mApps.size()==0){
            mApps=datas;
        }else{
            mApps.addAll(datas);
        }
        notifyDataSetChanged();
    }

    protected void bindData(final ViewHolder holder, final DownloadApp item) {

        // The icon is loaded with the rounding options that GlideUtil.getRoundRe builds for 4.
        Glide.with(context).load(item.packageMeta().iconUrl).apply(GlideUtil.getRoundRe(context,4)).into(holder.mAppIcon);
        holder.mAppName.setText(item.packageMeta().name);

        // The click listener is set again on each bind, so it always captures the item currently
        // shown in this holder.
        holder.itemAppCollectionChooseAcb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An app that is already chosen is ignored, so the selection holds no duplicates
                // and the provider is not notified again.
                if (selectData.contains(item)){
                    return;
                }
                selectData.add(item);

                mCollectionDataProvider.setChoosen(selectData);
            }
        });

    }

    /**
     * Clears the loaded icon
     */
    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Clears the Glide request before the holder is reused.
        holder.recycle();
    }

    @Override
    public int getItemCount() {
        return mApps == null ? 0 : mApps.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the hash of the package name. Two different packages whose names hash alike
        // get the same id.
        return mApps.get(position).packageMeta().packageName.hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type. RecyclerView pools holders by type, so a holder is
        // reused only for the same position.
        return position;
    }



    /**
     * Returns null instead of a formatted string when no context is given.
     */
    protected final String getText(Context context, int resid, Object... args) {
        if (context != null) {
            return context.getString(resid, args);
        }

        return null;
    }

    public boolean replace(DownloadApp gameDownloadBean, int position) {

        return false;
    }

    public boolean replace(GameDownloadTask gameDownloadTask, int position) {
        return false;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private DownloadProgressButton progressButton;
        private TextView mAppName;
        private TextView mAppVersion;
        private TagFlowLayout mAppCategory;
        private ImageView mAppIcon;
        private View mSelectionOverlay;
        private TextView itemAppCollectionChooseAcb;

        private ViewHolder(View itemView) {
            super(itemView);

            progressButton = itemView.findViewById(R.id.download_button);
            mAppName = itemView.findViewById(R.id.tv_app_name);
            mAppVersion = itemView.findViewById(R.id.tv_app_version);
            mAppCategory = (TagFlowLayout) itemView.findViewById(R.id.id_flowlayout);
            mAppIcon = itemView.findViewById(R.id.iv_app_icon);
            itemAppCollectionChooseAcb=itemView.findViewById(R.id.itemApp_choose_tv);


            itemView.findViewById(R.id.container_backup_package).setOnFocusChangeListener((view, f) -> {
                // The position is NO_POSITION while the holder is detached from the data, for
                // example during a removal. Returning then avoids calling mApps.get(-1).
                final int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                if (mListener != null) {
                    mListener.onItemFocusChanged(f, position, mApps.get(position));
                }
            });

            itemView.findViewById(R.id.container_backup_package).setOnClickListener((view) -> {
                final int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }


                if (mListener != null) {
                    mListener.onDownloadItemClicked(mApps.get(position), view);
                }
            });
        }

        void recycle() {
            // Cancels any pending icon load so a late result cannot land on a view now showing
            // another app.
            Glide.with(mAppIcon).clear(mAppIcon);
        }
    }

    public interface OnItemInteractionListener {

        void onDownloadItemClicked(DownloadApp app, View view);

        void onDownloadButtonClicked(DownloadApp item, ImageView progressButton);

        void onItemFocusChanged(boolean focused, int position, DownloadApp item);
    }

    public void removeAllItem() {

        // Clears the list in place and redraws only when a list exists.
        if (mApps != null) {
            mApps.clear();
            notifyDataSetChanged();
        }
    }

}
