/*
 * Checks the optional SQLite store: initWithStore gives the shared client a StorageConfig rooted
 * in a JUnit temporary folder, and localSequences reads back only what that store holds for a
 * session. One test restarts the client on the same folder to see that a gap in stored sequences
 * is filled from the server in order. The other checks that each login gets its own database file,
 * and that a revoke updates both the status event and the stored row. Private session ids are
 * built as "0:" plus the peer's uid.
 */
package com.ixmerex.csdk;

import android.app.Application;
import com.ixmerex.csdk.framework.Platform;
import com.ixmerex.csdk.internal.v2.Client;
import com.ixmerex.csdk.internal.v2.CsdkConfig;
import com.ixmerex.csdk.internal.v2.config.SqliteProvider;
import com.ixmerex.csdk.internal.v2.config.StorageConfig;
import com.ixmerex.csdk.internal.v2.domain.enums.MessageStatus;
import com.ixmerex.csdk.internal.v2.domain.listener.MessageListener;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Message;
import com.ixmerex.csdk.internal.v2.domain.model.entity.MessageContentText;
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelectorPrivate;
import com.ixmerex.csdk.internal.v2.domain.model.request.MessageListReq;
import com.ixmerex.csdk.internal.v2.domain.model.request.MessageRevokeReq;
import com.ixmerex.csdk.internal.v2.domain.model.request.MessageSendReq;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.im2.ImServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

// The SDK needs no app: the plain Application keeps the app's own start (and its IM init) out.
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class CsdkLocalStoreTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private ImServer server;
    /**
     * Messages passed to onStatusChanged; copy-on-write because the callback can add while the
     * test polls.
     */
    private final List<Message> changed = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        Csdk.V2().subscribeMessageEvents(null);
        Csdk.V2().destroy();
        server.close();
    }

    private Client start() throws Exception {
        server = ImTestSupport.server();
        // Kept apart from start() so a test can reinitialise against the same server and folder
        // and keep the stored messages.
        return initWithStore();
    }

    private Client initWithStore() {
        CsdkConfig config = new CsdkConfig(server.url(), ImTestSupport.PRODUCT_ID, ImTestSupport.PRODUCT_KEY);
        config.setStorage(new StorageConfig(new SqliteProvider(dir.getRoot().getPath(), Platform.ANDROID)));
        return ImTestSupport.init(server, config);
    }

    private static List<Long> localSequences(Client client, String sessionId) {
        // Maps the stored page to sequences, for example [1, 4] before the gap is loaded and [1,
        // 2, 3, 4] after.
        return client.authorized().message().listLocalMessages(sessionId, new MessageListReq()).getData().getList()
                .stream().map(Message::getSequence).collect(Collectors.toList());
    }

    @Test
    public void aGapInTheLocalSequenceIsFilledFromTheServerInOrder() throws Exception {
        Client client = start();
        // Bob logs in first so his user exists on the server; Alice logs in last and is the user
        // the client then acts as.
        String bob = ImTestSupport.login(client, "r2", "Bob");
        String alice = ImTestSupport.login(client, "r1", "Alice");
        String sessionId = "0:" + bob;
        assertTrue(ImTestSupport.await(5, () -> server.connectionCount(alice) == 1));
        server.sendAs(bob, 0, alice, "1");
        assertTrue(ImTestSupport.await(5, () -> localSequences(client, sessionId).equals(List.of(1L))));

        // Destroying drops Alice's socket, so messages 2 and 3 reach the server while she holds no
        // connection.
        client.destroy();
        assertTrue(ImTestSupport.await(5, () -> server.connectionCount(alice) == 0));
        server.sendAs(bob, 0, alice, "2");
        server.sendAs(bob, 0, alice, "3");
        Client again = initWithStore();
        ImTestSupport.login(again, "r1", "Alice");
        assertTrue(ImTestSupport.await(5, () -> server.connectionCount(alice) == 1));
        server.sendAs(bob, 0, alice, "4");
        // 4 arrives after 1: the check that follows every push sees the gap and loads 2 and 3
        ImTestSupport.await(5, () -> localSequences(again, sessionId).equals(List.of(1L, 2L, 3L, 4L)));
        // The wait's result is not asserted; this equality does the check and shows the actual
        // list on failure.
        assertEquals(List.of(1L, 2L, 3L, 4L), localSequences(again, sessionId));
    }

    @Test
    public void eachUserGetsADatabaseThatKeepsMessagesAndTheirStatus() throws Exception {
        Client client = start();
        String bob = ImTestSupport.login(client, "r2", "Bob");
        String alice = ImTestSupport.login(client, "r1", "Alice");
        // One file per user, named csdk_ plus the uid, is in the store folder once that user has
        // logged in.
        assertTrue(new File(dir.getRoot(), "csdk_" + bob + ".db").isFile());
        assertTrue(new File(dir.getRoot(), "csdk_" + alice + ".db").isFile());
        client.subscribeMessageEvents(new MessageListener() {
            public void onReceived(List<Message> list) {
            }

            public void onStatusChanged(Message message) {
                changed.add(message);
            }
        });
        assertTrue(ImTestSupport.await(5, () -> server.connectionCount(alice) == 1));

        // Alice sends to role r2 (Bob); the stored copy appears under the session id "0:" plus
        // Bob's uid.
        client.authorized().message().sendMessage(new SessionSelectorPrivate("1", "r2"),
                new MessageSendReq("c1", new MessageContentText("kept")));
        String sessionId = "0:" + bob;
        assertTrue(ImTestSupport.await(5, () -> client.authorized().message()
                .listLocalMessages(sessionId, new MessageListReq()).getData().getList().size() == 1));
        Message stored = client.authorized().message().listLocalMessages(sessionId, new MessageListReq()).getData().getList().get(0);
        assertEquals("kept", stored.getContent().getText());

        // The revoke must reach the listener as a REVOKED status and must also be written over the
        // stored row that is read back below.
        assertTrue(client.authorized().message().revoke(new MessageRevokeReq(sessionId, stored.getMsgId())).isSuccess());
        assertTrue(ImTestSupport.await(5, () -> !changed.isEmpty()));
        assertEquals(MessageStatus.REVOKED, changed.get(0).getStatus());
        assertEquals(MessageStatus.REVOKED, client.authorized().message()
                .listLocalMessages(sessionId, new MessageListReq()).getData().getList().get(0).getStatus());
    }
}
