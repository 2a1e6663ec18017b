/*
 * Shows the user's submitted apps with icon, name, inclusion date, download count, review status
 * and category tags, and lets each row open the detail screen or start a share. The context,
 * inflater and preferences are taken from the parent when a holder is created and are used later
 * during binding. Sharing fetches a share configuration as LiveData, observed with the owner
 * passed to the constructor. On success, a background thread downloads the share image while the
 * observer waits on a lock until the thread signals. The dialog then closes and a text share
 * chooser opens with the configuration's title and description.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.api.Share;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;
import com.ixmerex.apksure.ui.view.flowlayout.FlowLayout;
import com.ixmerex.apksure.ui.view.flowlayout.TagAdapter;
import com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout;
import com.ixmerex.apksure.utils.ApkSurePreferences;
import com.ixmerex.apksure.utils.GlideUtil;
import com.ixmerex.apksure.utils.Utils;
import com.ixmerex.apksure.utils.saf.Debug;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IncludedManageAdapter extends RecyclerView.Adapter<IncludedManageAdapter.LocalAppViewHolder> {

    /**
     * Assigned from the parent in onCreateViewHolder. It is also cast to AppCompatActivity when
     * sharing, so the list must be shown in such an activity.
     */
    private Context context;
    private LayoutInflater mInflater;
    private final List<GPlayApk.GPlayApkBean> localAppList;
    private SimpleDateFormat mInstallOrUpdateDateSdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    private ApkSurePreferences preferences;
    private List<String> updatingList;
    private LifecycleOwner lifecycleOwner;
    /**
     * Written by the download thread in the share flow; it holds the last decoded image, which is
     * null if decoding failed.
     */
    Bitmap shareImg;
    /**
     * A single adapter-wide lock, shared by every share click, for the wait/notify handshake with
     * the download thread.
     */
    final Object object=new Object();

    public static class LocalAppViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvIncludeDate;
        private TextView tvDowncounts;
        private ImageView btnShare;

        private LinearLayout mContainer;
        private TagFlowLayout mAppCategory;
        private TextView tv_status_item;

        public LocalAppViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_app_icon);
            tvName =view.findViewById(R.id.tv_app_name);
            tvIncludeDate =view.findViewById(R.id.tv_include_date);
            tvDowncounts =view.findViewById(R.id.tv_download_count);
            btnShare = view.findViewById(R.id.share_button);
            mAppCategory = view.findViewById(R.id.id_flowlayout);
            mContainer=view.findViewById(R.id.container_backup_package);
            tv_status_item=view.findViewById(R.id.tv_status_item);

        }

    }

    //构造方法
    public IncludedManageAdapter(List<GPlayApk.GPlayApkBean> localAppList, LifecycleOwner lifecycleOwner) {
        this.localAppList = localAppList;
        this.lifecycleOwner=lifecycleOwner;
    }

    @Override
    public LocalAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        // Runs for every new holder, so preferences and the update list are re-read each time a
        // holder is made.
        preferences = new ApkSurePreferences(context);
        updatingList = preferences.getUpdateApk(null,null);
        mInflater = LayoutInflater.from(context);
        // 初始化视图
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_included_manage, parent, false);

        return new LocalAppViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LocalAppViewHolder holder, int position) {
        final GPlayApk.GPlayApkBean local = localAppList.get(position);
        // 设置Item数据
        // 图标
        Glide.
                with(context)
                .load(local.icon)
                .apply(GlideUtil.getRoundRe(context,4))
                .into(holder.ivIcon);
        holder.tvName.setText(local.name);
        // created_at is in seconds and is scaled to milliseconds for formatting; a value of 0
        // shows only the suffix, with an empty date.
        holder.tvIncludeDate.setText(String.format("%s 收录", (0L == local.created_at ? "" : mInstallOrUpdateDateSdf.format(local.created_at*1000L))));
        // Prefixing a space turns the count into a String. Passing a number to setText directly
        // would be taken as a resource id.
        holder.tvDowncounts.setText(" " + local.down_count);
        holder.btnShare.setVisibility(View.VISIBLE);
        // Status 1 means passed review, -2 means not passed (red), and 2 means under review
        // (amber). Any other value leaves the status view as it was.
        if(local.status==1){
            holder.tv_status_item.setText(" 审核过");
            holder.tv_status_item.setCompoundDrawablesWithIntrinsicBounds(R.drawable.verify_success, 0, 0, 0);
        }else if(local.status==-2){
            holder.tv_status_item.setText(" 未过审");
            holder.tv_status_item.setTextColor(Color.RED);
            holder.tv_status_item.setCompoundDrawablesWithIntrinsicBounds(R.drawable.verify_denied, 0, 0, 0);
        }else if(local.status==2){
            holder.tv_status_item.setTextColor(Color.parseColor("#E7AB09"));
            holder.tv_status_item.setText(" 审核中");
            holder.tv_status_item.setCompoundDrawablesWithIntrinsicBounds(R.drawable.verify_pending, 0, 0, 0);
        }

        // 包含分类
        if(local.category!=null) {
            List<String> data = new ArrayList<>();
            for (int i = 0; i < local.category.size(); i++) {
                // Carriage returns, newlines and tabs are stripped so each tag stays on one line.
                data.add(local.category.get(i).name.replaceAll("(\\r|\\n|\\t)", ""));
            }

            TagAdapter adapter = new TagAdapter<String>(data) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflated against the flow layout with attachToRoot false, so layout params
                    // apply but the flow layout adds the view itself.
                    TextView tv = (TextView) mInflater.inflate(R.layout.tag_item_download, holder.mAppCategory, false);
                    tv.setText(s);
                    return tv;
                }
            };
            holder.mAppCategory.setAdapter(adapter);
        }
        holder.mContainer.setOnClickListener(v -> {
            Intent intent = new Intent(context, GameDetailActivity.class);
            intent.putExtra("game_id", local.id);
            context.startActivity(intent);


        });
        //分享
        holder.btnShare.setOnClickListener(v -> {
            // The cast throws ClassCastException unless the context is an AppCompatActivity.
            WaitDialog.show((AppCompatActivity) context, "请稍候...");
            ApiService
                    .create("https://api.appstore.example/", ApkService.class)
                    .getShareConfig(local.id)
                    .observe(this.lifecycleOwner,share -> {
                // A null response or a non-zero code only closes the dialog.
                if (share != null && share.code==0) {
                    Share.Data data=share.data;
                    // A one-element array gives the lambdas a mutable flag; it is only read and
                    // written while holding object.
                    final boolean[] done = {false};
                    new Thread(() -> {
                        HttpURLConnection conn = null;
                        try {
                            // Any IO or runtime error is printed, and shareImg keeps its previous
                            // value.
                            URL newurl = Utils.stringToURL(data.img);
                            conn = (HttpURLConnection) newurl.openConnection();
                            conn.connect();
                            InputStream is = conn.getInputStream();
                            try (BufferedInputStream bis = new BufferedInputStream(is)) {
                                shareImg = BitmapFactory.decodeStream(bis);
                            }
                        } catch (IOException | RuntimeException e) {
                            e.printStackTrace();
                        } finally {
                            if (conn != null) {
                                conn.disconnect();
                            }
                            // notify runs in finally, so the waiting side is woken even when
                            // the download throws.
                            synchronized (object) {
                                done[0] = true;
                                object.notify();
                            }
                        }
                    }).start();
                    // The observer's thread blocks here until the download thread sets done.
                    synchronized (object) {
                        try {
                            Debug.D("wait");
                            // Looping on the flag covers a download that finished before wait was
                            // reached, and it also covers spurious wakeups; a bare wait could hang
                            // if notify had already run.
                            while (!done[0]) {
                                object.wait();
                            }
                            Debug.D("wait end");
                            WaitDialog.dismiss();

                            // Shares text only: the subject is the title and the body is the
                            // description, and the chooser heading also uses data.title.
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);

                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_SUBJECT, data.title);
                            intent.putExtra(Intent.EXTRA_TEXT, data.desc);

                            Intent chooser = Intent.createChooser(intent, data.title);
                            context.startActivity(chooser);

                        } catch (InterruptedException e) {
                            // If interrupted, the dialog stays open and no share starts.
                            e.printStackTrace();
                        }
                    }
                } else {
                    WaitDialog.dismiss();
                }
            });
        });
    }

    /**
     *  获取资源String
     */
    protected final String getText(Context context, int resId, Object... args) {
        // Returns null instead of throwing when context is null; args fill the string resource's
        // format placeholders.
        return (context != null) ? context.getString(resId, args) : null;
    }

    @Override
    public int getItemCount() {
        return localAppList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The id is the package name's hash, so duplicate names collide and a null name throws.
        return localAppList.get(position).package_name.hashCode();
    }

    @Override
    public void onViewRecycled(LocalAppViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
