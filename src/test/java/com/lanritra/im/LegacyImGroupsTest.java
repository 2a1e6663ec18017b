/*
 * Exercises group management through Api and UserManager, with the logged-in user as owner and
 * Peers as the other members. Each step is checked by counting members through loadGroupUsers. The
 * second test registers an OnEventChange listener and logs in again twice. It then checks that the
 * second of those logins adds no card for a group the SDK already lists.
 */
package com.lanritra.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lanritra.api.Api;
import com.lanritra.api.Group;
import com.lanritra.api.OnEventChange;
import com.lanritra.api.listener.CSDK;
import com.lanritra.api.message.Message;
import com.lanritra.api.user.User;
import com.lanritra.data.Json;
import com.lanritra.go.ShadowGoCore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Groups through the SDK's Api: create, invite, remove, apply and accept, quit, dismiss.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoCore.class, application = android.app.Application.class)
public class LegacyImGroupsTest {

    /**
     * Counts a group's members from the server and treats a null list as zero, so an empty answer
     * reads as 0 instead of throwing.
     */
    private static int members(Api api, Group group) {
        List<User> users = api.loadGroupUsers(group, null).getResponseData();
        return users != null ? users.size() : 0;
    }

    @Test
    public void createInviteRemoveApplyQuitDismiss() throws Exception {
        CSDK csdk = CSDK.getInstance();
        LegacyIm.login("hal");
        LegacyIm.Peer ivy = new LegacyIm.Peer("ivy");
        LegacyIm.Peer jay = new LegacyIm.Peer("jay");
        Api api = csdk.getCoreApi().getApi();
        User jayUser = new User(new Json().putSafe("uid", jay.uid));

        // Creating with ivy's uid makes a group of two, the owner plus ivy, as the members check
        // below confirms.
        Group group = new Group(api.createGroup(new JSONArray().put(ivy.uid)).getResponse().getDataJson());
        // asked for one group, the groups just fetched come back, not the list cached before
        assertEquals(group.getGroupId(), api.loadUserGroups(true, group, null).getResponseData().get(0).getGroupId());
        assertEquals(group.getGroupId(), api.loadUserGroups(true, null, null).getResponseData().get(0).getGroupId());
        assertEquals(2, members(api, group));

        assertEquals(2000, api.invokeJoinGroup(Collections.singletonList(jayUser), group, null).getCode());
        assertEquals(3, members(api, group));
        assertEquals(2000, api.removeUserFromGroup(jayUser, group).getCode());
        assertEquals(2, members(api, group));

        // jay applies, I (the owner) accept the request pushed to me
        String token = jay.op(44, new JSONObject().put("groupId", group.getGroupId())).getJSONObject("data").getString("actToken");
        // The actToken comes from the answer to jay's op 44, and the owner accepts with it,
        // bringing the group back to three members.
        assertEquals(2000, api.getUserManager().acceptJoinGroup(token).getCode());
        assertEquals(3, members(api, group));

        // Only the code of ivy's op 40 is checked here; members are not recounted afterwards.
        assertEquals(2000, ivy.op(40, new JSONObject().put("groupId", group.getGroupId())).getInt("code"));
        // the owner can't quit, only dismiss
        assertEquals(2001, api.getUserManager().quitGroup(group).getCode());
        // After dismiss, loadUserGroups may give null or an empty list, and the check below
        // accepts either.
        assertEquals(2000, api.dismissGroup(group).getCode());
        List<Group> left = api.loadUserGroups(true, null, null).getResponseData();
        assertTrue(left == null || left.isEmpty());
    }

    @Test
    public void loginAgainGreetsNoGroupTwice() throws Exception {
        CSDK csdk = CSDK.getInstance();
        String me = LegacyIm.login("kit");
        LegacyIm.Peer lou = new LegacyIm.Peer("lou");
        assertEquals(2000, csdk.getCoreApi().getApi().createGroup(new JSONArray().put(lou.uid)).getCode());
        // the join cards the SDK sends me, to myself
        List<Message> cards = new ArrayList<>();
        // Only event -2002 with a Message addressed to me counts as a card; every other event and
        // message is ignored.
        csdk.getCoreApi().setOnCSDKListener((OnEventChange) (event, arg) -> {
            if (event == -2002 && arg instanceof Message && me.equals(((Message) arg).getDistUid())) {
                cards.add((Message) arg);
            }
        });
        // The first re-login may or may not add cards, so its count is kept as a baseline instead
        // of being asserted.
        LegacyIm.login("kit");
        settle();
        int greeted = cards.size();
        // the group is listed already: logging in again sends no second card
        LegacyIm.login("kit");
        settle();
        assertEquals(greeted, cards.size());
    }

    /**
     * A fixed 100 rounds of idling, each with a 10 ms sleep, because there is no single event to
     * wait for.
     */
    private static void settle() {
        for (int i = 0; i < 100; i++) {
            LegacyIm.idle();
        }
    }
}
