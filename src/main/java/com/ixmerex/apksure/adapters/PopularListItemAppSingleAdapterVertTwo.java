/*
 * Shows each PopularItemAppModel as a vertical row with a Glide-loaded image, a header and a
 * publication date formatted from the item's pubAt value, and opens GameDetailActivity when a row
 * is tapped. onCreateViewHolder inflates the row and captures the Context. onBindViewHolder fills
 * the row using that Context and one shared SimpleDateFormat. The holder's click listener reads
 * the list at the tapped position. PopularTwoListItemAppSingleAdapter builds one of these adapters
 * per outer block.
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

public class PopularListItemAppSingleAdapterVertTwo extends RecyclerView.Adapter<PopularListItemAppSingleAdapterVertTwo.MyViewHolder> {

    private final ArrayList<PopularItemAppModel> mArrayList;

    private Context mContext;

    /**
     * One formatter is reused for every bind. It writes year, month and day with fixed characters
     * between them, in the device's default locale.
     */
    private SimpleDateFormat mInstallOrUpdateDateSdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());

    /**
     * Package-private, so only classes in this package, such as
     * PopularTwoListItemAppSingleAdapter, can create it. The list is used as given, without
     * copying.
     */
    PopularListItemAppSingleAdapterVertTwo(ArrayList<PopularItemAppModel> exampleList) {
        mArrayList = exampleList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        mContext = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ios_popular_lists_single_vert_two_app, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        Glide.with(mContext).load(mArrayList.get(position).getItemImage()).into(myViewHolder.iv_card_graphics);
        myViewHolder.tv_card_header.setText(mArrayList.get(position).getItemHeader());
        // getPubAt() is treated as seconds and multiplied by 1000L to give the milliseconds
        // SimpleDateFormat expects. The L keeps the product a long, so 1,700,000,000 becomes
        // 1,700,000,000,000 without int overflow. The formatted date is then wrapped in fixed text
        // before and after.
        myViewHolder.tv_card_number.setText("预期 " + mInstallOrUpdateDateSdf.format(mArrayList.get(position).getPubAt() * 1000L) + "发布");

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
                    // Read at tap time so it matches the item's current place. A holder detached
                    // from its item reports NO_POSITION (-1), and returning early avoids indexing
                    // the list with it.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Passes the item's id as game_id through the Context captured when the row
                    // was created.
                    Intent intent = new Intent(mContext, GameDetailActivity.class);
                    intent.putExtra("game_id", mArrayList.get(position).getId());
                    mContext.startActivity(intent);

                }
            });
        }
    }
}
