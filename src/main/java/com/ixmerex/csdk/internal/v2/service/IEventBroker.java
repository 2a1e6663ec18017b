/*
 * Declares typed event routing: listeners register and unregister with a TypeRef naming their
 * Event subtype, and onEvent accepts any Event subtype; the broker is Disposable.
 */
package com.ixmerex.csdk.internal.v2.service;

import com.ixmerex.csdk.framework.beans.Disposable;
import com.ixmerex.csdk.internal.v2.domain.listener.EventListener;
import com.ixmerex.csdk.internal.v2.domain.model.event.Event;
import com.ixmerex.csdk.utils.TypeRef;

public interface IEventBroker extends Disposable {

    // 1. subscribe
    <E extends Event> void subscribe(EventListener<E> listener, TypeRef<E> type);

    // 2. unsubscribe
    <E extends Event> void unsubscribe(EventListener<E> listener, TypeRef<E> type);

    // 3. publish
    <E extends Event> void onEvent(E event);

}
