package com.ixmerex.csdk.internal.v2.domain.listener;

import com.ixmerex.csdk.internal.v2.domain.model.entity.ClientLifecycle;

/**
 * 客户端生命周期监听器
 */
public interface ClientLifecycleListener {

    /**
     * 即将连接服务器
     */
    void onConnecting();

    /**
     * 成功连接上服务器
     */
    void onConnected(ClientLifecycle.ConnectedInfo connectedInfo);

    /**
     * 和服务器断开连接
     */
    void onDisConnected(ClientLifecycle.DisConnectedInfo disConnectedInfo);

    /**
     * 客户端登出，原因见 LogoutInfo
     */
    void onLogout(ClientLifecycle.LogoutInfo logoutInfo);

}
