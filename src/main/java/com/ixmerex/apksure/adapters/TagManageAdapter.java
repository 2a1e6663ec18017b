/*
 * Renders user category entries as rows showing a like count, the entry name, the date it was
 * added and the game's icon, and tapping a row opens GameDetailActivity with that game's id.
 * onCreateViewHolder stores the parent's context in a field, and each bind reuses it to load
 * images and start the activity. This works because RecyclerView creates a holder before it binds
 * one. The holder finds its views once by id, and onBindViewHolder refills them from the list item
 * at the given position.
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
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.cloud.Download;
import com.ixmerex.apksure.api.UserCategory;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;
import com.ixmerex.apksure.ui.view.iconcountview.IconCountView;
import com.ixmerex.apksure.utils.ApkSurePreferences;
import com.ixmerex.apksure.utils.GlideUtil;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class TagManageAdapter extends RecyclerView.Adapter<TagManageAdapter.LocalAppViewHolder> {
    public final static String FETCH_NAMESPACE = "TagManageAdapter";
    public final static int GROUP_ID = -1246295935;
    private final List<UserCategory.CategoryData> localAppList;
    private Context context;
    private ApkSurePreferences preferences;
    private List<String> updatingList;

    public TagManageAdapter(List<UserCategory.CategoryData> localAppList) {
        this.localAppList = localAppList;
    }

    @NonNull
    @Override
    public LocalAppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept in a field because onBindViewHolder gets no parent to read it from; each newly
        // created holder overwrites it.
        context = parent.getContext();
        preferences = new ApkSurePreferences(context);
        updatingList = preferences.getUpdateApk(null, null);

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag_manage,
                parent, false);

        return new LocalAppViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull LocalAppViewHolder holder, int position) {

        UserCategory.CategoryData localApp = localAppList.get(position);
        // Every row puts the count view in the true state and makes it non-clickable, so it only
        // displays the entry's like count.
        holder.tag.setState(true);
        holder.tag.setCount(localApp.like_count);
        holder.tag.setClickable(false);

        holder.tagText.setText(localApp.name);


        // created_at is treated as seconds; the long literal keeps the multiplication in long
        // arithmetic, so a value near 1,700,000,000 becomes about 1,700,000,000,000 milliseconds
        // instead of wrapping, and a fixed suffix is appended after the formatted date.
        holder.includeDate.setText(new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(localApp.created_at * 1000L) + "添加");

        Glide.with(context).load(localApp.game.icon).apply(GlideUtil.getRoundRe(context, 4)).into(holder.ivIcon);

        // A new listener is set on every bind, so a recycled row opens the game of the entry it
        // now shows rather than the one it showed before.
        holder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GameDetailActivity.class);
                intent.putExtra("game_id", localApp.game.id);
                context.startActivity(intent);
            }
        });

    }

    public void update(Download download, long recvSize, long totalSize) {
        for (int i = 0; i < localAppList.size(); i++) {
        }
    }

    @Override
    public int getItemCount() {
        return localAppList.size();
    }

    /**
     * Returns null instead of throwing when no context is given; otherwise it formats the string
     * resource with the given args.
     */
    protected final String getText(Context context, @StringRes int stringRes, Object... args) {
        return context != null ? context.getString(stringRes, args) : null;
    }

    public static class LocalAppViewHolder extends RecyclerView.ViewHolder {
        IconCountView tag;
        private TextView includeDate;
        private ImageView ivIcon;
        private LinearLayout mContainer;
        TextView tagText;

        public LocalAppViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_app_icon);
            tag = itemView.findViewById(R.id.tag_view);
            includeDate = itemView.findViewById(R.id.tv_include_date);
            mContainer = itemView.findViewById(R.id.container_backup_package);

            tagText = itemView.findViewById(R.id.tag_text);
        }
    }

}
