/*
 * Displays installed package metadata in a vertical list with dividers, using data binding for
 * each row. It supplies ListAdapter's hooks: view type 0 maps to the item_app layout and to a
 * holder wrapping that binding. Binding pushes the PackageMeta into the binding, and the layout
 * manager hook also attaches the divider decoration.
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
import com.ixmerex.apksure.model.common.PackageMeta;

import java.util.ArrayList;

public class InstalledPackageAdapter extends ListAdapter<PackageMeta> {

    @Override
    protected Integer onResolveViewTypeLayout(ViewGroup parent, int viewType) {
        // Only view type 0 has a layout; any other type yields null.
        switch (viewType) {
            case 0:
                return R.layout.item_app;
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

                // Inflated with no parent, so the root gets no layout params from the RecyclerView
                // at this point.
                ItemAppBinding itemAppBinding = (context != null)
                        ? DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.item_app, null, false)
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
        // Bindings of any other type are skipped, leaving such a holder unbound.
        if (dataBinding == null) return;
        if (!(dataBinding instanceof ItemAppBinding)) return;
        ((ItemAppBinding) dataBinding).setPkg(list);
    }

    public void removeAll() {
        // Replaces mData with a fresh list instead of clearing it, so the previous list object is
        // left untouched.
        mData = new ArrayList<>();
        notifyDataSetChanged();
    }

    private static class AppViewHolder extends ListAdapter.ViewHolder {

        private ImageView mAppIcon;

        private AppViewHolder(ItemAppBinding mbinding) {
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
}
