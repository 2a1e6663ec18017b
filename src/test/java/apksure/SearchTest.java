/*
 * Searches from MainActivity's search container, then opens a game from the results. The flow runs
 * SearchActivity, then SearchDomesticResultActivity, then GameDetailActivity, each built from the
 * intent the previous screen started. Three games are seeded; "star" is expected to match two of
 * them, in the listed order.
 */
package apksure;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;
import com.ixmerex.apksure.ui.activities.MainActivity;
import com.ixmerex.apksure.ui.activities.SearchActivity;
import com.ixmerex.apksure.ui.activities.SearchDomesticResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import stubs.apksure.ApkSureServer;

/** Searching the catalogue from the home tab's search box, then opening a found game. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchTest {

    private ApkSureServer server;

    @Before
    public void setUp() throws Exception {
        server = ApkSureServer.start();
        // The three games differ in name and platform ("google" and "ios"), so the result check
        // shows that "star" matches by name alone, across platforms.
        server.addGame("Star Farm", "com.starfarm.game", "google", 52_000_000L);
        server.addGame("Sky Rally", "com.skyrally", "google", 31_000_000L);
        server.addGame("Starlight Chess", "com.starlight.chess", "ios", 9_000_000L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void findsGamesByNameAndOpensOne() throws Exception {
        MainActivity main = Screens.start();
        main.findViewById(R.id.search_container).performClick();
        SearchActivity search = Screens.next(main, SearchActivity.class);
        EditText box = search.findViewById(R.id.apksure_search_box);
        box.setText("star");
        // Fires the keyboard's search action on the box, the same as pressing its search key,
        // rather than clicking a button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchDomesticResultActivity results = Screens.next(search, SearchDomesticResultActivity.class);
        RecyclerView list = results.findViewById(R.id.rv_packages);
        // The match is case-insensitive on a name prefix or substring: "star" finds "Star Farm"
        // and "Starlight Chess" but not "Sky Rally".
        assertEquals(Arrays.asList("Star Farm", "Starlight Chess"), HomeStoreBrowseTest.names(list));

        // Screens.holder lays the list out at 1080x1920 first, so position 1 ("Starlight Chess")
        // has a real holder whose row can be clicked.
        Screens.holder(list, 1).itemView.findViewById(R.id.container_backup_package).performClick();
        GameDetailActivity detail = Screens.next(results, GameDetailActivity.class);
        // The detail page must show the tapped game, not the first result.
        assertEquals("Starlight Chess", ((TextView) detail.findViewById(R.id.tv_app_name)).getText().toString());
    }
}
