/*
 * Row model for a multi-type comment adapter; its fixed item type selects the "more" layout. It
 * holds three int counters that start at 0 and are changed only through the setters.
 */
package com.ixmerex.apksure.commentdialog.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** The "more replies" row under a top-level comment (item type 3). */
public class CommentMoreBean implements MultiItemEntity {
    private int totalCount;
    private int position;
    private int positionCount;

    /**
     * The item type is constant and not stored, so every instance goes to the same view type.
     */
    @Override
    public int getItemType() { return CommentEntity.TYPE_COMMENT_MORE; }

    public int getTotalCount() { return totalCount; }
    public void setTotalCount(int totalCount) { this.totalCount = totalCount; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public int getPositionCount() { return positionCount; }
    public void setPositionCount(int positionCount) { this.positionCount = positionCount; }
}
