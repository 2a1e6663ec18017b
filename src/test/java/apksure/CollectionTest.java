/*
 * Tests of making and editing app collections from the mine tab, run in Robolectric against a
 * local ApkSureServer that setUp starts and tearDown stops. setUp gives the device user a phone
 * number and a user-set flag. It also installs four packages, com.farm.game1 to com.farm.game4,
 * labelled Farm 1 to Farm 4, so the chooser has installed games to list. Most tests walk the same
 * route: the main activity, the mine tab, the fifth page of the profile pager, then the upload
 * button of MineCollectionFragment. They then check what reached the server or what the screens
 * show. Server-side results are polled with a bounded number of idle calls rather than one wait.
 */
package apksure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.ui.activities.CollectionDetailActivity;
import com.ixmerex.apksure.ui.activities.MainActivity;
import com.ixmerex.apksure.ui.activities.UserCreateCollectionActivity;
import com.ixmerex.apksure.ui.fragments.CollectionLocalSearchFragment;
import com.ixmerex.apksure.ui.fragments.UserCreateCollectionFragment;
import com.ixmerex.apksure.ui.fragments.MineCenterFragment;
import com.ixmerex.apksure.ui.fragments.MineCollectionFragment;
import com.ixmerex.apksure.ui.view.EvaluateView;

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

import java.time.Duration;

import stubs.apksure.ApkSureServer;

