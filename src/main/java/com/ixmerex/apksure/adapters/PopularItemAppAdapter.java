/*
 * Binds a list of PopularItemAppModel cards, each showing a graphic, app icon, name and number,
 * plus either a rating or, on the "subscribe" tab, an expected release date. The Context captured
 * in onCreateViewHolder serves Glide and each card's click listener, which opens
 * GameDetailActivity with the tapped item's id. tabName is fixed at construction, so one adapter
 * instance shows one kind of card.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Popular App Adapter
 */
public class PopularItemAppAdapter extends RecyclerView.Adapter<PopularItemAppAdapter.MyViewHolder> {

    /**
     * Only the value "subscribe" changes binding; a null, empty or other name shows ratings.
     */
    private final String tabName;
    private final ArrayList<PopularItemAppModel> mArrayList;
    private Context mcontext;
    /**
     * Formats expected release dates as year年month月day日 in the default locale.
     */
    private SimpleDateFormat mInstallOrUpdateDateSdfAll = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());

    /**
     * Package-private, so only this package creates it; the list is kept by reference.
     */
    PopularItemAppAdapter(ArrayList<PopularItemAppModel> horizontalList, String tabName) {
        this.mArrayList = horizontalList;
        this.tabName = tabName;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mcontext = parent.getContext();

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popular_app, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Glide.with(mcontext).load(mArrayList.get(position).getSubItemImage()).into(holder.iv_card_graphics);
        Glide.with(mcontext).load(mArrayList.get(position).getItemImage()).into(holder.iv_app_image);

        holder.tv_card_header.setText(mArrayList.get(position).getItemHeader());
        holder.tv_card_number.setText(mArrayList.get(position).getItemNumber());
        if (!TextUtils.isEmpty(tabName) && tabName.equals("subscribe")) {
            // A pubAt of 0 means no release time; INVISIBLE hides the text but keeps its space, so
            // the card layout does not shift.
            if (mArrayList.get(position).getPubAt() == 0) {
                holder.tv_app_ratings.setVisibility(View.INVISIBLE);
            } else {
                holder.tv_app_ratings.setVisibility(View.VISIBLE);
                // pubAt is in seconds, and multiplying by 1000L gives milliseconds; the text reads
                // "expected <date> release".
                holder.tv_app_ratings.setText("预期 "+mInstallOrUpdateDateSdfAll.format(1000L * mArrayList.get(position).getPubAt())+"发布");
            }
            // The rating icon is hidden on subscribe cards because the text shows a date, not a
            // rating.
            holder.iv_app_rating.setVisibility(View.INVISIBLE);
        } else {
            // String.valueOf makes the rate plain text, so setText does not treat it as a resource
            // id.
            holder.tv_app_ratings.setText(String.valueOf(mArrayList.get(position).getItemRate()));
        }
        Log.d("MyAdapter", "position: " + position);
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_card_header, tv_card_number, tv_card_sub_header, tv_app_ratings;
        private final ImageView iv_card_graphics;
        private final ImageView iv_app_image;
        private final ImageView iv_app_rating;
        private final LinearLayout cardViewLayout;

        MyViewHolder(View view) {
            super(view);

            iv_card_graphics = view.findViewById(R.id.pop_item_image);
            iv_app_image = view.findViewById(R.id.iv_app_image);
            iv_app_rating = view.findViewById(R.id.iv_app_rating);
            tv_card_header = view.findViewById(R.id.tv_app_name);
            tv_card_sub_header = view.findViewById(R.id.tv_app_rating);
            tv_app_ratings = view.findViewById(R.id.tv_app_ratings);
            tv_card_number = view.findViewById(R.id.tv_card_number);
            cardViewLayout = view.findViewById(R.id.cardViewLayout);
            cardViewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, so moved
                    // items open the right game; NO_POSITION means the item was removed or its
                    // layout is pending, and the click is ignored.
                    final int adapterPosition = getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Intent intent = new Intent(mcontext, GameDetailActivity.class);
                    intent.putExtra("game_id", mArrayList.get(adapterPosition).getId());
                    mcontext.startActivity(intent);
                }
            });
        }
    }
}
