/*
 * These Robolectric tests browse the home tab's pages against a stub server seeded with three
 * games. Moon Dash is given status 4, and that keeps it off the new-games page and puts it on the
 * pre-orders page. The tests move the home ViewPager2 to page 0 for new games, 1 for pre-orders, 3
 * for categories and 4 for records. They check the names bound in each list, and a pre-order both
 * with a bound phone and through the phone-binding dialog. The static helpers page and names,
 * which GameDetailTest also uses, find a home page's list and read the app names its adapter
 * binds.
 */
package apksure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.GameOrderAdapter;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.ui.activities.MainActivity;
import com.ixmerex.apksure.ui.fragments.GameCategoryFragment;
import com.ixmerex.apksure.ui.fragments.GameOrderFragment;
import com.ixmerex.apksure.ui.fragments.GameReleaseNewFragment;
import com.ixmerex.apksure.ui.fragments.GameUpdateLatestFragment;
import com.ixmerex.apksure.ui.fragments.MainHomeCategoryFragment;
import com.ixmerex.apksure.ui.fragments.MineCenterFragment;
import com.ixmerex.apksure.ui.fragments.RecordFragment;
import com.ixmerex.apksure.ui.fragments.UserPreOrderFragment;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.apksure.ApkSureServer;

/** Browsing the home store from the store's start: the new games, newest first, then the pre-orders tab; a pre-order listed under mine, and one that binds the phone first; a category's games of a picked tag; the records' next page; the home tab's and the records' views made again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeStoreBrowseTest {

    /**
     * Started anew for each test in setUp and stopped in tearDown.
     */
    private ApkSureServer server;

    @Before
    public void setUp() throws Exception {
        server = ApkSureServer.start();
        server.addGame("Star Farm", "com.starfarm.game", "google", 52_000_000L);
        server.addGame("Sky Rally", "com.skyrally", "google", 31_000_000L);
        // Moon Dash gets status 4: it is the one game the pre-orders page lists, and it is absent
        // from new games and records.
        server.setStatus(server.addGame("Moon Dash", "com.moondash", "google", 12_000_000L), 4);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsNewGamesNewestFirstThenPreOrders() throws Exception {
        // Starts MainActivity from the launcher intent instead of through Screens.start.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                ApkSureStartTest.launcherOf(RuntimeEnvironment.getApplication())).setup().get();
        ApkSureStartTest.idle();
        // Sky Rally was added after Star Farm, so it comes first; Moon Dash is not listed.
        assertEquals(Arrays.asList("Sky Rally", "Star Farm"), names(page(main, GameReleaseNewFragment.class)));

        ((ViewPager2) main.findViewById(R.id.mainViewPager)).setCurrentItem(1, false);
        ApkSureStartTest.idle();
        assertEquals(Arrays.asList("Moon Dash"), names(page(main, GameOrderFragment.class)));
    }

    @Test
    public void aPreOrderFromTheTabIsListedUnderMine() throws Exception {
        // The device user already has a phone, so ordering goes straight through. The next test,
        // without a phone, meets the binding dialog instead.
        server.deviceUser("").addProperty("phone", "13800138000");
        MainActivity main = Screens.start();
        ((ViewPager2) main.findViewById(R.id.mainViewPager)).setCurrentItem(1, false);
        ApkSureStartTest.idle();
        Button order = Screens.holder(page(main, GameOrderFragment.class), 0).itemView.findViewById(R.id.download_button);
        order.performClick();
        // Idles up to ten times until the button shows its ordered label, then checks that label
        // once more so a timeout fails.
        for (int i = 0; i < 10 && !order.getText().toString().equals("已预约"); i++) {
            ApkSureStartTest.idle();
        }
        assertEquals("已预约", order.getText().toString());

        ((RadioGroup) main.findViewById(R.id.apksure_main_tabs)).check(R.id.apksure_tab_mine);
        ApkSureStartTest.idle();
        MineCenterFragment mine = (MineCenterFragment) main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.apksure_tab_mine);
        ((ViewPager2) mine.requireView().findViewById(R.id.center_profile_view_pager)).setCurrentItem(2, false);
        ApkSureStartTest.idle();
        assertEquals(Arrays.asList("Moon Dash"), names(Screens.shown(main, UserPreOrderFragment.class).requireView().findViewById(R.id.local_app_rv_app)));
    }

    @Test
    public void aPreOrderFromTheTabBindsThePhoneThenOrders() throws Exception {
        MainActivity main = Screens.start();
        ((ViewPager2) main.findViewById(R.id.mainViewPager)).setCurrentItem(1, false);
        ApkSureStartTest.idle();
        Button order = Screens.holder(page(main, GameOrderFragment.class), 0).itemView.findViewById(R.id.download_button);
        order.performClick();
        ApkSureStartTest.idle();
        // The phone dialog is the latest dialog shown. A number is entered and the code is sent,
        // and the code the server recorded for that number is typed back before binding.
        Dialog phone = ShadowDialog.getLatestDialog();
        ((EditText) phone.findViewById(R.id.et_phone_number_dialog)).setText("13800138000");
        phone.findViewById(R.id.button_send_dialog).performClick();
        ApkSureStartTest.idle();
        ((EditText) phone.findViewById(R.id.et_verify_dialog)).setText(server.smsCode("13800138000"));
        phone.findViewById(R.id.button_bind_phone).performClick();
        for (int i = 0; i < 10 && !order.getText().toString().equals("已预约"); i++) {
            ApkSureStartTest.idle();
        }
        // After binding, the dialog must be closed and the order placed.
        assertFalse(phone.isShowing());
        assertEquals("已预约", order.getText().toString());
    }

    @Test
    public void aPreOrderWithNoBannersIsListed() throws Exception {
        MainActivity main = Screens.start();
        ((ViewPager2) main.findViewById(R.id.mainViewPager)).setCurrentItem(1, false);
        ApkSureStartTest.idle();
        RecyclerView orders = page(main, GameOrderFragment.class);
        // A package with an empty banner list. The test checks it can be listed without banners.
        PackageMeta sea = new PackageMeta.Builder("com.seatide").setName("Sea Tide").setBanner(new ArrayList<>()).build();
        ((GameOrderAdapter) orders.getAdapter()).setData(new ArrayList<>(Arrays.asList(new DownloadApp() {
            @Override
            public PackageMeta packageMeta() {
                return sea;
            }
        })));
        assertEquals(Arrays.asList("Moon Dash", "Sea Tide"), names(orders));
    }

    @Test
    public void aCategoryPageListsItsKindsGamesOfThePickedTag() throws Exception {
        // Star Farm and Sky Rally get tags under kind 1, and Note Pad is put under kind 2. The
        // first category page shows the two tags and both games.
        server.setTags(1, 1, "farming");
        server.setTags(2, 1, "racing");
        server.setTags(server.addGame("Note Pad", "com.notepad", "google", 2_000_000L), 2, "tools");
        MainActivity main = Screens.start();
        ((ViewPager2) main.findViewById(R.id.mainViewPager)).setCurrentItem(3, false);
        ApkSureStartTest.idle();
        View games = Screens.shown(main, GameCategoryFragment.class).requireView();
        ViewGroup chips = games.findViewById(R.id.id_flowlayout_custom);
        assertEquals(Arrays.asList("farming", "racing"), Screens.texts(chips));
        assertEquals(Arrays.asList("Sky Rally", "Star Farm"), names(games.findViewById(R.id.rv_packages)));
        // Clicking chip 1, "racing", filters the list to Sky Rally alone.
        chips.getChildAt(1).performClick();
        ApkSureStartTest.idle();
        assertEquals(Arrays.asList("Sky Rally"), names(games.findViewById(R.id.rv_packages)));

        ((ViewPager2) Screens.shown(main, MainHomeCategoryFragment.class).requireView().findViewById(R.id.mainViewPager)).setCurrentItem(1, false);
        ApkSureStartTest.idle();
        assertEquals(Arrays.asList("Note Pad"), names(Screens.shown(main, GameCategoryFragment.class).requireView().findViewById(R.id.rv_packages)));
    }

    @Test
    public void theRecordsListLoadsItsNextPageOnce() throws Exception {
        // Adds games 4 to 22, 19 more. With Star Farm and Sky Rally that makes 21 records, as Moon
        // Dash is not among them.
        for (int i = 4; i <= 22; i++) {
            server.addGame("Game " + i, "com.game" + i, "google", 1_000_000L);
        }
        MainActivity main = Screens.start();
        ((ViewPager2) main.findViewById(R.id.mainViewPager)).setCurrentItem(4, false);
        ApkSureStartTest.idle();
        View records = Screens.shown(main, GameUpdateLatestFragment.class).requireView();
        // The first page holds 20 records.
        assertEquals(20, names(records.findViewById(R.id.rv_packages)).size());

        ((RefreshLayout) records.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Idling the main looper for a second lets delayed load-more work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ApkSureStartTest.idle();
        List<String> shown = names(records.findViewById(R.id.rv_packages));
        // Exactly 21: the second page adds the one record left, Star Farm, the oldest, at index
        // 20. Loading twice would duplicate rows and fail this count.
        assertEquals(shown.toString(), 21, shown.size());
        assertEquals("Star Farm", shown.get(20));
    }

    @Test
    public void theHomeTabKeepsItsFiveTabsWhenItsViewIsMadeAgain() throws Exception {
        MainActivity main = Screens.start();
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        // Detaching and then attaching the home fragment destroys its view and builds it again.
        // The TabLayout must still hold 5 tabs and not a doubled set.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        ApkSureStartTest.idle();
        assertEquals(5, ((TabLayout) home.requireView().findViewById(R.id.tabs)).getTabCount());
    }

    @Test
    public void theRecordsPagesGoAndComeBackWithTheHomeTabsView() throws Exception {
        MainActivity main = Screens.start();
        ((ViewPager2) main.findViewById(R.id.mainViewPager)).setCurrentItem(4, false);
        ApkSureStartTest.idle();
        List<String> shown = names(Screens.shown(main, RecordFragment.class).requireView().findViewById(R.id.rv_packages));
        // The records page lists the two games seeded as records.
        assertEquals(2, shown.size());
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        ApkSureStartTest.idle();
        // With the home view detached, its records page is no longer shown.
        assertNull(Screens.shown(main, GameUpdateLatestFragment.class));
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ApkSureStartTest.idle();
        // After attach and idling, the records list must bind the same names in the same order.
        assertEquals(shown, names(Screens.shown(main, RecordFragment.class).requireView().findViewById(R.id.rv_packages)));
    }

    /**
     * The home fragment is taken as the activity's first fragment. The method returns the
     * rv_packages list of the first child fragment of the given kind, and throws AssertionError if
     * the home fragment has none.
     */
    static RecyclerView page(MainActivity main, Class<? extends Fragment> kind) {
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (kind.isInstance(f)) {
                return f.requireView().findViewById(R.id.rv_packages);
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    /** The app names the list's adapter binds, in order. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static List<String> names(RecyclerView list) {
        // Each position is bound into a freshly created holder rather than read from laid-out
        // children. Every item is counted whether on screen or not, and holders without
        // tv_app_name are skipped.
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView name = holder.itemView.findViewById(R.id.tv_app_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }
}
