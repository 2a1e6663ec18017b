/*
 * Message operations for the SDK: listing, sending and revoking go through MessageManager, and the
 * selector-based overloads first resolve a session with SessionManager.findOrCrate and then call
 * the matching session-id or Session overload. A failed session lookup ends the call early with
 * the lookup's code, message and meta. Send and revoke build request objects, post them with
 * messageMgr.sendRequest to a ServerAPI path, and turn the reply into a CsdkResult through
 * APIResultParser.parseResult and an inline Converter. New-message sync is handed to ThreadContext
 * and returns nothing.
 */
package com.ixmerex.csdk.internal.v2.infra.service;

import com.ixmerex.csdk.api.v2.dto.group.GroupUpdateResponse;
import com.ixmerex.csdk.api.v2.dto.message.MessageRevokeRequest;
import com.ixmerex.csdk.api.v2.dto.message.MessageSendRequest;
import com.ixmerex.csdk.api.v2.dto.message.MessageSendResponse;
import com.ixmerex.csdk.framework.context.ThreadContext;
import com.ixmerex.csdk.internal.v2.domain.model.CsdkResult;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Session;
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelector;
import com.ixmerex.csdk.internal.v2.domain.model.request.MessageListReq;
import com.ixmerex.csdk.internal.v2.domain.model.request.MessageRevokeReq;
import com.ixmerex.csdk.internal.v2.domain.model.request.MessageSendReq;
import com.ixmerex.csdk.internal.v2.domain.model.response.MessageListResp;
import com.ixmerex.csdk.internal.v2.domain.model.response.MessageRevokeResp;
import com.ixmerex.csdk.internal.v2.domain.model.response.MessageSendResp;
import com.ixmerex.csdk.internal.v2.domain.model.response.SessionCreateResp;
import com.ixmerex.csdk.internal.v2.infra.service.convert.APIResultParser;
import com.ixmerex.csdk.internal.v2.infra.service.convert.Converter;
import com.ixmerex.csdk.internal.v2.infra.service.manager.MessageManager;
import com.ixmerex.csdk.internal.v2.infra.service.manager.SessionManager;
import com.ixmerex.csdk.internal.v2.service.IMessageService;

public class MessageService implements IMessageService {
    private final SessionManager sessionMgr;
    private final MessageManager messageMgr;

    public MessageService(SessionManager sessionMgr, MessageManager messageMgr) {
        this.sessionMgr = sessionMgr;
        this.messageMgr = messageMgr;
    }

    /**
     * 列出消息列表(从本地)
     *
     * @param selector 会话选择器
     * @param req      消息拉取条件
     * @return MessageListResp
     */
    @Override
    public CsdkResult<MessageListResp> listLocalMessages(SessionSelector selector, MessageListReq req) {
        // The lookup result is typed for SessionCreateResp, so on failure a new CsdkResult of the
        // list type is built that carries over the code, message and meta, with no data.
        CsdkResult<SessionCreateResp> createResult = sessionMgr.findOrCrate(selector);
        if (!createResult.isSuccess()) {
            CsdkResult<MessageListResp> result = new CsdkResult<>(createResult.getCode(), createResult.getMsg());
            result.setMeta(createResult.getMeta());
            return result;
        }
        // No null checks are made on the nested data here, unlike SessionService.toSession, so a
        // successful lookup is relied on to carry a response, a session item and its Session.
        String sessionId = createResult.getData().getSession().getSession().getSessionId();

        return listLocalMessages(sessionId, req);
    }

    /**
     * 列出消息列表
     *
     * @param selector 会话选择器
     * @param req      消息拉取条件
     * @return MessageListResp
     */
    @Override
    public CsdkResult<MessageListResp> listMessages(SessionSelector selector, MessageListReq req) {
        // Follows the same resolve-then-delegate path as the local variant, but ends in
        // listAndFilterMessages rather than listAndFilterLocalMessages.
        CsdkResult<SessionCreateResp> createResult = sessionMgr.findOrCrate(selector);
        if (!createResult.isSuccess()) {
            CsdkResult<MessageListResp> result = new CsdkResult<>(createResult.getCode(), createResult.getMsg());
            result.setMeta(createResult.getMeta());
            return result;
        }
        String sessionId = createResult.getData().getSession().getSession().getSessionId();
        return listMessages(sessionId, req);
    }

