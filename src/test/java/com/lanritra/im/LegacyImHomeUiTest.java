/*
 * Opens the SDK's chat window inside a fresh Activity's content view after a Peer has sent the
 * user a message. It checks that the model found in that view is an SSRHomeModel and that its
 * conversation list fills. The peer's message is awaited first, so the session already exists on
 * the server when the UI loads.
 */
package com.lanritra.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanritra.api.CSDKView;
import com.lanritra.api.OnMessageReceive;
import com.lanritra.api.listener.CSDK;
import com.lanritra.api.message.Message;
import com.lanritra.core.ui.Model;
import com.lanritra.core.ui.ModelBinding;
import com.lanritra.go.ShadowGoCore;
import com.lanritra.ui.model.SSRHomeModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The SDK's built-in chat UI: opening the chat window shows the home screen (UiModelPlugin, listed
 * by PluginResolver), UiManager opens its HOME view, and its conversation list holds the session
 * that a peer's message started on the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoCore.class, application = android.app.Application.class)
public class LegacyImHomeUiTest {

    @Test
    public void homeScreenListsConversations() throws Exception {
        CSDK csdk = CSDK.getInstance();
        String me = LegacyIm.login("eve");
        LegacyIm.Peer fay = new LegacyIm.Peer("fay");
        Message[] received = new Message[1];
        // Registered before fay sends, so the arrival can be seen; it confirms that the message
        // reached the SDK before the window opens.
        csdk.getCoreApi().setOnCSDKListener((OnMessageReceive) message -> received[0] = message);
        assertEquals(2000, fay.op(4, new JSONObject().put("distUid", me).put("content", "hi eve")
                .put("contentType", "text").put("msgId", "fay-1")).getInt("code"));
        for (int i = 0; i < 500 && received[0] == null; i++) {
            LegacyIm.idle();
        }
        assertNotNull(received[0]);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        csdk.openChatWindow(false, content);
        // One idle lets the posted UI work run, so that ModelBinding can find the model bound
        // under content.
        LegacyIm.idle();
        Model home = new ModelBinding().findFirstModel(content);
        assertTrue(String.valueOf(home), home instanceof SSRHomeModel);
        assertEquals(2000, csdk.getCoreApi().getApi().getUiManager().openCSDKViewWithViewType(CSDKView.HOME, null));

        RecyclerView.Adapter<?> list = ((SSRHomeModel) home).getContentAdapter().get();
        assertNotNull(list);
        // The adapter may fill after the view opens, so up to 500 idles, each with a 10 ms sleep,
        // wait for at least one item.
        for (int i = 0; i < 500 && list.getItemCount() == 0; i++) {
            LegacyIm.idle();
        }
        assertTrue(list.getItemCount() > 0);
    }
}
