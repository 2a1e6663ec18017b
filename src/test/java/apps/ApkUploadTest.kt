/*
 * Tests uploading an installed app from three starting points against a local ApiServer: the
 * upload repository called directly, the prepare page opened by its navigator, and an app that
 * only the launcher's scan put in the local database. install writes an apk, registers the package
 * with the shadow package manager, and stores a matching row through LocalAppDao. listed polls the
 * server's store until the package appears at version code 7. sendFromPreparePage signs in, grants
 * storage, opens and submits the prepare page, and waits for it to finish with RESULT_OK. A fourth
 * test checks that a picture chosen from the prepare page's gallery is stored before sending is
 * enabled.
 */
package apps

import android.Manifest
import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.graphics.Bitmap
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import app.launch.ApkUploadPrepareNavigator
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.page.upload.prepare.ApkUloadPrepareActivity
import game.hero.ui.element.traditional.page.splash.LauncherActivity
import game.hero.ui.holder.impl.upload.prepare.ApkUloadPrepareArgs
import app.feed.PostsFeedSource
import im.db.LocalAppDao
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import localapp.LocalAppInfoEntity
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import stubs.api.ApiServer
import upload.repo.UploadRepository
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia

/** Uploading an installed app (also from the prepare page, and one the app's start scanned): its apk reaches the stand-in's storage and the app is listed with that version. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ApkUploadTest {

    companion object {
        /**
         * Shared by every test in the class, so stored apps and files carry over between tests.
         * The picture test therefore measures growth from whatever file count it finds.
         */
        val server = ApiServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Set before the first test, so it is already in place when the lazy koin below is
            // first read.
            System.setProperty("hero.api.url", server.start())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
            System.clearProperty("hero.api.url")
        }
    }

    /**
     * Lazy, so the main looper is idled and start-up work drained the first time a test touches
     * Koin, not when the test object is built. JUnit makes a new instance for each test, so this
     * runs again in every test that uses koin.
     */
    private val koin by lazy { shadowOf(Looper.getMainLooper()).idle(); GlobalContext.get() }

    /** Installs [pkg] (version 1.7, code 7) with an apk of [bytes] and lists it among the local apps. */
    private suspend fun install(pkg: String, name: String, bytes: ByteArray) {
        val app = RuntimeEnvironment.getApplication()
        // The apk path goes into both publicSourceDir and sourceDir, so whichever one the uploader
        // reads points at these bytes.
        val apk = File(app.filesDir, "$pkg.apk").apply { writeBytes(bytes) }
        // Every install writes the same icon file name, so each call overwrites the previous icon.
        val icon = File(app.filesDir, "icon.png")
        icon.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; publicSourceDir = apk.path; sourceDir = apk.path }
        })
        val apps = koin.get<LocalAppDao>()
        // The row mirrors the package installed above: code 7, name "1.7", the icon just written,
        // and the same signature string the scan test gives its packages. The other positional
        // values are kept as they are.
        withContext(Dispatchers.IO) { apps.replaceApps(listOf(pkg), listOf(LocalAppInfoEntity(pkg, name,
            0, 0, 7, "1.7", false, false, icon.path, "ab12", 0, "", 0, "", true, true))) }
    }

    /**
     * Polls every 50 ms for up to 10 s, idling the main looper each round, until the server holds
     * the package at version code 7. single() then returns it and fails if the package was stored
     * twice.
     */
    private suspend fun listed(pkg: String) = withTimeout(10_000) {
        while (server.store.apps.values.none { it.pkgName == pkg && it.versionCode == 7 }) { shadowOf(Looper.getMainLooper()).idle(); delay(50) }
        server.store.apps.values.single { it.pkgName == pkg }
    }

    @Test
    fun apkIsStoredAndTheAppListed() = runBlocking {
        // Worked number: 5000 bytes of index times 7, wrapped to a byte, give a fixed pattern that
        // the file check below can compare exactly.
        val bytes = ByteArray(5000) { (it * 7).toByte() }
        install("org.sample.tool", "Sample Tool", bytes)
        koin.get<PostsFeedSource>().observeFeed().first() // signed in

        // The repository is driven directly, with no page involved, and first() suspends until its
        // flow emits once before polling of the store begins.
        koin.get<UploadRepository>().reportUpload(true, "", "org.sample.tool", "useful", emptyList(), 2).first()

        val listed = listed("org.sample.tool")
        assertEquals("Sample Tool" to "1.7", listed.name to listed.versionName)
        // Follows the app's id to its single stored file key and compares the stored bytes with
        // those written as the apk. A missing file fails, and so does an extra one.
        assertArrayEquals(bytes, server.store.files.getValue(server.store.appFiles.getValue(listed.id).single()))
    }

    @Test
    fun preparePageSendsTheInstalledAppWithItsReason() = runBlocking {
        // 3000 bytes whose values are the index as a byte, wrapping every 256.
        install("org.sample.notes", "Notes", ByteArray(3000) { it.toByte() })
        sendFromPreparePage("org.sample.notes")
        assertEquals("Notes", listed("org.sample.notes").name)
    }

    @Test
    fun anAppInstalledBeforeTheStartIsScannedIntoTheLocalListAndSent() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // The test never writes this package to LocalAppDao; only the launcher's scan can put it
        // there.
        val apk = File(app.filesDir, "maps.apk").apply { writeBytes(ByteArray(2000) { 3 }) }
        val signed = SigningInfo().also { shadowOf(it).setSignatures(arrayOf(Signature("ab12"))) }
        val pm = app.packageManager // the scan reads every app's signature, this app's too
        shadowOf(pm).installPackage(pm.getPackageInfo(app.packageName, 0).apply { signingInfo = signed })
        shadowOf(pm).installPackage(PackageInfo().apply {
            packageName = "org.sample.maps"; versionName = "1.7"; longVersionCode = 7; signingInfo = signed
            applicationInfo = ApplicationInfo().apply { packageName = "org.sample.maps"; nonLocalizedLabel = "Maps"; publicSourceDir = apk.path; sourceDir = apk.path }
        })
        // Built with no intent. setup() takes the splash through its lifecycle up to resumed,
        // which is what sets its scan going.
        Robolectric.buildActivity(LauncherActivity::class.java).setup() // the splash scans the installed apps
        val apps = koin.get<LocalAppDao>()
        // The DAO is read on the IO dispatcher every 50 ms, for up to 10 s, until the scan has
        // stored the row. The main looper is not idled here.
        withTimeout(10_000) { while (withContext(Dispatchers.IO) { apps.getAppByPkgName("org.sample.maps") } == null) delay(50) }
        sendFromPreparePage("org.sample.maps")
        // Name and version must come from the label and PackageInfo installed above, since no row
        // was written by hand.
        assertEquals("Maps" to "1.7", listed("org.sample.maps").let { it.name to it.versionName })
    }

    @Test
    fun thePreparePagesPictureTileOpensTheGalleryAndThePickedPictureIsUploaded() = runBlocking {
        install("org.sample.shots", "Shots", ByteArray(2000) { it.toByte() })
        koin.get<PostsFeedSource>().observeFeed().first() // signed in
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.filesDir, "shot.png")
        file.outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The navigator starts the page through the application, so the intent is popped from the
        // application's shadow on the next line.
        ApkUploadPrepareNavigator.openApkUploadPrepare(ApkUloadPrepareArgs("", "org.sample.shots", true))
        val page = Robolectric.buildActivity(ApkUloadPrepareActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        // the plus tile opens the gallery (no engine left by an earlier picker), tapped again until the picker waits
        PictureSelectionConfig.destroy()
        // destroy() clears picker state left by an earlier test, and the listener is nulled so the
        // loop below waits for this page's picker to register a fresh one.
        PictureSelectionConfig.listener = null
        // Clicks the plus tile on round 0 and on every 20th round after it, about once a second at
        // 50 ms a round, until the picker's listener is set; 10 s at most.
        withTimeout(10_000) { var turn = 0; while (PictureSelectionConfig.listener == null) {
            if (turn++ % 20 == 0) page.findViewById<android.view.View>(R.id.bgRvItemApkUloadPrepareImg)?.performClick()
            shadowOf(Looper.getMainLooper()).idle(); delay(50) } }
        // The store's file count before the pick; the wait below requires it to grow, which shows
        // the picture reached the server.
        val stored = server.store.files.size
        // Calls the picker's result listener directly with one PNG given as a file URI, as though
        // the user had chosen it in the gallery.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = android.net.Uri.fromFile(file).toString(); mimeType = "image/png" }))
        // its tile shows, and the send button waits until the stand-in stored it
        val rv = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvUloadPrepareImg)!!
        // All three conditions must hold in the same round: a new stored file, two items in the
        // picture list, and the continue button enabled.
        withTimeout(10_000) { while (server.store.files.size == stored || rv.adapter?.itemCount != 2 || !page.findViewById<Button>(R.id.btnUloadPrepareContinue)!!.isEnabled) {
            shadowOf(Looper.getMainLooper()).idle(); delay(50) } }
    }

    private suspend fun sendFromPreparePage(pkg: String) {
        koin.get<PostsFeedSource>().observeFeed().first() // signed in
        val app = RuntimeEnvironment.getApplication()
        // Granted before the page opens, so any read-storage check the page makes passes.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        ShadowEnvironment.addExternalDir("sdcard") // asked by isExternalStorageManager

        // Empty first argument and true third argument are passed as the other tests pass them;
        // the package selects the installed app.
        ApkUploadPrepareNavigator.openApkUploadPrepare(ApkUloadPrepareArgs("", pkg, true))
        val intent = shadowOf(app).nextStartedActivity
        val page = Robolectric.buildActivity(ApkUloadPrepareActivity::class.java, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        page.findViewById<EditText>(R.id.etUloadPrepareTip)!!.setText("keeps notes offline")
        page.findViewById<Button>(R.id.btnUloadPrepareContinue)!!.performClick()

        // listed() is waited on first. The finish wait after it polls every 20 ms for up to 10 s,
        // and the result code is read only once the page is finishing.
        listed(pkg)
        withTimeout(10_000) { while (!page.isFinishing) { shadowOf(Looper.getMainLooper()).idle(); delay(20) } }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }
}
