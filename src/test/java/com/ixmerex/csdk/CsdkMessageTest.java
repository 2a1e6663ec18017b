/*
 * Checks messaging end to end on the shared client against the stub server: sending, receiving
 * pushes, listing a session's page from the server, revoking, and catching up with syncNewMessages
 * after time offline. listen hooks a MessageListener whose onReceived appends to the received
 * list, and the two helpers search that list by text. tearDown unhooks the listener before
 * destroying the client and closing the server.
 */
package com.ixmerex.csdk;

import android.app.Application;
import com.ixmerex.csdk.internal.v2.Client;
import com.ixmerex.csdk.internal.v2.domain.listener.MessageListener;
import com.ixmerex.csdk.internal.v2.domain.model.CsdkResult;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Message;
import com.ixmerex.csdk.internal.v2.domain.model.entity.MessageContentText;
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelectorPrivate;
import com.ixmerex.csdk.internal.v2.domain.model.request.MessageListReq;
import com.ixmerex.csdk.internal.v2.domain.model.request.MessageRevokeReq;
import com.ixmerex.csdk.internal.v2.domain.model.request.MessageSendReq;
import com.ixmerex.csdk.internal.v2.domain.model.response.MessageListResp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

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
public class CsdkMessageTest {
    private ImServer server;
    /**
     * Fed by onReceived, which also delivers the client's own sent messages; copy-on-write so the
     * callback can add while the test polls.
     */
    private final List<Message> received = new CopyOnWriteArrayList<>();

    private boolean receivedText(String text) {
        return received.stream().anyMatch(m -> text.equals(m.getContent().getText()));
    }

    private Message receivedOne(String text) {
        // get() throws when no message matches, so call it only after receivedText has found that
        // text.
        return received.stream().filter(m -> text.equals(m.getContent().getText())).findFirst().get();
    }

    private void listen(Client client) {
        client.subscribeMessageEvents(new MessageListener() {
            public void onReceived(List<Message> list) {
                received.addAll(list);
            }

            public void onStatusChanged(Message message) {
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        Csdk.V2().subscribeMessageEvents(null);
        Csdk.V2().destroy();
        server.close();
    }

    @Test
    public void sendReceiveListAndRevoke() throws Exception {
        server = ImTestSupport.server();
        Client client = ImTestSupport.init(server);
        String bob = ImTestSupport.login(client, "r2", "Bob");
        String alice = ImTestSupport.login(client, "r1", "Alice");
        listen(client);
        assertTrue(ImTestSupport.await(5, () -> server.connectionCount(alice) == 1));

        SessionSelectorPrivate toBob = new SessionSelectorPrivate("1", "r2");
        // Sent to role r2 with the same "1" the logins pass; the sent message then arrives through
        // onReceived like a pushed one.
        assertTrue(client.authorized().message().sendMessage(toBob, new MessageSendReq("c1", new MessageContentText("hi"))).isSuccess());
        server.sendAs(bob, 0, alice, "yo");
        assertTrue(ImTestSupport.await(5, () -> receivedText("hi") && receivedText("yo")));

        Message yo = receivedOne("yo");
        // Bob's push is not self-sent for Alice, while her own "hi" is.
        assertFalse(yo.isSelfSend());
        assertEquals("0:" + bob, yo.getSessionId());
        // Bob's reply follows "hi" in the same session, so it carries sequence 2.
        assertEquals(2, yo.getSequence());
        assertTrue(receivedOne("hi").isSelfSend());

        CsdkResult<MessageListResp> page = client.authorized().message().listMessages(toBob, new MessageListReq());
        // The server page lists oldest first: the sent "hi" before the reply "yo".
        assertEquals(List.of("hi", "yo"), page.getData().getList().stream()
                .map(m -> m.getContent().getText()).collect(Collectors.toList()));

        String sessionId = yo.getSessionId();
        assertTrue(client.authorized().message().revoke(new MessageRevokeReq(sessionId, receivedOne("hi").getMsgId())).isSuccess());
        // only the sender may revoke
        assertEquals(2005, client.authorized().message().revoke(new MessageRevokeReq(sessionId, yo.getMsgId())).getCode());
    }

    @Test
    public void messagesSentWhileAwayComeWithSync() throws Exception {
        server = ImTestSupport.server();
        Client client = ImTestSupport.init(server);
        String bob = ImTestSupport.login(client, "r2", "Bob");
        String alice = ImTestSupport.login(client, "r1", "Alice");
        assertTrue(ImTestSupport.await(5, () -> server.connectionCount(alice) == 1));
        client.destroy();
        assertTrue(ImTestSupport.await(5, () -> server.connectionCount(alice) == 0));
        server.sendAs(bob, 0, alice, "while away");

        // init again returns the shared Csdk.V2() client, logged in afresh and with no store
        // configured.
        client = ImTestSupport.init(server);
        ImTestSupport.login(client, "r1", "Alice");
        listen(client);
        // Gives any delivery on reconnect time to arrive, so the false below means the missed
        // message was not pushed by itself.
        Thread.sleep(500);
        assertFalse(receivedText("while away"));
        // Only this explicit sync brings in what was sent while the client was destroyed.
        client.authorized().message().syncNewMessages(3);
        assertTrue(ImTestSupport.await(5, () -> receivedText("while away")));
    }
}
