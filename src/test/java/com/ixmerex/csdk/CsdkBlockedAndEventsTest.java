/*
 * A Robolectric test runs the chat SDK client against a local IM server without starting the app.
 * It logs in three users, and the connection awaited is Alice's, the last to log in. After the
 * server blocks Bob for Alice, it checks that the blocked list holds only Bob. Of one message each
 * from Bob and Carol, only Carol's text is delivered to the listener. A user-control event the
 * server pushes reaches a typed event listener with its fields intact. Teardown removes both
 * subscriptions, destroys the SDK instance and closes the server, so the next test starts clean.
 */
package com.ixmerex.csdk;

import android.app.Application;
import com.ixmerex.csdk.api.v2.dto.user.event.UserControlStatus;
import com.ixmerex.csdk.internal.v2.Client;
import com.ixmerex.csdk.internal.v2.domain.listener.EventListener;
import com.ixmerex.csdk.internal.v2.domain.listener.MessageListener;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Message;
import com.ixmerex.csdk.internal.v2.domain.model.entity.RSBlocked;
import com.ixmerex.csdk.internal.v2.domain.model.event.UserControlChangedEvent;
import com.ixmerex.csdk.utils.TypeRef;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.im2.ImServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

// The SDK needs no app: the plain Application keeps the app's own start (and its IM init) out.
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class CsdkBlockedAndEventsTest {
    private ImServer server;
    /**
     * Written by the message listener and read by the test's polling.
     */
    private final List<String> texts = new CopyOnWriteArrayList<>();
    private final List<UserControlChangedEvent> controls = new CopyOnWriteArrayList<>();
    /**
     * Kept in a field so teardown can unsubscribe the same listener instance it subscribed.
     */
    private final EventListener<UserControlChangedEvent> listener = controls::add;

    @After
    public void tearDown() throws Exception {
        // Passing null removes the message listener.
        Csdk.V2().subscribeMessageEvents(null);
        Csdk.V2().unsubscribeEvent(listener, new TypeRef<UserControlChangedEvent>() {
        });
        Csdk.V2().destroy();
        server.close();
    }

    @Test
    public void blockedSendersAreListedAndFilteredAndEventsArrive() throws Exception {
        server = ImTestSupport.server();
        Client client = ImTestSupport.init(server);
        String carol = ImTestSupport.login(client, "r3", "Carol");
        String bob = ImTestSupport.login(client, "r2", "Bob");
        // Alice logs in last; her connection is the one awaited below.
        String alice = ImTestSupport.login(client, "r1", "Alice");
        // Alice blocks Bob.
        server.block(alice, bob);
        client.subscribeMessageEvents(new MessageListener() {
            public void onReceived(List<Message> list) {
                list.forEach(m -> texts.add(m.getContent().getText()));
            }

            public void onStatusChanged(Message message) {
            }
        });
        client.subscribeEvent(listener, new TypeRef<UserControlChangedEvent>() {
        });
        // Waits for Alice's single live connection, so messages and events sent after this reach
        // the client.
        assertTrue(ImTestSupport.await(5, () -> server.connectionCount(alice) == 1));

        // Queries the server over the authorized session; the only blocked user must be Bob.
        List<RSBlocked> blocked = client.authorized().relationship().listBlocked().getData().getList();
        assertEquals(1, blocked.size());
        assertEquals(bob, blocked.get(0).getUser().getUid());

        server.sendAs(bob, 0, alice, "spam");
        server.sendAs(carol, 0, alice, "hi");
        assertTrue(ImTestSupport.await(5, () -> texts.contains("hi")));
        // Bob's "spam" was sent before "hi". The list being exactly ["hi"] once "hi" has arrived
        // shows the blocked sender's text was not delivered.
        assertEquals(List.of("hi"), texts);

        // The server pushes a control event for Alice with message 1 and talk 0.
        server.pushEvent(alice, "HTE:UserControlChanged", com.ixmerex.csdk.api.v2.dto.user.event.UserControlChangedEvent
                .newBuilder().setUid(alice).setStatus(UserControlStatus.newBuilder().setMessage(1).setTalk(0)));
        assertTrue(ImTestSupport.await(5, () -> !controls.isEmpty()));
        assertEquals(alice, controls.get(0).getUid());
        // The event reaches the listener with its uid and status fields intact.
        assertEquals(1, controls.get(0).getStatus().getMessage());
    }
}
