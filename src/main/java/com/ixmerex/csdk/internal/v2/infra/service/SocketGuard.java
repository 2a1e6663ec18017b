/*
 * Keeps one socket channel signed in and alive. When the channel opens, it sends an op-7 auth
 * packet, and a successful op-8 reply starts a background thread that sends an op-2 heartbeat
 * every 10 seconds. Each heartbeat reply refreshes a timestamp, and isConnected treats the link as
 * down once that timestamp is more than 20 seconds old. The closed and destroyed flags are shared
 * by the callback threads and the heartbeat thread: closing stops the loop and closes the channel,
 * while destroying also stops onClose from reconnecting. reset clears both flags so the same
 * instance can guard the next channel.
 */
package com.ixmerex.csdk.internal.v2.infra.service;

import com.ixmerex.csdk.api.v2.dto.APIResult;
import com.ixmerex.csdk.api.v2.dto.AuthRequest;
import com.ixmerex.csdk.api.v2.dto.AuthResponse;
import com.ixmerex.csdk.api.v2.dto.HeartbeatRequest;
import com.ixmerex.csdk.api.v2.dto.Proto;
import com.ixmerex.csdk.api.v2.dto.ResultCode;
import com.ixmerex.csdk.framework.beans.Disposable;
import com.ixmerex.csdk.framework.component.log.LogHelper;
import com.ixmerex.csdk.framework.component.log.Logger;
import com.ixmerex.csdk.internal.v2.config.SocketConfig;
import com.ixmerex.csdk.internal.v2.domain.enums.LogoutReason;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Authorization;
import com.ixmerex.csdk.internal.v2.domain.model.entity.ClientLifecycle;
import com.ixmerex.csdk.internal.v2.domain.model.response.SocketAuthResponse;
import com.ixmerex.csdk.internal.v2.domain.spi.ChannelLifeCycleListener;
import com.ixmerex.csdk.internal.v2.domain.spi.IChannel;
import com.ixmerex.csdk.internal.v2.infra.service.convert.APIResultParser;
import com.ixmerex.csdk.internal.v2.infra.service.convert.Converter;
import com.ixmerex.csdk.internal.v2.service.IEventBus;
import com.ixmerex.csdk.internal.v2.service.ISocketService;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import util.DateHelper;

/**
 * SocketGuard is used for Authentication and heartbeat
 **/
class SocketGuard implements ChannelLifeCycleListener, Runnable, Disposable {

    /**
     * Seconds the heartbeat thread sleeps between heartbeats; the 20-second staleness check in
     * isConnected spans two of these intervals.
     */
    private static final int HEARTBEAT_INTERVAL = 10;
    private final Logger logger = LogHelper.getLogger(SocketGuard.class);
    /**
     * Set by destroy and cleared only by reset; while true, onOpen closes newly opened channels
     * and onClose skips the reconnect.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    /**
     * Set by close and cleared by reset; it keeps a second close from repeating the teardown and
     * ends the heartbeat loop.
     */
    private final AtomicBoolean closed = new AtomicBoolean(false);
    /**
     * True only between a successful auth reply and the next close; isConnected checks it before
     * the heartbeat age.
     */
    private final AtomicBoolean connected = new AtomicBoolean(false);
    /**
     * Its value is written to the log before each reconnect attempt in onClose.
     */
    private final AtomicInteger reconnectCount = new AtomicInteger(0);
    private final IEventBus eventBus;
    private final ISocketService socketService;
    private final SocketConfig config;
    private final Authorization authorization;
    /**
     * Heartbeat thread started by onAuthReply; close interrupts it to cut its sleep short.
     */
    private volatile Thread thread;
    /**
     * Set by the socket service after connect returns, or by onOpen if still unset; every send
     * goes through it, so authSocket and heartbeat need it non-null.
     */
    private volatile IChannel channel;
    /**
     * This is set on a successful auth reply and refreshed by each heartbeat reply.
     */
    private volatile long lastHeartbeatReply = 0;

    SocketGuard(IEventBus eventBus, ISocketService socketService, SocketConfig config, Authorization authorization) {
        this.eventBus = eventBus;
        this.socketService = socketService;
        this.config = config;
        this.authorization = authorization;
    }

