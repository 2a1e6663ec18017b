/*
 * Lists apps that have updates, with each row showing the icon, the name, the installed version
 * struck against the new one, and a button. The button's label depends on whether the package
 * appears in the updating list read from ApkSurePreferences. The installed version comes from
 * PackageManager and falls back to "v" when the package is missing or has no versionName. Tapping
 * the row and tapping the button both open GameDetailActivity with the app's id. Context,
 * preferences and the updating list are captured in onCreateViewHolder and used later by each
 * bind.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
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
import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;
import com.ixmerex.apksure.ui.fragments.DownloadProgressButton;
import com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout;
import com.ixmerex.apksure.utils.ApkSurePreferences;
import com.ixmerex.apksure.utils.GlideUtil;

import java.util.List;

public class UpdateManageAdapter extends RecyclerView.Adapter<UpdateManageAdapter.LocalAppViewHolder> {
    public final static String FETCH_NAMESPACE = "UpdateManageAdapter";
    public final static int GROUP_ID = -1246295935;
    private final List<GPlayApk.GPlayApkBean> localAppList;
    private Context context;
    private ApkSurePreferences preferences;
    private List<String> updatingList;

    public UpdateManageAdapter(List<GPlayApk.GPlayApkBean> localAppList) {
        this.localAppList = localAppList;
    }

    @NonNull
    @Override
    public LocalAppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        preferences = new ApkSurePreferences(context);
        // Reloaded each time a holder is created, so a bind uses the list from the most recent
        // holder creation rather than a fresh read.
        updatingList = preferences.getUpdateApk(null, null);

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_package,
                parent, false);

        return new LocalAppViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull LocalAppViewHolder holder, int position) {

        GPlayApk.GPlayApkBean localApp = localAppList.get(position);

        Glide.with(context).load(localApp.icon).apply(GlideUtil.getRoundRe(context, 4)).into(holder.ivIcon);
        holder.tvName.setText(localApp.name);
        // Stays "v" when the package is not installed (the lookup throws) and is reset to "v" when
        // versionName is null, so the span offsets below never work on a null.
        String oldVersion = "v";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(localApp.package_name, 0);
            oldVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (oldVersion == null) {
            oldVersion = "v";
        }
        final String oldVersionString = oldVersion;
        StringBuilder newStr = new StringBuilder(oldVersionString + "  ~>  " + localApp.version);
        SpannableString spannableString = new SpannableString(newStr);
        // Installed version struck through, new version in green
        StrikethroughSpan s = new StrikethroughSpan();
        // For installed "1.2" and new "1.3", the text is "1.2  ~>  1.3": the strikethrough spans 0
        // to 3 and the green span runs from 9, the length of "1.2  ~>  ", to 12.
        spannableString.setSpan(s, 0, oldVersionString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#47A74B")),
                (oldVersionString + "  ~>  ").length(), newStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.tvVersion.setText(spannableString);

        // A null list is treated as no updates in progress. The label is set on every bind because
        // a recycled holder may still carry the other label.
        if (updatingList != null && updatingList.contains(localApp.package_name)) {
            holder.btnDownLoad.setCurrentText("更新中");
        } else {
            holder.btnDownLoad.setCurrentText("去更新");
        }
        holder.btnDownLoad.setVisibility(View.VISIBLE);
        holder.mContainer.setOnClickListener(v -> {
            Intent intent = new Intent(context, GameDetailActivity.class);
            intent.putExtra("game_id", localApp.id);
            context.startActivity(intent);
        });
        // Behaves the same as tapping the row: it opens the game's detail screen rather than
        // starting an update from this list.
        holder.btnDownLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GameDetailActivity.class);
                intent.putExtra("game_id", localApp.id);
                context.startActivity(intent);
            }
        });

    }

    public void update(Download download, long recvSize, long totalSize) {
        for (int i = 0; i < localAppList.size(); i++) {
            GPlayApk.GPlayApkBean localApp = localAppList.get(i);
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
        private TextView tvName;
        private TextView tvVersion;
        private ImageView ivIcon;
        private DownloadProgressButton btnDownLoad;
        private TagFlowLayout mAppCategory;
        private LinearLayout mContainer;

        public LocalAppViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_app_icon);
            tvName = itemView.findViewById(R.id.tv_app_name);
            tvVersion = itemView.findViewById(R.id.tv_app_version);
            btnDownLoad =  itemView.findViewById(R.id.download_button);
            mAppCategory = itemView.findViewById(R.id.id_flowlayout);
            mContainer = itemView.findViewById(R.id.container_backup_package);

        }
    }

}
