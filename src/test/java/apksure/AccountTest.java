package apksure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.ui.activities.MainActivity;
import com.ixmerex.apksure.ui.fragments.MineCenterFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubs.apksure.ApkSureServer;

/** The account on the mine tab: a new device signs in by phone and SMS code, names itself and sends an avatar. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountTest {

    private static final String PHONE = "13800138000";
    private ApkSureServer server;

    @Before
    public void setUp() throws Exception {
        server = ApkSureServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signsInByPhoneThenSetsNameAndAvatar() throws Exception {
        MainActivity main = Screens.start();
        ((RadioGroup) main.findViewById(R.id.apksure_main_tabs)).check(R.id.apksure_tab_mine);
        ApkSureStartTest.idle();
        MineCenterFragment mine = (MineCenterFragment) main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.apksure_tab_mine);

        // a device with no name: the phone dialog, then the name and avatar dialog
        Dialog phone = ShadowDialog.getShownDialogs().get(0);
        ((EditText) phone.findViewById(R.id.et_phone_number_dialog)).setText(PHONE);
        phone.findViewById(R.id.button_send_dialog).performClick();
        ApkSureStartTest.idle();
        ((EditText) phone.findViewById(R.id.et_verify_dialog)).setText("x" + server.smsCode(PHONE));
        phone.findViewById(R.id.button_bind_phone).performClick();
        ApkSureStartTest.idle();
        assertEquals("wrong verification code", ShadowToast.getTextOfLatestToast());
        ((EditText) phone.findViewById(R.id.et_verify_dialog)).setText(server.smsCode(PHONE));
        phone.findViewById(R.id.button_bind_phone).performClick();
        ApkSureStartTest.idle();
        JsonObject me = server.deviceUser("");
        assertEquals(PHONE, me.get("phone").getAsString());

        Dialog name = ShadowDialog.getShownDialogs().get(1);
        ((EditText) name.findViewById(R.id.et_tag_text_dialog)).setText("Farmer Jo");
        name.findViewById(R.id.button_add_new_tag).performClick();
        ApkSureStartTest.idle();
        assertEquals("Farmer Jo", me.get("username").getAsString());
        assertEquals("Farmer Jo", ((TextView) mine.requireView().findViewById(R.id.user_val)).getText().toString());

        File avatar = File.createTempFile("avatar", ".png");
        Files.write(avatar.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        mine.uploadFile(ApiService.url("ssr/user/upload-avatar.html"), avatar);
        ApkSureStartTest.idle();
        assertTrue(me.get("avatar").getAsString().startsWith(server.url() + "avatar/"));
    }
}
