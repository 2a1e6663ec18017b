/*
 * Shows candidate packages that the user can add to a collection, each with an icon, a label, and
 * a version and size line. The selection list is shared with a CollectionDataProvider: the adapter
 * takes its current value once and, on each choose tap, appends to that list and pushes it back so
 * the provider's observers are updated. Rows are added or refreshed one at a time through replace,
 * which sends fine-grained change notifications.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixmerex.apksure.databinding.ItemAppCollectionBinding;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.ui.common.data.CollectionDataProvider;
import com.ixmerex.apksure.utils.FileSize;

import java.util.ArrayList;
import java.util.List;

public class CollectionPackageAdapter extends RecyclerView.Adapter<CollectionPackageAdapter.ViewHolder> {

    private static final String TAG = "RecyclerAdapter";

    private List<PackageMeta> mData;
    private Context mContext;
    private ItemAppCollectionBinding recyclerRowBinding;
    private CollectionDataProvider mCollectionDataProvider;
    private List<PackageMeta> selectData;




    public CollectionPackageAdapter(CollectionDataProvider collectionDataProvider) {
        mCollectionDataProvider=collectionDataProvider;
        // The chosen list is read once here, so the provider's value must already be non-null and
        // a mutable list when the adapter is built.
        selectData=collectionDataProvider.getChoosen().getValue();
    }/**
     * Replaces the specified data in this list, or appends it if it is not present.
     *
     * @param data the data item.
     */
    public final boolean replace(final PackageMeta data, boolean addIfNotExists) {
        // A null item always returns false. A missing backing list is created with capacity 1 only
        // when addIfNotExists is true; otherwise nothing is changed.
        if (data != null) {
            List<PackageMeta> ds = mData;
            if (ds == null) {
                if (addIfNotExists) {
                    mData = ds = new ArrayList<PackageMeta>(1);
                } else {
                    ds = null;
                }
            }
            if (ds != null) {
                final int oldSize = ds.size();
                // Matching uses PackageMeta.equals. Example: with 3 items, a new item is appended
                // at index 3 and notifyItemInserted(3) is sent; an equal item at index 1 is
                // swapped in at index 1 with a "Payload" change.
                final int idx = ds.indexOf(data);
                if (idx < 0) {
                    ds.add(data);
                    notifyItemInserted(oldSize);
                    return true;
                } else {
                    if (ds.remove(idx) != null) {
                        ds.add(idx, data);
                        notifyItemChanged(idx, "Payload");
                        return true;
                    }
                }
            }
        }
        return false;
    }




    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        mContext = parent.getContext();
        // The binding field is overwritten by each new holder, so each holder keeps and uses its
        // own binding.
        recyclerRowBinding=ItemAppCollectionBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);

        ViewHolder viewHolder = new ViewHolder(recyclerRowBinding);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        PackageMeta meta = mData.get(position);
        System.out.println("meta11 "+meta.name);
        Glide.with(holder.recyclerRowBinding.itemAppLeftIconIv)
                .load(meta.iconUri)
                .into(holder.recyclerRowBinding.itemAppLeftIconIv);
        holder.recyclerRowBinding.tvApkTag.setText(meta.getLabel());
        // The line reads "v", then the version name, then the formatted source size.
        holder.recyclerRowBinding.tvTitle.setText("v"+meta.versionName+" "+FileSize.format(meta.getSourceSize()));

        holder.recyclerRowBinding.itemAppChooseTv.setOnClickListener(view -> {
            // contains uses equals, so a package already chosen is not added twice. After adding,
            // the same list is pushed back to the provider so its observers fire.
            if (selectData.contains(meta)) return;
            selectData.add(meta);
            mCollectionDataProvider.setChoosen(selectData);
        });


    }


    @Override
    public long getItemId(int position) {
        // The row's stable id comes from the package's id.
        return mData.get(position).id;
    }

    @Override
    public int getItemCount() {
        // A null backing list counts as empty, so no rows show before the first replace.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ItemAppCollectionBinding recyclerRowBinding;

        public ViewHolder(ItemAppCollectionBinding binding) {
            super(binding.getRoot());
            recyclerRowBinding=binding;
        }
    }
}
