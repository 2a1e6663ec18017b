/*
 * Drives the square tab and the pages that open from it. Each test starts a fresh server on which
 * device "neighbour" is "Old Mac" and device "" is "Farmer Jo". It seeds posts as the neighbour
 * through call(), starts MainActivity and checks the square radio button. From there it clicks
 * through to a topic's page, the topic editor or an author's page. Results are read either from
 * on-screen texts or from the records that server.post(id) returns. Work the app does in the
 * background is waited on with ApkSureStartTest.idle, sometimes in a loop that runs until the
 * server holds the expected record.
 */
package apksure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.ui.activities.MainActivity;
import com.ixmerex.apksure.editor.view.RichEditor;
import com.ixmerex.apksure.ui.activities.SquareCommentDetailActivity;
import com.ixmerex.apksure.ui.activities.SquareCreateTopicActivity;
import com.ixmerex.apksure.ui.activities.UserCenterActivity;
import com.ixmerex.apksure.ui.fragments.CommentManageFragment;
import com.ixmerex.apksure.ui.fragments.TagManageFragment;
import com.ixmerex.apksure.ui.fragments.UserDownloadedFragment;
import com.ixmerex.apksure.ui.fragments.SquareFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import stubs.apksure.ApkSureServer;

/** The square tab: a neighbour's collection and topic listed; a comment on the topic sent from its page; an author's page with their downloads, tags and comments. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SquareTest {

    /**
     * A new server per test, so post ids start over each time; postsATopicFromTheSquare relies on
     * this when it reads post 1.
     */
    private ApkSureServer server;

    @Before
    public void setUp() throws Exception {
        server = ApkSureServer.start();
        server.deviceUser("neighbour").addProperty("username", "Old Mac");
        // Device "" is the phone. The app's own posts and comments are expected to carry this
        // username, and that is how the tests tell them from the neighbour's.
        server.deviceUser("").addProperty("username", "Farmer Jo");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * All seeding goes out as "neighbour", so whatever the square lists is someone else's work,
     * written by "Old Mac".
     */
    private JsonObject call(String name, JsonObject body) throws Exception {
        return Screens.call(server, "neighbour", name, body);
    }

    @Test
    public void listsCollectionAndTopicAndTakesAComment() throws Exception {
        JsonObject collection = new JsonObject();
        collection.addProperty("title", "Harvest games");
        JsonArray games = new JsonArray();
        JsonObject game = new JsonObject();
        game.addProperty("name", "Farm 1");
        // The icon URL points at the same server, so the app can load the image without reaching
        // outside.
        game.addProperty("icon", server.url() + "icon/1.png");
        games.add(game);
        collection.add("game_list", games);
        call("createCollection", collection);
        JsonObject topic = new JsonObject();
        topic.addProperty("content", "Rain at last");
        // "img" is a JSON array written as a string; here it is empty, meaning a topic with no
        // pictures.
        topic.addProperty("img", "[]");
        // The new topic's id comes from data.id and is used later to fetch the stored comments.
        int topicId = call("addCategory", topic).getAsJsonObject("data").get("id").getAsInt();

        MainActivity main = Screens.start();
        ((RadioGroup) main.findViewById(R.id.apksure_main_tabs)).check(R.id.apksure_tab_square);
        ApkSureStartTest.idle();
        RecyclerView square = Screens.shown(main, SquareFragment.class).requireView().findViewById(R.id.player_container);
        // Two items, the collection and the topic, both shown in one list.
        assertEquals(2, square.getAdapter().getItemCount());
        // Row 0 is the topic because it was created after the collection, so the list is expected
        // newest first.
        List<String> newest = Screens.texts(Screens.holder(square, 0).itemView);
        assertTrue(newest.toString(), newest.contains("Rain at last") && newest.contains("Old Mac"));
        List<String> older = Screens.texts(Screens.holder(square, 1).itemView);
        assertTrue(older.toString(), older.contains("Harvest games") && older.contains("Old Mac"));

        Screens.holder(square, 0).itemView.findViewById(R.id.playerContainer).performClick();
        SquareCommentDetailActivity detail = Screens.next(main, SquareCommentDetailActivity.class);
        // The add-comment icon opens a dialog, not a new activity, so the input is found through
        // the latest dialog's window.
        detail.findViewById(R.id.iv_add_comment).performClick();
        ViewGroup bar = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(android.R.id.content);
        // The input bar is the content view's first child. Inside it, child 0 is expected to be
        // the text field and child 1 the send button, so a change of layout order breaks this
        // test.
        bar = (ViewGroup) bar.getChildAt(0);
        ((EditText) bar.getChildAt(0)).setText("Good for the wheat");
        ((Button) bar.getChildAt(1)).performClick();
        // Checks the stored comment list at most 10 times, idling between checks, because sending
        // the comment may finish off the main thread.
        for (int i = 0; i < 10 && server.post(topicId).getAsJsonArray("comment").size() == 0; i++) {
            ApkSureStartTest.idle();
        }
        JsonObject comment = server.post(topicId).getAsJsonArray("comment").get(0).getAsJsonObject();
        assertEquals("Good for the wheat", comment.get("content").getAsString());
        // The comment is expected under "Farmer Jo", the phone's user, not the neighbour who owns
        // the topic.
        assertEquals("Farmer Jo", comment.get("username").getAsString());
    }

    @Test
    public void aCommentAfterOneWithRepliesTakesItsOwnLike() throws Exception {
        JsonObject topic = new JsonObject();
        topic.addProperty("content", "Rain at last");
        topic.addProperty("img", "[]");
        int topicId = call("addCategory", topic).getAsJsonObject("data").get("id").getAsInt();
        JsonObject comment = new JsonObject();
        comment.addProperty("category_id", topicId);
        comment.addProperty("content", "Good for the wheat");
        // The same JsonObject is sent again with new content, giving a second comment, "And the
        // barley", on the same topic.
        call("addCategoryComment", comment);
        comment.addProperty("content", "And the barley");
        call("addCategoryComment", comment);
        JsonObject first = server.post(topicId).getAsJsonArray("comment").get(0).getAsJsonObject();
        // The reply is a deep copy of the first comment with a new id (99) and new content. It is
        // added to the child_comment array of the record server.post returned, so the first
        // comment has one reply before the app loads the topic.
        JsonObject reply = first.deepCopy();
        reply.addProperty("id", 99);
        reply.addProperty("content", "Agreed");
        first.getAsJsonArray("child_comment").add(reply);

        MainActivity main = Screens.start();
        ((RadioGroup) main.findViewById(R.id.apksure_main_tabs)).check(R.id.apksure_tab_square);
        ApkSureStartTest.idle();
        RecyclerView square = Screens.shown(main, SquareFragment.class).requireView().findViewById(R.id.player_container);
        // Seeds nothing else, so row 0 is the only topic.
        Screens.holder(square, 0).itemView.findViewById(R.id.playerContainer).performClick();
        SquareCommentDetailActivity detail = Screens.next(main, SquareCommentDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.dialog_bottomsheet_rv_lists);
        // With the reply, the rows run: first comment at 0, its reply at 1, second comment at 2.
        Screens.holder(list, 2).itemView.findViewById(R.id.ll_like).performClick(); // the second comment, under the first one's reply
        ApkSureStartTest.idle();
        // The first comment must get no like, so a like from row 2 must not be counted against the
        // comment that has replies.
        assertEquals(0, first.get("like_count").getAsInt());
        // Index 1 in the stored list is "And the barley", the comment whose like was tapped.
        assertEquals(1, server.post(topicId).getAsJsonArray("comment").get(1).getAsJsonObject().get("like_count").getAsInt());
    }

    @Test
    public void aTopicsPageComesBackWhenThePhoneTurns() throws Exception {
        JsonObject topic = new JsonObject();
        topic.addProperty("content", "Rain at last");
        topic.addProperty("img", "[]");
        call("addCategory", topic);
        MainActivity main = Screens.start();
        ((RadioGroup) main.findViewById(R.id.apksure_main_tabs)).check(R.id.apksure_tab_square);
        ApkSureStartTest.idle();
        RecyclerView square = Screens.shown(main, SquareFragment.class).requireView().findViewById(R.id.player_container);
        Screens.holder(square, 0).itemView.findViewById(R.id.playerContainer).performClick();
        // Built with an ActivityController instead of Screens.next, because recreate needs the
        // controller.
        ActivityController<SquareCommentDetailActivity> detail = Robolectric.buildActivity(SquareCommentDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ApkSureStartTest.idle();
        // recreate tears the activity down and builds it again, as a screen rotation does; the
        // page must reload the topic from what it kept.
        detail.recreate();
        ApkSureStartTest.idle();
        // Reads every TextView in the window, since only the topic's text matters here, wherever
        // it sits.
        List<String> shown = Screens.texts(detail.get().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Rain at last"));
    }

    @Test
    public void postsATopicFromTheSquare() throws Exception {
        MainActivity main = Screens.start();
        ((RadioGroup) main.findViewById(R.id.apksure_main_tabs)).check(R.id.apksure_tab_square);
        ApkSureStartTest.idle();
        View square = Screens.shown(main, SquareFragment.class).requireView();
        // The button opens the menu of actions; the menu's first child is expected to be the entry
        // that starts the topic editor.
        square.findViewById(R.id.fab).performClick();
        ((ViewGroup) square.findViewById(R.id.fabMenu)).getChildAt(0).performClick();
        SquareCreateTopicActivity create = Screens.next(main, SquareCreateTopicActivity.class);
        ((RichEditor) create.findViewById(R.id.rich_editor)).setHtml("Sunny fields");
        ((Toolbar) create.findViewById(R.id.toolbar)).getMenu().findItem(R.id.activity_main_alerts_menu_item)
                .getActionView().findViewById(R.id.iv_submit_gl).performClick();
        // Polls at most 10 times, because the post is sent in the background. The server is new,
        // so the first post is expected to get id 1.
        for (int i = 0; i < 10 && server.post(1) == null; i++) {
            ApkSureStartTest.idle();
        }

        assertEquals("Sunny fields", server.post(1).get("title").getAsString());
        // The post is expected under the phone's user.
        assertEquals("Farmer Jo", server.post(1).get("user_username").getAsString());
    }

    @Test
    public void aPictureTappedInTheEditorLeavesTheTopicOpen() throws Exception {
        MainActivity main = Screens.start();
        ((RadioGroup) main.findViewById(R.id.apksure_main_tabs)).check(R.id.apksure_tab_square);
        ApkSureStartTest.idle();
        View square = Screens.shown(main, SquareFragment.class).requireView();
        square.findViewById(R.id.fab).performClick();
        ((ViewGroup) square.findViewById(R.id.fabMenu)).getChildAt(0).performClick();
        SquareCreateTopicActivity create = Screens.next(main, SquareCreateTopicActivity.class);
        ((RichEditor) create.findViewById(R.id.rich_editor)).onImageClick(server.url() + "upload/1.png");
        ApkSureStartTest.idle();
        // The tap must leave the editor open; it may not end the topic screen.
        assertFalse(create.isFinishing());
    }

    @Test
    public void anAuthorsPageListsTheirDownloadsTagsAndComments() throws Exception {
        int game = server.addGame("Star Farm", "com.starfarm.game", "google", 52_000_000L);
        JsonObject tag = new JsonObject();
        // A topic with a "tag" field and a game id under "id"; the new post's id from data.id
        // becomes the comment's category_id.
        tag.addProperty("id", game);
        tag.addProperty("tag", "Best barn");
        int tagId = call("addCategory", tag).getAsJsonObject("data").get("id").getAsInt();
        JsonObject comment = new JsonObject();
        comment.addProperty("category_id", tagId);
        comment.addProperty("content", "Mine too");
        call("addCategoryComment", comment);
        JsonObject download = new JsonObject();
        download.addProperty("id", game);
        // A download reported by the neighbour, so it appears on the neighbour's downloads tab.
        call("reportDownloadCount", download);

        MainActivity main = Screens.start();
        ((RadioGroup) main.findViewById(R.id.apksure_main_tabs)).check(R.id.apksure_tab_square);
        ApkSureStartTest.idle();
        RecyclerView square = Screens.shown(main, SquareFragment.class).requireView().findViewById(R.id.player_container);
        Screens.holder(square, 0).itemView.findViewById(R.id.playerContainer).performClick();
        SquareCommentDetailActivity detail = Screens.next(main, SquareCommentDetailActivity.class);
        // Tapping the header on the topic's page opens the author's own page.
        detail.findViewById(R.id.iv_header).performClick();
        UserCenterActivity page = Screens.next(detail, UserCenterActivity.class);
        ViewPager tabs = page.findViewById(R.id.center_profile_view_pager);
        // Page 2 is the downloads, page 3 the tags and page 4 the comments. Passing false skips
        // the smooth scroll, and the idle lets each page's fragment resume and load.
        tabs.setCurrentItem(2, false);
        ApkSureStartTest.idle();
        // Only the one game the neighbour reported is listed.
        assertEquals(Arrays.asList("Star Farm"), HomeStoreBrowseTest.names(Screens.shown(page, UserDownloadedFragment.class).requireView().findViewById(R.id.local_app_rv_app)));
        tabs.setCurrentItem(3, false);
        ApkSureStartTest.idle();
        RecyclerView tags = Screens.shown(page, TagManageFragment.class).requireView().findViewById(R.id.local_app_rv_app);
        // The bound first row must show the tag the neighbour created.
        assertTrue(Screens.texts(Screens.bound(tags, 0)).contains("Best barn"));
        tabs.setCurrentItem(4, false);
        ApkSureStartTest.idle();
        RecyclerView comments = Screens.shown(page, CommentManageFragment.class).requireView().findViewById(R.id.dialog_bottomsheet_rv_lists);
        // Exactly one comment, "Mine too", the only one the neighbour wrote.
        assertEquals(1, comments.getAdapter().getItemCount());
        assertTrue(Screens.texts(Screens.bound(comments, 0)).contains("Mine too"));
    }

    @Test
    public void anAuthorsCommentsTabShowsItsListAgain() throws Exception {
        int game = server.addGame("Star Farm", "com.starfarm.game", "google", 52_000_000L);
        JsonObject tag = new JsonObject();
        tag.addProperty("id", game);
        tag.addProperty("tag", "Best barn");
        // The setup is the same as in the test before, minus the download, so only the comments
        // tab is used.
        int tagId = call("addCategory", tag).getAsJsonObject("data").get("id").getAsInt();
        JsonObject comment = new JsonObject();
        comment.addProperty("category_id", tagId);
        comment.addProperty("content", "Mine too");
        call("addCategoryComment", comment);

        MainActivity main = Screens.start();
        ((RadioGroup) main.findViewById(R.id.apksure_main_tabs)).check(R.id.apksure_tab_square);
        ApkSureStartTest.idle();
        RecyclerView square = Screens.shown(main, SquareFragment.class).requireView().findViewById(R.id.player_container);
        Screens.holder(square, 0).itemView.findViewById(R.id.playerContainer).performClick();
        SquareCommentDetailActivity detail = Screens.next(main, SquareCommentDetailActivity.class);
        detail.findViewById(R.id.iv_header).performClick();
        UserCenterActivity page = Screens.next(detail, UserCenterActivity.class);
        ((ViewPager) page.findViewById(R.id.center_profile_view_pager)).setCurrentItem(4, false);
        ApkSureStartTest.idle();
        CommentManageFragment tab = Screens.shown(page, CommentManageFragment.class);
        RecyclerView comments = tab.requireView().findViewById(R.id.dialog_bottomsheet_rv_lists);
        // Asks the tab to show its list again on the same RecyclerView, then checks that its first
        // row still carries the comment.
        tab.show(comments);
        assertTrue(Screens.texts(Screens.bound(comments, 0)).contains("Mine too"));
    }
}
