/*
 * Renders each PopularItemAppModel in a list as a vertical row with a Glide-loaded image, a
 * header, a sub-header and a rating, and opens GameDetailActivity when a row is tapped.
 * RecyclerView calls onCreateViewHolder to inflate a row and capture the Context, then
 * onBindViewHolder to fill it. The click listener set up in the holder reads the same list and
 * Context later, so all three share that state.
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

public class PopularListItemAppSingleAdapterVert extends RecyclerView.Adapter<PopularListItemAppSingleAdapterVert.MyViewHolder> {

    /**
     * Kept as the caller's own list, not a copy, so getItemCount, each bind and each click see
     * whatever the list holds when they run.
     */
    private final ArrayList<PopularItemAppModel> mArrayList;

    /**
     * Set from the parent in onCreateViewHolder, which RecyclerView runs before binding any
     * holder, so it is non-null by the time onBindViewHolder or a click uses it.
     */
    private Context mContext;

    PopularListItemAppSingleAdapterVert(ArrayList<PopularItemAppModel> exampleList) {
        mArrayList = exampleList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Captured here because this is the first place the adapter gets a Context; Glide and the
        // click Intent both need it.
        mContext = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ios_popular_lists_single_vert_app, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        Glide.with(mContext).load(mArrayList.get(position).getItemImage()).into(myViewHolder.iv_card_graphics);
        myViewHolder.tv_card_header.setText(mArrayList.get(position).getItemHeader());
        myViewHolder.tv_card_sub_header.setText(mArrayList.get(position).getItemSubHeader());
        // The rate is converted with String.valueOf before display rather than handed to setText
        // directly.
        myViewHolder.tv_card_number.setText(String.valueOf(mArrayList.get(position).getItemRate()));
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
        private final LinearLayout cardViewLayout;

        MyViewHolder(View view) {
            super(view);
            iv_card_graphics = view.findViewById(R.id.iv_app_image);
            tv_card_header = view.findViewById(R.id.tv_app_name);
            tv_card_sub_header = view.findViewById(R.id.pop_item_sub_header);
            tv_card_number = view.findViewById(R.id.tv_app_ratings);
            cardViewLayout = view.findViewById(R.id.cardViewLayout);
            cardViewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not fixed at bind time, so it follows
                    // inserts and removals. NO_POSITION is -1 and appears when the holder no
                    // longer maps to an item, so returning early keeps the list from being indexed
                    // with -1.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The tapped item's id goes under the key game_id, and the Context captured in
                    // onCreateViewHolder starts the activity.
                    Intent intent = new Intent(mContext, GameDetailActivity.class);
                    intent.putExtra("game_id", mArrayList.get(position).getId());
                    mContext.startActivity(intent);

                }
            });
        }
    }
}
