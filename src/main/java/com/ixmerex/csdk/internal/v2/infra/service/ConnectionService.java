/*
 * Connects the socket on demand: ensureConnection asks the socket service whether it is connected.
 * Only when it is not does it force a reconnect with the socket settings from SDKConfig.
 */
package com.ixmerex.csdk.internal.v2.infra.service;

import com.ixmerex.csdk.framework.component.log.LogHelper;
import com.ixmerex.csdk.framework.component.log.Logger;
import com.ixmerex.csdk.internal.v2.config.SDKConfig;
import com.ixmerex.csdk.internal.v2.service.IConnectionService;
import com.ixmerex.csdk.internal.v2.service.ISocketService;

public class ConnectionService implements IConnectionService {

    private final Logger logger = LogHelper.getLogger(ConnectionService.class);

    private SDKConfig sdkConfig;

    private ISocketService socketService;

    public ConnectionService(SDKConfig sdkConfig, ISocketService socketService) {
        this.sdkConfig = sdkConfig;
        this.socketService = socketService;
    }

    @Override
    public synchronized void ensureConnection() {
        if (this.socketService.isConnected()) {
            logger.debug("isConnected");
            return;
        }
        logger.debug("try connect");
        this.socketService.forceReconnect(this.sdkConfig.getSocket());
    }

}
