/*
 * Tests the shop tab's two mirrored stores, their chart pages and the Apple store's search against
 * a local ApkSureServer. setUp adds three games, each with a different region value: tw, jp and
 * cn. In these assertions tw games show in the Google store and cn games in the Apple store. Tests
 * reach a store by checking the shop tab and paging its pager. They then find fragments with find,
 * which walks child fragment managers depth-first. They read app names either with
 * HomeStoreBrowseTest.names on a list or with names here, which binds each section of a store page
 * by hand.
 */
package apksure;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;

import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.ui.activities.MainActivity;
import com.ixmerex.apksure.ui.activities.SearchIOSResultActivity;
import com.ixmerex.apksure.ui.fragments.GoogleCenterFragment;
import com.ixmerex.apksure.ui.fragments.HomeForYouFragment;
import com.ixmerex.apksure.ui.fragments.HomeGameIOSFragment;
import com.ixmerex.apksure.ui.fragments.IOSCenterFragment;
import com.ixmerex.apksure.ui.fragments.IOSTopFreeAppsFragment;
import com.ixmerex.apksure.ui.fragments.TopFreeAppsFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.apksure.ApkSureServer;

/** The Stores tab from the store's start: the mirrored Google store of its first country, then the Apple store's; their charts; a search of an Apple store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForeignStoresTest {

    /**
     * Fresh for each test; setUp starts it and tearDown stops it.
     */
    private ApkSureServer server;

    @Before
    public void setUp() throws Exception {
        server = ApkSureServer.start();
        // Star Farm under tw, later expected in the Google store.
        server.addGame("Star Farm", "com.starfarm.game", "tw", 52_000_000L);
        // Sky Rally under jp, which no assertion here expects to see.
        server.addGame("Sky Rally", "com.skyrally", "jp", 31_000_000L);
        // Moon Dash under cn, later expected in the Apple store.
        server.addGame("Moon Dash", "com.moondash", "cn", 12_000_000L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheGamesOfEachMirroredStore() throws Exception {
        // Starts main from the launcher intent, then checks the shop tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                ApkSureStartTest.launcherOf(RuntimeEnvironment.getApplication())).setup().get();
        ((RadioGroup) main.findViewById(R.id.apksure_main_tabs)).check(R.id.apksure_tab_shop);
        ApkSureStartTest.idle();
        // The Google store's page lists only the tw game.
        assertEquals(Arrays.asList("Star Farm"), names(find(main.getSupportFragmentManager().getFragments(), HomeForYouFragment.class)));

        // The shop fragment is tagged "tab" plus the shop tab's radio id.
        Fragment shop = main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.apksure_tab_shop);
        ((ViewPager2) shop.requireView().findViewById(R.id.mainViewPager)).setCurrentItem(1, false);
        ApkSureStartTest.idle();
        // The Apple store's page lists only the cn game.
        assertEquals(Arrays.asList("Moon Dash"), names(find(main.getSupportFragmentManager().getFragments(), HomeGameIOSFragment.class)));
    }

    @Test
    public void aGoogleStoresChartsRankItsGamesAsTheirNamesSay() throws Exception {
        // A second tw game, which gets a download report while Star Farm gets a like.
        int meadow = server.addGame("Meadow Run", "com.meadowrun", "tw", 8_000_000L);
        JsonObject game = new JsonObject();
        game.addProperty("id", meadow);
        // The same object is reused: its id is set to Meadow Run's for the download report, then
        // overwritten with 1 for the like.
        Screens.call(server, "fan", "reportDownloadCount", game);
        // Id 1 is the game the likes chart is expected to put first, Star Farm.
        game.addProperty("id", 1);
        Screens.call(server, "fan", "likeGame", game);
        MainActivity main = Screens.start();
        ((RadioGroup) main.findViewById(R.id.apksure_main_tabs)).check(R.id.apksure_tab_shop);
        ApkSureStartTest.idle();
        ViewPager2 charts = find(main.getSupportFragmentManager().getFragments(), GoogleCenterFragment.class).requireView().findViewById(R.id.mainViewPager);
        // Chart page 1 ranks by downloads, so Meadow Run comes before Star Farm.
        charts.setCurrentItem(1, false);
        ApkSureStartTest.idle();
        assertEquals(Arrays.asList("Meadow Run", "Star Farm"), HomeStoreBrowseTest.names(Screens.shown(main, TopFreeAppsFragment.class).requireView().findViewById(R.id.rv_top_app_list)));
        // Chart page 2 ranks by likes, so the order flips.
        charts.setCurrentItem(2, false);
        ApkSureStartTest.idle();
        assertEquals(Arrays.asList("Star Farm", "Meadow Run"), HomeStoreBrowseTest.names(Screens.shown(main, TopFreeAppsFragment.class).requireView().findViewById(R.id.rv_top_app_list)));
    }

    @Test
    public void anAppleStoresHotChartPutsTheMostLikedFirstAndItsSearchFindsByName() throws Exception {
        JsonObject game = new JsonObject();
        // Moon Farm is added under cn and liked in the same step, using the id addGame returns.
        game.addProperty("id", server.addGame("Moon Farm", "com.moonfarm", "cn", 9_000_000L));
        Screens.call(server, "fan", "likeGame", game);
        MainActivity main = Screens.start();
        ((RadioGroup) main.findViewById(R.id.apksure_main_tabs)).check(R.id.apksure_tab_shop);
        ApkSureStartTest.idle();
        Fragment shop = main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.apksure_tab_shop);
        ((ViewPager2) shop.requireView().findViewById(R.id.mainViewPager)).setCurrentItem(1, false);
        ApkSureStartTest.idle();
        Fragment apple = find(main.getSupportFragmentManager().getFragments(), IOSCenterFragment.class);
        ((ViewPager2) apple.requireView().findViewById(R.id.mainViewPager)).setCurrentItem(2, false);
        ApkSureStartTest.idle();
        // The liked Moon Farm is ranked ahead of Moon Dash.
        assertEquals(Arrays.asList("Moon Farm", "Moon Dash"), HomeStoreBrowseTest.names(Screens.shown(main, IOSTopFreeAppsFragment.class).requireView().findViewById(R.id.rv_top_app_list)));

        ((SearchView) apple.requireView().findViewById(R.id.search_view)).setQuery("farm", true);
        SearchIOSResultActivity results = Screens.next(main, SearchIOSResultActivity.class);
        // Only Moon Farm matches "farm": Star Farm is a tw game and is not in the Apple store's
        // results.
        assertEquals(Arrays.asList("Moon Farm"), HomeStoreBrowseTest.names(results.findViewById(R.id.rv_packages)));
    }

    @Test
    public void theChartsComeBackWhenThePhoneTurns() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                ApkSureStartTest.launcherOf(RuntimeEnvironment.getApplication())).setup();
        ApkSureStartTest.idle();
        ((RadioGroup) main.get().findViewById(R.id.apksure_main_tabs)).check(R.id.apksure_tab_shop);
        ApkSureStartTest.idle();
        ((ViewPager2) find(main.get().getSupportFragmentManager().getFragments(), GoogleCenterFragment.class).requireView().findViewById(R.id.mainViewPager)).setCurrentItem(1, false);
        Fragment shop = main.get().getSupportFragmentManager().findFragmentByTag("tab" + R.id.apksure_tab_shop);
        ((ViewPager2) shop.requireView().findViewById(R.id.mainViewPager)).setCurrentItem(1, false);
        ApkSureStartTest.idle();
        ((ViewPager2) find(main.get().getSupportFragmentManager().getFragments(), IOSCenterFragment.class).requireView().findViewById(R.id.mainViewPager)).setCurrentItem(1, false);
        ApkSureStartTest.idle();
        // Recreates main as on a rotation, rebuilding the fragments from saved state.
        main.recreate();
        ApkSureStartTest.idle();
        // Both charts show their games again after recreation: Star Farm in the Google chart, Moon
        // Dash in the Apple chart.
        assertEquals(Arrays.asList("Star Farm"), HomeStoreBrowseTest.names(Screens.shown(main.get(), TopFreeAppsFragment.class).requireView().findViewById(R.id.rv_top_app_list)));
        assertEquals(Arrays.asList("Moon Dash"), HomeStoreBrowseTest.names(Screens.shown(main.get(), IOSTopFreeAppsFragment.class).requireView().findViewById(R.id.rv_top_app_list)));
    }

    @Test
    public void anAppleChartRefreshedAfterItsNextPageShowsItsFirstPageOnce() throws Exception {
        // Twenty-one more cn games, so with Moon Dash the Apple store has 22.
        for (int i = 1; i <= 21; i++) {
            server.addGame("Game " + i, "com.game" + i, "cn", 1_000_000L);
        }
        RefreshLayout refresh = appleChart();
        RecyclerView list = ((View) refresh).findViewById(R.id.rv_top_app_list);
        // The first page shows 20 games.
        assertEquals(20, HomeStoreBrowseTest.names(list).size());
        // Loads the next page, which appends the remaining 2 for 22 in all.
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ApkSureStartTest.idle();
        assertEquals(22, HomeStoreBrowseTest.names(list).size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the footer closes

        // A refresh after loading more must show the first page again.
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ApkSureStartTest.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ApkSureStartTest.idle();
        // Back to 20, so the refresh replaced the list rather than adding the first page a second
        // time.
        assertEquals(20, HomeStoreBrowseTest.names(list).size());
    }

    @Test
    public void anAppleChartsRefreshEndsWhenTheServerFails() throws Exception {
        RefreshLayout refresh = appleChart();
        // Set after the chart is shown, so only the refresh's request goes to port 1 and fails.
        System.setProperty("apksure.api.url", "http://127.0.0.1:1/"); // nothing answers there: the installed apps' check fails
        // The refresh request fails against port 1.
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ApkSureStartTest.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the header shows its end, then closes
        // Despite the failure the refresh layout returns to its idle None state and does not stay
        // refreshing.
        assertEquals(RefreshState.None, refresh.getState());
    }

    /** The refresh layout of the Apple store's first chart, shown from the store's start. */
    private static RefreshLayout appleChart() throws Exception {
        // Uses the same shop and Apple-store route as the tests above, then picks the Apple
        // store's chart page 1.
        MainActivity main = Screens.start();
        ((RadioGroup) main.findViewById(R.id.apksure_main_tabs)).check(R.id.apksure_tab_shop);
        ApkSureStartTest.idle();
        Fragment shop = main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.apksure_tab_shop);
        ((ViewPager2) shop.requireView().findViewById(R.id.mainViewPager)).setCurrentItem(1, false);
        ApkSureStartTest.idle();
        ((ViewPager2) find(main.getSupportFragmentManager().getFragments(), IOSCenterFragment.class).requireView().findViewById(R.id.mainViewPager)).setCurrentItem(1, false);
        ApkSureStartTest.idle();
        // The refresh layout of that chart page, which holds rv_top_app_list.
        return Screens.shown(main, IOSTopFreeAppsFragment.class).requireView().findViewById(R.id.refreshLayout);
    }

    /**
     * Depth-first search for the first fragment of the given class. It descends only into added
     * fragments, because getChildFragmentManager throws on a fragment that is not attached. It
     * returns null when nothing matches, and callers use the result without a null check.
     */
    private static Fragment find(List<Fragment> fragments, Class<?> kind) {
        for (Fragment f : fragments) {
            // A match is returned at once; otherwise the search goes one level down that
            // fragment's children before trying its next sibling.
            Fragment found = kind.isInstance(f) ? f : f.isAdded() ? find(f.getChildFragmentManager().getFragments(), kind) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The app names of a store page: each section bound as shown, then the apps of its row. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static List<String> names(Fragment page) {
        // The store page's list of sections; each section holds its own horizontal list of apps.
        RecyclerView sections = page.requireView().findViewById(R.id.for_you_recycler_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < sections.getAdapter().getItemCount(); i++) {
            // Creates and binds a holder for every section outside layout, so the names do not
            // depend on how many rows fit on screen.
            RecyclerView.ViewHolder section = sections.getAdapter().createViewHolder(sections, sections.getAdapter().getItemViewType(i));
            sections.getAdapter().bindViewHolder(section, i);
            RecyclerView row = section.itemView.findViewById(R.id.main_item_app_recycler_view);
            RecyclerView.Adapter apps = row.getAdapter();
            // Also binds every app of the section's inner list, reading tv_app_name in adapter
            // order. With sections A(2 apps) and B(1 app), the result is A's two names, then B's
            // one.
            for (int j = 0; j < apps.getItemCount(); j++) {
                RecyclerView.ViewHolder app = apps.createViewHolder(row, apps.getItemViewType(j));
                apps.bindViewHolder(app, j);
                names.add(((TextView) app.itemView.findViewById(R.id.tv_app_name)).getText().toString());
            }
        }
        return names;
    }
}
