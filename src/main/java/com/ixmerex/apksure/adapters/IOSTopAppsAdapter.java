/*
 * Lists top apps in a RecyclerView, one row per app, showing the icon, a 1-based rank, name,
 * developer and size. The last text field shows either a rating or an expected release date,
 * depending on the tab. The context is captured when a holder is created. That context is then
 * used both for Glide loads during binding and for opening the detail screen when a row is tapped,
 * so binding and clicks rely on creation having run first. Rows come from the caller's own list,
 * which addData grows in place.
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

public class IOSTopAppsAdapter extends RecyclerView.Adapter<IOSTopAppsAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied; addData appends to this same list, so the caller's list grows
     * too.
     */
    private final ArrayList<TopFreeAppModel> mArrayList;
    /**
     * Compared against "subscribe" on every bind, so it must not be null.
     */
    private final String tabName;
    /**
     * Assigned in onCreateViewHolder and stays null until the first holder is created.
     */
    private Context mContext;
    /**
     * Formats the expected release date in the subscribe tab as year, month and day, each followed
     * by its Chinese unit character.
     */
    private SimpleDateFormat mInstallOrUpdateDateSdfAll = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());

    class MyViewHolder extends RecyclerView.ViewHolder {


        private final RelativeLayout cardViewLayout;
        private final ImageView iv_app_item;
        private final ImageView iv_app_rating;
        private final TextView tv_app_item_number;
        private final TextView tv_app_name;
        private final TextView tv_app_developer;
        private final TextView tv_app_size;
        private final TextView tv_app_ratings;


        MyViewHolder(View view) {
            super(view);

        	iv_app_item = view.findViewById(R.id.iv_app_item);
	        iv_app_rating =view.findViewById(R.id.iv_app_rating);
	        tv_app_item_number =view.findViewById(R.id.tv_app_item_number);
	        tv_app_name = view.findViewById(R.id.tv_app_name);
	        tv_app_developer = view.findViewById(R.id.tv_app_developer);
	        tv_app_size =view.findViewById(R.id.tv_app_size);
	        tv_app_ratings =view.findViewById(R.id.tv_app_ratings);


            cardViewLayout = view.findViewById(R.id.cardViewLayout);


            cardViewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns NO_POSITION while a row is being removed or the
                    // data has changed and not been laid out yet; returning here avoids indexing
                    // the list with -1.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Intent intent = new Intent(mContext, GameDetailActivity.class);
                    // The detail screen reads the app id from the "game_id" extra.
                    intent.putExtra("game_id", mArrayList.get(position).getId());
                    mContext.startActivity(intent);
                }
            });


        }
    }

    public IOSTopAppsAdapter(ArrayList<TopFreeAppModel> mArrayList, String tabName) {
        this.mArrayList = mArrayList;
        this.tabName = tabName;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_top_free_app, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        Glide.
                with(mContext)
                .load(mArrayList.get(position)
                        .getAppImage())
                .apply(GlideUtil.getRoundRe(mContext,4))
                .into(holder.iv_app_item);
        // Rank is 1-based, so position 0 shows "1".
        holder.tv_app_item_number.setText(String.valueOf(position + 1));
        holder.tv_app_name.setText(mArrayList.get(position).getAppName());
        holder.tv_app_developer.setText(mArrayList.get(position).getAppDeveloper());
        holder.tv_app_size.setText(mArrayList.get(position).getAppSize());
        if(tabName.equals("subscribe")) {
            // getPubAt is in seconds and is multiplied by 1000L to get the milliseconds Date
            // expects. In this branch the rating icon is hidden but still keeps its space.
            holder.tv_app_ratings.setText("预期 "+mInstallOrUpdateDateSdfAll.format(new java.util.Date(mArrayList.get(position).getPubAt()*1000L))+"发布");
            holder.iv_app_rating.setVisibility(View.INVISIBLE);
        }else {
            holder.tv_app_ratings.setText(mArrayList.get(position).getAppRating());
            holder.iv_app_rating.setVisibility(View.VISIBLE);
        }

        // Runs after the tab branch, so an editor's choice row ends up with the icon GONE even in
        // the subscribe tab; getAppRating must not be null. Both branches set the drawable because
        // holders are reused and would otherwise keep the previous row's coin.
        if (mArrayList.get(position).getAppRating().equals("EDITOR'S CHOICE")) {
            holder.iv_app_rating.setVisibility(View.GONE);
            holder.tv_app_ratings.setCompoundDrawablesWithIntrinsicBounds(R.drawable.coin, 0, 0, 0);
        } else {
            holder.tv_app_ratings.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

    }

    /***
     * here we are adding new data to array list
     */
    public void addData(ArrayList<TopFreeAppModel> modelArrayList) {
        this.mArrayList.addAll(modelArrayList);
        // Redraws every row, not only the appended range.
        notifyDataSetChanged();
    }



    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the package name's hash, so equal package names give equal ids, and a null
        // package name throws.
        return mArrayList.get(position).getAppPackageName().hashCode();
    }
}
