/*
 * Sends events to listeners grouped by type name, in a concurrent map from name to a concurrent
 * set of listeners. subscribe and unsubscribe take the name from the TypeRef, or from the
 * listener's class when there is none. onEvent looks up the event's runtime class name and falls
 * back to listeners registered under the base Event type. Each listener call goes to the shared
 * ThreadContext as its own task.
 */
package com.ixmerex.csdk.internal.v2.infra.service;

import com.ixmerex.csdk.framework.context.ThreadContext;
import com.ixmerex.csdk.internal.v2.domain.listener.EventListener;
import com.ixmerex.csdk.internal.v2.domain.model.event.Event;
import com.ixmerex.csdk.internal.v2.service.IEventBroker;
import com.ixmerex.csdk.utils.TypeRef;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class EventBroker implements IEventBroker {

    /**
     * Keys are type names. For a non-generic class, getTypeName gives the same string as the
     * Class.getName that onEvent looks up.
     */
    private final Map<String, Set<EventListener<? extends Event>>> events;

    public EventBroker() {
        this.events = new ConcurrentHashMap<>();
    }


    @Override
    public void destroy() {

    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public <E extends Event> void onEvent(E event) {
        String type = event.getClass().getName();
        // Lookup is by the exact runtime class, so listeners subscribed to a superclass of the
        // event, other than Event itself, are not reached.
        Set<EventListener<? extends Event>> listeners = this.events.get(type);
        // fall back to listeners registered for all events
        if (listeners == null || listeners.isEmpty()) {
            // Listeners under Event are used only when the exact type has none, not in addition to
            // the specific listeners.
            listeners = this.events.get(Event.class.getName());
        }
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        // Listeners come from a hash-based set, so the order in which their tasks are submitted is
        // not defined.
        for (EventListener listener: listeners) {
            ThreadContext.getInstance().submit(() -> {
                listener.onEvent(event);
            });
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public <E extends Event> void subscribe(final EventListener<E> listener, TypeRef<E> ref) {
        String type;
        if (ref != null) {
            type = ref.getType().getTypeName();
        } else {
            // Without a TypeRef the key is taken from the listener class via TypeRef.getFromClass.
            // unsubscribe resolves the key the same way, so a listener must be removed the same
            // way it was added to be found.
            type = TypeRef.getFromClass(listener.getClass()).getTypeName();
        }

        // A concurrent set, so subscribing the same listener twice keeps one entry.
        Set<EventListener<? extends Event>> listeners =
                this.events.computeIfAbsent(type, k -> ConcurrentHashMap.newKeySet());
        // computeIfAbsent creates the set atomically, so two first subscribers of a type end up
        // sharing one set.
        listeners.add(listener);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public <E extends Event> void unsubscribe(final EventListener<E> listener, TypeRef<E> ref) {
        String type;
        if (ref != null) {
            type = ref.getType().getTypeName();
        } else {
            type = TypeRef.getFromClass(listener.getClass()).getTypeName();
        }

        Set<EventListener<? extends Event>> listeners = this.events.get(type);
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        // An emptied set stays in the map. onEvent then finds the key but, since the set is empty,
        // falls back to the Event listeners.
        listeners.remove(listener);
        this.events.put(type, listeners);
    }

}
