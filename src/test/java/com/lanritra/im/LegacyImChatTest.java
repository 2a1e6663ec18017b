/*
 * Checks one round of one-to-one chat between the SDK user "cat" and a Peer "dan" on the shared
 * server. An OnMessageReceive listener on the core api captures the incoming message, which only
 * arrives once the main looper is idled. Afterwards the session list and the message history are
 * read back through Api and must reflect both messages.
 */
package com.lanritra.im;

import static com.lanritra.im.LegacyIm.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lanritra.api.Api;
import com.lanritra.api.OnMessageReceive;
import com.lanritra.api.message.Conversation;
import com.lanritra.api.message.Message;
import com.lanritra.api.user.User;
import com.lanritra.api.listener.CSDK;
import com.lanritra.data.Json;
import com.lanritra.go.ShadowGoCore;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Chat through the SDK: send to a peer, receive the peer's answer, list sessions with their unread
 * count, load a session's messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoCore.class, application = android.app.Application.class)
public class LegacyImChatTest {

    @Test
    public void sendReceiveSessionsMessagesUnread() throws Exception {
        CSDK csdk = CSDK.getInstance();
        String me = LegacyIm.login("cat");
        LegacyIm.Peer dan = new LegacyIm.Peer("dan");
        Api api = csdk.getCoreApi().getApi();
        Message[] received = new Message[1];
        // Set before dan sends anything; received stays null until the main looper delivers the
        // message.
        csdk.getCoreApi().setOnCSDKListener((OnMessageReceive) message -> received[0] = message);

        User to = new User(new Json().putSafe("uid", dan.uid));
        assertEquals(2000, await(cb -> csdk.sendMessage("hello", to, cb::onFinish))[0]);
        // Waits up to 5 seconds for the server's push to reach dan; a null here means it never
        // came.
        JSONObject atDan = dan.pushes.poll(5, TimeUnit.SECONDS);
        assertNotNull(atDan);
        assertEquals(me, atDan.getString("fromUid"));
        assertTrue(atDan.getString("content").contains("hello"));

        assertEquals(2000, dan.op(4, new JSONObject().put("distUid", me).put("content", "hi")
                .put("contentType", "text").put("msgId", "dan-1")).getInt("code"));
        for (int i = 0; i < 500 && received[0] == null; i++) {
            LegacyIm.idle();
        }
        assertEquals("hi", received[0].getMessageContent());
        assertEquals(dan.uid, received[0].getFromUserId());

        List<Conversation> sessions = api.loadContactedConversations(null, null).getResponseData();
        assertEquals(1, sessions.size());
        // A session id is "0:" followed by the other user's uid, here "0:" + dan.uid. Unread is 1
        // because only dan's "hi" came in.
        assertEquals("0:" + dan.uid, sessions.get(0).getSessionId());
        assertEquals(1, sessions.get(0).getUnreadSize());
        List<Message> messages = api.getMessageManager()
                .loadSessionMessagesFromServer(sessions.get(0).getSessionId(), null, 20, null).getResponseData();
        // Both directions are stored, so the server holds two messages, with dan's reply at index
        // 1.
        assertEquals(2, messages.size());
        assertEquals("hi", messages.get(1).getMessageContent());
        // a user no one knows gets no message
        assertEquals(2001, await(cb -> csdk.sendMessage("lost", new User(new Json().putSafe("uid", "nobody")), cb::onFinish))[0]);
    }
}
