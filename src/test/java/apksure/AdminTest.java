/*
 * Tests the admin screens against a server started afresh for each test. The user helper writes a
 * name, a phone, the setup flag and the admin flag into a device's record before the app starts.
 * settingIcon opens the mine tab and finds the icon that leads to UserAdminManageActivity, whose
 * pager pages are then chosen by index. gameManage and authorsMenu build the set-ups shared by the
 * game-list tests and the author-menu tests, and ban drives the ban dialog once and returns its
 * final toast. Steps that wait on a server reply call ApkSureStartTest.idle() up to ten times,
 * stopping early when the expected toast or label appears.
 */
package apksure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.ui.activities.MainActivity;
import com.ixmerex.apksure.ui.activities.SquareCommentDetailActivity;
import com.ixmerex.apksure.ui.activities.UserCenterActivity;
import com.ixmerex.apksure.ui.activities.UserAdminManageActivity;
import com.ixmerex.apksure.ui.fragments.AdminAllCommentFragment;
import com.ixmerex.apksure.ui.fragments.AdminFirstCommentFragment;
import com.ixmerex.apksure.ui.fragments.AdminUserManageFragment;
import com.ixmerex.apksure.ui.fragments.AppBannedFragment;
import com.ixmerex.apksure.ui.fragments.AppQuestionFragment;
import com.ixmerex.apksure.ui.fragments.SquareFragment;

import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.apksure.ApkSureServer;

