/*
 * Request to change a chat room's icon URL and title, with the room identified by the group type
 * and custom id given to the constructor.
 */
package com.ixmerex.csdk.internal.v2.domain.model.request;

public class ChatRoomUpdateReq {

    private String groupType;
    private String customId;
    /**
     * iconUrl and title start null and are set only through their setters, so a request may carry
     * either, both or neither.
     */
    private String iconUrl;
    private String title;

    public ChatRoomUpdateReq(String groupType, String customId) {
        this.groupType = groupType;
        this.customId = customId;
    }

    public String getCustomId() {
        return customId;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
