/*
 * Shows a user's message list in a RecyclerView with five row layouts: likes with a tag, comments
 * that may embed images, admin replies to suggestions, penalty notices and review notices. Each
 * message's getItemType() value is itself a layout resource id, so getItemViewType passes it
 * straight through and onCreateViewHolder inflates it into the matching holder class.
 * onCreateViewHolder also captures the Context that onBindViewHolder and initContent later use for
 * Glide and for starting GameDetailActivity, so binding depends on a holder having been created
 * first. Comment rows hand their text to initContent, which swaps inline image tags for bitmaps
 * once Glide delivers them.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.Messages;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;
import com.ixmerex.apksure.ui.view.iconcountview.IconCountView;
import com.ixmerex.apksure.utils.ApkSurePreferences;
import com.ixmerex.apksure.utils.GlideUtil;
import com.ixmerex.apksure.utils.ImageUtils;
import com.luck.picture.lib.tools.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("all")
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each view type is the layout resource that draws it, so the same int serves as the
     * RecyclerView view type and as the id passed to inflate.
     */
    public static final int COMMENT_TYPE = R.layout.item_message_list;

    public static final int VERIFY_TYPE = R.layout.item_message_list_system_verify;

    public static final int BAN_TYPE = R.layout.item_message_list_system_ban;

    public static final int TAG_TYPE = R.layout.item_message_list_tag;

    public static final int REPLY_TYPE = R.layout.item_message_list_system_reply;

    /**
     * Held by reference, not copied; the owner's changes appear only after it notifies this
     * adapter.
     */
    private final List<Messages.UserMessage> localAppList;

    private Context context;

    private ApkSurePreferences preferences;

    /**
     * Every row formats created_at with this after multiplying it by 1000, using the device's
     * default locale.
     */
    private SimpleDateFormat mDateSdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

    public MessageAdapter(List<Messages.UserMessage> localAppList) {
        this.localAppList = localAppList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Overwritten on each holder creation; the latest parent's context is the one that binding
        // and click handlers use.
        context = parent.getContext();
        preferences = new ApkSurePreferences(context);

        if (viewType == TAG_TYPE) {//点赞
            View view = LayoutInflater.from(parent.getContext()).inflate(TAG_TYPE, parent, false);
            return new LocalTagViewHolder(view);
        } else if (viewType == COMMENT_TYPE) {//评论
            View view = LayoutInflater.from(parent.getContext()).inflate(COMMENT_TYPE, parent, false);
            return new LocalCommentViewHolder(view);
        } else if (viewType == REPLY_TYPE) {//回复
            View view = LayoutInflater.from(parent.getContext()).inflate(REPLY_TYPE, parent, false);
            return new LocalReplyViewHolder(view);
        }else if (viewType == BAN_TYPE) {//处罚
            View view = LayoutInflater.from(parent.getContext()).inflate(BAN_TYPE, parent, false);
            return new LocalBanViewHolder(view);
        }else if (viewType == VERIFY_TYPE) {//审核
            View view = LayoutInflater.from(parent.getContext()).inflate(VERIFY_TYPE, parent, false);
            return new LocalVerifyViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position picks both the data and, through getItemViewType, the holder class, so each
        // branch's cast matches as long as getItemType() returns the same value both times.
        Messages.UserMessage itemModel = localAppList.get(position);

        int viewType = itemModel.getItemType();
        if (viewType == TAG_TYPE) {
            LocalTagViewHolder localTagViewHolder = (LocalTagViewHolder) holder;
            Glide.with(context).load(itemModel.from_avatar).apply(GlideUtil.getRoundRe(context, 4)).into(localTagViewHolder.avatar);//头像
            // A null model still goes through Glide, so a recycled row's earlier icon is replaced
            // rather than left showing.
            Glide.with(context).load(itemModel.game != null ? itemModel.game.icon : null).into(localTagViewHolder.ivIcon);//游戏图标
            localTagViewHolder.ivUsername.setText(itemModel.from_username);//username
            localTagViewHolder.ivUserTip.setText(itemModel.origin_tips);//tips
            // created_at is in seconds; multiplying by the long 1000L gives milliseconds in long
            // arithmetic, so a value such as 1,700,000,000 becomes 1.7e12 without int overflow.
            localTagViewHolder.ivReportTime.setText(mDateSdf.format(1000L * itemModel.created_at));//时间
            localTagViewHolder.tagMessageCenter.setTagText(itemModel.origin_name);
            // Keeps the tag view itself from taking taps.
            localTagViewHolder.tagMessageCenter.setClickable(false);
            // A game id of 0 counts as no game, so the row gets no click action.
            if (itemModel.game != null && itemModel.game.id!=0) {
                localTagViewHolder.mContainer.setOnClickListener((v) -> {
                    Intent intent = new Intent(context, GameDetailActivity.class);
                    intent.putExtra("game_id", itemModel.game.id);
                    context.startActivity(intent);
                });
            } else {
                // Cleared explicitly because holders are recycled; otherwise a listener from an
                // earlier binding would still open that earlier game.
                localTagViewHolder.mContainer.setOnClickListener(null);
            }
        } else if (viewType == COMMENT_TYPE) {
            LocalCommentViewHolder localCommentViewHolder = (LocalCommentViewHolder) holder;
            Glide.with(context).load(itemModel.from_avatar).apply(GlideUtil.getRoundRe(context, 4)).into(localCommentViewHolder.avatar);//头像
            Glide.with(context).load(itemModel.game.icon).apply(GlideUtil.getRoundRe(context, 4)).into(localCommentViewHolder.ivIcon);//游戏图标
            localCommentViewHolder.ivUsername.setText(itemModel.from_username);//username
            localCommentViewHolder.ivUserTip.setText(itemModel.origin_tips);//tips
            localCommentViewHolder.ivReportTime.setText(mDateSdf.format(1000L * itemModel.created_at));//时间
            // The comment text can hold image tags, which initContent turns into inline pictures.
            initContent(itemModel.origin_name, localCommentViewHolder.tvCommentView);

            localCommentViewHolder.mContainer.setOnClickListener((v) -> {
                Intent intent = new Intent(context, GameDetailActivity.class);
                intent.putExtra("game_id", itemModel.game.id);
                context.startActivity(intent);
            });
        } else if (viewType == REPLY_TYPE) {
            LocalReplyViewHolder localReplyViewHolder = (LocalReplyViewHolder) holder;
            Glide.with(context).load(itemModel.from_avatar).apply(GlideUtil.getRoundRe(context, 4)).into(localReplyViewHolder.avatar);//头像
            localReplyViewHolder.ivUsername.setText("您的建议被管理员回复了：");
            // origin_tips packs the user's suggestion and the admin reply as "advice|reply"; the
            // limit of 2 keeps later bars inside the reply. Example: "slow|fixed it|thanks" gives
            // reply "fixed it|thanks" and advice "slow"; with no bar the reply is empty and the
            // advice is the whole string.
            String[] tipsParts = itemModel.origin_tips.split("\\|", 2);
            localReplyViewHolder.ivSystemReply.setText(tipsParts.length > 1 ? tipsParts[1] : "");//回复内容
            localReplyViewHolder.ivReportTime.setText(mDateSdf.format(1000L * itemModel.created_at));//时间
            // Splitting without a limit still yields the text before the first bar as element 0,
            // the same value as tipsParts[0].
            localReplyViewHolder.tvUserAdvice.setText(itemModel.origin_tips.split("\\|")[0]);//建议内容
        }else if (viewType == BAN_TYPE) {
            LocalBanViewHolder localBanViewHolder = (LocalBanViewHolder)holder;
            Glide.with(context).load(itemModel.from_avatar).apply(GlideUtil.getRoundRe(context, 4)).into(localBanViewHolder.avatar);//头像
            localBanViewHolder.ivUsername.setText("处罚消息：");
            localBanViewHolder.ivSystemReply.setText(itemModel.origin_tips);
            localBanViewHolder.ivReportTime.setText(mDateSdf.format(1000L * itemModel.created_at));//时间
        }else if (viewType == VERIFY_TYPE) {
            LocalVerifyViewHolder localVerifyViewHolder = (LocalVerifyViewHolder)holder;
            Glide.with(context).load(itemModel.from_avatar).apply(GlideUtil.getRoundRe(context, 4)).into(localVerifyViewHolder.avatar);//头像
            localVerifyViewHolder.ivUsername.setText("审核通知：");
            localVerifyViewHolder.ivSystemReply.setText(itemModel.origin_tips);
            localVerifyViewHolder.ivReportTime.setText(mDateSdf.format(1000L * itemModel.created_at));//时间
        }
    }

    @Override
    public int getItemCount() {
        return localAppList.size();
    }

    @Override
    public int getItemViewType(int position) {
        Messages.UserMessage uiModel = localAppList.get(position);
        // Must return one of the five layout constants, because onCreateViewHolder receives this
        // value and inflates it as a layout.
        return uiModel.getItemType();
    }

    /**
     * tvCommentView is the TextView filled by initContent, and its id R.id.tag_view is also the
     * key under which initContent tags the view.
     */
    public static class LocalCommentViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private ImageView ivIcon;
        private TextView ivUsername;
        private TextView ivUserTip;
        private TextView ivReportTime;
        private TextView tvCommentView;
        private LinearLayout mContainer;

        public LocalCommentViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.avatar);
            ivIcon = view.findViewById(R.id.iv_app_icon);
            tvCommentView = view.findViewById(R.id.tag_view);
            ivUsername = view.findViewById(R.id.tv_user_name);
            ivUserTip = view.findViewById(R.id.tv_user_tip);
            ivReportTime = view.findViewById(R.id.tv_report_time);
            mContainer = view.findViewById(R.id.container_backup_package);
        }
    }

    /**
     * item_content holds the admin reply and item_content_reply holds the user's original
     * suggestion.
     */
    public static class LocalReplyViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private ImageView ivIcon;
        private TextView ivUsername;
        private TextView ivSystemReply;
        private TextView ivReportTime;
        private TextView tvUserAdvice;
        private LinearLayout mContainer;

        public LocalReplyViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.item_icon);
            tvUserAdvice = view.findViewById(R.id.item_content_reply);
            ivUsername = view.findViewById(R.id.item_name);
            ivSystemReply = view.findViewById(R.id.item_content);
            ivReportTime = view.findViewById(R.id.item_time);
        }
    }

    /**
     * Ban and verify holders look up the same four view ids; they differ only in layout and
     * heading text.
     */
    public static class LocalBanViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private ImageView ivIcon;
        private TextView ivUsername;
        private TextView ivSystemReply;
        private TextView ivReportTime;
        private LinearLayout mContainer;

        public LocalBanViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.item_icon);
            ivUsername = view.findViewById(R.id.item_name);
            ivSystemReply = view.findViewById(R.id.item_content);
            ivReportTime = view.findViewById(R.id.item_time);
        }
    }

    public static class LocalVerifyViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private ImageView ivIcon;
        private TextView ivUsername;
        private TextView ivSystemReply;
        private TextView ivReportTime;
        private LinearLayout mContainer;

        public LocalVerifyViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.item_icon);
            ivUsername = view.findViewById(R.id.item_name);
            ivSystemReply = view.findViewById(R.id.item_content);
            ivReportTime = view.findViewById(R.id.item_time);
        }
    }

    /**
     * Uses the same view ids as the comment row, plus an IconCountView that shows the tag name.
     */
    public static class LocalTagViewHolder extends RecyclerView.ViewHolder {
        private IconCountView tagMessageCenter;
        private ImageView avatar;
        private ImageView ivIcon;
        private TextView ivUsername;
        private TextView ivUserTip;
        private TextView ivReportTime;
        private LinearLayout mContainer;

        public LocalTagViewHolder(View view) {
            super(view);
            tagMessageCenter = view.findViewById(R.id.tag_message_center);
            avatar = view.findViewById(R.id.avatar);
            ivIcon = view.findViewById(R.id.iv_app_icon);
            ivUsername = view.findViewById(R.id.tv_user_name);
            ivUserTip = view.findViewById(R.id.tv_user_tip);
            ivReportTime = view.findViewById(R.id.tv_report_time);
            mContainer = view.findViewById(R.id.container_backup_package);
        }
    }

    /**
     * 初始化评论里面的表情
     *
     * @param content
     */
    private void initContent(String content, TextView textView) {
        // The non-greedy .*? stops each match at the first closing quote and slash, so two tags in
        // one text give two matches instead of one spanning both.
        Pattern compile = Pattern.compile("\\<img src=\".*?\"\\/>");
        Matcher matcher = compile.matcher(content);
        SpannableString spannableString = new SpannableString(content);
        // The SpannableString is stored on the view so each later Glide callback can check that
        // the view still shows this content; a recycled view rebound to other text holds a
        // different object, and its late bitmap is dropped.
        textView.setTag(R.id.tag_view, spannableString);
        textView.setText(spannableString);
        boolean hasImg = false;
        while (matcher.find()) {
            hasImg = true;
            String group = matcher.group();
            // start and end are captured per match, so the callback for this tag replaces exactly
            // its own characters after the loop has moved on.
            int start = matcher.start();
            int end = matcher.end();
            // Strips the opening and closing tag text, leaving the quoted URL as the Glide model.
            String replaceAll = group.replaceAll("\\<img src=\"|\"\\/>", "").trim();
            int screenWidth = ScreenUtils.getScreenWidth(context);
            int screenHeight = ScreenUtils.getScreenHeight(context);

            try {
                // Requests a 100x100 decode target; the bitmap is rescaled below.
                Glide.with(context).asBitmap().load(replaceAll).into(new SimpleTarget<Bitmap>(100, 100) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Identity comparison: only the exact SpannableString made for this
                        // binding passes.
                        if (textView.getTag(R.id.tag_view) != spannableString) {
                            return;
                        }
                        int dWidth = ScreenUtils.getScreenWidth(context);
                        int dheight = ScreenUtils.getScreenHeight(context);
                        Log.d("YYPT_IMG_SCREEN", "高度:" + dheight + ",宽度:" + dWidth);
                        Log.d("YYPT_IMG_IMG", "高度:" + resource.getHeight() + ",宽度:" + resource.getWidth());
                        // Images are scaled to 40% of the screen width minus 32 pixels, keeping
                        // aspect ratio. Example: a 1080-pixel screen gives (1080-32)*0.4 = 419.2,
                        // and a 100x50 bitmap becomes 50/(100/419.2) = 209.6 high.
                        double zoomWidth = (dWidth - 32) * 0.4;
                        // getWidth() divided by the double zoomWidth is floating-point division,
                        // so small images are scaled up without truncation.
                        double zoomHeight = resource.getHeight() / (resource.getWidth() / zoomWidth);
                        resource = ImageUtils.zoomImage(resource, zoomWidth, zoomHeight);

                        Log.d("YYPT_IMG_COMPRESS", "高度：" + resource.getHeight() + ",宽度:" + resource.getWidth());
                        ImageSpan imageSpan = new ImageSpan(context, resource);
                        // The span covers the whole tag text; EXCLUSIVE_EXCLUSIVE keeps text
                        // inserted at either edge outside the image.
                        spannableString.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Setting the text again makes the TextView redraw with the new span.
                        textView.setText(spannableString);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Plain text is set directly when there were no tags. When tags were found, the raw text is
        // shown first and each image callback updates it.
        if (!hasImg) {
            textView.setText(content);
        }
    }

    /**
     * Resolves a formatted string resource, or returns null when context is null.
     */
    protected final String getText(Context context, @StringRes int resId, Object... formatArgs) {
        return context != null ? context.getString(resId, formatArgs) : (String) null;
    }
}
