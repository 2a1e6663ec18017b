package com.ixmerex.csdk.internal.v2.domain.listener;

import com.ixmerex.csdk.internal.v2.domain.model.entity.Message;

import java.util.List;

/**
 * 消息监听器
 */
public interface MessageListener {

    /**
     * 有批量消息接收到
     * @param messageList 消息列表
     */
    void onReceived(List<Message> messageList);

    /**
     * 消息状态发生变化
     * @param message 消息
     */
    void onStatusChanged(Message message);

}
