/*
 * Shows a list of UserComment.CommentData in item_comment_manage rows. Each row carries the
 * commenter's avatar and name, the game's icon, name and tags, the creation date, the last admin
 * log line, and an admin button. Pressing the button sends the comment id through
 * ApkService.delFirstComment and observes the returned LiveData with the given LifecycleOwner. On
 * success it copies the new status and log into the item and, if the row still shows that item,
 * refreshes the button and log text. Clicks on a row's container go to OnItemInteractionListener.
 * The list passed to the constructor is kept as is, so removeAllItem and setData change the
 * caller's list too.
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

public class AppFirstCommentAdapter extends RecyclerView.Adapter {

    /**
     * Set during binding whenever a comment has tags, and read later by that row's TagAdapter when
     * it inflates tag views.
     */
    private LayoutInflater mInflater;
    private List<UserComment.CommentData> mArrayList;
    private final Context context;

    private OnItemInteractionListener mListener;
    private SimpleDateFormat mInstallOrUpdateDateSdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

    public void setInteractionListener(OnItemInteractionListener listener) {
        mListener = listener;
    }

    private DownloadPackagesAdapter.OnBottonMenuClickListener onBottonMenuClickListener;
    private final LifecycleOwner lifecycleOwner;


    public DownloadPackagesAdapter.OnBottonMenuClickListener getOnBottonMenuClickListener() {
        return onBottonMenuClickListener;
    }

    public void setOnBottonMenuClickListener(DownloadPackagesAdapter.OnBottonMenuClickListener onBottonMenuClickListener) {
        this.onBottonMenuClickListener = onBottonMenuClickListener;
    }
    public void setmOnRefresh(OnRefresh mOnRefresh) {
        this.mOnRefresh = mOnRefresh;
    }

    private OnRefresh mOnRefresh;


    // Provide a suitable constructor (depends on the kind of dataset)
    public AppFirstCommentAdapter(List<UserComment.CommentData> myDataset, Context context, LifecycleOwner lifecycleOwner) {
        // The list is kept by reference, not copied.
        mArrayList = myDataset;
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_comment_manage, parent, false);
        return new PopularViewHolder(view);

    }

    /**
     * Clears the shared list in place. A null list is left alone and no refresh is sent.
     */
    public void removeAllItem() {
        if (this.mArrayList != null) {
            this.mArrayList.clear();
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding reads data.game without a check, so each item needs a game object.
        UserComment.CommentData data = mArrayList.get(position);
        PopularViewHolder popularViewHolder = (PopularViewHolder) holder;
        popularViewHolder.iv_user_name.setText(data.username);
        Glide.with(popularViewHolder.iv_user_icon).load(data.avatar).apply(GlideUtil.getRoundRe(context, 60)).into(popularViewHolder.iv_user_icon);
        popularViewHolder.tvName.setText(data.game.name);
        Glide.with(popularViewHolder.ivIcon).load(data.game.icon).apply(GlideUtil.getRoundRe(context, 4)).into(popularViewHolder.ivIcon);
        popularViewHolder.tv_app_package.setText(data.name);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        // created_at holds seconds. Multiplying by 1000L makes the product a long in milliseconds
        // for SimpleDateFormat, so a value such as 1,700,000,000 becomes 1,700,000,000,000 without
        // leaving the long range.
        popularViewHolder.tvIncludeDate.setText(sdf.format(data.created_at * 1000L));
        // The log line is written only when a log with a non-empty username exists. Otherwise the
        // line is cleared.
        if (data.log !=null &&!TextUtils.isEmpty(data.log.username)) {
            // The log line joins the log's date, the fixed text, the admin's username and the
            // action name, with no spaces added.
            popularViewHolder.tv_include_user.setText(sdf.format(data.log.created_at * 1000L) + "被管理员" + data.log.username + data.log.action_name );
        } else {
            popularViewHolder.tv_include_user.setText("");
        }

        // Status 1 and -1 each set their own button label; any other status leaves the button text
        // as it already was.
        if (data.status == 1) {
            popularViewHolder.button_admin_edit.setText("删除");
        } else if (data.status == -1) {
            popularViewHolder.button_admin_edit.setText("恢复");
        }
        // The click listener captures this item and this holder, and sends only the comment id.
        popularViewHolder.button_admin_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("id", data.id);

                // Each click starts a new request with its own observer, tied to lifecycleOwner,
                // so the callback is only delivered while that owner is active.
                ApiService.create("https://api.service.example/", ApkService.class).delFirstComment(jsonObject).observe(lifecycleOwner, new Observer<UserComment>() {
                    @Override
                    public void onChanged(UserComment userComment) {
                        // A null response shows a short failure toast and leaves the item
                        // unchanged.
                        if (userComment == null) {
                            Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
                        } else {
                            // The item is updated before the position check, so a later bind of
                            // the same item shows the new status and log even when this row has
                            // moved on.
                            data.status = userComment.data.status;
                            data.log = userComment.data.log;
                            int pos = popularViewHolder.getAdapterPosition();
                            // While the request was pending the holder may have been recycled for
                            // another item or left the list. Comparing the item at the holder's
                            // current position by identity stops the reply from writing into a row
                            // that now shows something else.
                            if (pos == RecyclerView.NO_POSITION || pos >= mArrayList.size() || mArrayList.get(pos) != data) {
                                return;
                            }
                            if (userComment.data.status == 1) {
                                popularViewHolder.button_admin_edit.setText("删除");
                            } else if (userComment.data.status == -1) {
                                popularViewHolder.button_admin_edit.setText("恢复");
                            }
                            // Unlike binding, this path reads the response log without a null
                            // check, so the reply must carry a log.
                            popularViewHolder.tv_include_user.setText(sdf.format(userComment.data.log.created_at * 1000L) + "被管理员" + userComment.data.log.username + userComment.data.log.action_name);

                        }

                    }
                });
            }
        });

        // Tags are shown only when tag_list is not null. An empty list still shows the flow
        // layout, but with no tags in it.
        if (data.game.tag_list != null) {
            popularViewHolder.mAppCategory.setVisibility(View.VISIBLE);
            mInflater = LayoutInflater.from(context);
            List<String> peopleList = new ArrayList<>();

            for (int i = 0; i < data.game.tag_list.size(); i++) {
                peopleList.add(data.game.tag_list.get(i).name);
            }

            // A new TagAdapter is built on each bind from the tag names, so the shown tags always
            // match the bound item.
            popularViewHolder.mAppCategory.setAdapter(new TagAdapter<String>(peopleList) {
                @Override
                public View getView(FlowLayout parent, int position, String t) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.tag_item_download, popularViewHolder.mAppCategory, false);
                    tv.setText(t);
                    return tv;
                }
            });
        } else {
            popularViewHolder.mAppCategory.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The count is exactly the list size, with no extra footer row.
        return mArrayList.size();
    }

    public Boolean getShowBottom() {
        return showBottom;
    }

    public void setShowBottom(Boolean showBottom) {
        this.showBottom = showBottom;
    }

    private Boolean showBottom = false;

    /**
     * Appends to the current list instead of replacing it, then redraws all rows.
     */
    public void setData(List<UserComment.CommentData> recharges) {
        mArrayList.addAll(recharges);
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {

        // Position equal to the list size, one past the last item, gets type 1; every other
        // position gets type 0.
        if (mArrayList.size() == position) {
            return 1;
        } else {
            return 0;
        }
    }


    /**
     * Caches the row's views once, when the holder is created, so binding does not look them up
     * again.
     */
    class PopularViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_user_icon, ivIcon;
        private TextView iv_user_name, tv_include_user, tv_status_item, tv_app_package;
        private TextView tvName;
        private TextView tvDowncounts;
        private ImageView btnShare;
        private TagFlowLayout mAppCategory;
        private LinearLayout mContainer;
        private TextView tvIncludeDate;

        private MaterialButton button_admin_edit;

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


            // The position is read when the click happens, not when the row is bound, so it stays
            // right after items move.
            view.findViewById(R.id.container_backup_package).setOnClickListener(v -> {

                int position = getAdapterPosition();

                // -1 is RecyclerView.NO_POSITION, which a holder reports while it is not bound to
                // a valid item.
                if (position == -1) {
                    /*
                     * No valid position.
                     */
                    return;
                }

                // With no listener set or an empty list, the click is ignored.
                if (mListener == null || mArrayList.size() == 0) {
                    return;
                }
                mListener.onDownloadItemClicked(mArrayList.get(position), v);

            });





        }
    }

    /**
     * Callback type for setmOnRefresh.
     */
    public interface OnRefresh {
        void onRefreshList();
    }

    /**
     * Of this interface, this adapter calls only onDownloadItemClicked, from the row container
     * click.
     */
    public interface OnItemInteractionListener {

        /**
         * @param isFocused - true if item is focused, false if unfocused
         * @param position  - position of item in the list
         */
        void onItemFocusChanged(boolean isFocused, int position, UserComment.CommentData commentData);

        void onDownloadItemClicked(UserComment.CommentData downloadItem, View view);

        void onDownloadButtonClicked(UserComment.CommentData downloadItem, ImageView imageView);
    }
}
