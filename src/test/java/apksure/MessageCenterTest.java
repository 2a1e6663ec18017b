/*
 * Checks the message centre reached from the home tab's message icon, against a fresh
 * ApkSureServer for each test. Each test first seeds the server over HTTP through Screens.call,
 * posting as other devices. It then starts MainActivity, taps the icon and builds the
 * MessageCenterActivity that the tap started. Last, it reads the texts of the first row that the
 * list's adapter binds. The two system-page tests also move the centre's ViewPager to page 4 and
 * read the list inside the resumed MessageSystemFragment.
 */
package apksure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.ui.activities.MainActivity;
import com.ixmerex.apksure.ui.activities.MessageCenterActivity;
import com.ixmerex.apksure.ui.fragments.MainHomeFragment;
import com.ixmerex.apksure.ui.fragments.MessageSystemFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubs.apksure.ApkSureServer;

/** The message icon on the store's home: the messages centre lists a neighbour's comment on my topic, its system page an admin's reply. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageCenterTest {

    /**
     * Created in setUp and stopped in tearDown, so no test sees another test's games, users or
     * posts.
     */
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
    public void listsACommentOnMyTopic() throws Exception {
        int game = server.addGame("Star Farm", "com.starfarm.game", "google", 52_000_000L);
        // Gives the commenting device a username, so the row can be checked for the commenter's
        // name and not just for the comment text.
        server.deviceUser("neighbour").addProperty("username", "Old Mac");
        JsonObject topic = new JsonObject();
        topic.addProperty("content", "Rain at last");
        topic.addProperty("game_id", game);
        // Device "" is the device whose user SquareTest calls "Farmer Jo" and finds on what the
        // app sends, so this topic is the phone's own. The new topic's id is read from data.id in
        // the reply.
        int id = Screens.call(server, "", "addCategory", topic).getAsJsonObject("data").get("id").getAsInt();
        JsonObject comment = new JsonObject();
        comment.addProperty("category_id", id);
        comment.addProperty("content", "Lovely rain");
        // Only the comment comes from "neighbour"; this is the message the centre is expected to
        // list.
        Screens.call(server, "neighbour", "addCategoryComment", comment);

        MainActivity main = Screens.start();
        // Screens.shown returns only a resumed fragment, so this click happens on the home tab
        // that is actually showing.
        Screens.shown(main, MainHomeFragment.class).requireView().findViewById(R.id.iv_message_center).performClick();
        MessageCenterActivity center = Screens.next(main, MessageCenterActivity.class);
        RecyclerView list = center.findViewById(R.id.local_app_rv_app);
        // Exactly one row is expected: the neighbour's comment, and not the phone's own topic.
        assertEquals(1, list.getAdapter().getItemCount());
        // Screens.bound asks the adapter to create and bind a holder directly, so the check does
        // not depend on the RecyclerView laying out its rows.
        List<String> shown = Screens.texts(Screens.bound(list, 0));
        assertTrue(shown.toString(), shown.contains("Old Mac") && shown.contains("Lovely rain"));
    }

    @Test
    public void systemPageShowsAnAdminsReplyToMySuggestion() throws Exception {
        JsonObject reply = new JsonObject();
        // The suggestion is filed for device "" (the phone), and the id that addSuggestion returns
        // becomes the reply's "id".
        reply.addProperty("id", server.addSuggestion("", "A dark theme"));
        reply.addProperty("content", "Coming soon");
        // Sets the replying device's user flag before the call, so the reply comes from a user
        // marked as admin.
        server.deviceUser("admin").addProperty("is_admin", 1);
        Screens.call(server, "admin", "suggestionReply", reply);

        MainActivity main = Screens.start();
        Screens.shown(main, MainHomeFragment.class).requireView().findViewById(R.id.iv_message_center).performClick();
        MessageCenterActivity center = Screens.next(main, MessageCenterActivity.class);
        ((ViewPager) center.findViewById(R.id.center_profile_view_pager)).setCurrentItem(4);
        // The idle after the page change lets the system fragment be created, resumed and given
        // its data; Screens.shown returns null for a fragment that is not resumed.
        ApkSureStartTest.idle();
        RecyclerView list = Screens.shown(center, MessageSystemFragment.class).requireView().findViewById(R.id.local_app_rv_app);
        List<String> shown = Screens.texts(Screens.bound(list, 0));
        // The row must show both the admin's answer and the suggestion text it answers.
        assertTrue(shown.toString(), shown.contains("Coming soon") && shown.contains("A dark theme"));
    }

    @Test
    public void systemPageShowsAReplyWithAPipeInItWhole() throws Exception {
        JsonObject reply = new JsonObject();
        reply.addProperty("id", server.addSuggestion("", "A dark theme"));
        // The reply text contains " | " on purpose.
        reply.addProperty("content", "Soon | in May");
        server.deviceUser("admin").addProperty("is_admin", 1);
        Screens.call(server, "admin", "suggestionReply", reply);

        MainActivity main = Screens.start();
        Screens.shown(main, MainHomeFragment.class).requireView().findViewById(R.id.iv_message_center).performClick();
        MessageCenterActivity center = Screens.next(main, MessageCenterActivity.class);
        ((ViewPager) center.findViewById(R.id.center_profile_view_pager)).setCurrentItem(4);
        ApkSureStartTest.idle();
        RecyclerView list = Screens.shown(center, MessageSystemFragment.class).requireView().findViewById(R.id.local_app_rv_app);
        List<String> shown = Screens.texts(Screens.bound(list, 0));
        // The whole string "Soon | in May" must appear as one TextView text, not as two pieces
        // split at the pipe.
        assertTrue(shown.toString(), shown.contains("Soon | in May") && shown.contains("A dark theme"));
    }
}