    /**
     * 撤回消息
     *
     * @param req 请求参数
     */
    @Override
    public CsdkResult<MessageRevokeResp> revoke(MessageRevokeReq req) {
        // Only the session id and message id from the request are sent.
        MessageRevokeRequest.Builder builder = MessageRevokeRequest.newBuilder()
                .setSessionId(req.getSessionId())
                .setMsgId(req.getMsgId());

        // 发送请求
        return APIResultParser.parseResult(
                messageMgr.sendRequest(ServerAPI.MessageRevoke, builder.build()),
                GroupUpdateResponse.newBuilder().build(),
                new Converter<GroupUpdateResponse, MessageRevokeResp>() {
                    @Override
                    public MessageRevokeResp convert(GroupUpdateResponse groupUpdateResponse) {
                        // No field of the server reply is read: a non-null reply yields an empty
                        // MessageRevokeResp, and a null reply maps to null data.
                        if (groupUpdateResponse == null) {
                            return null;
                        }

                        return new MessageRevokeResp();
                    }
                });
    }

    /**
     * 发送消息
     *
     * @param selector 会话选择器
     * @param req      发送消息
     */
    @Override
    public CsdkResult<MessageSendResp> sendMessage(SessionSelector selector, MessageSendReq req) {
        CsdkResult<SessionCreateResp> createResult = sessionMgr.findOrCrate(selector);
        if (!createResult.isSuccess()) {
            CsdkResult<MessageSendResp> result = new CsdkResult<>(createResult.getCode(), createResult.getMsg());
            result.setMeta(createResult.getMeta());
            return result;
        }

        // The whole Session, not just its id, is passed on because the send request needs its
        // session type and target id.
        Session session = createResult.getData().getSession().getSession();

        return sendMessage(session, req);
    }

    /**
     * 同步新消息(异步执行)
     */
    @Override
    public void syncNewMessages(int reconnectCount) {
        // The manager call runs as a submitted task, so callers get no result or error back;
        // reconnectCount is passed through unchanged.
        ThreadContext.getInstance().submit(() -> {
            messageMgr.syncNewMessages(reconnectCount);
        });
    }

    /**
     * 列出消息列表(从本地)
     *
     * @param sessionId 会话ID
     * @param req       查询参数
     * @return CsdkResult<MessageListResp>
     */
    @Override
    public CsdkResult<MessageListResp> listLocalMessages(String sessionId, MessageListReq req) {
        // The session id and query are passed to MessageManager as given.
        return messageMgr.listAndFilterLocalMessages(sessionId, req);
    }

    /**
     * 列出消息列表
     *
     * @param sessionId 会话ID
     * @param req       查询参数
     * @return CsdkResult<MessageListResp>
     */
    @Override
    public CsdkResult<MessageListResp> listMessages(String sessionId, MessageListReq req) {
        return messageMgr.listAndFilterMessages(sessionId, req);
    }

    /**
     * 发送消息
     *
     * @param session 会话
     * @param req     消息内容
     * @return CsdkResult<MessageSendResp>
     */
    @Override
    public CsdkResult<MessageSendResp> sendMessage(Session session, MessageSendReq req) {
        // Session type and message type are sent as their numeric getType() values;
        // req.getContent() must be non-null because both its type and its text are read.
        MessageSendRequest.Builder builder = MessageSendRequest.newBuilder()
                .setSessionType(session.getSessionType().getType())
                .setTargetId(session.getTargetId())
                .setMsgType(req.getContent().getMsgType().getType())
                .setContent(req.getContent().getText())
                .setClientMsgId(req.getClientMsgId());

        // Payload entries are copied into the request only when a map is supplied; a null payload
        // sends none.
        if (req.getPayload() != null) {
            builder.putAllPayload(req.getPayload());
        }

        // 发送请求
        return APIResultParser.parseResult(
                messageMgr.sendRequest(ServerAPI.MessageSend, builder.build()),
                MessageSendResponse.newBuilder().build(),
                new Converter<MessageSendResponse, MessageSendResp>() {
                    @Override
                    public MessageSendResp convert(MessageSendResponse messageSendResponse) {
                        // As with revoke, the reply's fields are not mapped, so a non-null reply
                        // yields an empty MessageSendResp.
                        if (messageSendResponse == null) {
                            return null;
                        }

                        return new MessageSendResp();
                    }
                });
    }
}
