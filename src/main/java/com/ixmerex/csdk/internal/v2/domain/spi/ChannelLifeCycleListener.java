package com.ixmerex.csdk.internal.v2.domain.spi;

/**
 * 连接生命周期
 */
public interface ChannelLifeCycleListener {

    /**
     * 通道开启
     *
     * @param channel 通道实例
     */
    void onOpen(IChannel channel);

    /**
     * 通道关闭
     *
     * @param channel 通道实例
     */
    void onClose(IChannel channel);

    /**
     * 通讯异常
     *
     * @param channel   通道实例
     * @param exception 异常信息
     */
    void onError(IChannel channel, Exception exception);
}
