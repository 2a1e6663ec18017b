/*
 * Lists TopFreeAppModel entries as cards showing an image, name, developer, size and rating text.
 * Tapping a card opens GameDetailActivity with that entry's id. addData appends further entries to
 * the same list and redraws everything. When the rating text equals "EDITOR'S CHOICE", the rating
 * icon is hidden and a coin drawable sits beside the text instead.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.model.TopFreeAppModel;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;
import com.ixmerex.apksure.utils.GlideUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ViewMoreAppsAdapter extends RecyclerView.Adapter<ViewMoreAppsAdapter.MyViewHolder> {

    /**
     * Set in onCreateViewHolder. It is read by Glide during binding and by each card's click
     * listener.
     */
    private Context mContext;

    private SimpleDateFormat mInstallOrUpdateDateSdfAll = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());;

    /**
     * Not static, so the click listener can read the adapter's mArrayList and mContext directly.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_app_item;
        private final ImageView iv_app_rating;
        private final TextView tv_app_name;
        private final TextView tv_app_developer;
        private final TextView tv_app_size;
        private final TextView tv_app_ratings;
        private final RelativeLayout cardViewLayout;

        MyViewHolder(View itemView) {
            super(itemView);
            iv_app_item = (ImageView)itemView.findViewById(R.id.iv_app_item);
            iv_app_rating = itemView.findViewById(R.id.iv_app_rating);
            tv_app_name = itemView.findViewById(R.id.tv_app_name);
            tv_app_developer = itemView.findViewById(R.id.tv_app_developer);
            tv_app_size = itemView.findViewById(R.id.tv_app_size);
            tv_app_ratings = itemView.findViewById(R.id.tv_app_ratings);
            cardViewLayout = itemView.findViewById(R.id.cardViewLayout);

            cardViewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read when the card is clicked rather than captured at bind time, so it
                    // follows the row's current position after inserts. It is -1 while the row has
                    // no valid position, such as during a layout change.
                    int position = getAdapterPosition();
                    if (position == -1) { //如果返回錯誤，立刻return
                        return;
                    }
                    Intent intent = new Intent(mContext, GameDetailActivity.class);
                    // Looks up the current entry, so the id matches what the row shows now.
                    intent.putExtra("game_id", mArrayList.get(position).getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * The caller's list is kept, not copied, so addData's appends also change the caller's list.
     */
    private final ArrayList<TopFreeAppModel> mArrayList;

    public ViewMoreAppsAdapter(ArrayList<TopFreeAppModel> arrayList) {
        this.mArrayList = arrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder comes from the same parent, so the context is the same each time.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_view_more_app, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Glide.with(mContext)
                .load(mArrayList.get(position).getAppImage())
                .apply(GlideUtil.getRoundRe(mContext, 4))
                .into(holder.iv_app_item);

        holder.tv_app_name.setText(mArrayList.get(position).getAppName());
        holder.tv_app_developer.setText(mArrayList.get(position).getAppDeveloper());
        holder.tv_app_size.setText(mArrayList.get(position).getAppSize());
        holder.tv_app_ratings.setText(mArrayList.get(position).getAppRating());

        // Exact, case-sensitive match. "EDITOR'S CHOICE" shows the coin and hides the icon; any
        // other text, such as "4.5", shows the icon and no drawable.
        if (mArrayList.get(position).getAppRating().equals("EDITOR'S CHOICE")) {
            holder.iv_app_rating
                    .setVisibility(View.GONE);
            holder.tv_app_ratings
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.coin, 0, 0, 0);
        } else {
            // Both branches set visibility and drawable, because recycled holders keep whatever
            // the previous row left.
            holder.iv_app_rating
                    .setVisibility(View.VISIBLE);
            holder.tv_app_ratings
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Appends after the current entries, keeping their positions, then rebinds every row instead
     * of only the new range.
     */
    public void addData(ArrayList<TopFreeAppModel> arrayList) {
        mArrayList.addAll(arrayList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Reflects appends at once because it reads the live list.
        return mArrayList.size();
    }
}
