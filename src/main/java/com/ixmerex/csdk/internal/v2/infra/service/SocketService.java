/*
 * Owns the socket connection and the guard that authenticates it and keeps it alive with
 * heartbeats, and routes incoming packets by op code to the guard or to the message, event and
 * command managers. connect reuses one guard across connections: an existing guard is destroyed,
 * given a second for its old channel to close, then reset before the new channel opens. The
 * listener given to the socket layer drops any callback whose channel id does not match the
 * guard's current channel, so late events from an old channel neither reconnect nor deliver
 * packets.
 */
package com.ixmerex.csdk.internal.v2.infra.service;

import com.ixmerex.csdk.api.v2.dto.Command;
import com.ixmerex.csdk.api.v2.dto.Proto;
import com.ixmerex.csdk.api.v2.dto.message.model.MessagePackage;
import com.ixmerex.csdk.api.v2.dto.message.model.Notify;
import com.ixmerex.csdk.framework.component.log.LogHelper;
import com.ixmerex.csdk.framework.component.log.Logger;
import com.ixmerex.csdk.internal.v2.config.SocketConfig;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Authorization;
import com.ixmerex.csdk.internal.v2.domain.spi.IChannel;
import com.ixmerex.csdk.internal.v2.domain.spi.ISocketListener;
import com.ixmerex.csdk.internal.v2.domain.spi.ISocketSPI;
import com.ixmerex.csdk.internal.v2.infra.service.manager.CommandManager;
import com.ixmerex.csdk.internal.v2.infra.service.manager.EventManager;
import com.ixmerex.csdk.internal.v2.infra.service.manager.MessageManager;
import com.ixmerex.csdk.internal.v2.service.IEventBus;
import com.ixmerex.csdk.internal.v2.service.ISocketService;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.concurrent.TimeUnit;

public class SocketService implements ISocketService {
    private final static Logger logger = LogHelper.getLogger(SocketService.class);
    private final IEventBus eventBus;
    private final ISocketSPI spi;
    private final EventManager eventMgr;
    private final MessageManager messageMgr;
    private final CommandManager commandMgr;
    /**
     * Created by the first connect and reused afterwards; volatile so that reads from other
     * threads see the latest guard.
     */
    private volatile SocketGuard guard;
    private Authorization authorization;

    public SocketService(Authorization authorization, IEventBus eventBus, ISocketSPI spi, EventManager eventMgr,
                         MessageManager messageMgr, CommandManager commandMgr) {
        this.authorization = authorization;
        this.eventBus = eventBus;
        this.spi = spi;
        this.eventMgr = eventMgr;
        this.messageMgr = messageMgr;
        this.commandMgr = commandMgr;
    }

    /**
     * Compares ids case-insensitively with the guard's channel and returns false while the guard
     * has no channel, so callbacks that arrive before setChannel are dropped.
     */
    private boolean isCurrentChannel(IChannel source) {
        if (!(guard.getChannel() == null) && guard.getChannel().id().equalsIgnoreCase(source.id())) {
            return true;
        }
        logger.debug("is not currentChannel, current: {}, source: {}", guard.getChannel() == null ? "" :
                guard.getChannel().id(), source.id());
        return false;
    }

    @Override
    public void connect(SocketConfig config) {
        // Listeners hear about connecting before the old guard is torn down.
        eventBus.lifecycle().onConnecting();
        if (guard != null) {
            // 需要及时销毁，否则之前的连接断开会触发重连
            guard.destroy();
            // An interrupt ends the wait early and restores the thread's interrupt flag for
            // callers.
            try {
                TimeUnit.SECONDS.sleep(1);
            } catch (InterruptedException ignore) {
                logger.error(ignore.getMessage(), ignore);
                Thread.currentThread().interrupt();
            }
            // The old channel has had its close by now; the guard is made live again for the new
            // one, or it would start no heartbeat and never reconnect after a later drop.
            guard.reset();
        } else {
            // The config given to the first connect stays with the guard and is used for all of
            // its reconnects, even if later connects pass another config.
            guard = new SocketGuard(eventBus, this, config, authorization);
        }
        // self lets the anonymous listener reach this service's onReceived, which the listener's
        // own onReceived would otherwise shadow.
        var self = this;
        var channel = spi.connect(config, new ISocketListener() {

            @Override
            public void onClose(IChannel channel) {
                if (!isCurrentChannel(channel)) {
                    return;
                }
                guard.onClose(channel);
            }

            @Override
            public void onError(IChannel channel, Exception e) {
                if (!isCurrentChannel(channel)) {
                    return;
                }
                guard.onError(channel, e);
            }

            @Override
            public void onOpen(IChannel channel) {
                if (!isCurrentChannel(channel)) {
                    return;
                }
                guard.onOpen(channel);
            }

            @Override
            public void onReceived(IChannel channel, Proto packet) {
                if (!isCurrentChannel(channel)) {
                    return;
                }
                self.onReceived(channel, packet);
            }
        });

        // The guard learns its channel only after spi.connect returns; until then,
        // isCurrentChannel rejects every callback for that channel.
        guard.setChannel(channel);
    }

    @Override
    public void destroy() {
        guard.destroy();
    }

    @Override
    public void forceReconnect(SocketConfig config) {
        // Destroying first makes any close of the old channel skip the guard's own reconnect;
        // connect then resets the guard for the new channel.
        guard.destroy();
        this.connect(config);
    }

    @Override
    public boolean isConnected() {
        // Before any connect, guard is null and this returns false.
        var current = guard;
        return current != null && current.isConnected();
    }

    /**
     * Parses the body as a Command and hands it to the command manager; a malformed body is logged
     * and dropped.
     */
    public void onCommand(IChannel channel, Proto packet) {
        try {
            var cmd = Command.parseFrom(packet.getBody());
            commandMgr.processCommand(cmd);
        } catch (InvalidProtocolBufferException e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Parses the body as a Notify for the event manager; a malformed body is logged and dropped.
     */
    public void onEvent(IChannel channel, Proto packet) {
        try {
            var event = Notify.parseFrom(packet.getBody());
            eventMgr.processNotify(event);
        } catch (InvalidProtocolBufferException e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Parses the body as a message package for the message manager, logging its session id; a
     * malformed body is logged and dropped.
     */
    public void onMessagePackage(IChannel channel, Proto packet) {
        try {
            MessagePackage mp = MessagePackage.parseFrom(packet.getBody());
            logger.debug("onMessagePackage: {}", mp.getSessionId());
            messageMgr.processMessagePackage(mp);
        } catch (InvalidProtocolBufferException e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Packets reach this method only from the current channel; an op it does not handle is logged
     * as unsupported and ignored.
     */
    public void onReceived(IChannel channel, Proto packet) {
        switch (packet.getOp()) {
            case 1005 -> this.onMessagePackage(channel, packet);
            case 8 -> guard.onAuthReply(packet);
            case 3 -> guard.onHeartbeatReply(packet);
            case 1000 -> this.onEvent(channel, packet);
            case 1002 -> this.onCommand(channel, packet);
            default -> logger.warn("onReceived: {} not support", packet.getOp());
        }
    }
}