    /**
     * Builds an auth request from the product id and API token, wraps it in an op-7 envelope and
     * sends it; the reply comes back as an op-8 packet handled by onAuthReply.
     */
    public void authSocket() {
        var request = AuthRequest.newBuilder().setProductId(this.authorization.getProductId())
                .setToken(this.authorization.getApiToken()).build();
        var proto = Proto.newBuilder().setOp(7).setProductId(this.authorization.getProductId())
                .setBody(request.toByteString()).build();
        this.channel.send(proto);
    }

    /**
     * Clears connected even when already closed, so isConnected turns false at once; the
     * compareAndSet lets only one caller go on to interrupt the thread and close the channel.
     */
    public void close() {
        connected.compareAndSet(true, false);
        if (closed.get()) {
            return;
        }

        if (!closed.compareAndSet(false, true)) {
            return;
        }

        // Interrupting wakes the heartbeat thread from its sleep, so the run loop sees closed and
        // exits instead of waiting up to 10 seconds.
        if (thread != null && thread.isAlive()) {
            thread.interrupt();
        }

        if (channel != null) {
            channel.close();
        }
    }

    @Override
    public void destroy() {
        // Destroyed is set before close, so any onClose that follows returns without reconnecting.
        destroyed.set(true);
        this.close();
    }

    public IChannel getChannel() {
        return channel;
    }

