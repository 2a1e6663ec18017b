package com.ixmerex.csdk.internal.v2.domain.spi;

import com.ixmerex.csdk.api.v2.dto.Proto;

/**
 * One live connection. Its listener events arrive through ISocketListener.
 */
public interface IChannel {
    /**
     * 通道ID
     */
    String id();

    /**
     * 发送消息
     *
     * @param proto 消息体
     */
    void send(Proto proto);

    /**
     * 是否开启
     */
    boolean isOpen();

    /**
     * 关闭通道
     */
    void close();
}
