/*
 * Tests uploading a locally installed app. choose() goes from the square tab to the app chooser,
 * picks an app by label and captures the started service intent that carries a data extra. Each
 * upload test runs that intent through TaskService and polls the server until the record appears.
 * install() puts packages into Robolectric's package manager, with their bytes in temp files that
 * the uploaded files are compared against. The remaining tests check the mine tab's installed-app
 * list, and that the chooser keeps one fragment and two tabs when its view or activity is rebuilt.
 */
package apksure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.task.TaskService;
import com.ixmerex.apksure.ui.activities.IncludedManageActivity;
import com.ixmerex.apksure.ui.activities.MainActivity;
import com.ixmerex.apksure.ui.fragments.IncludedManageFragment;
import com.ixmerex.apksure.ui.fragments.MineCenterFragment;
import com.ixmerex.apksure.ui.fragments.MineGameUploadFragment;
import com.ixmerex.apksure.ui.fragments.SquareFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.apksure.ApkSureServer;

/** An installed app uploaded to the catalogue from the square: its package stored (OBS calls), the app listed for review, then shared from the mine tab's uploads; the Play Store chosen uploads the Google services; the app chooser's view made again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadTest {

    private ApkSureServer server;
    private MainActivity main;
    /**
     * These are the bytes of the package file installed for every test; the first test compares
     * the stored upload with them byte for byte.
     */
    private final byte[] apk = "PK meadow package".getBytes(StandardCharsets.UTF_8);

    @Before
    public void setUp() throws Exception {
        server = ApkSureServer.start();
        JsonObject me = server.deviceUser("");
        me.addProperty("username", "Farmer Jo");
        me.addProperty("phone", "13800001111");
        me.addProperty("have_user_set", 1);
        // Installed before every test, so the chooser and the mine tab always have this app to
        // show.
        install("com.meadow.game", "Meadow", apk);
        // The permissions are granted up front, so the app finds them already granted without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Installs a package whose file holds bytes. */
    private static void install(String packageName, String label, byte[] bytes) throws Exception {
        // A temp file serves as the package's APK. Both sourceDir and publicSourceDir point at it
        // below, so anything reading the package file gets exactly these bytes.
        File file = File.createTempFile(packageName, ".apk");
        Files.write(file.toPath(), bytes);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Version name 2.0 is what the uploaded record's version field is checked against, and
        // also what the share text carries.
        info.versionName = "2.0";
        info.setLongVersionCode(3);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // A framework drawable, so the app's icon resolves to a real resource.
        info.applicationInfo.icon = android.R.drawable.sym_def_app_icon;
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = file.getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void uploadsAnInstalledAppThenSharesIt() throws Exception {
        // choose() also assigns main, which the share steps below use.
        Intent task = choose("Meadow");
        // The captured intent is run in a service Robolectric builds, because a service started
        // from app code is only recorded under Robolectric, not run.
        Robolectric.buildService(TaskService.class, task).create().startCommand(0, 1);
        // Idles up to 40 rounds until the server holds game 1.
        for (int i = 0; i < 40 && server.game(1) == null; i++) {
            ApkSureStartTest.idle();
        }

        JsonObject game = server.game(1);
        assertEquals("Meadow", game.get("name").getAsString());
        assertEquals("2.0", game.get("version").getAsString());
        assertEquals(0, game.get("status").getAsInt());
        // The stored apk_url is opened and its bytes compared with the installed file, which
        // checks the package file itself was stored and not just its fields.
        try (InputStream in = new URL(game.get("apk_url").getAsString()).openStream()) {
            assertArrayEquals(apk, in.readAllBytes());
        }

        ((RadioGroup) main.findViewById(R.id.apksure_main_tabs)).check(R.id.apksure_tab_mine);
        ApkSureStartTest.idle();
        // The mine tab's fragment is looked up by the tag "tab" followed by the tab's view id.
        MineCenterFragment mine = (MineCenterFragment) main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.apksure_tab_mine);
        ((ViewPager2) mine.requireView().findViewById(R.id.center_profile_view_pager)).setCurrentItem(3, false);
        ApkSureStartTest.idle();
        RecyclerView uploads = Screens.shown(main, IncludedManageFragment.class).requireView().findViewById(R.id.local_app_rv_app);
        Screens.holder(uploads, 0).itemView.findViewById(R.id.share_button).performClick();
        Intent chooser = null;
        // Other activities may be started first, so started intents are drained until one is a
        // chooser, for at most 10 idle rounds.
        for (int i = 0; i < 10 && (chooser == null || !Intent.ACTION_CHOOSER.equals(chooser.getAction())); i++) {
            ApkSureStartTest.idle();
            chooser = shadowOf(main).getNextStartedActivity();
        }
        // The chooser wraps the real share intent in EXTRA_INTENT. Its text joins name, version
        // and the detail link, for example "Meadow 2.0 <server url>api/getApkDetail?id=1".
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Meadow 2.0 " + server.url() + "api/getApkDetail?id=1", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theChosenPlayStoreUploadsTheGoogleServices() throws Exception {
        // Each package gets distinct bytes, so the Play Store file checked below cannot be
        // confused with a services file.
        byte[] vending = "PK play store".getBytes(StandardCharsets.UTF_8);
        install("com.android.vending", "Play Store", vending);
        install("com.google.android.gms", "Play services", "PK play services".getBytes(StandardCharsets.UTF_8));
        install("com.google.android.gsf", "Services framework", "PK services framework".getBytes(StandardCharsets.UTF_8));
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        // Registering an activity with a MAIN/LAUNCHER filter makes the Play Store package
        // launchable in the package manager, like a normal installed app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(store, launcher);

        Intent task = choose("Play Store");
        Robolectric.buildService(TaskService.class, task).create().startCommand(0, 1);
        // Google services uploads are keyed by Android release, here the one Robolectric reports
        // for this run.
        for (int i = 0; i < 40 && server.googleServices(Build.VERSION.RELEASE) == null; i++) {
            ApkSureStartTest.idle();
        }
        JsonObject uploaded = server.googleServices(Build.VERSION.RELEASE);
        // The answer holds exactly one member more than the three packages installed above; only
        // the vending entry's file is checked below.
        assertEquals(3, uploaded.size() - 1);
        try (InputStream in = new URL(uploaded.getAsJsonObject("vending").get("url").getAsString()).openStream()) {
            assertArrayEquals(vending, in.readAllBytes());
        }
    }

    /** Picks an installed app by its label on the square's upload page; the task it hands to the TaskService. */
    private Intent choose(String label) throws Exception {
        // This assigns the field rather than a local, so the calling test can keep using this
        // screen after choose returns.
        main = Screens.start();
        ((RadioGroup) main.findViewById(R.id.apksure_main_tabs)).check(R.id.apksure_tab_square);
        ApkSureStartTest.idle();
        // Calls the fragment's menu handler directly with the upload item's id instead of tapping
        // the toolbar.
        Screens.shown(main, SquareFragment.class).onMenuItemSelected(null, R.id.menu_post_upload);
        IncludedManageActivity choose = Screens.next(main, IncludedManageActivity.class);
        ViewPager tabs = choose.findViewById(R.id.local_app_view_pager);
        // Tab 1 of the chooser's pager holds the list that is searched for the label.
        tabs.setCurrentItem(1);
        ApkSureStartTest.idle();
        // The adapter hands back tab 1's fragment, and list() finds the first RecyclerView inside
        // its view.
        RecyclerView apps = list(((FragmentPagerAdapter) tabs.getAdapter()).getItem(1).requireView());
        // The list fills after a load, so this idles up to 20 rounds for a first item.
        for (int i = 0; i < 20 && apps.getAdapter().getItemCount() == 0; i++) {
            ApkSureStartTest.idle();
        }
        Screens.holder(apps, 0);
        View row = null;
        // Rows are data-bound, so each row's pending bindings run before its texts are read. The
        // loop stops at the first row whose texts contain the label.
        for (int i = 0; row == null || !Screens.texts(row).contains(label); i++) {
            row = apps.getChildAt(i);
            DataBindingUtil.getBinding(row).executePendingBindings();
        }
        // Clicking the row's choose view is what starts the upload service.
        row.findViewById(R.id.itemApp_choose_tv).performClick();
        Intent task = null;
        for (int i = 0; i < 20 && task == null; i++) {
            ApkSureStartTest.idle();
            // All started services are drained each round, keeping the last one with a data extra.
            // That is the task returned, or null if none appears within 20 rounds.
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                task = started.hasExtra("data") ? started : task;
            }
        }
        return task;
    }

    @Test
    public void theMineTabListsTheInstalledApps() throws Exception {
        MainActivity main = Screens.start();
        ((RadioGroup) main.findViewById(R.id.apksure_main_tabs)).check(R.id.apksure_tab_mine);
        ApkSureStartTest.idle();
        RecyclerView apps = list(Screens.shown(main, MineGameUploadFragment.class).requireView());
        // Each of up to 20 rounds advances the main looper by one second and idles, until the list
        // shows items.
        for (int i = 0; i < 20 && apps.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pull-to-refresh's animation, then the server's answer
            ApkSureStartTest.idle();
        }
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < apps.getAdapter().getItemCount(); i++) {
            // Each row is bound and its bindings flushed, so Screens.texts reads current values.
            // The texts of every row are gathered into one list.
            View row = Screens.bound(apps, i);
            DataBindingUtil.getBinding(row).executePendingBindings();
            shown.addAll(Screens.texts(row));
        }
        // The gathered texts serve as the failure message, so a miss shows what the list did
        // contain.
        assertTrue(shown.toString(), shown.contains("Meadow"));
    }

    @Test
    public void theAppChooserKeepsItsTwoTabsWhenItsViewIsMadeAgain() throws Exception {
        // setup() takes the activity through create, start, post-create and resume.
        IncludedManageActivity choose = Robolectric.buildActivity(IncludedManageActivity.class).setup().get();
        ApkSureStartTest.idle();
        Fragment chooser = choose.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // A detach and then an attach, each with commitNow, tears down the fragment's view and
        // builds it again at once. The pager must still report two pages afterwards.
        choose.getSupportFragmentManager().beginTransaction().detach(chooser).commitNow();
        choose.getSupportFragmentManager().beginTransaction().attach(chooser).commitNow();
        ApkSureStartTest.idle();
        assertEquals(2, ((ViewPager) choose.findViewById(R.id.local_app_view_pager)).getAdapter().getCount());
    }

    @Test
    public void theAppChooserComesBackOnceWhenThePhoneTurns() throws Exception {
        ActivityController<IncludedManageActivity> choose = Robolectric.buildActivity(IncludedManageActivity.class).setup();
        ApkSureStartTest.idle();
        // recreate() rebuilds the activity the way a configuration change does. The container must
        // then hold exactly one child, so a restored fragment and a newly added one do not both
        // appear.
        choose.recreate();
        ApkSureStartTest.idle();
        assertEquals(1, ((ViewGroup) choose.get().findViewById(R.id.fragment_container)).getChildCount());
        assertEquals(2, ((ViewPager) choose.get().findViewById(R.id.local_app_view_pager)).getAdapter().getCount());
    }

    /**
     * A depth-first search that returns the first RecyclerView at or below root, in child order.
     * It returns null when none is found.
     */
    private static RecyclerView list(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
