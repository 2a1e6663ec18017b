/*
 * Passes session list changes to one registered listener through ThreadContext, in the same way as
 * the message broker: with no listener set, the change is dropped.
 */
package com.ixmerex.csdk.internal.v2.infra.service;

import com.ixmerex.csdk.framework.context.ThreadContext;
import com.ixmerex.csdk.internal.v2.domain.listener.SessionListener;
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionItem;
import com.ixmerex.csdk.internal.v2.service.ISessionEventBroker;

import java.util.ArrayList;
import java.util.List;

public class SessionEventBroker implements ISessionEventBroker {
    private SessionListener listener;

    @Override
    public void destroy() {

    }

    /**
     * 当会话数据更新时
     *
     * @param sessionList 更新后的会话列表
     */
    @Override
    public void onChanged(List<SessionItem> sessionList) {
        // Reading the field once keeps the check and the submitted call on the same listener; the
        // list is copied when the task runs, so the listener gets its own ArrayList.
        SessionListener listener = this.listener;
        if(listener == null) {
            return;
        }

        ThreadContext.getInstance().submit(() -> listener.onChanged(new ArrayList<>(sessionList)));
    }

    /**
     * 设置会话监听器
     *
     * @param listener 监听器
     */
    @Override
    public void setListener(SessionListener listener) {
        this.listener = listener;
    }
}
