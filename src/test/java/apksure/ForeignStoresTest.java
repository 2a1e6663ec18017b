package apksure;

import static org.junit.Assert.assertEquals;

import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.ui.activities.MainActivity;
import com.ixmerex.apksure.ui.fragments.HomeForYouFragment;
import com.ixmerex.apksure.ui.fragments.HomeGameIOSFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.apksure.ApkSureServer;

/** The Stores tab from the store's start: the mirrored Google store of its first country, then the Apple store's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForeignStoresTest {

    private ApkSureServer server;

    @Before
    public void setUp() throws Exception {
        server = ApkSureServer.start();
        server.addGame("Star Farm", "com.starfarm.game", "tw", 52_000_000L);
        server.addGame("Sky Rally", "com.skyrally", "jp", 31_000_000L);
        server.addGame("Moon Dash", "com.moondash", "cn", 12_000_000L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheGamesOfEachMirroredStore() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                ApkSureStartTest.launcherOf(RuntimeEnvironment.getApplication())).setup().get();
        ((RadioGroup) main.findViewById(R.id.apksure_main_tabs)).check(R.id.apksure_tab_shop);
        ApkSureStartTest.idle();
        assertEquals(Arrays.asList("Star Farm"), names(find(main.getSupportFragmentManager().getFragments(), HomeForYouFragment.class)));

        Fragment shop = main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.apksure_tab_shop);
        ((ViewPager2) shop.requireView().findViewById(R.id.mainViewPager)).setCurrentItem(1, false);
        ApkSureStartTest.idle();
        assertEquals(Arrays.asList("Moon Dash"), names(find(main.getSupportFragmentManager().getFragments(), HomeGameIOSFragment.class)));
    }

    private static Fragment find(List<Fragment> fragments, Class<?> kind) {
        for (Fragment f : fragments) {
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
        RecyclerView sections = page.requireView().findViewById(R.id.for_you_recycler_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < sections.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder section = sections.getAdapter().createViewHolder(sections, sections.getAdapter().getItemViewType(i));
            sections.getAdapter().bindViewHolder(section, i);
            RecyclerView row = section.itemView.findViewById(R.id.main_item_app_recycler_view);
            RecyclerView.Adapter apps = row.getAdapter();
            for (int j = 0; j < apps.getItemCount(); j++) {
                RecyclerView.ViewHolder app = apps.createViewHolder(row, apps.getItemViewType(j));
                apps.bindViewHolder(app, j);
                names.add(((TextView) app.itemView.findViewById(R.id.tv_app_name)).getText().toString());
            }
        }
        return names;
    }
}
