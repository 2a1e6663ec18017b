/*
 * Shows each inner list of PopularItemAppModel as one row holding a vertical nested RecyclerView
 * backed by PopularListItemAppSingleAdapterVert. Each bind rebuilds the nested layout manager and
 * adapter for that row's list, while the divider decoration is added only once per nested view.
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

/**
 * Tab
 * Recycler View Adapter
 */
public class PopularListItemAppSingleAdapter extends RecyclerView.Adapter<PopularListItemAppSingleAdapter.MyViewHolder> {
    /**
     * One entry per outer row; each inner list becomes one nested list.
     */
    private final ArrayList<ArrayList<PopularItemAppModel>> mArrayList;
    private Context mcontext;

    PopularListItemAppSingleAdapter(ArrayList<ArrayList<PopularItemAppModel>> horizontalList) {
        this.mArrayList = horizontalList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mcontext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ios_popular_lists_single_vert, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Tells the nested list that adapter changes do not alter its own size.
        holder.main_item_app_recycler_view.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mcontext, RecyclerView.VERTICAL, false);
        holder.main_item_app_recycler_view.setLayoutManager(layoutManager);

        // A decorator is built on every bind but attached only when the nested view has none,
        // since recycled holders keep their decorations and repeated adds would stack dividers.
        DividerItemDecorator dividerItemDecoration = new DividerItemDecorator(mcontext.getResources().getDrawable(R.drawable.divider));
        if (holder.main_item_app_recycler_view.getItemDecorationCount() == 0) {
            holder.main_item_app_recycler_view.addItemDecoration(dividerItemDecoration);
        }
        // A shallow copy: the nested adapter gets its own list object, while the model objects
        // stay shared.
        ArrayList<PopularItemAppModel> arrayList = new ArrayList<>(mArrayList.get(position));
        PopularListItemAppSingleAdapterVert popularListItemAppSingleAdapterVert = new PopularListItemAppSingleAdapterVert(arrayList);
        // Replacing the adapter on every bind resets the nested list to this row's data.
        holder.main_item_app_recycler_view.setAdapter(popularListItemAppSingleAdapterVert);
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView main_item_app_recycler_view;

        MyViewHolder(View view) {
            super(view);
            main_item_app_recycler_view = view.findViewById(R.id.main_item_app_recycler_view);

        }


    }

}
