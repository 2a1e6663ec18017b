/*
 * Session operations as a thin layer over SessionManager: create and toSession go through
 * findOrCrate, list and refresh delegate directly, and the two markReadCursor overloads look up an
 * existing item by selector or by id, update it in place and save it. The request objects passed
 * to list and refresh are not read. No state is kept beyond the manager.
 */
package com.ixmerex.csdk.internal.v2.infra.service;

import com.ixmerex.csdk.api.v2.dto.ResultCode;
import com.ixmerex.csdk.internal.v2.domain.model.CsdkResult;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Session;
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionItem;
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelector;
import com.ixmerex.csdk.internal.v2.domain.model.request.SessionCreateReq;
import com.ixmerex.csdk.internal.v2.domain.model.request.SessionListReq;
import com.ixmerex.csdk.internal.v2.domain.model.request.SessionReadMarkReq;
import com.ixmerex.csdk.internal.v2.domain.model.request.SessionRefreshReq;
import com.ixmerex.csdk.internal.v2.domain.model.response.SessionCreateResp;
import com.ixmerex.csdk.internal.v2.domain.model.response.SessionListResp;
import com.ixmerex.csdk.internal.v2.domain.model.response.SessionReadMarkResp;
import com.ixmerex.csdk.internal.v2.infra.service.manager.SessionManager;
import com.ixmerex.csdk.internal.v2.service.ISessionService;

/**
 * 会话逻辑
 */
public class SessionService implements ISessionService {
    private final SessionManager sessionMgr;

    public SessionService(SessionManager sessionMgr) {
        this.sessionMgr = sessionMgr;
    }

    /**
     * 会话创建
     *
     * @param req 请求参数
     * @return CsdkResult<SessionCreateResp>
     */
    @Override
    public CsdkResult<SessionCreateResp> create(SessionCreateReq req) {
        // Creation returns findOrCrate's result unchanged, including its failure codes.
        return sessionMgr.findOrCrate(req.getSelector());
    }

    /**
     * 会话列表获取
     *
     * @param req 参数
     */
    @Override
    public CsdkResult<SessionListResp> list(SessionListReq req) {
        return sessionMgr.listSession();
    }

    /**
     * 标记会话读取光标
     *
     * @param selector 会话选择器
     * @param req      请求参数
     */
    @Override
    public CsdkResult<SessionReadMarkResp> markReadCursor(SessionSelector selector, SessionReadMarkReq req) {
        SessionItem session = sessionMgr.find(selector);
        if (session == null) {
            // This overload uses find rather than findOrCrate; a null item gives
            // OpResultSessionNotExist and nothing is saved.
            return new CsdkResult<>(ResultCode.OpResultSessionNotExist.getNumber(), "会话不存在");
        }
        // The new read cursor and a zeroed curUserSend are both set before changeAndSaveSession,
        // so the saved item reflects both; the success result has an empty message and no data.
        session.setReadCursor(req.getReadCursor());
        session.setCurUserSend(0L);
        sessionMgr.changeAndSaveSession(session);
        return new CsdkResult<>(ResultCode.OpResultSuccess.getNumber(), "");
    }

    /**
     * 刷新会话列表(重新拉取服务器数据)
     *
     * @param req 参数
     */
    @Override
    public void refresh(SessionRefreshReq req) {
        sessionMgr.refreshSessionList();
    }
    
    /**
     * 根据选择器获取会话Session
     * 
     * @param selector 会话选择器
     * @return Session 或 null
     */
    @Override
    public Session toSession(SessionSelector selector) {
        CsdkResult<SessionCreateResp> result = sessionMgr.findOrCrate(selector);
        // Any failure, or missing data or session, collapses to null, so callers lose the error
        // code.
        if (!result.isSuccess() || result.getData() == null || result.getData().getSession() == null) {
            return null;
        }
        return result.getData().getSession().getSession();
    }

    /**
     * 标记会话读取光标
     *
     * @param sessionId 会话ID
     * @param req      请求参数
     */
    @Override
    public CsdkResult<SessionReadMarkResp> markReadCursor(String sessionId, SessionReadMarkReq req) {
        // Same update as the selector overload, but the item is fetched by session id with
        // getSession.
        SessionItem session = sessionMgr.getSession(sessionId);
        if (session == null) {
            return new CsdkResult<>(ResultCode.OpResultSessionNotExist.getNumber(), "会话不存在");
        }
        session.setReadCursor(req.getReadCursor());
        session.setCurUserSend(0L);
        sessionMgr.changeAndSaveSession(session);
        return new CsdkResult<>(ResultCode.OpResultSuccess.getNumber(), "");
    }
}
