/*
 * Shows a horizontal list of featured apps from PopularItemAppModel entries. Each card has two
 * images loaded with Glide, a name, a subtitle and a rating, and tapping it opens
 * GameDetailActivity for that entry. The Context used for image loading and for starting the
 * activity is taken from the parent in onCreateViewHolder. Binding and taps therefore rely on a
 * holder having been created first, which RecyclerView always does.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.model.PopularItemAppModel;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;

import java.util.ArrayList;

public class SpecialHeadItemAppAdapter extends RecyclerView.Adapter<SpecialHeadItemAppAdapter.MyViewHolder> {
    private Context mcontext;
    private final ArrayList<PopularItemAppModel> mArrayList;

    /**
     * Keeps the caller's list itself rather than a copy; changes to it show after the owner calls
     * a notify method.
     */
    SpecialHeadItemAppAdapter(ArrayList<PopularItemAppModel> arrayList) {
        this.mArrayList = arrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int ViewType) {
        mcontext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special_head_app, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SpecialHeadItemAppAdapter.MyViewHolder holder, final int position) {
        // Every field is read from the entry at position. getItemImage fills the view found as
        // iv_app_image, and getSubItemImage fills the view found as pop_item_image.
        Glide.with(mcontext).load(mArrayList.get(position).getItemImage()).into(holder.iv_card_graphics);
        Glide.with(mcontext).load(mArrayList.get(position).getSubItemImage()).into(holder.pop_item_image);
        holder.tv_app_name.setText(mArrayList.get(position).getItemHeader());
        holder.tv_app_rating.setText(mArrayList.get(position).getItemSubHeader());
        // The rating becomes text through String.valueOf, and getItemSubHeader, not the rating,
        // goes into tv_app_rating.
        holder.tv_app_ratings.setText(String.valueOf(mArrayList.get(position).getItemRate()));

        Log.d("MyAdapter", "position: " + position);
    }


    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView pop_item_image;
        private final ImageView iv_card_graphics;
        private final TextView tv_app_name;
        private final TextView tv_app_rating;
        private final TextView tv_app_ratings;
        private final LinearLayout cardViewLayout;

        MyViewHolder(View view) {
            super(view);
            iv_card_graphics = view.findViewById(R.id.iv_app_image);
            pop_item_image = view.findViewById(R.id.pop_item_image);
            tv_app_name = view.findViewById(R.id.tv_app_name);
            tv_app_rating = view.findViewById(R.id.tv_app_rating);
            tv_app_ratings = view.findViewById(R.id.tv_app_ratings);
            cardViewLayout = view.findViewById(R.id.cardViewLayout);
            cardViewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter position is read at tap time rather than captured at bind, so it
                    // follows inserts and removals. NO_POSITION means the holder has no current
                    // position, as while its item is being removed, and the tap is dropped.
                    int holderPosition = getAdapterPosition();
                    if (holderPosition == RecyclerView.NO_POSITION) {
                        return;
                    }

                    // The entry's id is passed to GameDetailActivity as the game_id extra.
                    Intent intent = new Intent(mcontext, GameDetailActivity.class);
                    intent.putExtra("game_id", mArrayList.get(holderPosition).getId());
                    mcontext.startActivity(intent);
                }
            });
        }
    }
}
