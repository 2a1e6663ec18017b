/*
 * Shows one slice of a ranked list. Each PopularItemAppModel becomes a row with a Glide-loaded
 * image, header, sub-header, rating and an overall rank number, and a tap opens GameDetailActivity
 * for that item. The index passed to the constructor says which slice this adapter holds, and
 * onBindViewHolder combines it with the row position to number the rows. The Context captured in
 * onCreateViewHolder serves both binding and clicks.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.model.PopularItemAppModel;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;

import java.util.ArrayList;

public class PopularRankListItemAppSingleAdapterVert extends RecyclerView.Adapter<PopularRankListItemAppSingleAdapterVert.MyViewHolder> {

    private final ArrayList<PopularItemAppModel> mArrayList;

    private Context mContext;

    /**
     * Slice number fixed at construction. It raises the displayed rank by three for each step and
     * is never changed afterwards.
     */
    private int index;

    /**
     * Package-private, so only classes in this package can create it. The list is kept as given,
     * and index picks the rank offset.
     */
    PopularRankListItemAppSingleAdapterVert(ArrayList<PopularItemAppModel> exampleList, int index) {
        mArrayList = exampleList;
        this.index = index;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        mContext = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ios_rank_lists_single_vert_app, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        Glide.with(mContext).load(mArrayList.get(position).getItemImage()).into(myViewHolder.iv_card_graphics);
        myViewHolder.tv_card_header.setText(mArrayList.get(position).getItemHeader());
        myViewHolder.tv_card_sub_header.setText(mArrayList.get(position).getItemSubHeader());
        myViewHolder.tv_card_number.setText(String.valueOf(mArrayList.get(position).getItemRate()));
        // Rank is index * 3 + position + 1, so it counts from 1. With index 2, position 0 shows 7
        // and position 2 shows 9. Numbers run on without gaps across slices only if each earlier
        // slice holds exactly three items.
        myViewHolder.tv_app_item_number.setText(String.valueOf(index * 3 + position + 1));
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_card_graphics;
        private final TextView tv_card_header;
        private final TextView tv_card_sub_header;
        private final TextView tv_card_number;
        private final TextView tv_app_item_number;
        private final LinearLayout cardViewLayout;

        MyViewHolder(View view) {
            super(view);
            iv_card_graphics = view.findViewById(R.id.iv_app_image);
            tv_card_header = view.findViewById(R.id.tv_app_name);
            tv_card_sub_header = view.findViewById(R.id.pop_item_sub_header);
            tv_card_number = view.findViewById(R.id.tv_app_ratings);
            // The rank number goes to tv_app_item_rank, a view none of the other row adapters here
            // look up.
            tv_app_item_number = view.findViewById(R.id.tv_app_item_rank);
            cardViewLayout = view.findViewById(R.id.cardViewLayout);
            cardViewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is taken at tap time. NO_POSITION (-1) means the holder is detached
                    // from its item, so the click returns before the list is indexed.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Opens the detail screen with the item's id under game_id. The rank offset
                    // plays no part in which item is chosen.
                    Intent intent = new Intent(mContext, GameDetailActivity.class);
                    intent.putExtra("game_id", mArrayList.get(position).getId());
                    mContext.startActivity(intent);

                }
            });
        }
    }
}
