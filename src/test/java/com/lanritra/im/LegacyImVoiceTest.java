package com.lanritra.im;

import static com.lanritra.im.LegacyIm.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanritra.api.listener.CSDK;
import com.lanritra.api.message.Message;
import com.lanritra.api.user.User;
import com.lanritra.data.Json;
import com.lanritra.go.ShadowGoCore;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

/**
 * Voice through the SDK with the cloud voice stand-in: it offers no audio component, so a local
 * recording can't be uploaded and is refused, while a voice message that is already a url is sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoCore.class, application = android.app.Application.class)
public class LegacyImVoiceTest {

    @Test
    public void localVoiceRefusedUploadedVoiceSent() throws Exception {
        CSDK csdk = CSDK.getInstance();
        LegacyIm.login("kim");
        LegacyIm.Peer lee = new LegacyIm.Peer("lee");
        User to = new User(new Json().putSafe("uid", lee.uid));
        assertNull(csdk.getCoreApi().getApi().getAudioManager());

        assertEquals(2001, await(cb -> csdk.sendMessage(new Message(4, "/sdcard/voice/1.amr", "voice"), to, cb::onFinish))[0]);
        String url = LegacyIm.SERVER.getUrl() + "/files/1.amr";
        assertEquals(2000, await(cb -> csdk.sendMessage(new Message(4, url, "voice"), to, cb::onFinish))[0]);
        JSONObject voice = lee.pushes.poll(5, TimeUnit.SECONDS);
        assertEquals("voice", voice.getString("contentType"));
        assertEquals(url, voice.getString("content"));
    }
}
