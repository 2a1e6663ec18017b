package com.ixmerex.csdk.internal.v2.domain.spi;

import com.ixmerex.csdk.api.v2.dto.Proto;

/**
 * 通道监听器
 */
public interface ISocketListener extends ChannelLifeCycleListener {

    /**
     * 收到消息
     *
     * @param channel 通道实例
     * @param proto   消息体
     */
    void onReceived(IChannel channel, Proto proto);
}
