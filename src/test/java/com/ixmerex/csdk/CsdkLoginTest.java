/*
 * Checks init and login on the shared client. A second init is refused with RepeatInitialize, a
 * role login yields the uid the server assigns and opens one socket, a wrong product key leaves
 * the client unusable, and destroy returns it to the uninitialised state. Each test starts its own
 * stub server, which tearDown closes after destroying the client.
 */
package com.ixmerex.csdk;

import android.app.Application;
import com.ixmerex.csdk.internal.v2.Client;
import com.ixmerex.csdk.internal.v2.CsdkConfig;
import com.ixmerex.csdk.internal.v2.domain.enums.ClientResultCode;
import com.ixmerex.csdk.internal.v2.domain.exceptions.ClientNotInitializedException;
import com.ixmerex.csdk.internal.v2.domain.exceptions.ClientNotLoginInException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.im2.ImServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

// The SDK needs no app: the plain Application keeps the app's own start (and its IM init) out.
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class CsdkLoginTest {
    private ImServer server;

    @After
    public void tearDown() throws Exception {
        Csdk.V2().destroy();
        server.close();
    }

    @Test
    public void initThenRoleLoginOpensAnAuthenticatedSocket() throws Exception {
        server = ImTestSupport.server();
        Client client = ImTestSupport.init(server);
        assertEquals(ClientResultCode.RepeatInitialize.getValue(),
                client.init(new CsdkConfig(server.url(), "p1", "k1")).getCode());
        // Initialised but not logged in: authorized() throws the not-logged-in exception, not the
        // not-initialised one.
        assertThrows(ClientNotLoginInException.class, client::authorized);

        String uid = ImTestSupport.login(client, "r1", "Alice");

        assertEquals(server.uidOf("1", "r1"), uid);
        assertNotNull(client.authorized().message());
        assertTrue(ImTestSupport.await(5, () -> server.connectionCount(uid) == 1));
    }

    @Test
    public void aWrongProductKeyFailsTheSignatureSoNothingLoads() throws Exception {
        server = ImTestSupport.server();
        // init itself still reports success here, as ImTestSupport.init asserts; the bad key shows
        // only as apis() throwing.
        Client client = ImTestSupport.init(server, new CsdkConfig(server.url(), "p1", "wrong"));
        assertThrows(ClientNotInitializedException.class, client::apis);
    }

    @Test
    public void aDestroyedClientSaysItIsNotInitialised() throws Exception {
        server = ImTestSupport.server();
        Client client = ImTestSupport.init(server);
        // Called once to show the client was usable before destroy.
        client.apis();
        client.destroy();
        // After destroy the client reports not initialised rather than not logged in.
        assertThrows(ClientNotInitializedException.class, client::authorized);
        // tearDown destroys the shared client once more
        ImTestSupport.init(server);
    }
}
