/*
 * Forwards connection lifecycle callbacks to one listener, sending each call as a task to the
 * shared ThreadContext instead of running it on the caller's thread. When no listener is set,
 * every callback is dropped. setListener replaces any earlier listener.
 */
package com.ixmerex.csdk.internal.v2.infra.service;

import com.ixmerex.csdk.framework.context.ThreadContext;
import com.ixmerex.csdk.internal.v2.domain.listener.ClientLifecycleListener;
import com.ixmerex.csdk.internal.v2.domain.model.entity.ClientLifecycle;
import com.ixmerex.csdk.internal.v2.service.IClientLifecycleEventBroker;

public class ClientLifecycleEventBroker implements IClientLifecycleEventBroker {

    /**
     * Volatile, so a listener set on one thread is seen by the threads that raise callbacks.
     */
    private volatile ClientLifecycleListener listener;

    @Override
    public void destroy() {

    }

    @Override
    public void onConnected(ClientLifecycle.ConnectedInfo info) {
        // The field is checked here but read again when the task runs, so the task calls whatever
        // listener is set at that moment.
        if (this.listener == null) {
            return;
        }
        ThreadContext.getInstance().submit(() -> {
            this.listener.onConnected(info);
        });
    }

    @Override
    public void onConnecting() {
        if (this.listener == null) {
            return;
        }
        ThreadContext.getInstance().submit(() -> {
            this.listener.onConnecting();
        });
    }

    @Override
    public void onDisconnected(ClientLifecycle.DisConnectedInfo info) {
        if (this.listener == null) {
            return;
        }
        ThreadContext.getInstance().submit(() -> {
            this.listener.onDisConnected(info);
        });
    }

    @Override
    public void onLogout(ClientLifecycle.LogoutInfo info) {
        if (this.listener == null) {
            return;
        }
        ThreadContext.getInstance().submit(() -> {
            this.listener.onLogout(info);
        });
    }

    @Override
    public void setListener(ClientLifecycleListener listener) {
        this.listener = listener;
    }

}
