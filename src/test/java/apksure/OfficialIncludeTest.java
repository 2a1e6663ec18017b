/*
 * Tests the form that asks for a game to be included from its official site, outside the main app.
 * OfficialIncludeFragment is hosted alone in a bare FragmentActivity under the platform
 * Application. A link is typed and submitted, and the toast it raises is read. The server is asked
 * afterwards which links it recorded.
 */
package apksure;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.ui.fragments.OfficialIncludeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stubs.apksure.ApkSureServer;

/** Asking the catalogue to include a game from its official site, through the store's screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OfficialIncludeTest {

    private ApkSureServer server;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        server = ApkSureServer.start();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Material components will not inflate under a theme that is not a MaterialComponents
        // theme, so the fragment's layout needs this theme before it is added.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        // commitNow attaches the fragment and builds its views at once, so submit can find the
        // field and the button right away.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new OfficialIncludeFragment()).commitNow();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the text of the first toast after a click, or null if none appears. It polls at most
     * 100 times, 20 ms apart (about 2 s), and idles the main looper each time. The sleep lets an
     * off-thread request finish, and the idle runs the callback it posted.
     */
    private String submit(String link) throws InterruptedException {
        // Clears the previous toast, so the loop waits for this submission's answer and not the
        // last one's.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.et_game_name)).setText(link);
        activity.findViewById(R.id.btn_include_submit).performClick();
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void sendsTheLinkOnceAndShowsTheAnswer() throws Exception {
        assertEquals("request received", submit("https://starfarm.example/download"));
        assertEquals("already requested", submit("https://starfarm.example/download"));
        assertEquals("not a web address: star farm", submit("star farm"));
        // Only one link is recorded: the repeat answers "already requested", and the plain words
        // are refused before any request is filed.
        assertEquals(Collections.singletonList("https://starfarm.example/download"), server.includeRequests());
    }
}
