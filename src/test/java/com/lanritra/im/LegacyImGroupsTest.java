package com.lanritra.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lanritra.api.Api;
import com.lanritra.api.Group;
import com.lanritra.api.listener.CSDK;
import com.lanritra.api.user.User;
import com.lanritra.data.Json;
import com.lanritra.go.ShadowGoCore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Groups through the SDK's Api: create, invite, remove, apply and accept, quit, dismiss.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoCore.class, application = android.app.Application.class)
public class LegacyImGroupsTest {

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
        assertEquals(2000, api.getUserManager().acceptJoinGroup(token).getCode());
        assertEquals(3, members(api, group));

        assertEquals(2000, ivy.op(40, new JSONObject().put("groupId", group.getGroupId())).getInt("code"));
        // the owner can't quit, only dismiss
        assertEquals(2001, api.getUserManager().quitGroup(group).getCode());
        assertEquals(2000, api.dismissGroup(group).getCode());
        List<Group> left = api.loadUserGroups(true, null, null).getResponseData();
        assertTrue(left == null || left.isEmpty());
    }
}
