package com.ixmerex.csdk.internal.v2.domain.model.response;

/**
 * The id of the group that was joined (or created and joined).
 */
public class ChatRoomJoinResp {
    private final String groupId;

    public ChatRoomJoinResp(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return this.groupId;
    }
}
