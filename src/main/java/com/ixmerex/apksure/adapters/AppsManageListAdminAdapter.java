/*
 * Lists GPlayApk.GPlayApkBean entries in item_app_manage rows showing icon, name, package name,
 * status name and the upload date. Tapping the row container opens GameDetailActivity for the
 * item's id. Tapping the user_delete button opens WebActivity on the item's admin_url, with the
 * same id and an is_hide extra of 1. A null list is treated as empty by getItemCount, but binding
 * and getItemId index the list directly.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;
import com.ixmerex.apksure.ui.activities.webview.WebActivity;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class AppsManageListAdminAdapter extends RecyclerView.Adapter<AppsManageListAdminAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private Context context;
    private List<GPlayApk.GPlayApkBean> datas;
    /**
     * Formats dates as year.month.day in the device's default locale; one instance is reused for
     * every row.
     */
    private SimpleDateFormat mInstallOrUpdateDateSdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

    public AppsManageListAdminAdapter(Context context,List<GPlayApk.GPlayApkBean> datas) {
        this.datas = datas;
        this.context = context;

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView never calls bind on it.
        if (datas == null ) {
            return 0;
        }
        return datas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(context);
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_manage, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GPlayApk.GPlayApkBean app = datas.get(position);
        // Loads the icon as a bitmap into the row's image view, and Glide ties the request to that
        // view.
        Glide.with(holder.user_img).asBitmap().load(app.icon).into(holder.user_img);
        holder.user_name.setText(app.name);
        holder.user_likes.setText(app.package_name);
        holder.user_status.setText(app.getPackageStatusName());
        // created_at is treated as seconds and multiplied by 1000L into milliseconds. The long
        // literal keeps the product from overflowing an int once the value passes 2,147,483
        // seconds. The formatted date is followed by a fixed suffix label.
        holder.user_date.setText(mInstallOrUpdateDateSdf.format(app.created_at*1000L)+" 上传");
        holder.rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click sends the id of the item bound to this row under the game_id key.
                Intent intent = new Intent(context,GameDetailActivity.class);
                intent.putExtra("game_id", app.id);
                context.startActivity(intent);
            }
        });

        holder.user_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the item's admin_url with the same game_id, plus is_hide set to 1.
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", app.admin_url);
                intent.putExtra("is_hide",1);
                intent.putExtra("game_id",app.id);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public long getItemId(int position) {
        // Uses each item's own id as the row id, so it follows the data rather than the position.
        return this.datas.get(position).id;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView user_img;
        private TextView user_name;
        private TextView user_likes;
        private Button user_delete;
        private TextView  user_status;
        private TextView user_date;
        private RelativeLayout rl_container;

        private ViewHolder(View itemView) {
            super(itemView);
            user_img = itemView.findViewById(R.id.user_img);
            user_name = itemView.findViewById(R.id.user_name);
            user_likes = itemView.findViewById(R.id.user_likes);
            user_delete = itemView.findViewById(R.id.user_delete);
            user_status = itemView.findViewById(R.id.user_status);
            user_date= itemView.findViewById(R.id.user_date);
            rl_container  = itemView.findViewById(R.id.rl_container);
        }
    }

}
