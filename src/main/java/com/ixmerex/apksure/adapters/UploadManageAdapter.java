/*
 * Shows a list of app update entries as rows with an icon, a name, the installed and offered
 * versions, and an update button. For each row it asks the PackageManager for the installed
 * versionName, then builds a single styled string: the old version struck through and the new
 * server version in a fixed color. The button label depends on whether the entry's package name is
 * in the updating list read from ApkSurePreferences. Tapping either the row or the button opens
 * GameDetailActivity with the entry's id. The context, preferences and updating list are captured
 * when a holder is created and then read during binding.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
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
import com.ixmerex.apksure.adapters.cloud.Download;
import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;
import com.ixmerex.apksure.ui.fragments.DownloadProgressButton;
import com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout;
import com.ixmerex.apksure.utils.ApkSurePreferences;
import com.ixmerex.apksure.utils.GlideUtil;

import java.util.List;

public class UploadManageAdapter extends RecyclerView.Adapter<UploadManageAdapter.LocalAppViewHolder> {
    private final List<GPlayApk.GPlayApkBean> localAppList;
    public static final String FETCH_NAMESPACE = "UpdateManageAdapter";
    public static final int GROUP_ID = -1246295935;

    public UploadManageAdapter(List<GPlayApk.GPlayApkBean> localAppList) {
        this.localAppList = localAppList;
    }

    private Context context;
    private List<String> updatingList;
    private ApkSurePreferences preferences;

    @Override
    public LocalAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored so binding can reuse it for Glide, the PackageManager lookup and starting the
        // detail activity.
        context = parent.getContext();
        preferences = new ApkSurePreferences(context);
        // Reloaded only when a new holder is created, so rows bound to recycled holders see the
        // list as it was at the last creation. It may be null, which binding checks.
        updatingList = preferences.getUpdateApk(null, null);

        return new LocalAppViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_package, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull final LocalAppViewHolder holder, int position) {
        final GPlayApk.GPlayApkBean localApp = localAppList.get(position);

        Glide.with(context).load(localApp.icon).apply(GlideUtil.getRoundRe(context, 4)).into(holder.ivIcon);
        holder.tvName.setText(localApp.name);

        // 设置打折线和绿色字体
        String oldVersion = "v";
        // If the package is not installed, NameNotFoundException is caught and oldVersion keeps
        // its placeholder.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(localApp.package_name, 0);
            oldVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // An installed package can report a null versionName. The fallback keeps the length()
        // calls below from throwing.
        if (oldVersion == null) {
            oldVersion = "v";
        }
        StringBuilder str = new StringBuilder(oldVersion + "  ~>  " + localApp.version);

        SpannableString spannableString = new SpannableString(str);
        StrikethroughSpan span = new StrikethroughSpan();
        // Strike-through covers indexes 0 to oldVersion.length(). For example, "1.2" and "1.3"
        // give "1.2  ~>  1.3", so the strike covers 0–3 and the color span covers 9–12.
        spannableString.setSpan(span, 0, oldVersion.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int fromIndex = (oldVersion + "  ~>  ").length(), endIndex = str.length();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#47A74B"));
        spannableString.setSpan(foregroundColorSpan, fromIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.tvVersion.setText(spannableString);

        // A null list, or a package not in it, falls through to the second label.
        if (updatingList != null && updatingList.contains(localApp.package_name)) {
            holder.btnDownLoad.setCurrentText("更新中");
        } else {
            holder.btnDownLoad.setCurrentText("去更新");
        }
        holder.btnDownLoad.setVisibility(View.VISIBLE);
        // Row and button both start the same activity with the same extra.
        holder.mContainer.setOnClickListener((v) -> {
            Intent intent = new Intent(context, GameDetailActivity.class);
            intent.putExtra("game_id", localApp.id);
            context.startActivity(intent);
        });

        holder.btnDownLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GameDetailActivity.class);
                intent.putExtra("game_id", localApp.id);
                context.startActivity(intent);
            }
        });
    }

    public void update(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
        for (int i = 0; i < localAppList.size(); i++) {
            GPlayApk.GPlayApkBean apk = localAppList.get(i);
        }
    }

    @Override
    public int getItemCount() {
        return localAppList.size();
    }

    /**
     * Returns the formatted resource string, or null when no context is given.
     */
    protected final String getText(Context context, int id, Object... parameters) {
        if (context != null) {
            return context.getString(id, parameters);
        }
        return null;
    }

    /**
     * Caches the views of item_download_package so binding does no lookups.
     */
    public static class LocalAppViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvVersion;
        private DownloadProgressButton btnDownLoad;
        private TagFlowLayout mAppCategory;
        private LinearLayout mContainer;

        public LocalAppViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_app_icon);
            tvName = itemView.findViewById(R.id.tv_app_name);
            tvVersion = itemView.findViewById(R.id.tv_app_version);
            btnDownLoad = itemView.findViewById(R.id.download_button);
            mAppCategory = itemView.findViewById(R.id.id_flowlayout);
            mContainer = itemView.findViewById(R.id.container_backup_package);
        }
    }
}