/** The admin screens, behind the server's admin flag: opened from the mine tab, the game lists (all, searched, those with problems), an admin taken off the admin list, a user banned or barred from uploading from their page, a user's tag on a game deleted, a comment on it deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdminTest {

    /**
     * Replaced before each test and stopped after it, so no record or reply carries over.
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

    /**
     * Fills in a device's record and returns it, so tests can read its fields after the app acts.
     * The phone is 1380000 followed by the uid, which keeps numbers distinct: uid 5 gives
     * 13800005. have_user_set is 1, is_admin comes from admin, and admin_level is always 1.
     */
    private JsonObject user(String device, String name, int admin) {
        JsonObject u = server.deviceUser(device);
        u.addProperty("username", name);
        u.addProperty("phone", "1380000" + u.get("uid").getAsInt());
        u.addProperty("have_user_set", 1);
        u.addProperty("is_admin", admin);
        u.addProperty("admin_level", 1);
        return u;
    }

    /**
     * Switches to the mine tab and idles, then takes iv_setting_gl from the action view of the
     * toolbar's menu item. Its visibility is what shows whether the admin entry is offered.
     */
    private View settingIcon(MainActivity main) throws InterruptedException {
        ((RadioGroup) main.findViewById(R.id.apksure_main_tabs)).check(R.id.apksure_tab_mine);
        ApkSureStartTest.idle();
        Toolbar bar = main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.apksure_tab_mine).requireView().findViewById(R.id.toolbar);
        return bar.getMenu().findItem(R.id.activity_main_alerts_menu_item).getActionView().findViewById(R.id.iv_setting_gl);
    }

    @Test
    public void userWithoutTheFlagGetsNoAdminEntry() throws Exception {
        // The empty device id is the device the app runs as; with admin 0 the icon must be gone.
        user("", "Farmer Jo", 0);
        assertEquals(View.GONE, settingIcon(Screens.start()).getVisibility());
    }

    @Test
    public void adminRemovesAnotherAdmin() throws Exception {
        user("", "Farmer Jo", 1);
        JsonObject deputy = user("deputy", "Deputy Sam", 1);
        MainActivity main = Screens.start();
        View icon = settingIcon(main);
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        UserAdminManageActivity admin = Screens.next(main, UserAdminManageActivity.class);
        ((ViewPager) admin.findViewById(R.id.local_app_view_pager)).setCurrentItem(3);
        ApkSureStartTest.idle();
        RecyclerView admins = Screens.shown(admin, AdminUserManageFragment.class).requireView().findViewById(R.id.rv_packages);
        // Two admins are listed: the app's own user and the deputy.
        assertEquals(2, admins.getAdapter().getItemCount());
        // Row order is not assumed, so the deputy's row is found by its text.
        int row = Screens.texts(Screens.bound(admins, 0)).contains("Deputy Sam") ? 0 : 1;
        assertTrue(Screens.texts(Screens.bound(admins, row)).contains("Deputy Sam"));

        Screens.bound(admins, row).findViewById(R.id.user_delete).performClick();
        ApkSureStartTest.idle();
        // The deputy loses the flag on the server, and the row leaves the list.
        assertEquals(0, deputy.get("is_admin").getAsInt());
        assertEquals(1, admins.getAdapter().getItemCount());
    }

    @Test
    public void adminRemovesTwoAdminsFromRowsBoundBeforeEither() throws Exception {
        user("", "Farmer Jo", 1);
        user("deputy", "Deputy Sam", 1);
        user("helper", "Helper Kim", 1);
        MainActivity main = Screens.start();
        settingIcon(main).performClick();
        UserAdminManageActivity admin = Screens.next(main, UserAdminManageActivity.class);
        ((ViewPager) admin.findViewById(R.id.local_app_view_pager)).setCurrentItem(3);
        ApkSureStartTest.idle();
        RecyclerView admins = Screens.shown(admin, AdminUserManageFragment.class).requireView().findViewById(R.id.rv_packages);
        assertEquals(3, admins.getAdapter().getItemCount());
        // All three rows are bound before any delete, so the second delete is clicked on a view
        // bound before the list shrank.
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            rows.add(Screens.bound(admins, i));
        }
        // the deputies' rows top first, both as bound before the first delete
        for (View row : rows) {
            if (!Screens.texts(row).contains("Farmer Jo")) {
                row.findViewById(R.id.user_delete).performClick();
                ApkSureStartTest.idle();
            }
        }
        // Only the app's own admin is left, now at row 0.
        assertEquals(1, admins.getAdapter().getItemCount());
        assertTrue(Screens.texts(Screens.bound(admins, 0)).contains("Farmer Jo"));
    }

    /** The admin screens with two games listed: one with its package stored and a newer release of its publisher's, one with no package. */
    private UserAdminManageActivity gameManage() throws Exception {
        // An admin on this device and a non-admin neighbour.
        user("", "Farmer Jo", 1);
        user("neighbour", "Old Mac", 0);
        int farm = server.addGame("Star Farm", "com.starfarm.game", "google", 52_000_000L);
        server.addGame("Sky Rally", "com.skyrally", "google", 31_000_000L);
        // Star Farm gets a stored package and a newer upstream release; Sky Rally gets neither.
        // The issue tab later shows a different problem for each.
        server.addApk(farm, new byte[]{1, 2, 3});
        server.releaseUpstream(farm, "1.1", 2);
        MainActivity main = Screens.start();
        settingIcon(main).performClick();
        return Screens.next(main, UserAdminManageActivity.class);
    }

    @Test
    public void theGameTabListsTheCatalogueAndFindsAGameByAnyCase() throws Exception {
        UserAdminManageActivity admin = gameManage();
        // The game tab is the page showing when the activity opens, so no page change is made.
        View tab = Screens.shown(admin, AppBannedFragment.class).requireView();
        RecyclerView games = tab.findViewById(R.id.rv_packages);
        assertEquals(Arrays.asList("Star Farm", "Sky Rally"), HomeStoreBrowseTest.names(games));

        // a search typed in another case than the name, sent with Enter
        EditText words = tab.findViewById(R.id.et_search);
        // The query differs from the name only in case.
        words.setText("sky rally");
        // A full Enter press, down then up, is sent, so a listener reacting to either event sees
        // it.
        words.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        words.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        ApkSureStartTest.idle();
        // Only the matching game remains, found despite the case difference.
        assertEquals(Arrays.asList("Sky Rally"), HomeStoreBrowseTest.names(games));
    }

    @Test
    public void theIssueTabListsTheGamesWithTheirProblems() throws Exception {
        UserAdminManageActivity admin = gameManage();
        ((ViewPager) admin.findViewById(R.id.local_app_view_pager)).setCurrentItem(1);
        ApkSureStartTest.idle();
        RecyclerView games = Screens.shown(admin, AppQuestionFragment.class).requireView().findViewById(R.id.rv_packages);
        assertEquals(2, games.getAdapter().getItemCount());
        List<String> farm = Screens.texts(Screens.bound(games, 0)), rally = Screens.texts(Screens.bound(games, 1));
        // Each row must carry only its own label. The farm, which has a package and a newer
        // release, shows 无法更新 but not 无APK, and the rally shows the reverse.
        assertTrue(farm.toString(), farm.contains("Star Farm") && farm.contains("无法更新") && !farm.contains("无APK"));
        assertTrue(rally.toString(), rally.contains("Sky Rally") && rally.contains("无APK") && !rally.contains("无法更新"));
    }

    @Test
    public void aSearchNoGameHoldsEmptiesTheIssueTab() throws Exception {
        UserAdminManageActivity admin = gameManage();
        ((ViewPager) admin.findViewById(R.id.local_app_view_pager)).setCurrentItem(1);
        ApkSureStartTest.idle();
        View tab = Screens.shown(admin, AppQuestionFragment.class).requireView();
        RecyclerView games = tab.findViewById(R.id.rv_packages);
        assertEquals(2, games.getAdapter().getItemCount());

        EditText words = tab.findViewById(R.id.et_search);
        // A name no game has, so the search must empty the list.
        words.setText("Moon Base");
        words.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        words.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        ApkSureStartTest.idle();
        assertEquals(0, games.getAdapter().getItemCount());
    }

    /** The admin menu of the author's page, opened from the square tab's topic of a user's. */
    private ViewGroup authorsMenu(JsonObject topic) throws Exception {
        // Posts the topic as the neighbour before the app starts, so it is the square's first
        // item.
        Screens.call(server, "neighbour", "addCategory", topic);
        MainActivity main = Screens.start();
        ((RadioGroup) main.findViewById(R.id.apksure_main_tabs)).check(R.id.apksure_tab_square);
        ApkSureStartTest.idle();
        RecyclerView square = Screens.shown(main, SquareFragment.class).requireView().findViewById(R.id.player_container);
        // Opens the topic, then its author's page via the header image, then the page toolbar's
        // setting icon.
        Screens.holder(square, 0).itemView.findViewById(R.id.playerContainer).performClick();
        SquareCommentDetailActivity detail = Screens.next(main, SquareCommentDetailActivity.class);
        detail.findViewById(R.id.iv_header).performClick();
        UserCenterActivity page = Screens.next(detail, UserCenterActivity.class);
        ((Toolbar) page.findViewById(R.id.toolbar)).getMenu().findItem(R.id.activity_main_alerts_menu_item)
                .getActionView().findViewById(R.id.iv_setting_gl).performClick();
        // The admin menu is shown in a popup window, and its content view is what the tests click
        // through by child index.
        return (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void adminBansATopicsAuthorWhoThenPostsNoMore() throws Exception {
        user("", "Farmer Jo", 1);
        JsonObject neighbour = user("neighbour", "Old Mac", 0);
        JsonObject topic = new JsonObject();
        topic.addProperty("content", "Cheap seeds here");
        topic.addProperty("img", "[]");
        // Child 3 of the menu is the ban entry, confirmed with the dialog's positive button.
        authorsMenu(topic).getChildAt(3).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the page tells the ban once answered (its answer must not come into the next test)
        for (int i = 0; i < 10 && !String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("用户已被封禁"); i++) {
            ApkSureStartTest.idle();
        }
        assertEquals(-3, neighbour.get("status").getAsInt());
        // A new post by the banned neighbour is now refused with code -1.
        assertEquals(-1, Screens.call(server, "neighbour", "addCategory", topic).get("code").getAsInt());
    }

    @Test
    public void aBanAfterAYearlyOneTakesTheWeekTheDialogShowsChosen() throws Exception {
        user("", "Farmer Jo", 1);
        JsonObject neighbour = user("neighbour", "Old Mac", 0);
        JsonObject topic = new JsonObject();
        topic.addProperty("content", "Cheap seeds here");
        topic.addProperty("img", "[]");
        ViewGroup menu = authorsMenu(topic);
        // Picks row 2 first, and the toast reports 365 days.
        assertEquals("用户已被封禁365天", ban(menu, 2));
        // The second ban leaves the dialog's pre-chosen first row, and its 7-day toast confirms
        // that row was the one applied.
        assertEquals("用户已被封禁7天", ban(menu, -1));
        // The ban must end within 8 days of now, that is 8 × 86400 = 691200 s past the current
        // epoch second; a kept 365-day ban would fail this.
        assertTrue(neighbour.get("ban_until").getAsLong() < System.currentTimeMillis() / 1000 + 8 * 86400);
    }

    /** Bans from the author's menu with the plan of the given row tapped (-1: the first, shown chosen, as it stands); the page's word once answered. */
    private static String ban(ViewGroup menu, int plan) throws Exception {
        // Child 3 is the ban entry, and a new plan dialog opens on each call.
        menu.getChildAt(3).performClick();
        AlertDialog plans = (AlertDialog) ShadowDialog.getLatestDialog();
        // With plan -1 no row is clicked, so the row the dialog shows chosen applies.
        if (plan >= 0) {
            // The row view is built from the adapter, so the click needs no laid-out list.
            plans.getListView().performItemClick(plans.getListView().getAdapter().getView(plan, null, plans.getListView()), plan, plan);
        }
        // Clearing the toasts first means the loop can stop only on this ban's toast, not an
        // earlier one; after ten idles whatever toast is latest is returned, possibly null.
        ShadowToast.reset();
        plans.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 10 && !String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("用户已被封禁"); i++) {
            ApkSureStartTest.idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void adminBarsATopicsAuthorFromUploadingThroughTheConfirmDialog() throws Exception {
        user("", "Farmer Jo", 1);
        JsonObject neighbour = user("neighbour", "Old Mac", 0);
        JsonObject topic = new JsonObject();
        topic.addProperty("content", "Cheap seeds here");
        topic.addProperty("img", "[]");
        // Child 0 of the menu is the upload bar, confirmed with the dialog's right-hand button.
        authorsMenu(topic).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogLayout_rightTV).performClick();
        for (int i = 0; i < 10 && !"uploads barred".equals(ShadowToast.getTextOfLatestToast()); i++) {
            ApkSureStartTest.idle();
        }
        // The neighbour's record now has pub_disabled set to 1.
        assertEquals(1, neighbour.get("pub_disabled").getAsInt());
    }

    @Test
    public void adminDeletesAUsersTagOnAGameFromTheFirstCommentsTab() throws Exception {
        user("", "Farmer Jo", 1);
        user("neighbour", "Old Mac", 0);
        JsonObject topic = new JsonObject();
        // The topic carries a game id and a tag, which places it in the first-comments tab.
        topic.addProperty("id", server.addGame("Star Farm", "com.starfarm.game", "google", 52_000_000L));
        topic.addProperty("tag", "Cheap seeds here");
        // The post's id is read from data.id in the server's reply.
        int post = Screens.call(server, "neighbour", "addCategory", topic).getAsJsonObject("data").get("id").getAsInt();
        MainActivity main = Screens.start();
        settingIcon(main).performClick();
        UserAdminManageActivity admin = Screens.next(main, UserAdminManageActivity.class);
        ((ViewPager) admin.findViewById(R.id.local_app_view_pager)).setCurrentItem(6);
        ApkSureStartTest.idle();
        RecyclerView posts = Screens.shown(admin, AdminFirstCommentFragment.class).requireView().findViewById(R.id.rv_packages);
        assertEquals(1, posts.getAdapter().getItemCount());
        // The same button deletes, then its label turns to 恢复 once the server answers; the loop
        // polls that label.
        TextView delete = Screens.holder(posts, 0).itemView.findViewById(R.id.button_admin_edit);
        delete.performClick();
        for (int i = 0; i < 10 && !delete.getText().toString().equals("恢复"); i++) {
            ApkSureStartTest.idle();
        }
        assertEquals("恢复", delete.getText().toString());
        assertEquals(-1, server.post(post).get("status").getAsInt());
        // The deleted post is also gone from the neighbour's own list.
        assertEquals(0, Screens.call(server, "neighbour", "getUserSquare", new JsonObject()).getAsJsonArray("data").size());
    }

    @Test
    public void aSearchNoPostHoldsEmptiesTheFirstCommentsTab() throws Exception {
        user("", "Farmer Jo", 1);
        user("neighbour", "Old Mac", 0);
        JsonObject topic = new JsonObject();
        topic.addProperty("id", server.addGame("Star Farm", "com.starfarm.game", "google", 52_000_000L));
        topic.addProperty("tag", "Cheap seeds here");
        Screens.call(server, "neighbour", "addCategory", topic);
        MainActivity main = Screens.start();
        settingIcon(main).performClick();
        UserAdminManageActivity admin = Screens.next(main, UserAdminManageActivity.class);
        ((ViewPager) admin.findViewById(R.id.local_app_view_pager)).setCurrentItem(6);
        ApkSureStartTest.idle();
        View tab = Screens.shown(admin, AdminFirstCommentFragment.class).requireView();
        RecyclerView posts = tab.findViewById(R.id.rv_packages);
        assertEquals(1, posts.getAdapter().getItemCount());

        EditText words = tab.findViewById(R.id.et_search);
        // Text no post holds, so the search must empty the tab.
        words.setText("Free tractors");
        words.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        words.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        ApkSureStartTest.idle();
        assertEquals(0, posts.getAdapter().getItemCount());
    }

    @Test
    public void adminDeletesACommentFromTheAllCommentsTab() throws Exception {
        user("", "Farmer Jo", 1);
        user("neighbour", "Old Mac", 0);
        JsonObject topic = new JsonObject();
        topic.addProperty("id", server.addGame("Star Farm", "com.starfarm.game", "google", 52_000_000L));
        topic.addProperty("tag", "Best barn");
        int post = Screens.call(server, "neighbour", "addCategory", topic).getAsJsonObject("data").get("id").getAsInt();
        // A comment is added straight on the server, as the neighbour, under the post.
        server.commentPost(post, "neighbour", "Buy my seeds");
        MainActivity main = Screens.start();
        settingIcon(main).performClick();
        UserAdminManageActivity admin = Screens.next(main, UserAdminManageActivity.class);
        ((ViewPager) admin.findViewById(R.id.local_app_view_pager)).setCurrentItem(7);
        ApkSureStartTest.idle();
        RecyclerView comments = Screens.shown(admin, AdminAllCommentFragment.class).requireView().findViewById(R.id.rv_packages);
        assertTrue(Screens.texts(Screens.holder(comments, 0).itemView).contains("Buy my seeds"));
        TextView delete = Screens.holder(comments, 0).itemView.findViewById(R.id.button_admin_edit);
        delete.performClick();
        for (int i = 0; i < 10 && !delete.getText().toString().equals("恢复"); i++) {
            ApkSureStartTest.idle();
        }
        assertEquals("恢复", delete.getText().toString());
        JsonObject read = new JsonObject();
        read.addProperty("id", post);
        // Fetched as the neighbour, the post's comment list is now empty.
        assertEquals(0, Screens.call(server, "neighbour", "getCategoryComment", read).getAsJsonObject("data").getAsJsonArray("comment").size());
    }
}
