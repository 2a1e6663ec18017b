/*
 * Lists user comments, each showing the commenter's avatar and name, the commented app's icon,
 * name and tags, the comment text and date, and the latest admin action on it. Pages of comments
 * are appended to the single backing list by setData, which redraws all rows. The action button
 * sends the comment id to a remote endpoint and observes the result with the adapter's lifecycle
 * owner. The returned status and log are written into the comment object, and the row is refreshed
 * only if it still shows that comment. Row taps go through the holder to the registered item
 * listener.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.UserComment;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.ui.view.flowlayout.FlowLayout;
import com.ixmerex.apksure.ui.view.flowlayout.TagAdapter;
import com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout;
import com.ixmerex.apksure.utils.GlideUtil;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppCommentAdapter extends RecyclerView.Adapter {

    private List<UserComment.CommentData> mArrayList;
    private final Context context;
    private LayoutInflater mInflater;
    private final LifecycleOwner lifecycleOwner;
    private AppCommentAdapter.OnItemInteractionListener mListener;
    private DownloadPackagesAdapter.OnBottonMenuClickListener onBottonMenuClickListener;
    private OnRefresh mOnRefresh;
    private SimpleDateFormat mInstallOrUpdateDateSdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

    private Boolean showBottom = false;



    public AppCommentAdapter(List<UserComment.CommentData> arrayList, Context context, LifecycleOwner lifecycleOwner) {
        this.mArrayList = arrayList;
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
    }

    public void setInteractionListener(AppCommentAdapter.OnItemInteractionListener listener) {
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
                R.layout.item_comment_manage, parent, false);
        return new AppCommentAdapter.PopularViewHolder(view);
    }


    /**
     * Clears the list in place and redraws. The list is the one given to the constructor, so the
     * caller's reference is emptied too.
     */
    public void removeAllItem() {
        if (mArrayList != null) {
            mArrayList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // Every item needs a non-null game, since its name, icon and tag list are read without
            // a check.
            UserComment.CommentData comment = mArrayList.get(position);
            final PopularViewHolder popularViewHolder = (PopularViewHolder)holder;
            popularViewHolder.iv_user_name.setText(comment.username);
            Glide.with(popularViewHolder.iv_user_icon).load(comment.avatar).apply(GlideUtil.getRoundRe(context, 60)).into(popularViewHolder.iv_user_icon);
            popularViewHolder.tvName.setText(comment.game.name);
            Glide.with(popularViewHolder.ivIcon).load(comment.game.icon).apply(GlideUtil.getRoundRe(context, 4)).into(popularViewHolder.ivIcon);

            popularViewHolder.tv_app_package.setText(comment.content);
            // A fresh formatter is made per bind. The click observer below captures this instance
            // and uses it when the reply arrives.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
            // Converts seconds to milliseconds in long arithmetic: 1,700,000,000 becomes
            // 1,700,000,000,000.
            popularViewHolder.tvIncludeDate.setText(simpleDateFormat.format(comment.created_at * 1000L));
        // The text is cleared when there is no log or no user name, so a recycled row does not
        // keep the previous comment's admin line.
        if (comment.log != null && !TextUtils.isEmpty(comment.log.username)) {
            popularViewHolder.tv_include_user.setText(simpleDateFormat.format(comment.log.created_at * 1000L) +"被管理员" + comment.log.username + comment.log.action_name);
        } else {
            popularViewHolder.tv_include_user.setText("");
        }

        // The button label follows the status: 1 and -1 each set their own label, and any other
        // value leaves the label from the row's earlier binding.
        if (comment.status == 1){
            popularViewHolder.button_admin_edit.setText("删除");
        }else if (comment.status == -1){
            popularViewHolder.button_admin_edit.setText("恢复");
        }
        popularViewHolder.button_admin_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request body carries only the comment id. The new status is read from the
                // reply rather than computed here.
                JsonObject jsonObject =new JsonObject();
                jsonObject.addProperty("id", comment.id);
                ApiService.create("https://api.appstore.example/", ApkService.class).delComment(jsonObject).observe(lifecycleOwner, new Observer<UserComment>() {
                    @Override
                    public void onChanged(UserComment userComment) {
                        // A null result counts as failure: a short toast is shown, and neither the
                        // comment nor the row changes.
                        if (userComment == null){
                            Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The model is updated before the position check. Even if the row has
                        // scrolled away, its next bind then shows the new status and log.
                        comment.status = userComment.data.status;
                        comment.log = userComment.data.log;
                        int pos = popularViewHolder.getAdapterPosition();
                        // The holder may have been recycled for another comment while the request
                        // was in flight. Its position must be valid, in range and point to this
                        // very object, by identity rather than equals, before its views are
                        // touched.
                        if (pos == RecyclerView.NO_POSITION || pos >= mArrayList.size() || mArrayList.get(pos) != comment) {
                            return;
                        }
                        if (userComment.data.status == 1){
                            popularViewHolder.button_admin_edit.setText("删除");
                        }else if (userComment.data.status == -1){
                            popularViewHolder.button_admin_edit.setText("恢复");
                        }
                        // The reply must include a log. The line it writes has the same layout as
                        // the bind step's and uses the captured formatter.
                        popularViewHolder.tv_include_user.setText(simpleDateFormat.format(userComment.data.log.created_at * 1000L) +"被管理员" + userComment.data.log.username + userComment.data.log.action_name);
                    }
                });

            }
        });


            // A null tag list hides the flow layout with GONE. Otherwise the tag names are copied
            // into a list, and each tag view is inflated from its own layout when the flow layout
            // asks for it.
            if (comment.game.tag_list != null) {
                popularViewHolder.mAppCategory.setVisibility(View.VISIBLE);
                // Reassigned on every bind that has tags, and read later by the TagAdapter
                // callbacks.
                mInflater = LayoutInflater.from(context);
                List<String> strings = new ArrayList<>();
                for(int i = 0;i<comment.game.tag_list.size();i++){
                    strings.add(comment.game.tag_list.get(i).name);
                }
                popularViewHolder.mAppCategory.setAdapter(new TagAdapter<String>(strings) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) mInflater.inflate(R.layout.tag_item_download,
                                popularViewHolder.mAppCategory, false);
                        tv.setText(s);
                        return tv;
                    }
                });
            } else {
                popularViewHolder.mAppCategory.setVisibility(View.GONE);
            }


    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    class PopularViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_user_icon;
        private TextView iv_user_name;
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
        private TextView tv_include_user;



        public PopularViewHolder(View view) {
            super(view);



            iv_user_icon = view.findViewById(R.id.iv_user_icon);
            iv_user_name = view.findViewById(R.id.tv_user_name);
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
            tv_include_user = view.findViewById(R.id.tv_include_user);

            // Resolves the item at click time through getAdapterPosition, so the listener set once
            // per holder follows it across rebinds. Clicks during removal or layout are dropped.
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
     * Appends rather than replaces, so consecutive calls build up a paged list. The constructor's
     * list must be non-null and mutable.
     */
    public void setData(List<UserComment.CommentData>  list) {
        mArrayList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 only for a position equal to the size, past the last position that is bound.
        if (mArrayList.size() == position) return 1;
        return 0;
    }




    public interface OnRefresh {
        void onRefreshList();
    }


    public interface OnItemInteractionListener {
        void onDownloadButtonClicked(UserComment.CommentData p, ImageView btn);

        void onDownloadItemClicked(UserComment.CommentData p, View v);

        void onItemFocusChanged(boolean hasFocus, int position, UserComment.CommentData p);
    }



}
