/*
 * A Robolectric test runs one chat-room session of the SDK client against a local IM server
 * without starting the app. Alice logs in and subscribes to group-joined events before joining, so
 * the event for her own join is caught. Joining room "c1" with creation options creates it and
 * returns its group id. The pushed event must carry that id and the chat-room category. The test
 * renames the room, lists it with the new title, sends a text message and quits. A second quit
 * must fail with a fixed code, and the group list must then be empty. Teardown unsubscribes the
 * listener, destroys the SDK instance and closes the server.
 */
package com.ixmerex.csdk;

import android.app.Application;
import com.ixmerex.csdk.internal.v2.Client;
import com.ixmerex.csdk.internal.v2.domain.enums.GroupCategory;
import com.ixmerex.csdk.internal.v2.domain.listener.EventListener;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Group;
import com.ixmerex.csdk.internal.v2.domain.model.entity.MessageContentText;
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelectorGroup;
import com.ixmerex.csdk.internal.v2.domain.model.event.GroupJoinedEvent;
import com.ixmerex.csdk.internal.v2.domain.model.request.ChatRoomCreateOptions;
import com.ixmerex.csdk.internal.v2.domain.model.request.ChatRoomJoinReq;
import com.ixmerex.csdk.internal.v2.domain.model.request.ChatRoomQuitReq;
import com.ixmerex.csdk.internal.v2.domain.model.request.ChatRoomUpdateReq;
import com.ixmerex.csdk.internal.v2.domain.model.request.MessageSendReq;
import com.ixmerex.csdk.internal.v2.domain.model.request.UserGroupListReq;
import com.ixmerex.csdk.internal.v2.service.IChatRoomService;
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
public class CsdkChatRoomTest {
    private ImServer server;
    private final List<GroupJoinedEvent> joined = new CopyOnWriteArrayList<>();
    /**
     * Kept in a field so teardown unsubscribes the same instance.
     */
    private final EventListener<GroupJoinedEvent> listener = joined::add;

    @After
    public void tearDown() throws Exception {
        Csdk.V2().unsubscribeEvent(listener, new TypeRef<GroupJoinedEvent>() {
        });
        Csdk.V2().destroy();
        server.close();
    }

    @Test
    public void joinUpdateTalkAndQuit() throws Exception {
        server = ImTestSupport.server();
        Client client = ImTestSupport.init(server);
        String alice = ImTestSupport.login(client, "r1", "Alice");
        // Subscribing before the join makes sure the join's event is not missed.
        client.subscribeEvent(listener, new TypeRef<GroupJoinedEvent>() {
        });
        // Alice's single live connection must exist before the room calls, so pushed events reach
        // the client.
        assertTrue(ImTestSupport.await(5, () -> server.connectionCount(alice) == 1));
        IChatRoomService rooms = client.authorized().chatroom();

        // The room is addressed by type "room" and id "c1"; the same pair names it in every later
        // request.
        ChatRoomJoinReq join = new ChatRoomJoinReq("room", "c1");
        ChatRoomCreateOptions options = new ChatRoomCreateOptions();
        options.setTitle("Lobby");
        join.setCreateOptions(options);
        // The join creates the room with the title Lobby and returns its group id.
        String groupId = rooms.join(join).getData().getGroupId();
        // the pushed event's group is completed from the server before it reaches the listener
        assertTrue(ImTestSupport.await(5, () -> !joined.isEmpty()));
        assertEquals(groupId, joined.get(0).getGroup().getGroupId());
        // The event's group must carry the chat-room category, not just the id.
        assertEquals(GroupCategory.CHATROOM, joined.get(0).getGroup().getCategory());

        ChatRoomUpdateReq update = new ChatRoomUpdateReq("room", "c1");
        // Only the title changes, from Lobby to Hall.
        update.setTitle("Hall");
        assertTrue(rooms.update(update).isSuccess());
        List<Group> groups = rooms.listGroup(new UserGroupListReq()).getData().getList();
        // Alice belongs to exactly one group, which shows the new title.
        assertEquals(1, groups.size());
        assertEquals("Hall", groups.get(0).getTitle());

        // A group selector with the same type and id sends the text to the room.
        assertTrue(client.authorized().message().sendMessage(new SessionSelectorGroup("room", "c1"),
                new MessageSendReq("c1", new MessageContentText("hello room"))).isSuccess());

        assertTrue(rooms.quit(new ChatRoomQuitReq("room", "c1")).isSuccess());
        // Quitting a room the user has already left must not succeed; the test expects the code
        // 2009.
        assertEquals(2009, rooms.quit(new ChatRoomQuitReq("room", "c1")).getCode());
        // After quitting, Alice belongs to no groups.
        assertTrue(rooms.listGroup(new UserGroupListReq()).getData().getList().isEmpty());
    }
}
