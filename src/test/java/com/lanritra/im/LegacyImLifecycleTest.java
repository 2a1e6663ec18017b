/*
 * Walks the SDK user "ann" through login, a refused login, disconnect, logout and a second login.
 * It checks that the uid stays the same across logins and that connection and auth state follow
 * each step.
 */
package com.lanritra.im;

import static com.lanritra.im.LegacyIm.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanritra.api.Api;
import com.lanritra.api.core.AuthRequest;
import com.lanritra.api.core.Authentication;
import com.lanritra.api.listener.CSDK;
import com.lanritra.go.ShadowGoCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The legacy IM SDK's lifecycle through CSDK: init, login, connect, disconnect, re-login, against
 * the stand-in server and the stand-in core.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoCore.class, application = android.app.Application.class)
public class LegacyImLifecycleTest {

    @Test
    public void loginConnectDisconnectRelogin() {
        CSDK csdk = CSDK.getInstance();
        String uid = LegacyIm.login("ann");
        Api api = csdk.getCoreApi().getApi();
        // addUser with the same server id and role must give back the uid that login already got.
        assertEquals(LegacyIm.SERVER.addUser("s1", "ann", "ann"), uid);
        assertTrue(api.isConnected());
        // a role without server id is refused before the server is asked
        assertEquals(2002, await(cb -> csdk.login(new AuthRequest().setRoleId("bob"), cb))[0]);

        assertEquals(2000, await(cb -> csdk.disconnect(cb))[0]);
        assertFalse(api.isConnected());
        // loginOut returns its code directly, with no callback, and leaves no authed user id
        // behind.
        assertEquals(2000, csdk.getCoreApi().loginOut());
        assertNull(csdk.getAuthedUserId());

        Object[] again = await(cb -> csdk.login(new AuthRequest().setRoleId("ann").setServerId("s1"), cb));
        assertEquals(2000, again[0]);
        // The Authentication handed to OnFinish carries the uid, and the same role id and server
        // id map back to the first uid.
        assertEquals(uid, ((Authentication) again[1]).getUid());
        assertEquals(uid, csdk.getAuthedUserId());
    }
}
