/*
 * Opens a channel from a socket config and returns it as an IChannel; the listener is handed over
 * with it.
 */
package com.ixmerex.csdk.internal.v2.domain.spi;

import com.ixmerex.csdk.internal.v2.config.SocketConfig;

/**
 * Socket 通道实现
 */
public interface ISocketSPI {

    IChannel connect(SocketConfig socketConfig, ISocketListener listener);
}
