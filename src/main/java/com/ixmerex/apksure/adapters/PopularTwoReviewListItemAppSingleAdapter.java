/*
 * Shows a list of app groups as rows, and each row holds its own vertically scrolling RecyclerView
 * of PopularItemAppModel entries. The outer list supplies one inner list per position.
 * onCreateViewHolder inflates the row and records the parent's Context, which onBindViewHolder
 * later uses to build the layout manager and the divider. On each bind the inner RecyclerView gets
 * a fresh layout manager, a pager-style snap helper and one divider, then a new
 * PopularListItemAppSingleAdapterVertTwoReview over a copy of that row's group.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.model.PopularItemAppModel;
import com.ixmerex.apksure.ui.view.DividerItemDecorator;

import java.util.ArrayList;

public class PopularTwoReviewListItemAppSingleAdapter extends RecyclerView.Adapter<PopularTwoReviewListItemAppSingleAdapter.MyViewHolder> {
    /**
     * Set in onCreateViewHolder and read in onBindViewHolder, which works because RecyclerView
     * always creates a holder before binding it.
     */
    private Context mcontext;
    /**
     * One entry per row; each inner list becomes the contents of that row's nested RecyclerView.
     */
    private final ArrayList<ArrayList<PopularItemAppModel>> mArrayList;

    PopularTwoReviewListItemAppSingleAdapter(ArrayList<ArrayList<PopularItemAppModel>> mArrayList) {
        this.mArrayList = mArrayList;
    }
    @NonNull
    @Override
    public PopularTwoReviewListItemAppSingleAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mcontext = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ios_popular_lists_single_vert,parent,false);
        return new PopularTwoReviewListItemAppSingleAdapter.MyViewHolder(v);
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
        // PagerSnapHelper makes the inner list settle on one item per fling; attaching a second
        // helper to the same RecyclerView throws, which is why the check below exists.
        SnapHelper snapHelper = new PagerSnapHelper();
        holder.main_item_app_recycler_view.setLayoutManager(layoutManager);
        // a recycled holder already has a snap helper attached
        if (holder.main_item_app_recycler_view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(holder.main_item_app_recycler_view);
        }

        DividerItemDecorator dividerBelowItemDecorationVert = new DividerItemDecorator(mcontext.getResources().getDrawable(R.drawable.divider));
        // a recycled holder already has its divider
        if (holder.main_item_app_recycler_view.getItemDecorationCount() == 0) {
            holder.main_item_app_recycler_view.addItemDecoration(dividerBelowItemDecorationVert);
        }

        // A shallow copy, so the inner adapter's list is separate from the outer data while the
        // model objects themselves are shared.
        ArrayList<PopularItemAppModel> listsVert = new ArrayList<>(mArrayList.get(position));
        PopularListItemAppSingleAdapterVertTwoReview mAdapterVert = new PopularListItemAppSingleAdapterVertTwoReview(listsVert);
        holder.main_item_app_recycler_view.setAdapter(mAdapterVert);

    }



    @Override
    public int getItemCount() {
        return mArrayList.size();
    }
}
