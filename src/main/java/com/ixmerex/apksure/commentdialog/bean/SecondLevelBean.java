package com.ixmerex.apksure.commentdialog.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A reply under a top-level comment (item type 2); isReply 1 names the user it answers. */
public class SecondLevelBean implements MultiItemEntity {
    private String id;
    private String content;
    private long createTime;
    private String headImg;
    private String userName;
    private String userId;
    private String replyUserName;
    private String duration;
    private int isLike;
    private long likeCount;
    private int isReply;
    private int totalCount;
    private int position;
    private int positionCount;
    private int childPosition;

    @Override
    public int getItemType() { return CommentEntity.TYPE_COMMENT_CHILD; }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public String getHeadImg() { return headImg; }
    public void setHeadImg(String headImg) { this.headImg = headImg; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getReplyUserName() { return replyUserName; }
    public void setReplyUserName(String replyUserName) { this.replyUserName = replyUserName; }
    public String getDuration() { return duration; }
    public void setDuration(String duration) { this.duration = duration; }
    public int getIsLike() { return isLike; }
    public void setIsLike(int isLike) { this.isLike = isLike; }
    public long getLikeCount() { return likeCount; }
    public void setLikeCount(long likeCount) { this.likeCount = likeCount; }
    public int getIsReply() { return isReply; }
    public void setIsReply(int isReply) { this.isReply = isReply; }
    public int getTotalCount() { return totalCount; }
    public void setTotalCount(int totalCount) { this.totalCount = totalCount; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public int getPositionCount() { return positionCount; }
    public void setPositionCount(int positionCount) { this.positionCount = positionCount; }
    public int getChildPosition() { return childPosition; }
    public void setChildPosition(int childPosition) { this.childPosition = childPosition; }
}
