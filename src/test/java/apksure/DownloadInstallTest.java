/*
 * Tests downloading and installing a game served by a local ApkSureServer, plus the saved-task,
 * download-task and archive classes behind them. setUp adds Star Farm, keeps its id in game,
 * attaches a package whose bytes sit in apk, and grants internet and storage permissions. UI tests
 * tap a download or install button and poll for up to forty idle rounds until the file under
 * Data.getSaveDir reaches the expected length, then compare its bytes. The installed helper
 * finishes an install: it waits for a PackageInstaller session, marks it successful, and replays
 * the install service intent with the session's id and status. It then returns the latest toast.
 * Other tests use ApkDownloadTaskSaver, ApkDownloadTask, ZipApkSource and the manage center
 * directly.
 */
package apksure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.arialyy.aria.core.Aria;
import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.apk.ApkDownloadTask;
import com.ixmerex.apksure.download.ApkDownloadTaskSaver;
import com.ixmerex.apksure.download.CloudApkFile;
import com.ixmerex.apksure.download.Data;
import com.ixmerex.apksure.file.NormalFileDescriptor;
import com.ixmerex.apksure.install.ZipApkSource;
import com.ixmerex.apksure.retrofit.Retrofit;
import com.ixmerex.apksure.service.RootlessAppInstallService;
import com.ixmerex.apksure.task.TaskService;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;
import com.ixmerex.apksure.ui.activities.MainActivity;
import com.ixmerex.apksure.ui.activities.ManageCenterActivity;
import com.ixmerex.apksure.ui.fragments.DownloadFragment;
import com.ixmerex.apksure.ui.fragments.GameManageFragment;
import com.ixmerex.apksure.ui.fragments.GameReleaseNewFragment;
import com.ixmerex.apksure.ui.fragments.GameUploadFragment;
import com.ixmerex.apksure.ui.fragments.RecordFragment;
import com.ixmerex.apksure.utils.ApkSurePreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubs.apksure.ApkSureServer;

