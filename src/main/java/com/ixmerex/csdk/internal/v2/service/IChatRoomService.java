/*
 * Declares four chat room calls, join, quit, update and listGroup. Each takes its own request type
 * and returns a CsdkResult around the matching response type, so results come back as return
 * values rather than through a listener or callback.
 */
package com.ixmerex.csdk.internal.v2.service;

import com.ixmerex.csdk.internal.v2.domain.model.CsdkResult;
import com.ixmerex.csdk.internal.v2.domain.model.request.ChatRoomJoinReq;
import com.ixmerex.csdk.internal.v2.domain.model.request.ChatRoomQuitReq;
import com.ixmerex.csdk.internal.v2.domain.model.request.ChatRoomUpdateReq;
import com.ixmerex.csdk.internal.v2.domain.model.request.UserGroupListReq;
import com.ixmerex.csdk.internal.v2.domain.model.response.ChatRoomJoinResp;
import com.ixmerex.csdk.internal.v2.domain.model.response.ChatRoomQuitResp;
import com.ixmerex.csdk.internal.v2.domain.model.response.ChatRoomUpdateResp;
import com.ixmerex.csdk.internal.v2.domain.model.response.UserGroupListResp;

public interface IChatRoomService {
    CsdkResult<ChatRoomJoinResp> join(ChatRoomJoinReq req);

    CsdkResult<ChatRoomQuitResp> quit(ChatRoomQuitReq req);

    CsdkResult<ChatRoomUpdateResp> update(ChatRoomUpdateReq req);

    CsdkResult<UserGroupListResp> listGroup(UserGroupListReq req);
}
