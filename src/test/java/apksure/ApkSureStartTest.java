/*
 * Checks the app's startup under Robolectric on a fixed 360x640dp xhdpi screen, against a local
 * API server that is started with two games before each test and stopped after it. The test
 * resolves the app's launcher from the manifest, checks that it is MainActivity, and checks that
 * MainActivity shows the home fragment first. It then checks each of the other tabs in the bottom
 * RadioGroup, finding each page by a tag built from the tab's id. ChatTest also uses the static
 * idle helper to wait for server answers.
 */
package apksure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import android.widget.RadioGroup;

import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.ui.activities.MainActivity;
import com.ixmerex.apksure.ui.fragments.IncludeCenterFragment;
import com.ixmerex.apksure.ui.fragments.MainHomeFragment;
import com.ixmerex.apksure.ui.fragments.MineCenterFragment;
import com.ixmerex.apksure.ui.fragments.ShopCenterFragment;
import com.ixmerex.apksure.ui.fragments.SquareFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stubs.apksure.ApkSureServer;

/**
 * The store's start (`mvn test -Dtest=ApkSureStartTest`): against its stand-in API server, its own
 * Application, then its launcher activity (MainActivity) with the home tab first, with a
 * screenshot under target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class, qualifiers = "w360dp-h640dp-xhdpi")
public class ApkSureStartTest {

    /**
     * Each test gets its own server, started in setUp and stopped in tearDown, so games added in
     * one test never carry into the next.
     */
    private ApkSureServer server;

    @Before
    public void setUp() throws Exception {
        server = ApkSureServer.start();
        // The home page is filled from this server, so it has two games to show.
        server.addGame("Star Farm", "com.starfarm.game", "google", 52_000_000L);
        server.addGame("Sky Rally", "com.skyrally", "google", 31_000_000L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startsFromApplicationToTheHomeTab() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Fails unless Robolectric built the app's own Application subclass named in @Config
        // rather than a default one.
        assertTrue(app instanceof Application);
        Intent launch = launcherOf(app);
        // The launcher comes from the manifest rather than being named directly, so this checks
        // that the manifest maps the store's entry to MainActivity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        idle();
        // The first fragment the activity added is taken to be the home page.
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(home instanceof MainHomeFragment);
        assertTrue(home.isVisible());
        screenshot(main, "apksure-1-home");

        // the other four tabs: each shows its page, made the first time it is chosen
        int[] tabs = {R.id.apksure_tab_shop, R.id.apksure_tab_square, R.id.apksure_tab_include, R.id.apksure_tab_mine};
        // Matched to tabs by index, so the two arrays must stay in the same order and length.
        Class<?>[] pages = {ShopCenterFragment.class, SquareFragment.class, IncludeCenterFragment.class, MineCenterFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            ((RadioGroup) main.findViewById(R.id.apksure_main_tabs)).check(tabs[i]);
            idle();
            // Each page is tagged "tab" followed by its tab's integer resource id.
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("tab" + tabs[i]);
            // Also checks that home is hidden, so switching tabs must hide the previous page and
            // not stack pages over it.
            assertTrue(pages[i].isInstance(page) && page.isVisible() && !home.isVisible());
        }
    }

    /** The store's own main entry in the manifest (which serves both programs). */
    static Intent launcherOf(android.app.Application app) {
        Intent main = new Intent(Intent.ACTION_MAIN).setPackage(app.getPackageName());
        // Several activities in the package can answer MAIN, so the results are filtered by class
        // name.
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(main, 0)) {
            // The first match in resolve order wins if more than one store activity is listed.
            if (info.activityInfo.name.startsWith("com.ixmerex.apksure.")) {
                return new Intent(main).setClassName(app, info.activityInfo.name);
            }
        }
        throw new AssertionError("no launcher for the store");
    }

    /** Lets the calls to the stand-in server answer and the main looper run what they post. */
    static void idle() throws InterruptedException {
        // This runs a fixed 20 rounds of 50 ms, about one second, and never stops early. The sleep
        // lets the server answer on its own threads, and idling the main looper then runs the
        // callbacks those answers posted.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void screenshot(Activity activity, String name) throws Exception {
        android.view.View view = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        // mkdirs returns false when the folder exists, and that result is ignored. The path is
        // relative to the working directory.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
