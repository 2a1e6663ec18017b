/*
 * Exercises the mine tab's account flows against a server started afresh before each test and
 * stopped after it. Each step types into a dialog and clicks, then calls ApkSureStartTest.idle()
 * so the request and its reply reach the UI. Only then are the server's device-user record or the
 * screen checked. The first test binds a phone (after a wrong code is refused), then sets a name
 * and uploads an avatar. The second binds the same phone to another device first, so the app
 * offers a merge, and picking the account opens the user centre.
 */
package apksure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;
import com.ixmerex.apksure.ui.activities.UserCenterActivity;
import com.ixmerex.apksure.ui.activities.MainActivity;
import com.ixmerex.apksure.ui.fragments.GameOrderFragment;
import com.ixmerex.apksure.ui.fragments.MineCenterFragment;
import com.kongzue.dialogx.util.views.BottomDialogListView;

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
import java.util.ArrayList;
import java.util.List;

import stubs.apksure.ApkSureServer;

/** The account on the mine tab: a new device signs in by phone and SMS code, names itself and sends an avatar; a phone another account holds merges the device into it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountTest {

    /**
     * The same phone is used by both tests; each starts its own server.
     */
    private static final String PHONE = "13800138000";
    private ApkSureServer server;

    @Before
    public void setUp() throws Exception {
        // A new server per test keeps one test's bindings and users from reaching the next.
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
        // The tab's fragment is found under the tag "tab" followed by the tab's id.
        MineCenterFragment mine = (MineCenterFragment) main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.apksure_tab_mine);

        // a device with no name: the phone dialog, then the name and avatar dialog
        Dialog phone = ShadowDialog.getShownDialogs().get(0);
        ((EditText) phone.findViewById(R.id.et_phone_number_dialog)).setText(PHONE);
        // Sending asks the server for an SMS code, which server.smsCode then reads back.
        phone.findViewById(R.id.button_send_dialog).performClick();
        ApkSureStartTest.idle();
        ((EditText) phone.findViewById(R.id.et_verify_dialog)).setText("x" + server.smsCode(PHONE));
        phone.findViewById(R.id.button_bind_phone).performClick();
        ApkSureStartTest.idle();
        assertEquals("wrong verification code", ShadowToast.getTextOfLatestToast());
        ((EditText) phone.findViewById(R.id.et_verify_dialog)).setText(server.smsCode(PHONE));
        phone.findViewById(R.id.button_bind_phone).performClick();
        ApkSureStartTest.idle();
        // The empty device id names the device the app runs as; the same me object is read again
        // below after later requests.
        JsonObject me = server.deviceUser("");
        assertEquals(PHONE, me.get("phone").getAsString());

        // Index 1 is the second dialog shown, after the phone dialog at index 0.
        Dialog name = ShadowDialog.getShownDialogs().get(1);
        ((EditText) name.findViewById(R.id.et_tag_text_dialog)).setText("Farmer Jo");
        name.findViewById(R.id.button_add_new_tag).performClick();
        ApkSureStartTest.idle();
        assertEquals("Farmer Jo", me.get("username").getAsString());
        // The mine tab's label must show the new name as well as the server record.
        assertEquals("Farmer Jo", ((TextView) mine.requireView().findViewById(R.id.user_val)).getText().toString());

        File avatar = File.createTempFile("avatar", ".png");
        // A small temporary file whose bytes begin like a PNG.
        Files.write(avatar.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Calls the fragment's upload directly with the avatar endpoint built by ApiService.url,
        // skipping any image picker.
        mine.uploadFile(ApiService.url("ssr/user/upload-avatar.html"), avatar);
        ApkSureStartTest.idle();
        // The stored avatar must be a URL under this server's avatar/ path.
        assertTrue(me.get("avatar").getAsString().startsWith(server.url() + "avatar/"));
    }
    @Test
    public void aPhoneHeldByAnotherAccountMergesTheDeviceIntoIt() throws Exception {
        // The game added here is later opened from the first card of the GameOrderFragment list,
        // after setStatus gives it status 4.
        int moon = server.addGame("Moon Dash", "com.moondash", "google", 12_000_000L);
        server.setStatus(moon, 4);
        JsonObject bind = new JsonObject();
        bind.addProperty("phone", PHONE);
        // Sends an SMS and binds PHONE through the server's own calls as device old-phone, so
        // another account holds the phone before the app's device tries.
        Screens.call(server, "old-phone", "sendSms", bind);
        bind.addProperty("code", server.smsCode(PHONE));
        Screens.call(server, "old-phone", "bindPhone", bind);
        // A name the merge check below can recognise.
        server.deviceUser("old-phone").addProperty("username", "Old Jo");

        // the game page's pre-order asks a device with no phone to bind one; this phone is the other account's
        MainActivity main = Screens.start();
        // Opens the first card of the order page's list, then the GameDetailActivity it starts.
        Screens.holder(HomeStoreBrowseTest.page(main, GameOrderFragment.class), 0).itemView.findViewById(R.id.iv_card_container).performClick();
        GameDetailActivity detail = Screens.next(main, GameDetailActivity.class);
        detail.findViewById(R.id.button_install).performClick();
        ApkSureStartTest.idle();
        Dialog phone = ShadowDialog.getLatestDialog();
        ((EditText) phone.findViewById(R.id.et_phone_number_dialog)).setText(PHONE);
        phone.findViewById(R.id.button_send_dialog).performClick();
        ApkSureStartTest.idle();
        ((EditText) phone.findViewById(R.id.et_verify_dialog)).setText(server.smsCode(PHONE));
        phone.findViewById(R.id.button_bind_phone).performClick();
        ApkSureStartTest.idle();

        // the phone's accounts in a bottom menu: picking one merges this device's account into it
        ListView accounts = menu(detail.getWindow().getDecorView());
        accounts.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)); // the menu takes a tap whose press began on it
        // Clicks the first account row, building its view from the adapter.
        accounts.performItemClick(accounts.getAdapter().getView(0, null, accounts), 0, 0);
        ApkSureStartTest.idle();
        List<String> opened = new ArrayList<>();
        // Drains every Intent started from the detail page, since the user centre need not be the
        // first one.
        for (Intent next; (next = shadowOf(detail).getNextStartedActivity()) != null; ) {
            opened.add(next.getComponent().getClassName());
        }
        assertTrue(opened.toString(), opened.contains(UserCenterActivity.class.getName()));
        // After the merge, the app's own device reports the old account's name.
        assertEquals("Old Jo", server.deviceUser("").get("username").getAsString());
        JsonObject orders = Screens.call(server, "", "getMinePreOrder", new JsonObject());
        // The merged account's pre-order list must start with the game's id.
        assertEquals(moon, orders.getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsInt());
    }

    /**
     * Depth-first search for the first BottomDialogListView under root. It returns null when there
     * is none, and the loop condition stops at views that are not groups.
     */
    private static ListView menu(View root) {
        if (root instanceof BottomDialogListView) {
            return (ListView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            ListView found = menu(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
