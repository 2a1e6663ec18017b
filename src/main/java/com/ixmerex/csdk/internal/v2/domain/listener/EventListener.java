/*
 * Callback interface that receives events. It is generic, so a listener can be bound to one Event
 * subtype.
 */
package com.ixmerex.csdk.internal.v2.domain.listener;

import com.ixmerex.csdk.internal.v2.domain.model.event.Event;

public interface EventListener<E extends Event> {

    /**
     * 当有事件出现时的回调
     * @param event 事件
     */
    void onEvent(E event);

}
