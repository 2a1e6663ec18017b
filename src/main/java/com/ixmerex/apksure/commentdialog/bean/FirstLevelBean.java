/*
 * Mutable model of a top-level comment with its author, content, time, like state and counts, plus
 * its list of replies. getItemType pins it to the parent view type, so a multi-type adapter gives
 * it the comment layout. Fields start at their defaults, meaning nulls, zeros and an empty reply
 * list, and are filled through setters.
 */
package com.ixmerex.apksure.commentdialog.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/** A top-level comment of the comment lists (item type 1), with its replies. */
public class FirstLevelBean implements MultiItemEntity {
    private String id;
    private String content;
    private long createTime;
    private String headImg;
    private String userName;
    private String userId;
    private String duration;
    private int gameId;
    /**
     * Like state is an int rather than a boolean, and it is stored exactly as set.
     */
    private int isLike;
    /**
     * A long count, unlike the int totalCount below.
     */
    private long likeCount;
    private int totalCount;
    private int position;
    private int positionCount;
    /**
     * Starts as an empty list, so getSecondLevelBeans returns null only after a caller has set
     * null.
     */
    private List<SecondLevelBean> secondLevelBeans = new ArrayList<>();

    @Override
    public int getItemType() { return CommentEntity.TYPE_COMMENT_PARENT; }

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
    public String getDuration() { return duration; }
    public void setDuration(String duration) { this.duration = duration; }
    public int getGameId() { return gameId; }
    public void setGameId(int gameId) { this.gameId = gameId; }
    public int getIsLike() { return isLike; }
    public void setIsLike(int isLike) { this.isLike = isLike; }
    public long getLikeCount() { return likeCount; }
    public void setLikeCount(long likeCount) { this.likeCount = likeCount; }
    public int getTotalCount() { return totalCount; }
    public void setTotalCount(int totalCount) { this.totalCount = totalCount; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public int getPositionCount() { return positionCount; }
    public void setPositionCount(int positionCount) { this.positionCount = positionCount; }
    /**
     * Returns the held list itself, not a copy, so a caller that adds or removes items changes
     * this comment's replies.
     */
    public List<SecondLevelBean> getSecondLevelBeans() { return secondLevelBeans; }
    @SuppressWarnings("unchecked")
    public void setSecondLevelBeans(List<? extends Object> beans) { this.secondLevelBeans = (List<SecondLevelBean>) beans; }
}
