/*
 * Each outer row holds a vertical RecyclerView filled from one group of PopularItemAppModel
 * entries. onCreateViewHolder stores the parent's Context for later use in onBindViewHolder. That
 * method sets a new layout manager, adds a single divider and installs a
 * PopularRankListItemAppSingleAdapterVert over a copy of that group. No snap helper is attached,
 * so the inner rows scroll freely.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.model.PopularItemAppModel;
import com.ixmerex.apksure.ui.view.DividerItemDecorator;

import java.util.ArrayList;

public class RankListItemAppSingleAdapter extends RecyclerView.Adapter<RankListItemAppSingleAdapter.MyViewHolder> {
    private Context mcontext;
    private final ArrayList<ArrayList<PopularItemAppModel>> mArrayList;

    RankListItemAppSingleAdapter(ArrayList<ArrayList<PopularItemAppModel>> mArrayList) {
        this.mArrayList = mArrayList;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for onBindViewHolder, which always runs on a holder after it was created.
        mcontext = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ios_popular_lists_single_vert,parent,false);
        return new MyViewHolder(v);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView main_item_app_recycler_view;

        MyViewHolder(View itemView) {
            super(itemView);
            main_item_app_recycler_view = itemView.findViewById(R.id.main_item_app_recycler_view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.main_item_app_recycler_view.setHasFixedSize(true);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false);
        // Each bind replaces the layout manager, so a recycled holder starts with fresh scroll
        // state.
        holder.main_item_app_recycler_view.setLayoutManager(layoutManager);

        DividerItemDecorator dividerBelowItemDecorationVert = new DividerItemDecorator(mcontext.getResources().getDrawable(R.drawable.divider));
        // a recycled holder already has its divider
        if (holder.main_item_app_recycler_view.getItemDecorationCount() == 0) {
            holder.main_item_app_recycler_view.addItemDecoration(dividerBelowItemDecorationVert);
        }

        // A shallow copy of the row's group; the inner adapter also receives position, the index
        // of this group in the outer list.
        ArrayList<PopularItemAppModel> listsVert = new ArrayList<>(mArrayList.get(position));
        PopularRankListItemAppSingleAdapterVert mAdapterVert = new PopularRankListItemAppSingleAdapterVert(listsVert,position);
        holder.main_item_app_recycler_view.setAdapter(mAdapterVert);

    }



    @Override
    public int getItemCount() {
        // One row per group; an empty outer list shows nothing.
        return mArrayList.size();
    }
}
