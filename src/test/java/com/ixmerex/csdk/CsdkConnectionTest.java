/*
 * Checks the shared client's connection lifecycle against the stub IM server: a dropped socket
 * must come back, and a kick-off must end the login for good. start() boots a server, initialises
 * the shared Csdk.V2() client and hooks a lifecycle listener whose callbacks feed two fields, a
 * count of connects and a list of logout reasons. Each test then polls those fields with
 * ImTestSupport.await. tearDown unhooks the listener before destroying the client and closing the
 * server.
 */
package com.ixmerex.csdk;

import android.app.Application;
import com.ixmerex.csdk.internal.v2.Client;
import com.ixmerex.csdk.internal.v2.domain.enums.LogoutReason;
import com.ixmerex.csdk.internal.v2.domain.exceptions.ClientNotLoginInException;
import com.ixmerex.csdk.internal.v2.domain.listener.ClientLifecycleListener;
import com.ixmerex.csdk.internal.v2.domain.model.entity.ClientLifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.im2.ImServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

// The SDK needs no app: the plain Application keeps the app's own start (and its IM init) out.
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class CsdkConnectionTest {
    private ImServer server;
    /**
     * Counts every onConnected; the first login makes it 1 and each successful reconnect adds one.
     */
    private final AtomicInteger connected = new AtomicInteger();
    /**
     * Copy-on-write so the callback can append while the test thread reads it in await.
     */
    private final List<LogoutReason> logouts = new CopyOnWriteArrayList<>();

    private Client start() throws Exception {
        server = ImTestSupport.server();
        Client client = ImTestSupport.init(server);
        client.subscribeClientLifecycle(new ClientLifecycleListener() {
            public void onConnecting() {
            }

            public void onConnected(ClientLifecycle.ConnectedInfo info) {
                connected.incrementAndGet();
            }

            public void onDisConnected(ClientLifecycle.DisConnectedInfo info) {
            }

            public void onLogout(ClientLifecycle.LogoutInfo info) {
                logouts.add(info.getReason());
            }
        });
        return client;
    }

    @After
    public void tearDown() throws Exception {
        // Unhooks first, so events raised by destroy do not reach this instance's fields.
        Csdk.V2().subscribeClientLifecycle(null);
        Csdk.V2().destroy();
        server.close();
    }

    @Test
    public void aDroppedSocketReconnectsEveryTime() throws Exception {
        Client client = start();
        String uid = ImTestSupport.login(client, "r1", "Alice");
        assertTrue(ImTestSupport.await(5, () -> connected.get() == 1));

        // Each drop must produce exactly one new connect: the count goes from 1 to 2, then from 2
        // to 3.
        server.dropConnections(uid);
        assertTrue(ImTestSupport.await(10, () -> connected.get() == 2));
        server.dropConnections(uid);
        assertTrue(ImTestSupport.await(10, () -> connected.get() == 3));
        // After two drops the server must see one socket for the uid, not one per reconnect.
        assertEquals(1, server.connectionCount(uid));
    }

    @Test
    public void kickOffLogsOutAndDropsTheAuthorization() throws Exception {
        Client client = start();
        String uid = ImTestSupport.login(client, "r1", "Alice");
        assertTrue(ImTestSupport.await(5, () -> connected.get() == 1));

        server.kickOff(uid);

        assertTrue(ImTestSupport.await(5, () -> logouts.contains(LogoutReason.KICK_OFF)));
        assertThrows(ClientNotLoginInException.class, client::authorized);
        // Zero sockets shows the client did not reconnect after being kicked.
        assertEquals(0, server.connectionCount(uid));
    }
}
