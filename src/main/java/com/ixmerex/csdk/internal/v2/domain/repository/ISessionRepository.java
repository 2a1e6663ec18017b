package com.ixmerex.csdk.internal.v2.domain.repository;

import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionItem;

import java.util.List;

/**
 * 会话仓库
 */
public interface ISessionRepository {
    /**
     * 获取会话
     *
     * @param uid  用户ID
     * @param size 数量
     */
    List<SessionItem> listSession(String uid, int size);

    /**
     * 保存会话
     */
    void saveSession(String uid, SessionItem session);

    /**
     * 保存会话
     */
    void saveSessions(String uid, List<SessionItem> sessions);
}
