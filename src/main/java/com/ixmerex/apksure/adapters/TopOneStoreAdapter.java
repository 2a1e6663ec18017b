/*
 * Shows a ranked list of app models in which each row's number is its position plus one. When the
 * tab name is "subscribe", the rating text is replaced by an expected release date. addData
 * appends to the same list the adapter was built with and redraws everything. Clicking a row reads
 * the holder's current adapter position and opens GameDetailActivity with that app's origin id,
 * area and source type. MyViewHolder is an inner class so its click listener can reach the
 * adapter's list and context.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.model.TopFreeAppModel;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;
import com.ixmerex.apksure.utils.GlideUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class TopOneStoreAdapter extends RecyclerView.Adapter<TopOneStoreAdapter.MyViewHolder> {
    private final ArrayList<TopFreeAppModel> mArrayList;
    private final String tabName;
    private Context mContext;
    /**
     * Created once per adapter and reused by every bind in the subscribe tab instead of building a
     * formatter per row.
     */
    private final SimpleDateFormat mInstallOrUpdateDateSdfAll = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());

    public TopOneStoreAdapter(ArrayList<TopFreeAppModel> mArrayList, String tab) {
        this.mArrayList = mArrayList;
        this.tabName = tab;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_free_app, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Ids come from the package name's String hash, so an item keeps the same id when rows are
     * appended or shifted, and a null package name throws here.
     */
    @Override
    public long getItemId(int position) {
        return mArrayList.get(position).getAppPackageName().hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        Glide.with(mContext).load(mArrayList.get(position).getAppImage()).apply(GlideUtil.getRoundRe(mContext, 4)).into(holder.iv_app_item);
        // The first row shows "1", the tenth shows "10".
        holder.tv_app_item_number.setText(String.valueOf(position + 1));
        holder.tv_app_name.setText(mArrayList.get(position).getAppName());
        holder.tv_app_developer.setText(mArrayList.get(position).getAppDeveloper());
        holder.tv_app_size.setText(mArrayList.get(position).getAppSize());
        // Visibility is set in both branches because holders are recycled, so a row leaving the
        // subscribe layout must get its rating icon back. getPubAt is taken as seconds and
        // multiplied into milliseconds for the formatter.
        if (tabName.equals("subscribe")) {
            holder.tv_app_ratings.setText("预期 " + mInstallOrUpdateDateSdfAll.format(mArrayList.get(position).getPubAt() * 1000L) + "发布");
            holder.iv_app_rating.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_app_ratings.setText(mArrayList.get(position).getAppRating());
            holder.iv_app_rating.setVisibility(View.VISIBLE);
        }
        // This check runs after the tab branch and can override it: an "EDITOR'S CHOICE" rating
        // hides the rating icon entirely and puts the coin drawable left of the text. Other rows
        // clear the drawables so a recycled holder does not keep the coin.
        if (mArrayList.get(position).getAppRating().equals("EDITOR'S CHOICE")) {
            holder.iv_app_rating.setVisibility(View.GONE);
            holder.tv_app_ratings.setCompoundDrawablesWithIntrinsicBounds(R.drawable.coin, 0, 0, 0);
        } else {
            holder.tv_app_ratings.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Mutates the list passed to the constructor, so the caller's list grows too, and refreshes
     * every row rather than only the inserted range.
     */
    public void addData(ArrayList<TopFreeAppModel> list) {
        mArrayList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_app_item;
        private final ImageView iv_app_rating;
        private final TextView tv_app_item_number;
        private final TextView tv_app_name;
        private final TextView tv_app_developer;
        private final TextView tv_app_size;
        private final TextView tv_app_ratings;
        private final RelativeLayout cardViewLayout;

        MyViewHolder(View itemView) {
            super(itemView);
            iv_app_item = itemView.findViewById(R.id.iv_app_item);
            iv_app_rating = itemView.findViewById(R.id.iv_app_rating);
            tv_app_item_number = itemView.findViewById(R.id.tv_app_item_number);
            tv_app_name = itemView.findViewById(R.id.tv_app_name);
            tv_app_developer = itemView.findViewById(R.id.tv_app_developer);
            tv_app_size = itemView.findViewById(R.id.tv_app_size);
            tv_app_ratings = itemView.findViewById(R.id.tv_app_ratings);
            cardViewLayout = itemView.findViewById(R.id.cardViewLayout);
            cardViewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time rather than captured at bind time, so inserts and
                    // removals since binding are reflected; NO_POSITION means the holder no longer
                    // maps to an item, and the click is ignored.
                    final int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Intent intent = new Intent(mContext, GameDetailActivity.class);
                    intent.putExtra("origin_id", mArrayList.get(position).origin_id);
                    intent.putExtra("pub_area", mArrayList.get(position).getAppArea());
                    intent.putExtra("from_type", mArrayList.get(position).getFromType());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
