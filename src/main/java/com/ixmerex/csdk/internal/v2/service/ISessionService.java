/*
 * Declares session operations. create and list return a CsdkResult around their response types,
 * and refresh returns nothing. markReadCursor has two overloads that address the session by sid
 * string or by SessionSelector. toSession turns a SessionSelector into a Session, the type that
 * one IMessageService sendMessage overload accepts.
 */
package com.ixmerex.csdk.internal.v2.service;

import com.ixmerex.csdk.internal.v2.domain.model.CsdkResult;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Session;
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelector;
import com.ixmerex.csdk.internal.v2.domain.model.request.SessionCreateReq;
import com.ixmerex.csdk.internal.v2.domain.model.request.SessionListReq;
import com.ixmerex.csdk.internal.v2.domain.model.request.SessionReadMarkReq;
import com.ixmerex.csdk.internal.v2.domain.model.request.SessionRefreshReq;
import com.ixmerex.csdk.internal.v2.domain.model.response.SessionCreateResp;
import com.ixmerex.csdk.internal.v2.domain.model.response.SessionListResp;
import com.ixmerex.csdk.internal.v2.domain.model.response.SessionReadMarkResp;

public interface ISessionService {

    CsdkResult<SessionCreateResp> create(SessionCreateReq req);

    void refresh(SessionRefreshReq req);

    CsdkResult<SessionListResp> list(SessionListReq req);

    CsdkResult<SessionReadMarkResp> markReadCursor(String sid, SessionReadMarkReq req);
    CsdkResult<SessionReadMarkResp> markReadCursor(SessionSelector selector, SessionReadMarkReq req);

    Session toSession(SessionSelector selector);
}
