/*
 * Forwards message events to one registered listener by submitting each callback to ThreadContext;
 * with no listener set, events are dropped. setListener replaces the listener, and passing null
 * turns delivery off.
 */
package com.ixmerex.csdk.internal.v2.infra.service;

import com.ixmerex.csdk.framework.context.ThreadContext;
import com.ixmerex.csdk.internal.v2.domain.listener.MessageListener;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Message;
import com.ixmerex.csdk.internal.v2.service.IMessageEventBroker;

import java.util.ArrayList;
import java.util.List;

public class MessageEventBroker implements IMessageEventBroker {
    private MessageListener listener;

    @Override
    public void destroy() {

    }

    /**
     * 收到新消息
     *
     * @param msgList 消息
     */
    @Override
    public void onMessage(List<Message> msgList) {
        // The field is read once into a local so the null check and the submitted task use the
        // same listener even if setListener runs in between; the list copy is taken when the task
        // runs, not at this call.
        MessageListener listener = this.listener;
        if (listener == null) {
            return;
        }
        ThreadContext.getInstance().submit(() -> listener.onReceived(new ArrayList<>(msgList)));
    }

    /**
     * 消息状态变更
     *
     * @param changeMsg 变更的消息
     */
    @Override
    public void onStatusChanged(Message changeMsg) {
        MessageListener listener = this.listener;
        if (listener == null) {
            return;
        }
        ThreadContext.getInstance().submit(() -> listener.onStatusChanged(changeMsg));
    }

    /**
     * 设置消息监听器
     *
     * @param listener 监听器
     */
    @Override
    public void setListener(MessageListener listener) {
        this.listener = listener;
    }
}
