/*
 * Drives the install page end to end under Robolectric in two cases. The first writes two apk
 * files, starts InstallActivity through its start helper, and waits for the page's background work
 * to queue a service. It then checks the shared state in InstallFragment.stateHolder and the
 * single PackageInstaller session, delivers a success status to InstallService by hand, and checks
 * the state and the page's views. The second passes one apk and expects a view intent for the
 * system installer, whose content uri the FileProvider answers with the file's size. Each test
 * initialises Utils and mounts external storage before starting the page.
 */
package apps

import android.app.Application
import android.content.pm.PackageInstaller
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import game.hero.lib.installer.InstallActivity
import game.hero.lib.installer.InstallFragment
import game.hero.lib.installer.InstallService
import game.hero.lib.installer.InstallState
import game.hero.lib.installer.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment

/**
 * Install an app: InstallActivity.start (what the app button calls once an app's files are
 * downloaded) opens the install page, which writes the split apks into a PackageInstaller session;
 * the system's answer reaches InstallService, and the page shows the app as installed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InstallAppTest {

    @Test
    fun installsDownloadedSplitApksThroughASession() {
        val app = RuntimeEnvironment.getApplication()
        // Initialises the utilcode library with the application before anything starts the page.
        Utils.init(app)
        // a device with its shared storage mounted (the installer copies OBB data there)
        ShadowEnvironment.setExternalStorageDirectory(ShadowEnvironment.addExternalDir("sdcard").toPath())
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Both files go in the app's private files dir, and only their paths are passed on, base
        // first.
        val files = listOf("base.apk", "split_config.arm64_v8a.apk").map { name ->
            File(app.filesDir, name).apply { writeBytes(ByteArray(2048) { it.toByte() }) }.path
        }
        // start only fires an intent built from its arguments; nextStartedActivity captures it so
        // buildActivity can run the page with those extras through setup, which covers create,
        // start and resume.
        InstallActivity.start(app, "42", "Hero Racer", "com.example.racer", 7, "1.7", files)
        val started = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(InstallActivity::class.java, started).setup().get()

        // the page hands the files to the system's installer on a background thread
        val state = InstallFragment.stateHolder.installState()
        // Polls every 20 ms for up to 5 seconds, because the session is written off the main
        // thread; the loop ends as soon as a started service is queued, which the test then takes
        // as the session's result.
        val deadline = System.currentTimeMillis() + 5000
        while (shadowOf(app).peekNextStartedService() == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // No result has arrived yet, so the state is InstallRunning for this package.
        assertEquals(
            InstallState.InstallProgress(InstallState.InstallProgress.ProgressKind.InstallRunning(false, "com.example.racer")),
            state.value
        )
        // single() fails if the page opened no session or more than one, so both split apks must
        // go into one session.
        val session = app.packageManager.packageInstaller.allSessions.single()
        assertTrue(session.isActive || session.progress >= 0f)

        // the system reports the session's result to InstallService
        val result = shadowOf(app).nextStartedService
        assertEquals(InstallService::class.java.name, result.component!!.className)
        // Robolectric runs no package installer, so the test puts the success status on the
        // captured intent itself.
        result.putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS)
        // startCommand(0, 1) passes no flags and start id 1; the next assert shows that the
        // service has already updated the shared state when this call returns.
        Robolectric.buildService(InstallService::class.java, result).create().startCommand(0, 1)
        assertEquals(InstallState.InstallDone, state.value)

        // The views update through posts to the main looper, so the looper is drained before they
        // are read; the label joins name and version name, so "Hero Racer" and "1.7" give "Hero
        // Racer 1.7".
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Hero Racer 1.7", activity.findViewById<TextView>(R.id.tvInstallLabel)!!.text.toString())
        assertEquals("Installed", activity.findViewById<TextView>(R.id.tvInstallStatus)!!.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnInstallOpen)!!.visibility)
    }

    @Test
    fun aSingleDownloadedApkGoesToTheSystemInstallerThroughTheFileProvider() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        ShadowEnvironment.setExternalStorageDirectory(ShadowEnvironment.addExternalDir("sdcard").toPath())
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val apk = File(app.filesDir, "base.apk").apply { writeBytes(ByteArray(1024) { it.toByte() }) }
        InstallActivity.start(app, "43", "Hero Chess", "com.example.chess", 3, "1.3", listOf(apk.path))
        val activity = Robolectric.buildActivity(InstallActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        // the page hands the apk to the system's installer as a content uri the installer may read
        val deadline = System.currentTimeMillis() + 5000
        // Unlike the first wait, this one also idles the main looper each round, so work posted
        // back to the main thread can start the installer activity.
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        val view = shadowOf(app).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", view.type)
        // The authority is the package name plus .utilcode.fileprovider, so the uri is served by
        // that provider rather than being a file path.
        assertEquals("${app.packageName}.utilcode.fileprovider", view.data!!.authority)
        // Querying the uri checks that the provider can resolve it; its SIZE column must equal the
        // apk's length of 1024 bytes.
        app.contentResolver.query(view.data!!, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals(apk.length(), it.getLong(it.getColumnIndexOrThrow(android.provider.OpenableColumns.SIZE)))
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.install_state_running), activity.findViewById<TextView>(R.id.tvInstallStatus)!!.text.toString())
    }
}
