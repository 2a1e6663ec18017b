/*
 * Request to join a chat room named by group type and custom id, optionally with creation options.
 * The constructor sets the two identifiers, and createOptions stays null unless setCreateOptions
 * is called.
 */
package com.ixmerex.csdk.internal.v2.domain.model.request;

public class ChatRoomJoinReq {

    private String groupType;
    private String customId;
    /**
     * Left null by the constructor; only setCreateOptions fills it.
     */
    private ChatRoomCreateOptions createOptions;

    public ChatRoomJoinReq(String groupType, String customId) {
        this.groupType = groupType;
        this.customId = customId;
    }

    public ChatRoomCreateOptions getCreateOptions() {
        return createOptions;
    }

    public String getCustomId() {
        return customId;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setCreateOptions(ChatRoomCreateOptions createOptions) {
        this.createOptions = createOptions;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }
}
