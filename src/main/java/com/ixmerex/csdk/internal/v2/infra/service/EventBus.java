/*
 * Bundles four event brokers, created together in the constructor and never replaced: lifecycle,
 * typed events, messages and sessions. The subscribe methods delegate to the matching broker. The
 * lifecycle broker holds a single listener, while the event broker keeps many listeners per type.
 * The accessors hand out the same broker instances so other code can raise events through them.
 */
package com.ixmerex.csdk.internal.v2.infra.service;

import com.ixmerex.csdk.internal.v2.domain.listener.ClientLifecycleListener;
import com.ixmerex.csdk.internal.v2.domain.listener.EventListener;
import com.ixmerex.csdk.internal.v2.domain.listener.MessageListener;
import com.ixmerex.csdk.internal.v2.domain.listener.SessionListener;
import com.ixmerex.csdk.internal.v2.domain.model.event.Event;
import com.ixmerex.csdk.internal.v2.service.IClientLifecycleEventBroker;
import com.ixmerex.csdk.internal.v2.service.IEventBroker;
import com.ixmerex.csdk.internal.v2.service.IEventBus;
import com.ixmerex.csdk.internal.v2.service.IMessageEventBroker;
import com.ixmerex.csdk.internal.v2.service.ISessionEventBroker;
import com.ixmerex.csdk.utils.TypeRef;

public class EventBus implements IEventBus {

    private final IClientLifecycleEventBroker lifecycle;

    private final IEventBroker event;

    private final IMessageEventBroker message;

    private final ISessionEventBroker session;

    public EventBus() {
        this.lifecycle = new ClientLifecycleEventBroker();
        this.event = new EventBroker();
        this.message = new MessageEventBroker();
        this.session = new SessionEventBroker();
    }

    @Override
    public synchronized void destroy() {
        this.lifecycle.destroy();
        this.message.destroy();
        this.event.destroy();
    }

    @Override
    public IEventBroker event() {
        return this.event;
    }

    @Override
    public IClientLifecycleEventBroker lifecycle() {
        return this.lifecycle;
    }

    @Override
    public IMessageEventBroker message() {
        return this.message;
    }

    @Override
    public ISessionEventBroker session() {
        return this.session;
    }

    @Override
    public void subscribeClientLifecycle(ClientLifecycleListener listener) {
        // Replaces the lifecycle broker's only listener. Passing null turns lifecycle callbacks
        // off, since that broker drops callbacks when no listener is set.
        this.lifecycle.setListener(listener);
    }

    @Override
    public <E extends Event> void subscribeEvent(EventListener<E> listener, TypeRef<E> ref) {
        this.event.subscribe(listener, ref);
    }

    @Override
    public synchronized void subscribeMessageEvents(MessageListener listener) {
        this.message.setListener(listener);
    }

    @Override
    public synchronized void subscribeSessionEvents(SessionListener listener) {
        this.session.setListener(listener);
    }

    @Override
    public <E extends Event> void unsubscribeEvent(EventListener<E> listener, TypeRef<E> ref) {
        this.event.unsubscribe(listener, ref);
    }

}
