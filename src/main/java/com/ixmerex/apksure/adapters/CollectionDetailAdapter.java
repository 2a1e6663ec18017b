/*
 * Lists the apps inside one collection, showing each app's icon, name and version, and opens an
 * app's detail screen when its row is tapped. The list is given once in the constructor and is
 * read directly on every bind.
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
import com.ixmerex.apksure.adapters.cloud.Download;
import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;
import com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout;
import com.ixmerex.apksure.utils.ApkSurePreferences;
import com.ixmerex.apksure.utils.GlideUtil;

import java.util.List;

/**
 * The constructor's list must be non-null, because getItemCount and onBindViewHolder use it
 * without a null check.
 */
public class CollectionDetailAdapter extends RecyclerView.Adapter<CollectionDetailAdapter.LocalAppViewHolder> {
    private final List<GPlayApk.GPlayApkBean> localAppList;
    private ApkSurePreferences preferences;
    private Context context;

    public CollectionDetailAdapter(List<GPlayApk.GPlayApkBean> localAppList) {
        this.localAppList = localAppList;
    }

    @Override
    public LocalAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context and a new preferences object are taken each time a holder is created, and
        // the click handlers use that context later.
        context = parent.getContext();
        preferences = new ApkSurePreferences(context);
        return new LocalAppViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_collection_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(LocalAppViewHolder holder, int position) {
        final GPlayApk.GPlayApkBean localApp = localAppList.get(position);
        // The icon loads through Glide, with GlideUtil.getRoundRe called with 4 and applied as the
        // request options.
        Glide.with(context)
                .load(localApp.icon)
                .apply(GlideUtil.getRoundRe(context,4))
                .into(holder.ivIcon);

        holder.tvName.setText(localApp.name);
        // The version text is a fixed label followed by the app's version string.
        holder.tvVersion.setText("版本 "+localApp.version);
        /**
         * 跳转Apk页
         */
        holder.mContainer.setOnClickListener(v->{
            // The tapped app's id is passed to the detail screen under the "game_id" key.
            Intent intent=new Intent(context, GameDetailActivity.class);
            intent.putExtra("game_id",localApp.id);
            context.startActivity(intent);

        });


    }


    @Override
    public int getItemCount() {
        return localAppList.size();
    }

    /**
     * Returns null instead of throwing when no context is given.
     */
    protected final String getText(Context context, int resId, Object... args) {
        return context != null ? context.getString(resId, args) : null;
    }


    public void update(final Download download, final long fileSize, final long downloaded) {

        for (int i = 0; i < localAppList.size(); i++) {
            final GPlayApk.GPlayApkBean localApp = localAppList.get(i);
        }
    }


    public static class LocalAppViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvVersion;
        private TagFlowLayout mAppCategory;
        private LinearLayout mContainer;

        public LocalAppViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_app_icon);
            tvName = itemView.findViewById(R.id.tv_app_name);
            tvVersion = itemView.findViewById(R.id.tv_app_version);
            mAppCategory = itemView.findViewById(R.id.id_flowlayout);
            mContainer=itemView.findViewById(R.id.container_backup_package);

        }
    }
}
