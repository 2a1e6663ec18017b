/*
 * Declares connecting with a SocketConfig, a connected check and a forced reconnect that also
 * takes a SocketConfig; the service is Disposable.
 */
package com.ixmerex.csdk.internal.v2.service;

import com.ixmerex.csdk.framework.beans.Disposable;
import com.ixmerex.csdk.internal.v2.config.SocketConfig;

public interface ISocketService extends Disposable {


    void connect(SocketConfig socketConfig);

    boolean isConnected();

    void forceReconnect(SocketConfig socketConfig);
}
