/*
 * Serializable, mutable group record holding IDs, owner, title, icon, and a GroupCategory. The
 * category starts as CHATROOM, so a group built without setting it counts as a chat room.
 * isInCompleted flags a record whose category is UNKNOWN or which lacks a custom ID.
 */
package com.ixmerex.csdk.internal.v2.domain.model.entity;

import com.ixmerex.csdk.internal.v2.domain.enums.GroupCategory;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

public class Group implements Serializable {

    private String groupId;
    private String groupType;
    private String serverId;
    private String customId;

    /**
     * 群所属用户
     */
    private String owner;
    /**
     * 群标题
     */
    private String title;
    /**
     * 群图标
     */
    private String iconUrl;
    /**
     * 集合类型
     */
    GroupCategory category = GroupCategory.CHATROOM;

    public GroupCategory getCategory() {
        return category;
    }

    public String getCustomId() {
        return customId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getOwner() {
        return owner;
    }

    public String getServerId() {
        return serverId;
    }

    public String getTitle() {
        return title;
    }

    @JsonIgnore
    public boolean isInCompleted() {
        return this.category == GroupCategory.UNKNOWN || this.customId == null || this.customId.isEmpty();
    }

    /**
     * Setting UNKNOWN here makes isInCompleted true regardless of customId.
     */
    public void setCategory(GroupCategory category) {
        this.category = category;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
