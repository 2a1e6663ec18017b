package com.lanritra.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lanritra.api.ChatConfig;
import com.lanritra.api.OnFinish;
import com.lanritra.api.core.AuthRequest;
import com.lanritra.api.listener.CSDK;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Consumer;

import stubs.im1.GoCoreStandIn;
import stubs.im1.ImStandInServer;

/**
 * Test helpers: one stand-in server for the JVM (the SDK is a process-wide singleton that keeps the
 * server it was initialised with), waiting for SDK callbacks, and a second client ("the peer")
 * talking to the server through its own stand-in core.
 */
final class LegacyIm {

    static final ImStandInServer SERVER = start();

    private static ImStandInServer start() {
        try {
            return new ImStandInServer().start();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs an SDK call and waits (idling the main looper) for its OnFinish; returns {code, data}. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object[] await(Consumer<OnFinish> call) {
        Object[] result = new Object[2];
        call.accept((OnFinish) (code, note, data) -> {
            result[1] = data;
            result[0] = code;
        });
        long end = System.currentTimeMillis() + 15000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            idle();
        }
        assertNotNull("no answer", result[0]);
        return result;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Inits the SDK (once) and logs in and connects roleId on server "s1"; returns the uid. */
    static String login(String roleId) {
        CSDK csdk = CSDK.getInstance();
        // the first init asks the server (2000), later ones keep that config (10000)
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatConfig config = new ChatConfig().setProductId("p1").setProductKey("k1").setServerUrl(SERVER.getUrl());
        int code = (Integer) await(cb -> csdk.init(activity, config, cb))[0];
        assertTrue(code == 2000 || code == 10000);
        csdk.getCoreApi().disconnect();
        csdk.getCoreApi().loginOut();
        AuthRequest request = new AuthRequest().setRoleId(roleId).setRoleName(roleId).setServerId("s1");
        assertEquals(2000, await(cb -> csdk.login(request, cb))[0]);
        assertEquals(2000, await(cb -> csdk.connect(cb))[0]);
        return csdk.getAuthedUserId();
    }

    /** Another client, logged in and connected; pushes to it land in {@link #pushes}. */
    static final class Peer {
        final GoCoreStandIn core = new GoCoreStandIn();
        final BlockingQueue<JSONObject> pushes = new LinkedBlockingQueue<>();
        final String uid;

        Peer(String roleId) throws Exception {
            core.registerCallback(new com.lanritra.api.OnCoreCallback() {
                public void onNotify(String m) {
                }

                public void onReply(String m) {
                }

                public void onMessage(String m) {
                    try {
                        JSONObject push = new JSONObject(m);
                        pushes.add(new JSONObject(new String(java.util.Base64.getDecoder().decode(push.optString("body")), "UTF-8"))
                                .put("op", push.optInt("op")));
                    } catch (Exception e) {
                        throw new AssertionError(e);
                    }
                }
            });
            core.initial(new JSONObject().put("productId", "p1").put("productKey", "k1").put("serverURL", SERVER.getUrl()).toString());
            uid = new JSONObject(core.auth(new JSONObject().put("serverId", "s1")
                    .put("fields", new JSONObject().put("roleId", roleId).put("roleName", roleId)).toString()))
                    .getJSONObject("data").getString("uid");
            assertEquals(2000, new JSONObject(core.connect()).getInt("code"));
        }

        /** Sends op with fields over the peer's channel; returns the server's answer. */
        JSONObject op(int op, JSONObject fields) throws Exception {
            return new JSONObject(core.sendImReq(new JSONObject().put("op", op).put("fields", fields).toString()));
        }
    }
}
