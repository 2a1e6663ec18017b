/*
 * Walks from the home page's new-release list to a game's detail page, opens the comment screen
 * there, fills in a topic name and text, and submits through the toolbar's action view. It then
 * reads back what the server stored. setUp registers one game and gives the device's user a
 * username and the have_user_set flag before any screen starts. tearDown stops the server, so each
 * test begins with an empty one.
 */
package apksure;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;
import com.ixmerex.apksure.ui.activities.MainActivity;
import com.ixmerex.apksure.ui.activities.UserCreateCommentActivity;
import com.ixmerex.apksure.ui.fragments.GameReleaseNewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.apksure.ApkSureServer;

/** A super-topic started from a game's page: its name and text posted (addRecommend) as the device's user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SuperTopicTest {

    private ApkSureServer server;

    @Before
    public void setUp() throws Exception {
        server = ApkSureServer.start();
        server.addGame("Star Farm", "com.starfarm.game", "google", 52_000_000L);
        // The username set here is what the last assertion expects back as user_username, so
        // changing one means changing the other.
        server.deviceUser("").addProperty("username", "Farmer Jo");
        server.deviceUser("").addProperty("have_user_set", 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void postsASuperTopicFromAGamePage() throws Exception {
        MainActivity main = Screens.start();
        RecyclerView news = HomeStoreBrowseTest.page(main, GameReleaseNewFragment.class);
        // Row 0 is the only game registered in setUp, and clicking its container leads to that
        // game's detail page.
        Screens.holder(news, 0).itemView.findViewById(R.id.container_backup_package).performClick();
        GameDetailActivity detail = Screens.next(main, GameDetailActivity.class);
        detail.findViewById(R.id.tv_add_comment).performClick();
        ApkSureStartTest.idle();
        UserCreateCommentActivity create = Screens.next(detail, UserCreateCommentActivity.class);
        ((EditText) create.findViewById(R.id.recommend_name)).setText("Harvest club");
        ((EditText) create.findViewById(R.id.collection_desc)).setText("Show your farms");
        ((Toolbar) create.findViewById(R.id.toolbar)).getMenu().findItem(R.id.activity_main_alerts_menu_item)
                .getActionView().findViewById(R.id.iv_submit_gl).performClick();
        // The post can reach the server after the click returns, so this idles up to 10 rounds
        // until post 1 exists. If it never arrives, post 1 stays null and the assertions below
        // fail.
        for (int i = 0; i < 10 && server.post(1) == null; i++) {
            ApkSureStartTest.idle();
        }

        // The topic's name field goes out as name, and its text goes out as title.
        assertEquals("Harvest club", server.post(1).get("name").getAsString());
        assertEquals("Show your farms", server.post(1).get("title").getAsString());
        assertEquals("Farmer Jo", server.post(1).get("user_username").getAsString());
    }
}
