/*
 * Drives SocketGuard directly with no real socket. guard() builds one over a fresh EventBus with a
 * lifecycle listener, a fixed Authorization and a fake channel that records sent frames and
 * whether close was called. The tests feed replies straight into the guard's callbacks and check
 * isConnected, the frames sent, and the connected or logout events the listener records.
 */
package com.ixmerex.csdk.internal.v2.infra.service;

import com.ixmerex.csdk.api.v2.dto.APIResult;
import com.ixmerex.csdk.api.v2.dto.AuthResponse;
import com.ixmerex.csdk.api.v2.dto.Proto;
import com.ixmerex.csdk.internal.v2.domain.enums.LogoutReason;
import com.ixmerex.csdk.internal.v2.domain.listener.ClientLifecycleListener;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Authorization;
import com.ixmerex.csdk.internal.v2.domain.model.entity.ClientLifecycle;
import com.ixmerex.csdk.internal.v2.domain.spi.IChannel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SocketGuardTest {
    private final List<Proto> sent = new CopyOnWriteArrayList<>();
    /**
     * Holds "connected" for each onConnected and the LogoutReason for each onLogout, in arrival
     * order.
     */
    private final List<Object> lifecycle = new CopyOnWriteArrayList<>();
    private final AtomicBoolean closed = new AtomicBoolean();

    private SocketGuard guard() {
        EventBus bus = new EventBus();
        bus.subscribeClientLifecycle(new ClientLifecycleListener() {
            public void onConnecting() {
            }

            public void onConnected(ClientLifecycle.ConnectedInfo info) {
                lifecycle.add("connected");
            }

            public void onDisConnected(ClientLifecycle.DisConnectedInfo info) {
            }

            public void onLogout(ClientLifecycle.LogoutInfo info) {
                lifecycle.add(info.getReason());
            }
        });
        SocketGuard guard = new SocketGuard(bus, null, null, new Authorization("p1", "1", "r1", "u1", "t1"));
        guard.setChannel(new IChannel() {
            public String id() {
                return "c1";
            }

            public void send(Proto proto) {
                sent.add(proto);
            }

            // Reports open at all times; only close() changes the recorded state.
            public boolean isOpen() {
                return true;
            }

            public void close() {
                closed.set(true);
            }
        });
        return guard;
    }

    private static Proto reply(int op, int code) {
        // The body is an APIResult with the given code whose data is an AuthResponse for uid u1,
        // matching the Authorization above.
        APIResult r = APIResult.newBuilder().setCode(code)
                .setData(AuthResponse.newBuilder().setUid("u1").build().toByteString()).build();
        return Proto.newBuilder().setOp(op).setBody(r.toByteString()).build();
    }

    private boolean await(java.util.function.BooleanSupplier c) throws InterruptedException {
        // Polls up to 100 times at 20 ms, about two seconds, then returns the final check.
        for (int i = 0; i < 100 && !c.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        return c.getAsBoolean();
    }

    @Test
    public void openSendsAuthAndTheLinkCountsOnceAuthIsAnswered() throws Exception {
        SocketGuard guard = guard();
        guard.onOpen(guard.getChannel());
        // The first frame sent after open must have op 7, which this test names the auth request.
        assertEquals(7, sent.get(0).getOp());

        // An op-8 reply with code 2000 is what turns the link into connected.
        guard.onAuthReply(reply(8, 2000));
        assertTrue(await(() -> lifecycle.contains("connected")));
        assertTrue(guard.isConnected());
        // A heartbeat reply with the same code must leave it connected.
        guard.onHeartbeatReply(reply(3, 2000));
        assertTrue(guard.isConnected());

        guard.destroy();
        assertFalse(guard.isConnected());
    }

    @Test
    public void aChannelThatOpensAfterDestroyIsClosedUnauthed() {
        // the socket of a login that another login (or a logout) replaced before its handshake ended
        SocketGuard guard = guard();
        guard.destroy();
        // Cleared after destroy, so only a close made by onOpen itself counts.
        closed.set(false);
        guard.onOpen(guard.getChannel());
        assertTrue(sent.isEmpty());
        assertTrue(closed.get());
    }

    @Test
    public void aRefusedTokenLogsOutAsExpired() throws Exception {
        SocketGuard guard = guard();
        // A reply with code 2008 must log out with AUTH_EXPIRE and leave the guard unconnected,
        // with no open call before it.
        guard.onAuthReply(reply(8, 2008));
        assertTrue(await(() -> lifecycle.contains(LogoutReason.AUTH_EXPIRE)));
        assertFalse(guard.isConnected());
    }
}
