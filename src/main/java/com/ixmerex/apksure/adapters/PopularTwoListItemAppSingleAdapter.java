/*
 * Builds a list of lists. Each outer entry is an ArrayList of PopularItemAppModel shown as one
 * block holding a nested vertical RecyclerView, whose rows are drawn by
 * PopularListItemAppSingleAdapterVertTwo. onCreateViewHolder inflates the block and captures the
 * Context. onBindViewHolder then sets up the nested view and gives it a fresh adapter for that
 * block's items.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.model.PopularItemAppModel;
import com.ixmerex.apksure.ui.view.DividerItemDecorator;

import java.util.ArrayList;

public class PopularTwoListItemAppSingleAdapter extends RecyclerView.Adapter<PopularTwoListItemAppSingleAdapter.MyViewHolder> {

    private final ArrayList<ArrayList<PopularItemAppModel>> mArrayList;

    private Context mcontext;

    PopularTwoListItemAppSingleAdapter(ArrayList<ArrayList<PopularItemAppModel>> exampleList) {
        mArrayList = exampleList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        mcontext = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ios_popular_lists_single_vert, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        myViewHolder.main_item_app_recycler_view.setHasFixedSize(true);
        // A new vertical LinearLayoutManager is set on every bind, replacing whatever one the
        // recycled holder had.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false);
        myViewHolder.main_item_app_recycler_view.setLayoutManager(layoutManager);
        // Holders are recycled, so without this count check each rebind would add another divider
        // to the same inner view and stack them.
        if (myViewHolder.main_item_app_recycler_view.getItemDecorationCount() == 0) {
            DividerItemDecorator dividerItemDecorator = new DividerItemDecorator(mcontext.getResources().getDrawable(R.drawable.divider));
            myViewHolder.main_item_app_recycler_view.addItemDecoration(dividerItemDecorator);
        }

        // The inner list is copied, so the nested adapter keeps its own list and later changes to
        // the outer entry do not reach it. A new adapter is also created on every bind.
        ArrayList<PopularItemAppModel> itemAppModelArrayList = new ArrayList<>(mArrayList.get(position));
        PopularListItemAppSingleAdapterVertTwo itemAppAdapter  = new PopularListItemAppSingleAdapterVertTwo(itemAppModelArrayList);
        myViewHolder.main_item_app_recycler_view.setAdapter(itemAppAdapter);

    }

    @Override
    public int getItemCount() {
        // One block per inner list. An empty outer list shows nothing, while an empty inner list
        // still produces a block with no rows.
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
