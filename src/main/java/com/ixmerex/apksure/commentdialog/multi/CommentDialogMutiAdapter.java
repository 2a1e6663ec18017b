/*
 * Binds each row of the comment lists by its item type. Comments and replies both go through
 * bindComment, and a reply's text can gain a prefix naming the user it answers. The more-replies
 * row shows the reply count, and every other type is bound as the empty row. Each bind writes the
 * row type into the tag of the clickable views, so a click handler reads the type from the view it
 * gets.
 */
package com.ixmerex.apksure.commentdialog.multi;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.commentdialog.bean.CommentEntity;
import com.ixmerex.apksure.commentdialog.bean.CommentMoreBean;
import com.ixmerex.apksure.commentdialog.bean.FirstLevelBean;
import com.ixmerex.apksure.commentdialog.bean.SecondLevelBean;
import com.ixmerex.apksure.commentdialog.util.TimeUtils;
import com.ixmerex.apksure.utils.GlideUtil;

import java.util.List;

/**
 * The rows of the comment lists: comments (type 1), replies (2), "more replies" (3) and the empty
 * row (4). The clickable parts (rl_group, ll_like, the more and empty rows) carry their row type as
 * tag, which the pages' child-click listeners switch on.
 */
public class CommentDialogMutiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * Maps each of the four item types to its row layout.
     */
    public CommentDialogMutiAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(CommentEntity.TYPE_COMMENT_PARENT, R.layout.item_comment_first);
        addItemType(CommentEntity.TYPE_COMMENT_CHILD, R.layout.item_comment_second);
        addItemType(CommentEntity.TYPE_COMMENT_MORE, R.layout.item_comment_more);
        addItemType(CommentEntity.TYPE_COMMENT_EMPTY, R.layout.item_comment_empty);
        // Taps on these four views are delivered to the adapter's child-click listener.
        addChildClickViewIds(R.id.rl_group, R.id.ll_like, R.id.ll_more, R.id.ll_empty);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MultiItemEntity item) {
        int type = item.getItemType();
        if (type == CommentEntity.TYPE_COMMENT_PARENT) {
            // The cast relies on the item type matching the bean class; a mismatch throws
            // ClassCastException.
            FirstLevelBean bean = (FirstLevelBean) item;
            bindComment(holder, type, bean.getHeadImg(), bean.getUserName(), bean.getContent(), bean.getCreateTime(),
                    bean.getIsLike(), bean.getLikeCount(), bean.getDuration());
        } else if (type == CommentEntity.TYPE_COMMENT_CHILD) {
            SecondLevelBean bean = (SecondLevelBean) item;
            // With isReply 1, reply name X and content Y, the row shows "回复 X: Y"; any other
            // isReply value, or an empty name, shows the content alone.
            String content = bean.getIsReply() == 1 && !TextUtils.isEmpty(bean.getReplyUserName())
                    ? "回复 " + bean.getReplyUserName() + ": " + bean.getContent() : bean.getContent();
            bindComment(holder, type, bean.getHeadImg(), bean.getUserName(), content, bean.getCreateTime(),
                    bean.getIsLike(), bean.getLikeCount(), bean.getDuration());
        } else if (type == CommentEntity.TYPE_COMMENT_MORE) {
            CommentMoreBean bean = (CommentMoreBean) item;
            // A total count of 12 reads "展开12条回复".
            holder.setText(R.id.tv_more, "展开" + bean.getTotalCount() + "条回复");
            holder.getView(R.id.ll_more).setTag(type);
        } else {
            // Any type other than the first three lands here, and only needs its tag set.
            holder.getView(R.id.ll_empty).setTag(type);
        }
    }

    private void bindComment(BaseViewHolder holder, int type, String avatar, String name, String content, long time,
                             int isLike, long likeCount, String duration) {
        holder.setText(R.id.tv_user_name, name);
        holder.setText(R.id.tv_content, content);
        // A time of zero or less leaves the text empty instead of measuring a span from the epoch.
        String when = time > 0 ? TimeUtils.getRecentTimeSpanByNow(time) : "";
        // When "5分钟前" and duration "2h" give "5分钟前  已玩: 2h"; with no duration only the time shows.
        holder.setText(R.id.tv_time, TextUtils.isEmpty(duration) ? when : when + "  已玩: " + duration);
        // A count of zero or less shows blank rather than "0".
        holder.setText(R.id.tv_like_count, likeCount > 0 ? String.valueOf(likeCount) : "");
        holder.setImageResource(R.id.iv_like, isLike == 1 ? R.drawable.ic_common_like_true : R.drawable.ic_common_like_false);
        ImageView header = holder.getView(R.id.iv_header);
        // Glide.with(header) ties the load to this view, so a recycled row's new load replaces the
        // old one; the placeholder shows until the avatar arrives.
        Glide.with(header).load(avatar).apply(GlideUtil.getRoundedCorners(60)).placeholder(R.drawable.default_avatar).into(header);
        holder.getView(R.id.rl_group).setTag(type);
        holder.getView(R.id.ll_like).setTag(type);
    }
}