/** Making a collection from the mine tab: four of the installed games chosen, named, sent to the server; one opened from mine, liked and renamed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CollectionTest {

    /**
     * Created for each test in setUp and stopped in tearDown, so no collection or user change
     * carries over between tests.
     */
    private ApkSureServer server;

    @Before
    public void setUp() throws Exception {
        server = ApkSureServer.start();
        // The user object is changed in place. With the phone set here, the upload button leads
        // straight to the chooser; the dialog test removes it to get the phone dialog instead.
        JsonObject me = server.deviceUser("");
        me.addProperty("phone", "13800138000");
        me.addProperty("username", "Farmer Jo");
        me.addProperty("have_user_set", 1);
        // Runs i from 1 to 4 inclusive, giving four packages: com.farm.game1 with versionName 1.1,
        // up to com.farm.game4 with 1.4.
        for (int i = 1; i <= 4; i++) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.farm.game" + i;
            info.versionName = "1." + i;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.name = "Farm " + i;
            // The label the package manager reports for the app; the first test expects the first
            // chosen game to reach the server named Farm 1.
            info.applicationInfo.nonLocalizedLabel = "Farm " + i;
            // Registers the package with Robolectric's shadow package manager, so the app's query
            // for installed packages returns these four.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
            // Gives each game an icon drawable; the first test expects the submitted icon to
            // arrive as a URL under the server's upload/ path.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon(info.packageName, new ColorDrawable(Color.GREEN));
        }
    }

    @After
    public void tearDown() {
        // Stops the server this test's setUp started.
        server.stop();
    }

    @Test
    public void collectsFourInstalledGames() throws Exception {
        // Screens.start hands back the running main activity; the route below is repeated in most
        // tests of this class.
        MainActivity main = Screens.start();
        ((RadioGroup) main.findViewById(R.id.apksure_main_tabs)).check(R.id.apksure_tab_mine);
        // Lets the tab switch finish so the mine fragment exists before it is looked up by tag.
        ApkSureStartTest.idle();
        // The tag is "tab" followed by the radio button's id, the same key ForeignStoresTest uses
        // for the shop tab.
        MineCenterFragment mine = (MineCenterFragment) main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.apksure_tab_mine);
        ((ViewPager2) mine.requireView().findViewById(R.id.center_profile_view_pager)).setCurrentItem(4, false);
        // Page 4 of the profile pager hosts MineCollectionFragment, which Screens.shown then
        // finds.
        ApkSureStartTest.idle();
        // With a phone on the user, this opens the collection chooser directly; without one, a
        // phone dialog appears.
        Screens.shown(main, MineCollectionFragment.class).requireView().findViewById(R.id.tv_local_upload).performClick();
        ApkSureStartTest.idle();

        // The chooser activity that the upload tap started from main.
        UserCreateCollectionActivity create = Screens.next(main, UserCreateCollectionActivity.class);
        RecyclerView apps = create.findViewById(R.id.collection_rv);
        // Taps the choose button on rows 0 to 3, picking all four installed games, which is why
        // game_list later holds four entries.
        for (int i = 0; i < 4; i++) {
            Screens.holder(apps, i).itemView.findViewById(R.id.itemApp_choose_tv).performClick();
        }
        ApkSureStartTest.idle();
        // The picked games are listed by UserCreateCollectionFragment, not by the chooser's own
        // list.
        RecyclerView chosen = Screens.shown(create, UserCreateCollectionFragment.class).requireView().findViewById(R.id.recycler_view);
        // Taps the first picked row before the name is typed and the submit icon in the toolbar's
        // action view is pressed.
        Screens.holder(chosen, 0).itemView.findViewById(R.id.container).performClick();
        ((EditText) create.findViewById(R.id.collection_name)).setText("Farm week");
        ((Toolbar) create.findViewById(R.id.toolbar)).getMenu().findItem(R.id.activity_main_alerts_menu_item)
                .getActionView().findViewById(R.id.iv_submit_gl).performClick();
        // The submit is asynchronous: up to ten idle rounds, stopping as soon as the server
        // records a collection. If none arrives, get(0) below throws.
        for (int i = 0; i < 10 && server.collections().isEmpty(); i++) {
            ApkSureStartTest.idle();
        }

        // The first collection the server holds. The title is the typed name, game_list has all
        // four picks, and the icon was uploaded rather than linked.
        JsonObject made = server.collections().get(0);
        assertEquals("Farm week", made.get("title").getAsString());
        JsonArray games = made.getAsJsonArray("game_list");
        assertEquals(4, games.size());
        assertEquals("Farm 1", games.get(0).getAsJsonObject().get("name").getAsString());
        // Checks only the first game's icon, which must begin with the server's base URL followed
        // by upload/.
        assertTrue(games.get(0).getAsJsonObject().get("icon").getAsString().startsWith(server.url() + "upload/"));
    }

    @Test
    public void theChooserComesBackWhenThePhoneTurns() throws Exception {
        // Same route to the chooser as the first test.
        MainActivity main = Screens.start();
        ((RadioGroup) main.findViewById(R.id.apksure_main_tabs)).check(R.id.apksure_tab_mine);
        ApkSureStartTest.idle();
        MineCenterFragment mine = (MineCenterFragment) main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.apksure_tab_mine);
        ((ViewPager2) mine.requireView().findViewById(R.id.center_profile_view_pager)).setCurrentItem(4, false);
        ApkSureStartTest.idle();
        Screens.shown(main, MineCollectionFragment.class).requireView().findViewById(R.id.tv_local_upload).performClick();
        ApkSureStartTest.idle();
        // Builds the chooser from the intent main started, through a controller so it can be
        // recreated as on a rotation.
        ActivityController<UserCreateCollectionActivity> create = Robolectric.buildActivity(UserCreateCollectionActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ApkSureStartTest.idle();
        // Destroys and rebuilds the activity, restoring its fragments from saved state.
        create.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a list restored before its window shows starts its pull-to-refresh 400 ms later
        ApkSureStartTest.idle();
        // After recreation the chooser lists all four installed games again.
        assertEquals(4, ((RecyclerView) create.get().findViewById(R.id.collection_rv)).getAdapter().getItemCount());
        View list = Screens.shown(create.get(), UserCreateCollectionFragment.class).requireView();
        // The picked-games fragment holds exactly one child in its container, so the restore did
        // not add a second view.
        assertEquals(1, ((android.view.ViewGroup) list.findViewById(R.id.fragment_container)).getChildCount());
    }

    @Test
    public void theChooserListsTheInstalledGamesWhenTheServersListFails() throws Exception {
        // Same route to the chooser.
        MainActivity main = Screens.start();
        ((RadioGroup) main.findViewById(R.id.apksure_main_tabs)).check(R.id.apksure_tab_mine);
        ApkSureStartTest.idle();
        MineCenterFragment mine = (MineCenterFragment) main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.apksure_tab_mine);
        ((ViewPager2) mine.requireView().findViewById(R.id.center_profile_view_pager)).setCurrentItem(4, false);
        ApkSureStartTest.idle();
        Screens.shown(main, MineCollectionFragment.class).requireView().findViewById(R.id.tv_local_upload).performClick();
        ApkSureStartTest.idle();
        // Takes effect only for requests made after it, so the chooser started next talks to port
        // 1. The property is not reset in this test.
        System.setProperty("apksure.api.url", "http://127.0.0.1:1/"); // nothing answers there: the installed apps' check fails
        UserCreateCollectionActivity create = Screens.next(main, UserCreateCollectionActivity.class);
        // One second of main-looper time lets the failed request's result come back and be
        // handled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ApkSureStartTest.idle();
        // Even with the server's list failing, the four packages from the package manager are
        // still shown.
        assertEquals(4, ((RecyclerView) create.findViewById(R.id.collection_rv)).getAdapter().getItemCount());
    }

    @Test
    public void findsAGameOnTheSearchTabAndAddsIt() throws Exception {
        // A server game called Star Farm, so the search tab below has a match for "Star".
        server.addGame("Star Farm", "com.starfarm.game", "google", 52_000_000L);
        MainActivity main = Screens.start();
        ((RadioGroup) main.findViewById(R.id.apksure_main_tabs)).check(R.id.apksure_tab_mine);
        ApkSureStartTest.idle();
        MineCenterFragment mine = (MineCenterFragment) main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.apksure_tab_mine);
        ((ViewPager2) mine.requireView().findViewById(R.id.center_profile_view_pager)).setCurrentItem(4, false);
        ApkSureStartTest.idle();
        Screens.shown(main, MineCollectionFragment.class).requireView().findViewById(R.id.tv_local_upload).performClick();
        ApkSureStartTest.idle();
        UserCreateCollectionActivity create = Screens.next(main, UserCreateCollectionActivity.class);
        // The first tab title of the chooser's tab layout must not be drawn in white.
        assertNotEquals(Color.WHITE, ((SlidingTabLayout) create.findViewById(R.id.local_app_tab_layout)).getTitleView(0).getCurrentTextColor());

        ((ViewPager) create.findViewById(R.id.local_app_view_pager)).setCurrentItem(1, false);
        ApkSureStartTest.idle();
        View search = Screens.shown(create, CollectionLocalSearchFragment.class).requireView();
        EditText words = search.findViewById(R.id.et_search);
        words.setText("Star");
        // An Enter key-up event on the field is what runs the search; setText alone does not.
        words.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        ApkSureStartTest.idle();
        // The first search result row, which must name Star Farm.
        View row = Screens.holder(search.findViewById(R.id.rv_packages), 0).itemView;
        assertTrue(Screens.texts(row).contains("Star Farm"));
        TextView add = row.findViewById(R.id.itemApp_choose_tv);
        // Before it is tapped, the row's choose button reads Add.
        assertEquals("Add", add.getText().toString());
        add.performClick();
        ApkSureStartTest.idle();
        RecyclerView chosen = Screens.shown(create, UserCreateCollectionFragment.class).requireView().findViewById(R.id.recycler_view);
        // Adding the found game puts exactly one game in the picked list.
        assertEquals(1, chosen.getAdapter().getItemCount());
    }

    @Test
    public void aPhoneDialogOpenedAgainIsNotHeldByTheClosedOnesCountdown() throws Exception {
        // Without a phone on the user, the upload tap opens the phone dialog instead of the
        // chooser.
        server.deviceUser("").remove("phone");
        MainActivity main = Screens.start();
        ((RadioGroup) main.findViewById(R.id.apksure_main_tabs)).check(R.id.apksure_tab_mine);
        ApkSureStartTest.idle();
        MineCenterFragment mine = (MineCenterFragment) main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.apksure_tab_mine);
        ((ViewPager2) mine.requireView().findViewById(R.id.center_profile_view_pager)).setCurrentItem(4, false);
        ApkSureStartTest.idle();
        View upload = Screens.shown(main, MineCollectionFragment.class).requireView().findViewById(R.id.tv_local_upload);
        upload.performClick();
        ApkSureStartTest.idle();
        // The phone dialog the first upload tap opened.
        Dialog first = ShadowDialog.getLatestDialog();
        ((EditText) first.findViewById(R.id.et_phone_number_dialog)).setText("13800138000");
        // Sends a code request for the typed number; per the test's name this starts a countdown
        // on the send button.
        first.findViewById(R.id.button_send_dialog).performClick();
        ApkSureStartTest.idle();
        // Closes the first dialog while its countdown would still be running.
        first.findViewById(R.id.btn_cancel_high_opion).performClick();

        // Opens a second phone dialog from the same upload button.
        upload.performClick();
        ApkSureStartTest.idle();
        // Two seconds of main-looper time let any pending countdown callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The new dialog's send button must still be clickable, so the closed dialog's countdown
        // did not disable it.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.button_send_dialog).isClickable());
    }

    @Test
    public void aCollectionOpensFromMineTakesALikeAndIsEdited() throws Exception {
        // A ready-made collection with a title, description and four games whose icons point at
        // the server's icon/ path, created before the app starts.
        JsonObject made = new JsonObject();
        made.addProperty("title", "Farm week");
        made.addProperty("desc", "Four farms");
        JsonArray games = new JsonArray();
        for (int i = 1; i <= 4; i++) {
            JsonObject game = new JsonObject();
            game.addProperty("name", "Farm " + i);
            game.addProperty("package_name", "com.farm.game" + i);
            game.addProperty("icon", server.url() + "icon/" + i + ".png");
            games.add(game);
        }
        made.add("game_list", games);
        // Creates it on the server as the user "", so the mine collection list shows it at
        // position 0.
        Screens.call(server, "", "createCollection", made);
        MainActivity main = Screens.start();
        ((RadioGroup) main.findViewById(R.id.apksure_main_tabs)).check(R.id.apksure_tab_mine);
        ApkSureStartTest.idle();
        MineCenterFragment mine = (MineCenterFragment) main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.apksure_tab_mine);
        ((ViewPager2) mine.requireView().findViewById(R.id.center_profile_view_pager)).setCurrentItem(4, false);
        ApkSureStartTest.idle();
        // The collection list on the mine tab's collection page.
        RecyclerView mineList = Screens.shown(main, MineCollectionFragment.class).requireView().findViewById(R.id.rv_packages);
        // Tapping the card opens CollectionDetailActivity for that collection.
        Screens.holder(mineList, 0).itemView.findViewById(R.id.iv_card_container).performClick();

        CollectionDetailActivity detail = Screens.next(main, CollectionDetailActivity.class);
        assertEquals("Farm week", ((TextView) detail.findViewById(R.id.collection_name)).getText().toString());
        // The detail shows the collection's name and all four of its games.
        assertEquals(4, ((RecyclerView) detail.findViewById(R.id.local_app_rv_app)).getAdapter().getItemCount());
        EvaluateView votes = detail.findViewById(R.id.cv_comment);
        // One like on the collection's evaluate view.
        votes.cbPraise.performClick();
        ApkSureStartTest.idle();
        // After the like, the praise counter reads 1.
        assertEquals("1", votes.cbPraise.getText().toString());

        ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().findItem(R.id.activity_main_alerts_menu_item)
                .getActionView().findViewById(R.id.iv_setting_gl).performClick();
        // The settings icon in the detail's toolbar opens the same editor used for creating
        // collections.
        UserCreateCollectionActivity edit = Screens.next(detail, UserCreateCollectionActivity.class);
        ((EditText) edit.findViewById(R.id.collection_name)).setText("Farm fortnight");
        ((Toolbar) edit.findViewById(R.id.toolbar)).getMenu().findItem(R.id.activity_main_alerts_menu_item)
                .getActionView().findViewById(R.id.iv_submit_gl).performClick();
        // Polls up to ten idle rounds while the server still has the old title, stopping once the
        // rename arrives.
        for (int i = 0; i < 10 && server.collections().get(0).get("title").getAsString().equals("Farm week"); i++) {
            ApkSureStartTest.idle();
        }
        // The rename reached the server on the existing collection.
        assertEquals("Farm fortnight", server.collections().get(0).get("title").getAsString());
        // Still exactly one collection, so saving an edit updated it rather than creating a
        // second.
        assertEquals(1, server.collections().size());
    }
}
