package com.ixmerex.csdk.internal.v2.domain.model.response;

/**
 * 聊天室更新响应对象
 */
public class ChatRoomUpdateResp {
}
