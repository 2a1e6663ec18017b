/*
 * Declares message operations. Remote and local listing each have two overloads that address the
 * session either by a sid string or by a SessionSelector. Sending takes either a SessionSelector
 * or an already resolved Session, and revoke needs only its request. syncNewMessages takes an int
 * count and returns nothing; every other call returns a CsdkResult around its response type.
 */
package com.ixmerex.csdk.internal.v2.service;

import com.ixmerex.csdk.internal.v2.domain.model.CsdkResult;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Session;
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelector;
import com.ixmerex.csdk.internal.v2.domain.model.request.MessageListReq;
import com.ixmerex.csdk.internal.v2.domain.model.request.MessageRevokeReq;
import com.ixmerex.csdk.internal.v2.domain.model.request.MessageSendReq;
import com.ixmerex.csdk.internal.v2.domain.model.response.MessageListResp;
import com.ixmerex.csdk.internal.v2.domain.model.response.MessageRevokeResp;
import com.ixmerex.csdk.internal.v2.domain.model.response.MessageSendResp;

public interface IMessageService {

    void syncNewMessages(int times);

    CsdkResult<MessageListResp> listMessages(String sid, MessageListReq req);
    CsdkResult<MessageListResp> listMessages(SessionSelector selector, MessageListReq req);

    CsdkResult<MessageListResp> listLocalMessages(String sid, MessageListReq req);
    CsdkResult<MessageListResp> listLocalMessages(SessionSelector selector, MessageListReq req);

    CsdkResult<MessageSendResp> sendMessage(SessionSelector selector, MessageSendReq req);
    CsdkResult<MessageSendResp> sendMessage(Session session, MessageSendReq req);

    CsdkResult<MessageRevokeResp> revoke(MessageRevokeReq req);



}
