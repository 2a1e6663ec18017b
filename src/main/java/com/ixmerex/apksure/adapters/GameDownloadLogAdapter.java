/*
 * Shows a ranked download log. Each row has the user's avatar, one sentence built from the
 * username, the formatted creation time and the download order number, and a 1-based rank. Tapping
 * a row opens UserCenterActivity for that user. The list is handed in at construction and is never
 * changed here, so the caller owns any changes to it and must notify the adapter itself.
 */
package com.ixmerex.apksure.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.ixmerex.apksure.api.GameDownloadLog;
import com.ixmerex.apksure.ui.activities.UserCenterActivity;
import com.ixmerex.apksure.utils.GlideUtil;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class GameDownloadLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by a final reference and read directly, so it must be non-null; getItemCount calls
     * size() on it.
     */
    private final List<GameDownloadLog.UserLog> localAppList;
    private Context context;
    private SimpleDateFormat mInstallOrUpdateDateSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public GameDownloadLogAdapter(List<GameDownloadLog.UserLog> localAppList, Context context) {
        this.localAppList = localAppList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the item_rank_list layout and is wrapped in a LocalRankViewHolder, which
        // onBindViewHolder casts back.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_list, parent, false);
        return new LocalRankViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderI, int position) {
        GameDownloadLog.UserLog rankList = localAppList.get(position);
        final LocalRankViewHolder holder = (LocalRankViewHolder) holderI;
        // Loads the avatar URL with the rounding option from GlideUtil.getRoundRe(context, 4).
        Glide.with(holder.ivIcon).load(rankList.avatar).apply(GlideUtil.getRoundRe(context, 4)).into(holder.ivIcon);
        // Joins username, created_at_format and num around fixed Chinese text into a single line.
        holder.ivUsername.setText(rankList.username + "在" + rankList.created_at_format + "成为第" + rankList.num + "位下载用户");
        // The rank is 1-based, so position 0 shows 1.
        holder.ivUserRank.setText(String.valueOf(position+1));
        // Rows in this list carry no play time, so that view from the shared row layout is always
        // hidden.
        holder.ivPlayTime.setVisibility(View.GONE);
        // A new listener is set on every bind, replacing the old one, so a recycled row opens the
        // user it currently shows.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the adapter's context to start the activity, so it should be an Activity.
                // Other contexts need FLAG_ACTIVITY_NEW_TASK, which is not set here.
                Intent intent = new Intent(context, UserCenterActivity.class);
                intent.putExtra("uid", rankList.uid);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return localAppList.size();
    }

    public static class LocalRankViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivIcon;
        LinearLayout container;
        private TextView ivUsername;
        private TextView ivUserRank;
        private TextView ivPlayTime;

        public LocalRankViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_user_imag);
            ivUsername = view.findViewById(R.id.tv_user_name);
            ivUserRank = view.findViewById(R.id.tv_rank);
            ivPlayTime = view.findViewById(R.id.iv_play_time);
            container = view.findViewById(R.id.container_backup_package);
        }
    }

    /**
     * Returns null when context is null; otherwise it formats resId with args.
     */
    final protected String getText(final Context context, final int resId, final Object... args) {
        return context != null ? context.getString(resId, args) : null;
    }
}
