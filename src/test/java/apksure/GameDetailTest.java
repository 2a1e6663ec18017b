/*
 * These Robolectric tests drive the game detail screen against a stub server that is started fresh
 * for each test. setUp seeds the server with one game, one post on it, one comment on that post
 * from another device, and one version. Most tests open the main activity and click the first row
 * of the new-games page to reach GameDetailActivity. They then click through its likes, comments,
 * badges and share menu. Each check reads either the views on screen or the JSON the server
 * stores, through the ids kept in `game` and `post`. tearDown stops the server, so nothing is
 * carried from one test to the next.
 */
package apksure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.lanritra.api.message.Conversation;
import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.AppConversationAdapter;
import com.ixmerex.apksure.adapters.GameOptionAdapter;
import com.ixmerex.apksure.bean.GameOption;
import com.ixmerex.apksure.ui.activities.CommentDetailActivity;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;
import com.ixmerex.apksure.ui.activities.GameDetailMoreActivity;
import com.ixmerex.apksure.ui.activities.MainActivity;
import com.ixmerex.apksure.ui.activities.ManageCenterActivity;
import com.ixmerex.apksure.ui.activities.UserCenterActivity;
import com.ixmerex.apksure.ui.fragments.GameReleaseNewFragment;
import com.ixmerex.apksure.ui.view.EvaluateView;
import com.ixmerex.apksure.ui.fragments.MineCenterFragment;
import com.ixmerex.apksure.ui.fragments.TopPlayDurationFragment;
import com.ixmerex.apksure.ui.fragments.UserLikedFragment;
import com.ixmerex.apksure.gsyvideoplayer.RecyclerViewVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import stubs.apksure.ApkSureServer;

