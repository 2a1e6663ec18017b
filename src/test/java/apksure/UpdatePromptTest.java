/*
 * Opens the only registered game's detail page and presses the update link on the first row of its
 * list twice, reading the latest toast after each press. setUp lists version 1.1 with code 2.
 * Before the second press the server is given an upstream release 1.2 with code 3. The first press
 * must therefore show the up-to-date toast and the second the update-found toast.
 */
package apksure;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;
import com.ixmerex.apksure.ui.activities.MainActivity;
import com.ixmerex.apksure.ui.fragments.GameReleaseNewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.apksure.ApkSureServer;

/** Asking for a game's update from its version note: the answer when it is current, then when its publisher released one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdatePromptTest {

    private ApkSureServer server;
    private int game;

    @Before
    public void setUp() throws Exception {
        server = ApkSureServer.start();
        // The game id returned here is what addVersion and later releaseUpstream target.
        game = server.addGame("Star Farm", "com.starfarm.game", "google", 52_000_000L);
        server.addVersion(game, "1.1", 2, "New crops");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tellsWhetherANewerVersionWasFound() throws Exception {
        MainActivity main = Screens.start();
        Screens.holder(HomeStoreBrowseTest.page(main, GameReleaseNewFragment.class), 0).itemView
                .findViewById(R.id.container_backup_package).performClick();
        GameDetailActivity detail = Screens.next(main, GameDetailActivity.class);
        // The update link lives on row 0 of this list, and the row is fetched again before each
        // click.
        RecyclerView posts = detail.findViewById(R.id.player_container);

        Screens.bound(posts, 0).findViewById(R.id.tv_user_update).performClick();
        ApkSureStartTest.idle();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        // This raises the upstream version above the listed one, so the same click that found
        // nothing now finds an update.
        server.releaseUpstream(game, "1.2", 3);
        Screens.bound(posts, 0).findViewById(R.id.tv_user_update).performClick();
        ApkSureStartTest.idle();
        assertEquals("检测到更新，已添加入下载任务", ShadowToast.getTextOfLatestToast());
    }
}