/** Downloading a game from the home store's records (newly included), through Aria from the stand-in server; one the catalogue fetches first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadInstallTest {

    /**
     * Fresh for each test; setUp starts it and tearDown stops it.
     */
    private ApkSureServer server;
    /**
     * The id addGame returned, used to attach the package and to read the game's down_count
     * afterwards.
     */
    private int game;
    /**
     * The package body the server serves; its length, 20 bytes, is the completion signal the
     * polling loops wait for.
     */
    private final byte[] apk = "PK star farm package".getBytes(StandardCharsets.UTF_8);

    @Before
    public void setUp() throws Exception {
        server = ApkSureServer.start();
        // Added with 0 as its last argument.
        game = server.addGame("Star Farm", "com.starfarm.game", "google", 0);
        server.addApk(game, apk);
        // Grants the permissions the download path checks, so no permission request interrupts the
        // flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void downloadsTheGamesPackage() throws Exception {
        // Starts main from the launcher intent directly, without Screens.start.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                ApkSureStartTest.launcherOf(RuntimeEnvironment.getApplication())).setup().get();
        ApkSureStartTest.idle();
        ((ViewPager2) main.findViewById(R.id.mainViewPager)).setCurrentItem(4, false);
        ApkSureStartTest.idle();
        Fragment records = Screens.shown(main, RecordFragment.class);
        ((ViewPager2) records.requireView().findViewById(R.id.vp_app_list)).setCurrentItem(1, false);
        ApkSureStartTest.idle();
        RecyclerView list = Screens.shown(main, DownloadFragment.class).requireView().findViewById(R.id.rv_packages);
        // Measuring and laying out the list to 720 by 1280 binds its rows. Without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.download_button).performClick();
        ApkSureStartTest.idle();
        // Confirms the download in the dialog the button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_developer).performClick();

        // The save directory for the package, with the file named after the package plus .apk.
        File saved = new File(Data.getSaveDir("com.starfarm.game"), "com.starfarm.game.apk");
        // Stops once the saved file is as long as apk, or after forty idle rounds; the byte check
        // below then fails if it is incomplete.
        for (int i = 0; i < 40 && !(saved.length() == apk.length); i++) {
            ApkSureStartTest.idle();
        }
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        // The server counted exactly one download for the game.
        assertEquals(1, server.game(game).get("down_count").getAsInt());

        // The finished download offers to install: the package goes to a PackageInstaller session,
        // whose result comes back through RootlessAppInstallService.
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        // Lays out again so position 0 has a bound holder whose button now offers to install.
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.download_button).performClick();
        // The install flow ends with the success toast text.
        assertEquals(main.getString(R.string.installSucceed), installed(main));
    }

    /** The store's word once the system installer answered the install session the tap opened. */
    private static String installed(MainActivity main) throws InterruptedException {
        // Sessions opened by the tap appear here.
        PackageInstaller installer = main.getPackageManager().getPackageInstaller();
        // Waits up to forty idle rounds for the tap to open a session; get(0) throws if none
        // appeared.
        for (int i = 0; i < 40 && installer.getAllSessions().isEmpty(); i++) {
            ApkSureStartTest.idle();
        }
        ApkSureStartTest.idle();
        // The system installer answers the session's status receiver with the session and its status.
        int session = installer.getAllSessions().get(0).getSessionId();
        // Marks the first session successful in Robolectric's shadow installer.
        shadowOf(installer).setSessionSucceeds(session);
        // Takes the service intent the app started for the session and adds the extras the system
        // installer returns: the session id and STATUS_SUCCESS.
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()
                .putExtra(PackageInstaller.EXTRA_SESSION_ID, session).putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS);
        // Runs RootlessAppInstallService on that intent with flags 0 and start id 1, so it handles
        // the result as it would from the system.
        Robolectric.buildService(RootlessAppInstallService.class, result).create().startCommand(0, 1);
        ApkSureStartTest.idle();
        // The text of the most recent toast, which the callers compare with installSucceed.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Saved download tasks, as the task service restores them after a restart. */
    @Test
    public void savedDownloadsComeBackWithTheirUrlAndState() {
        // The preferences both tasks are saved to and loaded from.
        ApkSurePreferences prefs = new ApkSurePreferences(RuntimeEnvironment.getApplication());
        String url = server.url() + "star.apk";
        // A finished download whose url is set, then marked downloaded.
        CloudApkFile done = new CloudApkFile("7", "Star Farm", "com.starfarm.game", "3", "1.2", url, null, 20, null, url, "google", null, null, 0, "", 0, 0);
        done.setDownloaded(true);
        // A task still being fetched, with no package url among its arguments.
        CloudApkFile fetching = new CloudApkFile("8", "Sky Rally", "com.skyrally", "5", "2.0", "googlecom.skyrally", null, 20, null, null, "google", null, null, 0, "", 0, 0);
        // Both tasks are saved under the same key, "test", which load must use to find them.
        new ApkDownloadTaskSaver().save(prefs, done, "test");
        new ApkDownloadTaskSaver().save(prefs, fetching, "test");

        Map<String, CloudApkFile> restored = new HashMap<>();
        // The callback keys each restored item by package name, so two items with the same package
        // would leave only the later one.
        new ApkDownloadTaskSaver().load(RuntimeEnvironment.getApplication(), prefs,
                item -> restored.put(((CloudApkFile) item).getPackageName(), (CloudApkFile) item), "test");
        // The finished task keeps its url and its downloaded flag through save and load.
        assertEquals(url, restored.get("com.starfarm.game").getmMainApkUrl());
        assertTrue(restored.get("com.starfarm.game").isDownloaded());
        assertTrue(restored.containsKey("com.skyrally")); // still being fetched, so no url yet
    }

    /** A game with no package whose catalogue check gets no answer (the server is gone): nothing is queued. */
    @Test
    public void aCheckWithNoAnswerQueuesNoDownload() {
        // No url arguments, so the task must ask the catalogue before it can download.
        CloudApkFile race = new CloudApkFile("9", "Cloud Race", "com.cloudrace", "5", "2.0", null, null, 20, null, null, "google", null, null, 0, "", 0, 0);
        Aria.init(RuntimeEnvironment.getApplication()); // as the task service has it before any task runs
        // Stopping the server first means the catalogue check gets no answer.
        server.stop();
        // execute reports false, meaning no download was queued.
        assertFalse(new ApkDownloadTask<>(race, null).execute(RuntimeEnvironment.getApplication(), new Retrofit(), null));
    }

    /** An archive's apks are read first, then its obb files, as the installer reads them. */
    @Test
    public void anArchiveGivesItsObbFileAfterItsApks() throws Exception {
        // A zip in the cache directory, named with the package and the .apks suffix.
        File zip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "com.starfarm.game.apks");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The archive holds one apk at its root and one obb under Android/obb/ and the package
            // name, both with apk's bytes.
            out.putNextEntry(new ZipEntry("base.apk"));
            out.write(apk);
            out.putNextEntry(new ZipEntry("Android/obb/com.starfarm.game/main.3.com.starfarm.game.obb"));
            out.write(apk);
        }
        // Reads the archive for com.starfarm.game through a plain file descriptor.
        ZipApkSource source = new ZipApkSource(RuntimeEnvironment.getApplication(), "com.starfarm.game", new NormalFileDescriptor(zip));
        // nextApk yields base.apk once, then false, before nextObb yields the obb.
        assertTrue(source.nextApk());
        assertEquals("base.apk", source.getApkName());
        assertFalse(source.nextApk());
        assertTrue(source.nextObb());
        // getApkName gives the obb's file name without its directory path.
        assertEquals("main.3.com.starfarm.game.obb", source.getApkName());
        // Closes the archive once both entries are read.
        source.close();
    }

    @Test
    public void oneTapOnAGamesPageDownloadFetchesItsPackage() throws Exception {
        // Its own package bytes, so the check below cannot pass on Star Farm's file.
        byte[] moon = "PK moon farm package".getBytes(StandardCharsets.UTF_8);
        server.addApk(server.addGame("Moon Farm", "com.moonfarm", "google", 0), moon); // the newest game, listed first
        MainActivity main = Screens.start();
        // Row 0 of the new-releases page is Moon Farm; tapping its container opens its game page.
        Screens.holder(HomeStoreBrowseTest.page(main, GameReleaseNewFragment.class), 0).itemView
                .findViewById(R.id.container_backup_package).performClick();
        GameDetailActivity detail = Screens.next(main, GameDetailActivity.class);
        // On the game page a single install tap starts the download, with no confirm dialog.
        detail.findViewById(R.id.button_install).performClick();
        File saved = new File(Data.getSaveDir("com.moonfarm"), "com.moonfarm.apk");
        // Waits for the same length-based completion as the records test, up to forty idle rounds.
        for (int i = 0; i < 40 && !(saved.length() == moon.length); i++) {
            ApkSureStartTest.idle();
        }
        assertArrayEquals(moon, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void theHomeDownloadIconOpensTheManagerOnItsUploadList() throws Exception {
        MainActivity main = Screens.start();
        // The download icon on the home screen opens ManageCenterActivity.
        main.findViewById(R.id.iv_download).performClick();
        ManageCenterActivity manager = Screens.next(main, ManageCenterActivity.class);
        ((ViewPager) manager.findViewById(R.id.local_app_view_pager)).setCurrentItem(1);
        ApkSureStartTest.idle();
        // The upload list's own tab marker is selected once that page shows.
        assertTrue(Screens.shown(manager, GameUploadFragment.class).requireView().findViewById(R.id.activityGameManage_uploadTV).isSelected());
    }

    @Test
    public void theDownloadListShowsEachDownloadOnceWhenItsPageComesBack() throws Exception {
        MainActivity main = Screens.start();
        // Starts a download from the game page, as in the one-tap test.
        Screens.holder(HomeStoreBrowseTest.page(main, GameReleaseNewFragment.class), 0).itemView
                .findViewById(R.id.container_backup_package).performClick();
        Screens.next(main, GameDetailActivity.class).findViewById(R.id.button_install).performClick();
        File saved = new File(Data.getSaveDir("com.starfarm.game"), "com.starfarm.game.apk");
        // Waits until Star Farm's file is complete before opening the manager.
        for (int i = 0; i < 40 && !(saved.length() == apk.length); i++) {
            ApkSureStartTest.idle();
        }
        main.findViewById(R.id.iv_download).performClick();
        ManageCenterActivity manager = Screens.next(main, ManageCenterActivity.class);
        ViewPager pages = manager.findViewById(R.id.local_app_view_pager);
        // Page 0 of the manager is GameManageFragment, the download list.
        pages.setCurrentItem(0, false);
        ApkSureStartTest.idle();
        int listed = ((RecyclerView) Screens.shown(manager, GameManageFragment.class).requireView().findViewById(R.id.recyclerView)).getAdapter().getItemCount();
        // At least one row is listed before leaving the page.
        assertTrue(listed > 0);
        // Moves to page 2 and back, so the download page's list is built again.
        pages.setCurrentItem(2, false);
        ApkSureStartTest.idle();
        pages.setCurrentItem(0, false);
        ApkSureStartTest.idle();
        // The row count matches the first visit, so returning to the page did not list any
        // download twice.
        assertEquals(listed, ((RecyclerView) Screens.shown(manager, GameManageFragment.class).requireView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aGameWithNoPackageIsFetchedThenDownloaded() throws Exception {
        // A game added without a package on the server yet.
        int fetched = server.addGame("Sky Rally", "com.skyrally", "google", 0);
        byte[] rally = "PK sky rally package".getBytes(StandardCharsets.UTF_8);
        // Flagged as not local, so the app must ask the catalogue to fetch it before downloading.
        server.setLocal(fetched, false);
        // Gives the user a phone before the app starts.
        server.deviceUser("").addProperty("phone", "13800138000");
        MainActivity main = Screens.start();
        ((ViewPager2) main.findViewById(R.id.mainViewPager)).setCurrentItem(4, false);
        ApkSureStartTest.idle();
        ((ViewPager2) Screens.shown(main, RecordFragment.class).requireView().findViewById(R.id.vp_app_list)).setCurrentItem(1, false);
        ApkSureStartTest.idle();
        RecyclerView list = Screens.shown(main, DownloadFragment.class).requireView().findViewById(R.id.rv_packages);
        // The newest game, Sky Rally, heads the download list.
        assertEquals("Sky Rally", ((TextView) Screens.holder(list, 0).itemView.findViewById(R.id.tv_app_name)).getText().toString());
        Screens.holder(list, 0).itemView.findViewById(R.id.download_button).performClick();
        ApkSureStartTest.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_developer).performClick();
        Intent task = null; // the task the adapter hands to the store's TaskService
        // Up to twenty idle rounds, each draining started services until one carries a "data"
        // extra; other intents are skipped.
        for (int i = 0; i < 20 && task == null; i++) {
            ApkSureStartTest.idle();
            for (Intent next; task == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                task = next.hasExtra("data") ? next : null;
            }
        }
        // Runs TaskService on that intent so the queued task executes.
        Robolectric.buildService(TaskService.class, task).create().startCommand(0, 1);
        // Waits up to twenty idle rounds for the server to record a fetch request.
        for (int i = 0; i < 20 && server.fetches().isEmpty(); i++) {
            ApkSureStartTest.idle();
        }
        // Exactly one fetch, for Sky Rally's package name.
        assertEquals(Arrays.asList("com.skyrally"), server.fetches());

        server.addApk(fetched, rally); // the catalogue's fetch is done: the polling download goes on
        File saved = new File(Data.getSaveDir("com.skyrally"), "com.skyrally.apk");
        // The download keeps polling, so once the package exists the file completes within forty
        // idle rounds.
        for (int i = 0; i < 40 && !(saved.length() == rally.length); i++) {
            ApkSureStartTest.idle();
        }
        assertArrayEquals(rally, Files.readAllBytes(saved.toPath()));

        // Its row was listed with no package url: installing asks the catalogue for it by package.
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        // The same row's button now installs, through the same session helper as the first test.
        Screens.holder(list, 0).itemView.findViewById(R.id.download_button).performClick();
        assertEquals(main.getString(R.string.installSucceed), installed(main));
    }
}
