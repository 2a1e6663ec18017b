package apksure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.ui.activities.CommentDetailActivity;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;
import com.ixmerex.apksure.ui.activities.MainActivity;
import com.ixmerex.apksure.ui.fragments.GameReleaseNewFragment;
import com.ixmerex.apksure.gsyvideoplayer.RecyclerViewVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubs.apksure.ApkSureServer;

/** A game's page, opened from the home tab's new games: its posts (pictures, versions), a like, a post's comments. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameDetailTest {

    private ApkSureServer server;
    private int game;

    @Before
    public void setUp() throws Exception {
        server = ApkSureServer.start();
        game = server.addGame("Star Farm", "com.starfarm.game", "google", 52_000_000L);
        int post = server.addPost(game, 1, "Harvest day", "The barn at dawn");
        server.commentPost(post, "other-phone", "Lovely barn");
        server.addVersion(game, "1.1", 2, "New crops");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsPostsTakesALikeAndOpensComments() throws Exception {
        MainActivity main = Screens.start();
        RecyclerView news = HomeStoreBrowseTest.page(main, GameReleaseNewFragment.class);
        Screens.holder(news, 0).itemView.findViewById(R.id.container_backup_package).performClick();
        GameDetailActivity detail = Screens.next(main, GameDetailActivity.class);
        assertEquals("Star Farm", ((TextView) detail.findViewById(R.id.tv_app_name)).getText().toString());

        RecyclerView posts = detail.findViewById(R.id.player_container);
        RecyclerView.Adapter<?> adapter = posts.getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertEquals(3, adapter.getItemViewType(1));

        detail.findViewById(R.id.ic_like).performClick();
        ApkSureStartTest.idle();
        assertEquals(1, server.game(game).get("like_count").getAsInt());

        Screens.bound(posts, 0).findViewById(R.id.playerContainer).performClick();
        CommentDetailActivity comments = Screens.next(detail, CommentDetailActivity.class);
        List<String> shown = Screens.texts(comments.getWindow().getDecorView());
        RecyclerView list = comments.findViewById(R.id.dialog_bottomsheet_rv_lists);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            shown.addAll(Screens.texts(Screens.bound(list, i)));
        }
        assertTrue(shown.toString(), shown.contains("Harvest day") && shown.contains("Lovely barn"));
    }

    @Test
    public void aVideoPostOpensTheGamesVideoList() throws Exception {
        server.addPost(game, 2, "Trailer", "Spring trailer");
        MainActivity main = Screens.start();
        Screens.holder(HomeStoreBrowseTest.page(main, GameReleaseNewFragment.class), 0).itemView
                .findViewById(R.id.container_backup_package).performClick();
        GameDetailActivity detail = Screens.next(main, GameDetailActivity.class);
        RecyclerView posts = detail.findViewById(R.id.player_container);
        int video = 0;
        while (posts.getAdapter().getItemViewType(video) != 2) video++;
        Screens.bound(posts, video).findViewById(R.id.tv_user_name).performClick();
        RecyclerViewVideoActivity videos = Screens.next(detail, RecyclerViewVideoActivity.class);
        ApkSureStartTest.idle();
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) videos.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
