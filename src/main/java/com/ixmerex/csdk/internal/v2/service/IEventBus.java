/*
 * Declares one entry point for SDK event subscriptions: single listeners for client lifecycle,
 * message and session events, and typed subscribe and unsubscribe for Event subtypes keyed by
 * TypeRef. Accessors return the four broker interfaces. Only generic events have an unsubscribe
 * call here, and the bus is Disposable.
 */
package com.ixmerex.csdk.internal.v2.service;

import com.ixmerex.csdk.framework.beans.Disposable;
import com.ixmerex.csdk.internal.v2.domain.listener.ClientLifecycleListener;
import com.ixmerex.csdk.internal.v2.domain.listener.EventListener;
import com.ixmerex.csdk.internal.v2.domain.listener.MessageListener;
import com.ixmerex.csdk.internal.v2.domain.listener.SessionListener;
import com.ixmerex.csdk.internal.v2.domain.model.event.Event;
import com.ixmerex.csdk.utils.TypeRef;

public interface IEventBus extends Disposable {

    void subscribeClientLifecycle(ClientLifecycleListener listener);
    void subscribeMessageEvents(MessageListener listener);
    void subscribeSessionEvents(SessionListener listener);
    <E extends Event> void subscribeEvent(EventListener<E> listener, TypeRef<E> type);

    <E extends Event> void unsubscribeEvent(EventListener<E> listener, TypeRef<E> type);


    IClientLifecycleEventBroker lifecycle();
    IMessageEventBroker message();
    ISessionEventBroker session();
    IEventBroker event();

}
