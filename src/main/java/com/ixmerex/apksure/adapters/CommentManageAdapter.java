/*
 * Lists apps that have a newer version, showing for each the installed version struck through next
 * to the new version in green. Tapping the row opens the system app-details settings for that
 * package, and the icon button opens the app's detail page. The installed version is read from
 * PackageManager each time a row is bound, so it follows whatever is installed at bind time.
 */
package com.ixmerex.apksure.adapters;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;
import com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout;
import com.ixmerex.apksure.utils.ApkSurePreferences;
import com.ixmerex.apksure.utils.GlideUtil;

import java.util.List;

public class CommentManageAdapter extends RecyclerView.Adapter<CommentManageAdapter.LocalAppViewHolder> {
    private final List<GPlayApk.GPlayApkBean> localAppList;
    private Context context;
    private ApkSurePreferences preferences;
    private List<String> updatingList;

    public CommentManageAdapter(List<GPlayApk.GPlayApkBean> localAppList) {
        this.localAppList = localAppList;
    }

    @Override
    public LocalAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        preferences = new ApkSurePreferences(context);
        updatingList = preferences.getUpdateApk(null,null);
        return new LocalAppViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_included_manage, parent, false));
    }

    @Override
    public void onBindViewHolder(LocalAppViewHolder holder, int position) {
        final GPlayApk.GPlayApkBean localApp = localAppList.get(position);
        Glide.with(context)
                .load(localApp.icon)
                .apply(GlideUtil.getRoundRe(context,4))
                .into(holder.ivIcon);

        holder.tvName.setText(localApp.name);
        String old="v";
        try {
            // If the package is not installed, or reports a null version name, the old version
            // falls back to "v".
            old = context.getPackageManager().getPackageInfo(localApp.package_name,0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (old == null) {
            old = "v";
        }
        // Example: installed "1.2" and new "1.3" give "1.2  ~>  1.3"; indexes 0 to 3 get the
        // strikethrough, and the green span runs from index 9, the length of "1.2  ~>  ", to 12.
        String string=old+"  ~>  "+localApp.version;
        SpannableString versionText=new SpannableString(string);
        versionText.setSpan(new StrikethroughSpan(),0,old.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        versionText.setSpan(new ForegroundColorSpan(Color.parseColor("#47A74B")),(old+"  ~>  ").length(),string.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The same styled text is set on both the date and the download-count views.
        holder.tvIncludeDate.setText(versionText);
        holder.tvDowncounts.setText(versionText);


        holder.btnShare.setVisibility(View.VISIBLE);

        /**
         * 设置页
         */
        holder.mContainer.setOnClickListener(v->{
            // Opens the system details screen for the package. The explicit component targets the
            // stock Settings app's InstalledAppDetails class when it is available and exported.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setComponent(new ComponentName("com.android.settings","com.android.settings.applications.InstalledAppDetails"));
            intent.setData(Uri.parse("package:" + localApp.package_name));
            // If the stock Settings class does not resolve, or is not exported, the component is
            // cleared so the action and the "package:" data decide which screen opens.
            ActivityInfo detailsInfo = intent.resolveActivityInfo(context.getPackageManager(), 0);
            if (detailsInfo == null || !detailsInfo.exported) {
                intent.setComponent(null);
            }
            context.startActivity(intent);
        });
        // The icon button opens the app's detail page with its id under "game_id".
        holder.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, GameDetailActivity.class);
                intent.putExtra("game_id",localApp.id);
                context.startActivity(intent);
            }
        });



    }


    @Override
    public int getItemCount() {
        // The list given to the constructor must be non-null, since it is used here without a
        // check.
        return localAppList.size();
    }

    /**
     * Returns null instead of throwing when no context is given.
     */
    protected final String getText(Context context, int resId, Object... args) {
        return context != null ? context.getString(resId, args) : null;
    }


    public static class LocalAppViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvDowncounts;
        private TextView tvIncludeDate;
        private ImageView btnShare;
        private TagFlowLayout mAppCategory;
        private LinearLayout mContainer;

        public LocalAppViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_app_icon);
            tvName = itemView.findViewById(R.id.tv_app_name);
            tvIncludeDate = itemView.findViewById(R.id.tv_include_date);
            tvDowncounts = itemView.findViewById(R.id.tv_download_count);
            btnShare=itemView.findViewById(R.id.share_button);
            mAppCategory = itemView.findViewById(R.id.id_flowlayout);
            mContainer=itemView.findViewById(R.id.container_backup_package);

        }
    }
}
