/*
 * Fills a leaderboard of users ranked by play duration, with one row per PlayDurationRank.RankList
 * entry. Each bind loads the user's avatar through Glide with a rounded-corner option, shows the
 * username, a rank number taken from the list position and the duration. It also sets a click
 * handler that opens UserCenterActivity for that user. The Context given to the constructor is
 * used both for the image option and to start the activity.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.PlayDurationRank;
import com.ixmerex.apksure.ui.activities.UserCenterActivity;
import com.ixmerex.apksure.utils.GlideUtil;

import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<PlayDurationRank.RankList> localAppList;
    private Context context;

    public RankAdapter(List<PlayDurationRank.RankList> localAppList, Context context) {
        this.localAppList = localAppList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rank_list, viewGroup, false);
        return new LocalRankViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        PlayDurationRank.RankList rankList = localAppList.get(i);
        // Every holder comes from onCreateViewHolder, which only creates LocalRankViewHolder, so
        // this cast holds.
        LocalRankViewHolder holder = (LocalRankViewHolder) viewHolder;
        // Glide.with(view) ties the load to this view, so a rebind replaces any earlier request
        // made for the same ImageView.
        Glide.with(holder.ivIcon).load(rankList.user.avatar).apply(GlideUtil.getRoundRe(context, 4)).into(holder.ivIcon);

        holder.ivUsername.setText(rankList.user.username);

        // The rank comes from list order, not from the data: position 0 shows "1" and position 4
        // shows "5", so the list must already be sorted.
        holder.ivUserRank.setText(String.valueOf(i + 1));
        holder.ivPlayTime.setText(rankList.duration + "");

        // The lambda captures this bind's entry; rebinding the holder sets a new listener for the
        // new user.
        holder.container.setOnClickListener(view -> {

            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra("uid", rankList.user.uid);
            context.startActivity(intent);
        });

    }


    @Override
    public int getItemCount() {
        return localAppList.size();
    }

    /**
     * 获取字符串，区分Context空。
     *
     * @param context 上下文<em>Null-Ok</em>
     * @param id      字符串id
     * @return 字符串<i><b>M</b>可能为Null</i>
     */
    @Nullable
    protected final String getText(@Nullable Context context, @StringRes int id, Object... formatArgs) {
        // formatArgs fill the placeholders of the string resource; with no args the plain string
        // is returned.
        return context != null ? context.getString(id, formatArgs) : null;
    }

    public static class LocalRankViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView ivUsername;
        private TextView ivUserRank;
        private  TextView ivPlayTime;
        LinearLayout container;


        public LocalRankViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_user_imag);
            ivUsername = view.findViewById(R.id.tv_user_name);
            ivUserRank = view.findViewById(R.id.tv_rank);
            ivPlayTime = view.findViewById(R.id.iv_play_time);
            container = view.findViewById(R.id.container_backup_package);

        }
    }

}