/** A game's page, opened from the home tab's new games (one the catalogue lists from a foreign store too): its posts (pictures, versions), a like (listed under mine), a post's comments and a like of one, its players by time played, its system share and its share menu's lists refilled. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameDetailTest {

    /**
     * Created in setUp and stopped in tearDown, so each test sees only the records it seeds
     * itself.
     */
    private ApkSureServer server;
    /**
     * Id returned by addGame, used to read the game's stored JSON back, such as its like_count,
     * and to ask the server for its share config.
     */
    private int game;
    /**
     * Id returned by addPost; server.post(post) reads back the stored comments and their like
     * counts.
     */
    private int post;

    @Before
    public void setUp() throws Exception {
        server = ApkSureServer.start();
        // This is the only game seeded here, so it sits at row 0 of the new-games list unless a
        // test adds a newer one.
        game = server.addGame("Star Farm", "com.starfarm.game", "google", 52_000_000L);
        // A post of kind 1; its title "Harvest day" is the text the comments page is checked for.
        // aVideoPostOpensTheGamesVideoList adds a kind-2 post to compare against.
        post = server.addPost(game, 1, "Harvest day", "The barn at dawn");
        // This comment is index 0 of the post's "comment" array, the one the first test likes.
        server.commentPost(post, "other-phone", "Lovely barn");
        // With this version seeded, the detail list is asserted to hold two rows.
        server.addVersion(game, "1.1", 2, "New crops");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsPostsTakesALikeAndOpensCommentsToLikeOne() throws Exception {
        // The path used by most tests here: start the main screen, take the home tab's new-games
        // list, click row 0's container, then pick up the started GameDetailActivity.
        MainActivity main = Screens.start();
        RecyclerView news = HomeStoreBrowseTest.page(main, GameReleaseNewFragment.class);
        Screens.holder(news, 0).itemView.findViewById(R.id.container_backup_package).performClick();
        GameDetailActivity detail = Screens.next(main, GameDetailActivity.class);
        assertEquals("Star Farm", ((TextView) detail.findViewById(R.id.tv_app_name)).getText().toString());

        RecyclerView posts = detail.findViewById(R.id.player_container);
        RecyclerView.Adapter<?> adapter = posts.getAdapter();
        // Two rows: the post, and a second row whose view type must be 3.
        assertEquals(2, adapter.getItemCount());
        assertEquals(3, adapter.getItemViewType(1));

        // The like goes to the server, so the check reads like_count from the stored game rather
        // than from the screen, where it goes from 0 to 1.
        detail.findViewById(R.id.ic_like).performClick();
        ApkSureStartTest.idle();
        assertEquals(1, server.game(game).get("like_count").getAsInt());

        // Screens.bound is used because the list may have no laid-out children. Clicking the
        // post's playerContainer is what opens the comments page.
        Screens.bound(posts, 0).findViewById(R.id.playerContainer).performClick();
        CommentDetailActivity comments = Screens.next(detail, CommentDetailActivity.class);
        // Texts are gathered from the window and from each row returned by Screens.bound. Rows
        // that were never laid out still count this way, and both the post title and the comment
        // text must be found.
        List<String> shown = Screens.texts(comments.getWindow().getDecorView());
        RecyclerView list = comments.findViewById(R.id.dialog_bottomsheet_rv_lists);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            shown.addAll(Screens.texts(Screens.bound(list, i)));
        }
        assertTrue(shown.toString(), shown.contains("Harvest day") && shown.contains("Lovely barn"));
        EvaluateView votes = comments.findViewById(R.id.cv_comment); // the post's own like, its count as the answer tells it
        // The praise box's label should show the count the server answers with, "1" after one
        // click.
        votes.cbPraise.performClick();
        ApkSureStartTest.idle();
        assertEquals("1", votes.cbPraise.getText().toString());

        // Likes comment 0 from its row; both the stored like_count and the row's label must read
        // 1.
        Screens.holder(list, 0).itemView.findViewById(R.id.ll_like).performClick();
        ApkSureStartTest.idle();
        assertEquals(1, server.post(post).getAsJsonArray("comment").get(0).getAsJsonObject().get("like_count").getAsInt());
        assertEquals("1", ((TextView) Screens.holder(list, 0).itemView.findViewById(R.id.tv_like_count)).getText().toString());
    }

    @Test
    public void aCommentAfterOneWithRepliesTakesItsOwnLike() throws Exception {
        // A second comment is added. The first comment then gets a nested reply, so the list holds
        // three rows: comment, reply, second comment.
        server.commentPost(post, "other-phone", "Nice crops");
        // The reply is added to the object server.post returns. The test counts on that same
        // object being what the comments page later receives.
        JsonObject first = server.post(post).getAsJsonArray("comment").get(0).getAsJsonObject();
        // deepCopy gives the reply every field of the first comment, like_count included, as a
        // separate object. Only its id and content are then changed.
        JsonObject reply = first.deepCopy();
        reply.addProperty("id", 99);
        reply.addProperty("content", "Agreed");
        first.getAsJsonArray("child_comment").add(reply);
        MainActivity main = Screens.start();
        Screens.holder(HomeStoreBrowseTest.page(main, GameReleaseNewFragment.class), 0).itemView
                .findViewById(R.id.container_backup_package).performClick();
        GameDetailActivity detail = Screens.next(main, GameDetailActivity.class);
        Screens.bound(detail.findViewById(R.id.player_container), 0).findViewById(R.id.playerContainer).performClick();
        CommentDetailActivity comments = Screens.next(detail, CommentDetailActivity.class);
        RecyclerView list = comments.findViewById(R.id.dialog_bottomsheet_rv_lists);
        Screens.holder(list, 2).itemView.findViewById(R.id.ll_like).performClick(); // the second comment, under the first one's reply
        ApkSureStartTest.idle();
        // The first comment must keep 0 likes. A like on row 2 must land on the second comment and
        // not be mapped by position onto the first comment or its reply.
        assertEquals(0, first.get("like_count").getAsInt());
        assertEquals(1, server.post(post).getAsJsonArray("comment").get(1).getAsJsonObject().get("like_count").getAsInt());
    }

    @Test
    public void aGameFromAForeignStoreOpensItsPageWithoutTheCatalogueIcons() throws Exception {
        // The game is marked as not local, i.e. one the catalogue lists from another store.
        server.setLocal(game, false);
        MainActivity main = Screens.start();
        Screens.holder(HomeStoreBrowseTest.page(main, GameReleaseNewFragment.class), 0).itemView
                .findViewById(R.id.container_backup_package).performClick();
        GameDetailActivity detail = Screens.next(main, GameDetailActivity.class);
        assertEquals("Star Farm", ((TextView) detail.findViewById(R.id.tv_app_name)).getText().toString());
        Toolbar bar = detail.findViewById(R.id.toolbar);
        // The collector icon sits inside the action view of the toolbar's menu item and must be
        // GONE for such a game.
        assertEquals(View.GONE, bar.getMenu().findItem(R.id.activity_main_alerts_menu_item).getActionView()
                .findViewById(R.id.iv_game_collector).getVisibility());
    }

    @Test
    public void theCollectorIconOpensTheGameManagerOnItsUploadTab() throws Exception {
        MainActivity main = Screens.start();
        Screens.holder(HomeStoreBrowseTest.page(main, GameReleaseNewFragment.class), 0).itemView
                .findViewById(R.id.container_backup_package).performClick();
        GameDetailActivity detail = Screens.next(main, GameDetailActivity.class);
        ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().findItem(R.id.activity_main_alerts_menu_item).getActionView()
                .findViewById(R.id.iv_game_collector).performClick();
        // Clicking the collector icon must open the game manager with the upload tab selected and
        // the download tab not selected.
        ManageCenterActivity manager = Screens.next(detail, ManageCenterActivity.class);
        assertTrue(manager.findViewById(R.id.activityGameManage_uploadTV).isSelected());
        assertFalse(manager.findViewById(R.id.activityGameManage_downloadTV).isSelected());
    }

    @Test
    public void aboutTheGameOpensItsMorePage() throws Exception {
        MainActivity main = Screens.start();
        Screens.holder(HomeStoreBrowseTest.page(main, GameReleaseNewFragment.class), 0).itemView
                .findViewById(R.id.container_backup_package).performClick();
        GameDetailActivity detail = Screens.next(main, GameDetailActivity.class);
        // The about control opens the more page, which must show the game's name.
        detail.findViewById(R.id.about_game).performClick();
        GameDetailMoreActivity more = Screens.next(detail, GameDetailMoreActivity.class);
        assertEquals("Star Farm", ((TextView) more.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void theMoreAndCommentPagesComeBackWhenThePhoneTurns() throws Exception {
        MainActivity main = Screens.start();
        Screens.holder(HomeStoreBrowseTest.page(main, GameReleaseNewFragment.class), 0).itemView
                .findViewById(R.id.container_backup_package).performClick();
        GameDetailActivity detail = Screens.next(main, GameDetailActivity.class);
        detail.findViewById(R.id.about_game).performClick();
        // The started intent is built into an ActivityController, rather than taken through
        // Screens.next, so the test can call recreate on it.
        ActivityController<GameDetailMoreActivity> more = Robolectric.buildActivity(GameDetailMoreActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        ApkSureStartTest.idle();
        more.recreate();
        ApkSureStartTest.idle();
        assertEquals("Star Farm", ((TextView) more.get().findViewById(R.id.name)).getText().toString());
        // After recreate, exactly one child must sit in fragment_container; a second fragment
        // stacked on the first would make this 2.
        assertEquals(1, ((ViewGroup) more.get().findViewById(R.id.fragment_container)).getChildCount());

        // The same rebuild is done for the comments page, which must still show the post title
        // after recreate.
        Screens.bound(detail.findViewById(R.id.player_container), 0).findViewById(R.id.playerContainer).performClick();
        ActivityController<CommentDetailActivity> comments = Robolectric.buildActivity(CommentDetailActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        ApkSureStartTest.idle();
        comments.recreate();
        ApkSureStartTest.idle();
        assertTrue(Screens.texts(comments.get().getWindow().getDecorView()).contains("Harvest day"));
    }

    @Test
    public void aLikedGameIsListedUnderMine() throws Exception {
        server.addGame("Sky Rally", "com.skyrally", "google", 31_000_000L);
        MainActivity main = Screens.start();
        Screens.holder(HomeStoreBrowseTest.page(main, GameReleaseNewFragment.class), 1).itemView
                .findViewById(R.id.container_backup_package).performClick();
        GameDetailActivity detail = Screens.next(main, GameDetailActivity.class);
        assertEquals("Star Farm", ((TextView) detail.findViewById(R.id.tv_app_name)).getText().toString());
        detail.findViewById(R.id.ic_like).performClick();
        ApkSureStartTest.idle();

        ((RadioGroup) main.findViewById(R.id.apksure_main_tabs)).check(R.id.apksure_tab_mine);
        ApkSureStartTest.idle();
        // Tab fragments are looked up by the tag "tab" followed by the tab's id. Page 1 of the
        // mine pager holds the liked list.
        MineCenterFragment mine = (MineCenterFragment) main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.apksure_tab_mine);
        ((ViewPager2) mine.requireView().findViewById(R.id.center_profile_view_pager)).setCurrentItem(1, false);
        ApkSureStartTest.idle();
        // Only the liked game should be listed; Sky Rally, which was not liked, must be absent.
        assertEquals(Arrays.asList("Star Farm"), HomeStoreBrowseTest.names(Screens.shown(main, UserLikedFragment.class).requireView().findViewById(R.id.local_app_rv_app)));
    }

    @Test
    public void thePlayersBadgeRanksPlayersByTimePlayed() throws Exception {
        // Gives the other device a name, which the ranking row must show.
        server.deviceUser("neighbour").addProperty("username", "Old Mac");
        JsonObject played = new JsonObject();
        // "list" is a JSON string, not an array. A duration of 7500000 shows as "2h05m": 7,500,000
        // / 1000 = 7500 s = 125 min = 2 h 5 min.
        played.addProperty("list", "[{\"package_name\":\"com.starfarm.game\",\"duration\":7500000}]");
        Screens.call(server, "neighbour", "postPlayTime", played);
        // The app's usage-stats app op is set to allowed for its own uid and package before the
        // main screen starts.
        android.app.Application app = RuntimeEnvironment.getApplication();
        ((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        MainActivity main = Screens.start();
        Screens.holder(HomeStoreBrowseTest.page(main, GameReleaseNewFragment.class), 0).itemView
                .findViewById(R.id.container_backup_package).performClick();
        GameDetailActivity detail = Screens.next(main, GameDetailActivity.class);
        detail.findViewById(R.id.badge_users_like).performClick();
        ApkSureStartTest.idle();
        // The badge opens a dialog, and its window is measured and laid out at 1080 by 1920. A
        // RecyclerView with no size makes no rows, so the ranking list would stay empty without
        // this.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        sheet.layout(0, 0, 1080, 1920);
        ApkSureStartTest.idle();
        RecyclerView ranks = Screens.shown(detail, TopPlayDurationFragment.class).requireView().findViewById(R.id.rv_top_app_list);
        // One ranked row only, the other device's. The caller has no play time recorded for this
        // game.
        assertEquals(1, ranks.getAdapter().getItemCount());
        List<String> row = Screens.texts(Screens.bound(ranks, 0));
        assertTrue(row.toString(), row.contains("Old Mac") && row.contains("2h05m"));
        sheet.findViewById(R.id.avator).performClick(); // the sheet's header: the caller's own page, though not ranked
        // The uid extra must equal the uid of the device user with the empty key. The -1 default
        // makes a missing extra fail instead of matching.
        assertEquals(server.deviceUser("").get("uid").getAsInt(), Screens.next(detail, UserCenterActivity.class).getIntent().getIntExtra("uid", -1));
    }

    @Test
    public void theSystemShareSendsTheGamesShareText() throws Exception {
        // Sky Rally is newer, so row 1 is Star Farm, the game whose share text is checked.
        server.addGame("Sky Rally", "com.skyrally", "google", 31_000_000L);
        MainActivity main = Screens.start();
        Screens.holder(HomeStoreBrowseTest.page(main, GameReleaseNewFragment.class), 1).itemView
                .findViewById(R.id.container_backup_package).performClick();
        GameDetailActivity detail = Screens.next(main, GameDetailActivity.class);
        detail.findViewById(R.id.iv_detail_share).performClick();
        ApkSureStartTest.idle();
        // The share menu is taken as the decor view's last child, i.e. the last view laid over the
        // page.
        ViewGroup decor = (ViewGroup) detail.getWindow().getDecorView(); // the share menu: the last view laid over the page
        RecyclerView options = decor.getChildAt(decor.getChildCount() - 1).findViewById(R.id.rv_game_option);
        Screens.bound(options, 0).performClick(); // 系统分享
        // The started activity is a chooser, and the send intent travels inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        JsonObject id = new JsonObject();
        id.addProperty("id", game);
        // The expected text is asked from the server with the game's id. Its "desc" must be what
        // the send intent carries as text, and the subject must be the game name.
        JsonObject share = Screens.call(server, "", "getShareConfig", id).getAsJsonObject("data");
        assertEquals("Star Farm", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(share.get("desc").getAsString(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theShareMenusListsShowOnlyWhatIsAddedAfterTheyAreCleared() throws Exception {
        MainActivity main = Screens.start();
        Screens.holder(HomeStoreBrowseTest.page(main, GameReleaseNewFragment.class), 0).itemView
                .findViewById(R.id.container_backup_package).performClick();
        GameDetailActivity detail = Screens.next(main, GameDetailActivity.class);
        detail.findViewById(R.id.iv_detail_share).performClick();
        ApkSureStartTest.idle();
        ViewGroup decor = (ViewGroup) detail.getWindow().getDecorView();
        View menu = decor.getChildAt(decor.getChildCount() - 1);

        RecyclerView options = menu.findViewById(R.id.rv_game_option);
        // Row 0 is built first, so the adapter has shown its own options before they are cleared.
        Screens.holder(options, 0);
        GameOptionAdapter optionAdapter = (GameOptionAdapter) options.getAdapter();
        optionAdapter.removeAll();
        GameOption only = new GameOption();
        only.setTitle("Only");
        only.setIcon(R.drawable.ic_link);
        optionAdapter.add(only);
        Screens.holder(options, 0);
        // After removeAll and one add, exactly one child may remain. A stale option row left on
        // screen would make this 2.
        assertEquals(1, options.getChildCount());
        assertTrue(Screens.texts(options.getChildAt(0)).contains("Only"));

        RecyclerView chats = menu.findViewById(R.id.rv_csdk_conversation);
        AppConversationAdapter chatAdapter = (AppConversationAdapter) chats.getAdapter();
        // The chats list is cleared, filled and cleared again. The second removeAll must drop "Old
        // chat" so that only "New chat" shows.
        chatAdapter.removeAll();
        chatAdapter.add(new Conversation().setSessionId("0:7").setTitle("Old chat"));
        Screens.holder(chats, 0);
        assertTrue(Screens.texts(chats.getChildAt(0)).contains("Old chat"));
        chatAdapter.removeAll();
        chatAdapter.add(new Conversation().setSessionId("0:8").setTitle("New chat"));
        Screens.holder(chats, 0);
        assertEquals(1, chats.getChildCount());
        assertTrue(Screens.texts(chats.getChildAt(0)).contains("New chat"));
    }

    @Test
    public void aVideoPostOpensTheGamesVideoList() throws Exception {
        // A kind-2 post is added next to the kind-1 post from setUp.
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
        // The video list is the first child of the content view; it must hold the one video post.
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) videos.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
