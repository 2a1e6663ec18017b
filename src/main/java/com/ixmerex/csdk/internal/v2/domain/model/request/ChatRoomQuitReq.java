/*
 * Request to leave a chat room, identified by the same pair of group type and custom id that the
 * join request uses; both fields stay changeable through setters.
 */
package com.ixmerex.csdk.internal.v2.domain.model.request;

public class ChatRoomQuitReq {

    private String groupType;
    private String customId;

    public ChatRoomQuitReq(String groupType, String customId) {
        this.groupType = groupType;
        this.customId = customId;
    }

    public String getCustomId() {
        return customId;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }
}
