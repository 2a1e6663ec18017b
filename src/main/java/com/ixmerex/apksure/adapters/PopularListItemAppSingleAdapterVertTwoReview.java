/*
 * Shows each PopularItemAppModel as a row with a Glide-loaded image, the header, and the
 * sub-header text in the slot the sibling adapters use for a rating or date. Tapping a row opens
 * GameDetailActivity with that item's id. The Context captured in onCreateViewHolder is shared by
 * binding and by the click listener, and both index the same list.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class PopularListItemAppSingleAdapterVertTwoReview extends RecyclerView.Adapter<PopularListItemAppSingleAdapterVertTwoReview.MyViewHolder> {

    /**
     * Used as passed in, not copied, so binds and clicks read the caller's current contents.
     */
    private final ArrayList<PopularItemAppModel> mArrayList;

    private Context mContext;

    private SimpleDateFormat mInstallOrUpdateDateSdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());

    PopularListItemAppSingleAdapterVertTwoReview(ArrayList<PopularItemAppModel> exampleList) {
        mArrayList = exampleList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        mContext = viewGroup.getContext();
        // Same layout resource as PopularListItemAppSingleAdapterVertTwo, so every id looked up in
        // MyViewHolder must exist in that layout.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ios_popular_lists_single_vert_two_app, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        Glide.with(mContext).load(mArrayList.get(position).getItemImage()).into(myViewHolder.iv_card_graphics);
        myViewHolder.tv_card_header.setText(mArrayList.get(position).getItemHeader());
        // The tv_app_ratings view shows the sub-header string here, not a number or a formatted
        // date.
        myViewHolder.tv_card_number.setText(mArrayList.get(position).getItemSubHeader());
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
                    // Position is taken at tap time. When it is NO_POSITION (-1) the holder is no
                    // longer tied to an item, so the click is ignored instead of indexing the list
                    // with -1.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The detail screen is started with the tapped item's id under game_id, using
                    // the Context captured at view creation.
                    Intent intent = new Intent(mContext, GameDetailActivity.class);
                    intent.putExtra("game_id", mArrayList.get(position).getId());
                    mContext.startActivity(intent);

                }
            });
        }
    }
}
