/*
 * Lays Tab items out in a horizontal row and tracks one selected tab, which a click on any item
 * carrying a Tab replaces. Both the lazy pick during binding and a click call the onTapSelected
 * hook, which subclasses override to react.
 */
package com.lanritra.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.ui.adapter.ListAdapter;
import com.lanritra.api.ui.OnViewClick;
import com.lanritra.ui.Tab;
import com.misaza.builder.R;

import csdk.ui.gamekee.databinding.CsdkItemTapBinding;

import java.util.List;

/**
 * Horizontal tab strip with one selected Tab. If nothing is selected, the first item bound becomes
 * the selection.
 */
public class TapListAdapter extends ListAdapter<Tab> implements OnViewClick {

    private Tab selectedTap;

    @Override
    protected RecyclerView.LayoutManager createDefaultLayoutManager(RecyclerView recyclerView) {
        // Without a RecyclerView there is no Context for a LinearLayoutManager, so the parent's
        // default is used.
        return recyclerView != null ? new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false) : super.createDefaultLayoutManager(null);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, Tab item, ViewDataBinding binding, List<Object> payloads) {
        if(binding != null){
            if(binding instanceof CsdkItemTapBinding){
                final CsdkItemTapBinding tapItemBinding = (CsdkItemTapBinding)binding;
                boolean changed = false;
                Tab tapTemp = selectedTap;
                if(tapTemp == null){
                    changed = true;
                    tapTemp = selectedTap = item;
                }
                // A row shows as selected only when its tab equals the selection; a null item is
                // never selected.
                tapItemBinding.setSelected(item != null && tapTemp != null && tapTemp.equals(item));
                tapItemBinding.setTap(item);

                if(changed){
                    // The hook runs once, after that first row is bound, because selectedTap is no
                    // longer null for later binds.
                    onTapSelected(selectedTap);
                }
            }
        }
    }

    private boolean selectTap(Tab tap){
        if(tap != null){
            selectedTap = tap;
            // Every row is rebound so the previous and new selection both redraw; clicking the
            // already selected tab still rebinds and calls the hook.
            notifyDataSetChanged();

            onTapSelected(selectedTap);
            return true;
        }

        return false;
    }

    protected void onTapSelected(Tab tap){

    }

    @Override
    public boolean onClicked(int id, View view, Object data) {
        if(data != null && data instanceof Tab){
            // The view id is ignored, so any clicked view carrying a Tab changes the selection.
            return selectTap((Tab)data);
        }

        return false;
    }

    @Override
    protected Integer createHeader(ViewGroup parent) {
        return R.layout.csdk_item_tap;
    }

    public final Tab getSelectedTap(){
        // Null until a row is bound or a tab is clicked.
        return selectedTap;
    }

}
