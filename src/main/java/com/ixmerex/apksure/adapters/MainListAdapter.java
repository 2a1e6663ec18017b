/*
 * Holds a list of play-time rank entries and shows each one as a row. refreshData replaces the
 * held entries and redraws the list. onCreateViewHolder inflates one shared row layout, and
 * onBindViewHolder fills in the rank, name, duration and a rounded avatar. Each rank number is
 * worked out from the row position plus an offset fixed at construction.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.PlayDurationRank;
import com.ixmerex.apksure.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/** The players of a game ranked by play time (the detail page's play-time tab): rank, avatar, name and time played. */
public class MainListAdapter extends RecyclerView.Adapter<MainListAdapter.Holder> {
    private final Context mContext;
    /**
     * Added to each row's 1-based position. With 20, row 0 shows rank 21.
     */
    private final int mStartRank;
    /**
     * The adapter keeps its own list. Entries are copied in by refreshData, so if a caller later
     * changes its own list, nothing shows until refreshData runs again.
     */
    private final List<PlayDurationRank.RankList> mList = new ArrayList<>();

    /** startRank: the rank before the first row (0 for a list from the top). */
    public MainListAdapter(Context context, int startRank) {
        mContext = context;
        mStartRank = startRank;
    }

    public void refreshData(List<PlayDurationRank.RankList> list) {
        mList.clear();
        // A null list leaves the adapter empty instead of throwing.
        if (list != null) mList.addAll(list);
        // The whole list is redrawn because the contents are replaced wholesale and there are no
        // per-item changes to report.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the free-app row layout. Holder maps its number, name, developer and icon views
        // to rank, name, duration and avatar.
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_top_free_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PlayDurationRank.RankList item = mList.get(position);
        // For example, a start rank of 0 and position 0 shows "1".
        holder.rank.setText(String.valueOf(mStartRank + position + 1));
        holder.name.setText(item.username);
        // play_duration is shown when present. The older duration field is the fallback only when
        // play_duration is null.
        holder.duration.setText(item.play_duration != null ? item.play_duration : item.duration);
        // A corner radius of 60 rounds the avatar, and the default avatar shows while the image
        // loads.
        Glide.with(holder.avatar).load(item.avatar).apply(GlideUtil.getRoundedCorners(60))
                .placeholder(R.drawable.default_avatar).into(holder.avatar);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView rank;
        final TextView name;
        final TextView duration;
        final ImageView avatar;

        Holder(View view) {
            super(view);
            rank = view.findViewById(R.id.tv_app_item_number);
            name = view.findViewById(R.id.tv_app_name);
            duration = view.findViewById(R.id.tv_app_developer);
            avatar = view.findViewById(R.id.iv_app_item);
        }
    }
}
