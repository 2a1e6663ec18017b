/*
 * Shows report image inputs in a four-column grid. Every image cell receives the same delete flag,
 * and a footer add cell is registered only while adding is enabled. Both toggles return the
 * adapter for chaining, and they rebind the whole list only when the value actually changes.
 */
package com.lanritra.ui.adapter;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.ui.adapter.GridLayoutManager;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.core.ui.adapter.ListAdapter;
import com.misaza.builder.R;

import csdk.ui.gamekee.databinding.CsdkItemReportInputImageBinding;

import java.util.List;

public final class ReportImageInputListAdapter extends ListAdapter {

    private boolean     mEnableAdd              = false;
    private boolean     mEnableDelete           = false;

    public ReportImageInputListAdapter enableAdd(boolean enable) {
        if (mEnableAdd != enable) {
            mEnableAdd = enable;

            // When adding is disabled, null is passed for the footer type; the add layout is
            // passed only when adding is enabled.
            registerHolder(FOOTER_TYPE, mEnableAdd ? Integer.valueOf(R.layout.csdk_item_report_input_image_add) : null);
            notifyDataSetChanged();
        }

        return this;
    }

    public ReportImageInputListAdapter enableDelete(boolean enable) {
        if (mEnableDelete != enable) {
            mEnableDelete = enable;

            notifyDataSetChanged();
        }

        return this;
    }

    @Override
    protected Integer createHeader(ViewGroup parent) {
        return R.layout.csdk_item_report_input_image;
    }

    @Override
    protected RecyclerView.LayoutManager createDefaultLayoutManager(RecyclerView recyclerView) {
        // Without a RecyclerView, the base class's default manager is used and no decoration is
        // added.
        if (recyclerView == null)
            return super.createDefaultLayoutManager(null);

        GridLayoutManager manager = new GridLayoutManager(recyclerView.getContext(), 4, RecyclerView.VERTICAL, false);
        // The decoration's span count of 4 matches the manager's four columns.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 4, true));

        return manager;
    }

    @Override
    protected void bindItem(
            RecyclerView.ViewHolder holder, int position, Object data, ViewDataBinding binding, List payloads) {
        if (holder != null && binding != null && binding instanceof CsdkItemReportInputImageBinding) {
            CsdkItemReportInputImageBinding itemBinding = (CsdkItemReportInputImageBinding) binding;

            // The item object is passed through as-is, whatever its type.
            itemBinding.setImage(data);
            // All cells share one flag, so enableDelete must rebind the full list for it to take
            // effect.
            itemBinding.setEnableDelete(mEnableDelete);
        }
    }
}
