/*
 * Checks the session service against the stub server: creating a private session, listing it with
 * its last message, moving the read cursor, and a refresh that reloads sessions from the server.
 * subscribeSessionEvents(latest::set) keeps only the most recent list pushed. find picks one
 * session out of that list and returns null when there is no list yet or no match. The waits poll
 * that reference until the expected state shows up.
 */
package com.ixmerex.csdk;

import android.app.Application;
import com.ixmerex.csdk.internal.v2.Client;
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionItem;
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelectorPrivate;
import com.ixmerex.csdk.internal.v2.domain.model.request.SessionCreateReq;
import com.ixmerex.csdk.internal.v2.domain.model.request.SessionListReq;
import com.ixmerex.csdk.internal.v2.domain.model.request.SessionReadMarkReq;
import com.ixmerex.csdk.internal.v2.domain.model.request.SessionRefreshReq;
import com.ixmerex.csdk.internal.v2.service.ISessionService;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.im2.ImServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

// The SDK needs no app: the plain Application keeps the app's own start (and its IM init) out.
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class CsdkSessionTest {
    private ImServer server;
    /**
     * Holds only the last list a session event delivered; each event replaces it.
     */
    private final AtomicReference<List<SessionItem>> latest = new AtomicReference<>();

    @After
    public void tearDown() throws Exception {
        Csdk.V2().subscribeSessionEvents(null);
        Csdk.V2().destroy();
        server.close();
    }

    private static SessionItem find(List<SessionItem> list, String sessionId) {
        return list == null ? null : list.stream().filter(i -> i.getSession().getSessionId().equals(sessionId)).findFirst().orElse(null);
    }

    @Test
    public void createListMarkReadAndRefresh() throws Exception {
        server = ImTestSupport.server();
        Client client = ImTestSupport.init(server);
        String bob = ImTestSupport.login(client, "r2", "Bob");
        String alice = ImTestSupport.login(client, "r1", "Alice");
        client.subscribeSessionEvents(latest::set);
        assertTrue(ImTestSupport.await(5, () -> server.connectionCount(alice) == 1));
        String withBob = "0:" + bob;
        ISessionService sessions = client.authorized().session();

        // Creating with role r2 returns the id "0:" plus Bob's uid; a role that never logged in
        // cannot be created.
        assertEquals(withBob, sessions.create(new SessionCreateReq(new SessionSelectorPrivate("1", "r2")))
                .getData().getSession().getSession().getSessionId());
        assertFalse(sessions.create(new SessionCreateReq(new SessionSelectorPrivate("1", "nobody"))).isSuccess());

        server.sendAs(bob, 0, alice, "one");
        server.sendAs(bob, 0, alice, "two");
        assertTrue(ImTestSupport.await(5, () -> {
            SessionItem item = find(latest.get(), withBob);
            // Two pushes from Bob should leave the session's last sequence at 2.
            return item != null && item.getLastSequence() == 2;
        }));
        assertEquals("two", find(sessions.list(new SessionListReq()).getData().getList(), withBob).getLast().getContent().getText());

        // Marking up to sequence 1 must show up in a later pushed list as read cursor 1.
        assertTrue(sessions.markReadCursor(withBob, new SessionReadMarkReq(1)).isSuccess());
        assertTrue(ImTestSupport.await(5, () -> find(latest.get(), withBob).getReadCursor() == 1));
        // A session id whose peer never logged in is refused with code 2006.
        assertEquals(2006, sessions.markReadCursor("0:nobody", new SessionReadMarkReq(1)).getCode());

        // a refresh reloads from the server; with no local store every session counts as read
        sessions.refresh(new SessionRefreshReq());
        assertTrue(ImTestSupport.await(5, () -> {
            SessionItem item = find(latest.get(), withBob);
            // After refresh the cursor equals the last sequence, 2, and the private session
            // carries Bob's role name.
            return item != null && item.getReadCursor() == 2 && "Bob".equals(((com.ixmerex.csdk.internal.v2.domain.model.entity.SessionPrivate) item.getSession()).getUser().getRoleName());
        }));
    }
}
