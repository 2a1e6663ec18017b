/*
 * Shows download records as rows, each with an app's icon, name, a last-download label and, when
 * present, one admin log line. The list is held by reference: it is either the one passed to the
 * constructor or one swapped in wholesale by setData, which redraws every row. Row taps go through
 * the view holder to the registered item listener. The edit button opens a web screen for the
 * app's admin URL straight from the bind step.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.ui.activities.webview.WebActivity;
import com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout;
import com.ixmerex.apksure.utils.GlideUtil;
import com.google.android.material.button.MaterialButton;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class AppBannedAdapter extends RecyclerView.Adapter {

    private List<DownloadApp> mArrayList;
    private final Context context;

    private final LifecycleOwner lifecycleOwner;
    private AppBannedAdapter.OnItemInteractionListener mListener;
    private DownloadPackagesAdapter.OnBottonMenuClickListener onBottonMenuClickListener;
    private OnRefresh mOnRefresh;
    /**
     * Prints log timestamps as month and day only, with no year. One instance serves every bind.
     */
    private SimpleDateFormat mInstallOrUpdateDateSdf = new SimpleDateFormat("MM.dd", Locale.getDefault());

    private Boolean showBottom = false;



    public AppBannedAdapter(List<DownloadApp> arrayList, Context context, LifecycleOwner lifecycleOwner) {
        this.mArrayList = arrayList;
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
    }

    public void setInteractionListener(AppBannedAdapter.OnItemInteractionListener listener) {
        this.mListener = listener;
    }

    public DownloadPackagesAdapter.OnBottonMenuClickListener getOnBottonMenuClickListener() {
        return onBottonMenuClickListener;
    }
    public void setOnBottonMenuClickListener(DownloadPackagesAdapter.OnBottonMenuClickListener onBottonMenuClickListener) {
        this.onBottonMenuClickListener = onBottonMenuClickListener;
    }

    public void setmOnRefresh(OnRefresh listener) {
        this.mOnRefresh = listener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_banned_manage, parent, false);
        return new AppBannedAdapter.PopularViewHolder(view);
    }


    /**
     * Empties the backing list in place, which also empties the caller's list when it is the same
     * object. Callers need to notify the adapter afterwards for the rows to disappear.
     */
    public void removeAllItem() {
        if (mArrayList != null) {
            mArrayList.clear();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            if (mArrayList.size() == 0) {
                return;
            }
            PackageMeta app = mArrayList.get(position).packageMeta();
            final AppBannedAdapter.PopularViewHolder popularViewHolder = (AppBannedAdapter.PopularViewHolder)holder;
            popularViewHolder.tvName.setText(app.name);

            popularViewHolder.tv_app_package.setText("最后被下载时间:"  +app.lastDownAtFormat);

               // The log line shows only when a log exists with a non-empty user name. Otherwise
               // it is INVISIBLE rather than GONE, so it keeps its layout space. Setting
               // visibility on both branches stops a recycled row from showing the previous item's
               // log.
               if (app.log != null && !TextUtils.isEmpty(app.log.username)) {
                   popularViewHolder.tvIncludeDate.setVisibility(View.VISIBLE);
                   // created_at is in seconds. Multiplying by 1000L gives milliseconds in long
                   // arithmetic: 1,700,000,000 becomes 1,700,000,000,000, which would not fit in
                   // an int.
                   popularViewHolder.tvIncludeDate.setText(String.format("%s %s %s", app.log.username, mInstallOrUpdateDateSdf.format(app.log.created_at * 1000L), app.log.action_name));
               }else{
                   popularViewHolder.tvIncludeDate.setVisibility(View.INVISIBLE);
               }



            // Glide ties the request to the icon view, so rebinding a recycled row replaces any
            // earlier load into it.
            Glide.with(popularViewHolder.ivIcon).load(app.iconUrl).apply(GlideUtil.getRoundRe(context, 4)).into(popularViewHolder.ivIcon);
               // A new listener is set on every bind so that it captures this row's app. The web
               // screen receives the admin URL, a hide flag of 1 and the app id.
               popularViewHolder.button_admin_edit.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {

                       Intent intent = new Intent(context, WebActivity.class);
                       intent.putExtra("url", app.admin_url);
                       intent.putExtra("is_hide", 1);
                       intent.putExtra("game_id", app.id);
                       context.startActivity(intent);
                   }
               });




        }

    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    class PopularViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvIncludeDate;
        private TextView tvDowncounts;
        private ImageView btnShare;
        private TagFlowLayout mAppCategory;
        private LinearLayout mContainer;
        private TextView tv_status_item;
        private TextView tv_app_package;
        private MaterialButton button_admin_edit;


        public PopularViewHolder(View view) {
            super(view);

            ivIcon = view.findViewById(R.id.iv_app_icon);
            tvName = view.findViewById(R.id.tv_app_name);
            tvIncludeDate = view.findViewById(R.id.tv_include_date);
            tvDowncounts = view.findViewById(R.id.tv_download_count);
            btnShare = view.findViewById(R.id.share_button);
            mAppCategory = view.findViewById(R.id.id_flowlayout);
            mContainer = view.findViewById(R.id.container_backup_package);
            tv_status_item = view.findViewById(R.id.tv_status_item);
            tv_app_package = view.findViewById(R.id.tv_app_package);
            button_admin_edit = view.findViewById(R.id.button_admin_edit);

            // Attached once per holder, this listener resolves the item at click time through
            // getAdapterPosition, so it follows the holder across rebinds. NO_POSITION means the
            // row is being removed or laid out, and the click is dropped.
            view.findViewById(R.id.container_backup_package).setOnClickListener(v -> {
                final int position = getAdapterPosition();

                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                if (mListener != null && mArrayList.size() != 0) {
                    mListener.onDownloadItemClicked(mArrayList.get(position), v);
                }
            });
        }
    }

    public Boolean getShowBottom() {
        return showBottom;
    }

    public void setShowBottom(Boolean bottom) {
        showBottom = bottom;
    }


    /**
     * Keeps the caller's list object instead of copying it.
     */
    public void setData(List<DownloadApp> list) {
        mArrayList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 only for a position equal to the list size, one past the last index that
        // getItemCount lets RecyclerView bind.
        if (mArrayList.size() == position) return 1;
        return 0;
    }



    public interface OnRefresh {
        void onRefreshList();
    }


    public interface OnItemInteractionListener {
        void onDownloadButtonClicked(DownloadApp p, ImageView btn);

        void onDownloadItemClicked(DownloadApp p, View v);

        void onItemFocusChanged(boolean hasFocus, int position, DownloadApp p);
    }



}
