/*
 * Parses server events and notifies from their type and data strings, adjusts some of them, and
 * forwards them to the event bus. Both entry types funnel into processNotify(String, String).
 * Group events get their group filled in and trigger an asynchronous session list refresh before
 * being published; message status changes go to the message manager on a background task instead
 * of the bus.
 */
package com.ixmerex.csdk.internal.v2.infra.service.manager;

import com.ixmerex.csdk.api.v2.dto.Event;
import com.ixmerex.csdk.api.v2.dto.message.model.Notify;
import com.ixmerex.csdk.framework.context.ThreadContext;
import com.ixmerex.csdk.internal.v2.domain.model.event.GroupEvent;
import com.ixmerex.csdk.internal.v2.domain.model.event.MessageStatusChangedEvent;
import com.ixmerex.csdk.internal.v2.infra.service.convert.EventConverterHolder;
import com.ixmerex.csdk.internal.v2.service.IEventBus;

public class EventManager {
    private final IEventBus eventBus;
    private final SessionManager sessionMgr;
    private final GroupManager groupMgr;
    private final MessageManager messageMgr;

    public EventManager(IEventBus eventBus, GroupManager groupMgr, SessionManager sessionMgr, MessageManager messageMgr) {
        this.eventBus = eventBus;
        this.groupMgr = groupMgr;
        this.sessionMgr = sessionMgr;
        this.messageMgr = messageMgr;
    }

    public void processEvent(Event pbEvent) {
        processNotify(pbEvent.getEventType(), pbEvent.getData());
    }

    public void processNotify(Notify pbEvent) {
        processNotify(pbEvent.getEventType(), pbEvent.getData());
    }

    public void processNotify(String eventType, String data) {
        var event = EventConverterHolder.parseFrom(eventType, data);
        if (event instanceof GroupEvent) {
            // 处理群组数据
            var groupEvent = ((GroupEvent) event);
            // An incomplete group is replaced by the cached or fetched group; findGroup returns
            // null on failure, so the event may then carry a null group.
            if (groupEvent.getGroup().isInCompleted()) {
                groupEvent.setGroup(groupMgr.findGroup(groupEvent.getGroup().getGroupId()));
            }
            // 刷新会话列表保证群组会话信息是最新的
            ThreadContext.getInstance().submit(sessionMgr::refreshSessionList);
        }

        if (event instanceof MessageStatusChangedEvent) {
            var statusChangedEvent = (MessageStatusChangedEvent) event;
            ThreadContext.getInstance().submit(() -> messageMgr.onStatusChanged(statusChangedEvent));
            return;
        }

        eventBus.event().onEvent(event);
    }
}
