package com.lanritra.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lanritra.api.OnMessageReceive;
import com.lanritra.api.listener.CSDK;
import com.lanritra.api.message.Message;
import com.lanritra.api.user.User;
import com.lanritra.api.user.UserManager;
import com.lanritra.data.Json;
import com.lanritra.go.ShadowGoCore;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Friends through the SDK's UserManager: ask, accept both ways, list, search, profile, block,
 * delete.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoCore.class, application = android.app.Application.class)
public class LegacyImFriendsTest {

    private static User user(String uid) {
        return new User(new Json().putSafe("uid", uid));
    }

    private static int size(List<?> list) {
        return list != null ? list.size() : 0;
    }

    @Test
    public void addAcceptListSearchBlockDelete() throws Exception {
        CSDK csdk = CSDK.getInstance();
        Message[] received = new Message[1];
        csdk.getCoreApi().setOnCSDKListener((OnMessageReceive) message -> received[0] = message);
        String me = LegacyIm.login("eve");
        LegacyIm.Peer fay = new LegacyIm.Peer("fay");
        LegacyIm.Peer gus = new LegacyIm.Peer("gus");
        UserManager users = csdk.getCoreApi().getApi().getUserManager();

        // I ask fay, fay accepts
        assertEquals(2000, users.addFriend(user(fay.uid), "search").getCode());
        JSONObject ask = fay.pushes.poll(5, TimeUnit.SECONDS);
        assertNotNull(ask);
        assertEquals(2000, fay.op(24, new JSONObject().put("actToken", ask.getString("actToken"))).getInt("code"));
        assertEquals(fay.uid, users.loadFriends(false, false, null).getResponseData().get(0).getUserId());

        // gus asks me, I accept the request the SDK received
        gus.op(22, new JSONObject().put("toUid", me));
        for (int i = 0; i < 500 && received[0] == null; i++) {
            LegacyIm.idle();
        }
        assertTrue(received[0].isAddFriendRequestMessage());
        assertEquals(2000, users.acceptAddFriend(Collections.singletonList(received[0])).getCode());
        assertEquals(2, size(users.loadFriends(false, false, null).getResponseData()));

        assertEquals(gus.uid, users.searchUsers(new JSONObject().put("keywords", "GU")).getResponseData().get(0).getUserId());
        assertEquals("fay", users.loadUserProfile(true, user(fay.uid)).getResponseData().getRoleName()); // from the server: the SDK is one per process, and its user cache may hold an earlier server's user under this uid

        // blocked: gus is listed and can't write to me any more
        assertEquals(2000, users.blockUser(true, user(gus.uid)).getCode());
        assertEquals(gus.uid, users.loadBlockUsers(null, -1).getResponseData().get(0).getUserId());
        assertEquals(2001, gus.op(4, new JSONObject().put("distUid", me).put("content", "hey")).getInt("code"));

        assertEquals(2000, users.deleteFriend(user(fay.uid)).getCode());
        assertEquals(1, size(users.loadFriends(false, false, null).getResponseData()));
    }
}
