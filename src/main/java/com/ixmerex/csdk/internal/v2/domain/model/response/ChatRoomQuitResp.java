package com.ixmerex.csdk.internal.v2.domain.model.response;

/**
 * 退出聊天室响应对象
 */
public class ChatRoomQuitResp {
}
