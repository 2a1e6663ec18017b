/*
 * Opens a WebSocket channel to the configured address with the given listener attached and returns
 * it at once. Java-WebSocket's connect does not wait for the handshake, so the channel may not be
 * open yet, and readiness arrives through the listener's onOpen.
 */
package com.ixmerex.csdk.internal.v2.infra.spi;

import com.ixmerex.csdk.framework.component.log.LogHelper;
import com.ixmerex.csdk.framework.component.log.Logger;
import com.ixmerex.csdk.internal.v2.config.SocketConfig;
import com.ixmerex.csdk.internal.v2.domain.spi.IChannel;
import com.ixmerex.csdk.internal.v2.domain.spi.ISocketListener;
import com.ixmerex.csdk.internal.v2.domain.spi.ISocketSPI;

public class SocketSPI implements ISocketSPI {

    private final static Logger logger = LogHelper.getLogger(SocketSPI.class);

    @Override
    public IChannel connect(SocketConfig config, ISocketListener listener) {
        logger.debug("try create ws conn {}", config.getWsAddress());
        WSChannel channel = new WSChannel(config.getWsAddress(), listener);
        channel.connect();
        return channel;
    }

}
