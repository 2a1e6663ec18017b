package apksure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.task.TaskService;
import com.ixmerex.apksure.ui.activities.IncludedManageActivity;
import com.ixmerex.apksure.ui.activities.MainActivity;
import com.ixmerex.apksure.ui.fragments.MineGameUploadFragment;
import com.ixmerex.apksure.ui.fragments.SquareFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

/** An installed app uploaded to the catalogue from the square: its package stored (OBS calls), the app listed for review. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadTest {

    private ApkSureServer server;
    private final byte[] apk = "PK meadow package".getBytes(StandardCharsets.UTF_8);

    @Before
    public void setUp() throws Exception {
        server = ApkSureServer.start();
        JsonObject me = server.deviceUser("");
        me.addProperty("username", "Farmer Jo");
        me.addProperty("phone", "13800001111");
        me.addProperty("have_user_set", 1);
        File file = File.createTempFile("meadow", ".apk");
        Files.write(file.toPath(), apk);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.meadow.game";
        info.versionName = "2.0";
        info.setLongVersionCode(3);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "Meadow";
        info.applicationInfo.icon = android.R.drawable.sym_def_app_icon;
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = file.getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void uploadsAnInstalledApp() throws Exception {
        MainActivity main = Screens.start();
        ((RadioGroup) main.findViewById(R.id.apksure_main_tabs)).check(R.id.apksure_tab_square);
        ApkSureStartTest.idle();
        Screens.shown(main, SquareFragment.class).onMenuItemSelected(null, R.id.menu_post_upload);
        IncludedManageActivity choose = Screens.next(main, IncludedManageActivity.class);
        ViewPager tabs = choose.findViewById(R.id.local_app_view_pager);
        tabs.setCurrentItem(1);
        ApkSureStartTest.idle();
        RecyclerView apps = list(((FragmentPagerAdapter) tabs.getAdapter()).getItem(1).requireView());
        for (int i = 0; i < 20 && apps.getAdapter().getItemCount() == 0; i++) {
            ApkSureStartTest.idle();
        }
        Screens.holder(apps, 0);
        View row = null;
        for (int i = 0; row == null || !Screens.texts(row).contains("Meadow"); i++) {
            row = apps.getChildAt(i);
            DataBindingUtil.getBinding(row).executePendingBindings();
        }
        row.findViewById(R.id.itemApp_choose_tv).performClick();
        Intent task = null;
        for (int i = 0; i < 20 && task == null; i++) {
            ApkSureStartTest.idle();
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                task = started.hasExtra("data") ? started : task;
            }
        }
        Robolectric.buildService(TaskService.class, task).create().startCommand(0, 1);
        for (int i = 0; i < 40 && server.game(1) == null; i++) {
            ApkSureStartTest.idle();
        }

        JsonObject game = server.game(1);
        assertEquals("Meadow", game.get("name").getAsString());
        assertEquals("2.0", game.get("version").getAsString());
        assertEquals(0, game.get("status").getAsInt());
        try (InputStream in = new URL(game.get("apk_url").getAsString()).openStream()) {
            assertArrayEquals(apk, in.readAllBytes());
        }
    }

    @Test
    public void theMineTabListsTheInstalledApps() throws Exception {
        MainActivity main = Screens.start();
        ((RadioGroup) main.findViewById(R.id.apksure_main_tabs)).check(R.id.apksure_tab_mine);
        ApkSureStartTest.idle();
        RecyclerView apps = list(Screens.shown(main, MineGameUploadFragment.class).requireView());
        for (int i = 0; i < 20 && apps.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pull-to-refresh's animation, then the server's answer
            ApkSureStartTest.idle();
        }
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < apps.getAdapter().getItemCount(); i++) {
            View row = Screens.bound(apps, i);
            DataBindingUtil.getBinding(row).executePendingBindings();
            shown.addAll(Screens.texts(row));
        }
        assertTrue(shown.toString(), shown.contains("Meadow"));
    }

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
