/*
 * A ListAdapter that, after the base setup in onResolveFixViewHolder, sets list_empty as its empty
 * layout.
 */
package com.ixmerex.apksure.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.R;

public class DefaultAdapter<T> extends ListAdapter<T> {
    public DefaultAdapter() {
    }

    @Override
    protected void onResolveFixViewHolder(RecyclerView view) {
        super.onResolveFixViewHolder(view);
        setEmpty(R.layout.list_empty);
    }


}
