/*
 * Declares callbacks for logout, connecting, connected and disconnected events, where all but
 * onConnecting carry an info object. It also declares setListener for a ClientLifecycleListener
 * and is Disposable.
 */
package com.ixmerex.csdk.internal.v2.service;

import com.ixmerex.csdk.framework.beans.Disposable;
import com.ixmerex.csdk.internal.v2.domain.listener.ClientLifecycleListener;
import com.ixmerex.csdk.internal.v2.domain.model.entity.ClientLifecycle;

public interface IClientLifecycleEventBroker extends Disposable {

    void onLogout(ClientLifecycle.LogoutInfo logoutInfo);

    void onConnecting();

    void onConnected(ClientLifecycle.ConnectedInfo connectedInfo);

    void onDisconnected(ClientLifecycle.DisConnectedInfo disConnectedInfo);


    void setListener(ClientLifecycleListener listener);
}