    /**
     * Runs from the heartbeat thread's loop and sends an empty heartbeat request in an op-2
     * envelope, unless the guard is closed or destroyed.
     */
    public void heartbeat() {
        logger.debug("heartbeat start ");
        if (closed.get() || destroyed.get()) {
            logger.debug("heartbeat conn is closed {},{} ", closed.get(), destroyed.get());
            return;
        }
        var request = HeartbeatRequest.newBuilder().build();
        var proto = Proto.newBuilder().setOp(2).setProductId(this.authorization.getProductId())
                .setBody(request.toByteString()).build();
        try {
            this.channel.send(proto);
            logger.debug("heartbeat send end ");
        } catch (Exception e) {  //catch the exception, no retry when send failed
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Returns true only after a successful auth and while the last auth or heartbeat reply is at
     * most 20 seconds old. For example, with a last reply at 1,000 ms and now at 21,500 ms, 21,000
     * < 21,500, so the result is false.
     */
    public boolean isConnected() {
        if (!connected.get()) {
            return false;
        }

        long now = System.currentTimeMillis();

        if (this.channel != null) {
            logger.debug("channel is open {}", this.channel.isOpen());
        }
        // 20s检查许，无心跳回复，则认为连接已经断开
        if (DateHelper.addSeconds(new Date(lastHeartbeatReply), 20).getTime() < now) {
            logger.debug("lastHeartbeatReply is too long, lastHeartbeatReply: {}", this.lastHeartbeatReply);
            return false;
        }
        return true;
    }

    /**
     * Parses the op-8 body into an API result and converts its payload to a SocketAuthResponse
     * holding the uid; a body that fails to parse is only logged, which leaves the guard
     * unconnected and with no heartbeat thread.
     */
    public void onAuthReply(Proto proto) {
        try {
            var authReply = APIResultParser.parseResult(APIResult.parseFrom(proto.getBody()), AuthResponse
                            .newBuilder().build(),
                    new Converter<AuthResponse, SocketAuthResponse>() {
                        @Override
                        public SocketAuthResponse convert(AuthResponse source) {
                            return new SocketAuthResponse(source.getUid());
                        }
                    });
            if (!authReply.isSuccess()) {
                // An expired or invalid token is reported as AUTH_EXPIRE, and any other failure as
                // UNKNOWN. No heartbeat thread starts in either case.
                if (authReply.getCode() == ResultCode.OpResultTokenExpired.getNumber() || authReply.getCode() == ResultCode.OpResultTokenInvalid.getNumber()) {
                    eventBus.lifecycle().onLogout(new ClientLifecycle.LogoutInfo(LogoutReason.AUTH_EXPIRE));
                } else {
                    eventBus.lifecycle().onLogout(new ClientLifecycle.LogoutInfo(LogoutReason.UNKNOWN));
                }
                return;
            }

            // An auth reply on a channel that has since closed is handled as a close, which
            // reconnects unless the guard is destroyed.
            if (!this.channel.isOpen()) {
                logger.error("channel is not opened");
                this.onClose(channel);
                return;
            }
            // 必须在发送auth请求后才能重置连接状态
            lastHeartbeatReply = System.currentTimeMillis();
            // connected turns true only after the timestamp is fresh, so isConnected never pairs
            // true with a stale reply time; each successful auth starts a new heartbeat thread.
            connected.set(true);
            thread = new Thread(this);
            thread.start();
            // Listeners are told of the connection only after the heartbeat thread is running.
            eventBus.lifecycle().onConnected(new ClientLifecycle.ConnectedInfo());
        } catch (InvalidProtocolBufferException e) {
            logger.error(e.getMessage(), e);
        }
    }

    @Override
    public void onClose(IChannel channel) {
        // A disconnect is reported even after destroy; only the reconnect below is skipped in that
        // case.
        logger.debug("onClose channelId: {}", channel.id());
        eventBus.lifecycle().onDisconnected(new ClientLifecycle.DisConnectedInfo());
        if (destroyed.get()) {
            logger.debug("channel already closed, channelId: {}", channel.id());
            return;
        }

        // Marks the guard closed, which stops the heartbeat loop and closes the channel before a
        // new one is made.
        this.close();

        // retry
        try {
            // One-second pause before reconnecting; an interrupt only cuts the pause short.
            TimeUnit.SECONDS.sleep(1);
        } catch (InterruptedException ignore) {
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
        }
        logger.info("try to reconnect, reconnectCount: {}", reconnectCount.get());
        // connect destroys and resets this same guard and opens a new channel, all on the thread
        // that called onClose.
        socketService.connect(config);
    }

    @Override
    public void onError(IChannel channel, Exception e) {
        // Errors are only logged; no reconnect starts from this path.
        logger.debug("onError channelId: {}", channel.id());
    }

    /**
     * Any reply that parses counts as a heartbeat, whatever its result code; one that fails to
     * parse leaves the timestamp unchanged, so the 20-second window keeps running.
     */
    public void onHeartbeatReply(Proto packet) {
        try {
            APIResult reply = APIResult.parseFrom(packet.getBody());
            logger.debug("onHeartbeatReply: {}", reply.getCode());
            lastHeartbeatReply = System.currentTimeMillis();
        } catch (InvalidProtocolBufferException e) {
            logger.error(e.getMessage(), e);
        }
    }

    @Override
    public void onOpen(IChannel channel) {
        logger.debug("onOpen channelId: {}", channel.id());
        // A channel closed while it was still connecting (a logout or another login came first) opens all the same: it is
        // closed now, not authed, or it would stay signed in beside the next login's socket.
        if (destroyed.get()) {
            channel.close();
            return;
        }
        // A channel already set by the socket service is kept; onOpen fills it in only when none
        // is set yet.
        if (this.channel == null) {
            this.channel = channel;
        }
        // Auth goes over this.channel, which can differ from the opened channel when one was
        // already set.
        this.authSocket();
    }

    /**
     * Closes first so the old heartbeat thread and channel are stopped, then clears both flags so
     * the next auth reply can start heartbeats and a later close can reconnect.
     */
    public void reset() {
        close();
        closed.set(false);
        destroyed.set(false);
    }

    @Override
    public void run() {
        // The loop ends once close or destroy sets a flag; an interrupt from close is swallowed
        // and the condition is checked again at once.
        while (!closed.get() && !destroyed.get()) {
            try {
                // Sleeps before sending, so the first heartbeat goes out 10 seconds after auth.
                TimeUnit.SECONDS.sleep(HEARTBEAT_INTERVAL);
                heartbeat();
            } catch (InterruptedException e) {
            } catch (Exception ex) {
                logger.error(ex.getMessage(), ex);
            }
        }

        logger.debug("guard run is closed {},{} ", closed.get(), destroyed.get());
    }

    /**
     * Called with the channel returned by the socket layer's connect; it replaces any earlier
     * channel without closing it.
     */
    public void setChannel(IChannel channel) {
        this.channel = channel;
    }
}
