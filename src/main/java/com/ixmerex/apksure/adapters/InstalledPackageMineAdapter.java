/*
 * Shows installed packages with their install dates in a vertical list with dividers, using data
 * binding, and can narrow the rows to those whose label contains a search text. It fills
 * ListAdapter's hooks the same way as the plain installed list, but uses the item_app_mine layout
 * and adds an install-date field. filter rebuilds mData from a source list and refreshes every
 * row.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.databinding.ItemAppBinding;
import com.ixmerex.apksure.databinding.ItemAppMineBinding;
import com.ixmerex.apksure.model.common.PackageMeta;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class InstalledPackageMineAdapter extends ListAdapter<PackageMeta> {

    /**
     * Formats the install time as a four-digit year, two-digit month and two-digit day joined by
     * dots.
     */
    private SimpleDateFormat mInstallOrUpdateDateSdf = new SimpleDateFormat("yyyy.MM.dd",
            Locale.getDefault());

    @Override
    protected Integer onResolveViewTypeLayout(ViewGroup parent, int viewType) {
        // Only view type 0 has a layout; any other type yields null.
        switch (viewType) {
            case 0:
                return R.layout.item_app_mine;
        }
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder onResolveViewTypeHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                // With a null parent or context, no binding is made and null is returned instead
                // of a holder.
                Context context = (parent != null) ? parent.getContext() : null;

                ItemAppMineBinding itemAppBinding = (context != null)
                        ? DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.item_app_mine, null, false)
                        : null;

                return (itemAppBinding != null)
                        ? new AppViewHolder(itemAppBinding)
                        : null;
        }
        return super.onResolveViewTypeHolder(parent, viewType);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position,
            PackageMeta list, ViewDataBinding dataBinding) {
        if (dataBinding == null) return;
        // Bindings of any other type are skipped, so such a row shows no data.
        if (!(dataBinding instanceof ItemAppMineBinding)) return;

        ItemAppMineBinding viewBinding = (ItemAppMineBinding)dataBinding;
        viewBinding.setPkg(list);
        // getInstallTime must be a Date or a millisecond Number, which SimpleDateFormat.format
        // accepts; any other type throws IllegalArgumentException.
        viewBinding.setInstallAt(mInstallOrUpdateDateSdf.format(list.getInstallTime()));
    }

    private static class AppViewHolder extends ListAdapter.ViewHolder {

        private ImageView mAppIcon;

        private AppViewHolder(ItemAppMineBinding mbinding) {
            super(mbinding);
            mAppIcon = mbinding.itemAppLeftIconIv;
        }

        @Override
        public void onViewRecycled() {
            super.onViewRecycled();
            // Clears the Glide request on recycle so a pending load cannot land in the reused
            // icon.
            Glide.with(mAppIcon).clear(mAppIcon);
        }
    }

    @Override
    protected RecyclerView.LayoutManager onResolveLayoutManager(RecyclerView rv) {
        Context context = rv.getContext();
        Resources resources = context.getResources();

        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(new ColorDrawable(resources
                .getColor(R.color.dividerSub)));
        // As a side effect, adds a vertical divider colored with dividerSub to rv before the
        // layout manager is returned.
        rv.addItemDecoration(itemDecoration);

        LinearLayoutManager layoutManager = new LinearLayoutManager(
                context, RecyclerView.VERTICAL, false);
        return layoutManager;
    }


    public void filter(ArrayList<PackageMeta> startList, String query) {
          // mData is replaced with a new list, so startList is never changed and can serve later
          // queries.
          mData =	new ArrayList<>();

        // An empty query shows every item of startList; a null query throws.
        if (query.isEmpty()) {
            mData.addAll(startList);
            } else {
            // Both the query and the labels are lowercased with the default locale, which makes
            // this a case-insensitive substring match. For example, "Edit" keeps a label "Photo
            // Editor" and drops "Camera".
            query = query.toLowerCase();
            for (PackageMeta item : startList) {

                if (item.getLabel().toLowerCase().contains(query)) {
                    mData.add(item);
                }
            }
        }
        // Refreshes the whole list, since any rows may have been added or removed.
        notifyDataSetChanged();
    }
}
