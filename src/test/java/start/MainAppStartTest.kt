/*
 * Runs the real Application and launcher under Robolectric with native graphics, against a local
 * ApiServer whose URL goes into hero.api.url for the class. granted() sets up the permissions,
 * package mapping and mounted external storage that each test needs before it builds
 * LauncherActivity. The tests advance the main looper past the splash, pop the started intent and
 * build the next activity from it. They cover the plain start to home, the download tip's
 * background, the counted-download popup on the app detail page, and the splash's boot-call retry,
 * the last reached through private fields by reflection. screenshot renders windows to PNG files
 * under target/screenshots.
 */
package start

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.os.Looper
import game.hero.launcher.HeroApp
import game.hero.ui.element.traditional.page.home.HomeActivity
import game.hero.ui.element.traditional.page.splash.LauncherActivity
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.launch.ApkDetailNavigator
import game.hero.ui.element.compose.page.detail.apk.official.OfficialApkDetailActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import stubs.api.ApiServer
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import splash.SplashUS
import splash.SplashViewModel

/**
 * The main app's start (`mvn test -Dtest=MainAppStartTest`): against the stand-in API server, the
 * Application the manifest names, then the launcher activity through the splash's countdown to the
 * home screen, with a screenshot of each screen under target/screenshots/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MainAppStartTest {

    @org.junit.Before
    fun wakeCompose() = support.wakeCompose()

    companion object {
        // Shared by every test in the class, so anything a test adds to its store, such as the two
        // counted apps, stays there for later tests.
        private val server = ApiServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // read by BaseUrlInitializer when the app starts
            System.setProperty("hero.api.url", server.start())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
            // Cleared so later classes in the same JVM don't reuse this URL.
            System.clearProperty("hero.api.url")
        }
    }

    /** The user has granted storage access, so the splash asks nothing. */
    private fun granted(): android.app.Application {
        val app = RuntimeEnvironment.getApplication()
        // The shadow application records all three storage permissions as granted,
        // MANAGE_EXTERNAL_STORAGE included.
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE
        )
        shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
        // Creates an sdcard directory in Robolectric's external storage and makes it the external
        // storage directory. With the state set to mounted on the next line, Environment calls
        // return a usable path.
        ShadowEnvironment.setExternalStorageDirectory(ShadowEnvironment.addExternalDir("sdcard").toPath())
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        return app
    }

    @Test
    fun startsFromApplicationThroughSplashToHome() {
        val app = granted()
        // Checks that Robolectric instantiated the Application class the manifest names.
        assertTrue(app is HeroApp)

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launch intent resolves through the manifest's launcher entry.
        assertEquals(LauncherActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(LauncherActivity::class.java, launch).setup().get()
        // Taken straight after setup, before any countdown time has passed.
        screenshot(splash, "1-splash")

        // the countdown shows 2, 1, 0 a second each, then the splash opens the home screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // Shows the splash has called finish after starting the next screen.
        assertTrue(splash.isFinishing)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        // Runs all pending main-looper tasks so the home screen settles before it is drawn.
        shadowOf(Looper.getMainLooper()).idle()
        screenshot(home, "2-home")
    }

    @Test
    fun theRequestDownloadTipOverTheHomeScreenHasItsOwnWhiteBox() {
        val app = granted()
        // The splash is kept so the test can check, at the end, that it finished.
        val splash = Robolectric.buildActivity(LauncherActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // the tip asked before a requested download, shown over the page
        val tip = game.hero.ui.element.traditional.page.dialog.request_down.RequestDownTipDialog(home) {}
        // Built over the home activity with an empty callback, then shown; idling lets it attach.
        tip.showPopupWindow()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tip.isShowing)
        // its words are drawn on a white box, not straight over the page's rows
        assertEquals(android.graphics.Color.WHITE, (tip.contentView.background as android.graphics.drawable.ColorDrawable).color)
        tip.dismiss(false)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aCountedAppsDownloadButtonShowsTheTimesLeftAndItsContinueDownloadsOrWithNoneLeftCopiesTheUsersLink() {
        // apps whose download counts against the user's downloads left (3 on the stand-in)
        val (star, moon) = listOf("Star Run" to "com.star", "Moon Run" to "com.moon").map { (name, pkg) ->
            server.store.files["apk/$pkg-1.apk"] = ByteArrayOutputStream().also { out ->
                ZipOutputStream(out).use { it.putNextEntry(ZipEntry("classes.dex")); it.write(1) }
            }.toByteArray()
            // Each name and package pair first gets a file in server.store.files at
            // apk/<package>-1.apk: a zip with a single one-byte classes.dex entry. The app is then
            // added with countsDownloads set, and destructuring gives star and moon in list order.
            server.store.addApp(name, pkg, "", 0).apply { countsDownloads = true }
        }
        val app = granted()
        Robolectric.buildActivity(LauncherActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)
        fun waitFor(check: () -> Boolean) {
            // Up to 500 rounds. The looper is idled and the thread slept 20 ms only while the
            // check is false, so once it turns true the remaining rounds do nothing. The final
            // assertTrue turns a timeout into a failed assertion.
            repeat(500) { if (!check()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
            assertTrue(check())
        }
        // opens the app's page and taps its download button
        fun tapDownload(a: stubs.api.ApiStore.App): Activity {
            // Navigation starts the detail page. Other started intents are drained and skipped
            // until the detail one turns up; first throws if the sequence ends at null without it.
            ApkDetailNavigator.openApkDetail(a.id)
            val intent = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == OfficialApkDetailActivity::class.java.name }
            val page = Robolectric.buildActivity(OfficialApkDetailActivity::class.java, intent).setup().get()
            // The compose root is taken to be the first child of the first child of the content
            // view; the cast fails if the page's layout differs.
            val root = (page.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
            // Waits until the page shows the app's name in the unmerged tree, meaning its data has
            // loaded.
            waitFor { nodes(root.semanticsOwner.unmergedRootSemanticsNode).any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == a.name } } }
            // Clicks the first clickable node in pre-order of the merged tree, which this test
            // treats as the download button.
            nodes(root.semanticsOwner.rootSemanticsNode).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
                .config[SemanticsActions.OnClick].action!!.invoke()
            return page
        }
        val page = tapDownload(star)
        // the popup over the page tells the times left before anything is downloaded
        waitFor { page.findViewById<TextView>(game.hero.ui.element.traditional.R.id.tvDialogDownTimesLast)?.text?.contains("3") == true }
        // The popup alone downloads nothing, so the count on the server is still 0.
        assertEquals(0, star.downloads)
        screenshot(page, "3-download-times")
        page.findViewById<android.view.View>(game.hero.ui.element.traditional.R.id.btnDialogDownTimesContinue)!!.performClick()
        // Continue starts the download, which the server counts.
        waitFor { star.downloads == 1 }
        // with none left, the popup's button copies the user's own share link
        val me = server.store.users.values.single { it.downTimes == 2 }.apply { downTimes = 0 }
        val moonPage = tapDownload(moon)
        // Looks the button up again on every call, so each check sees the current popup view.
        val button = { moonPage.findViewById<TextView>(game.hero.ui.element.traditional.R.id.btnDialogDownTimesContinue) }
        waitFor { button()?.text == app.getString(game.hero.ui.element.traditional.R.string.string_down_times_btn_copy_url) }
        // the state's tips and button fit in the popup
        assertTrue(button()!!.bottom <= (button()!!.parent as ViewGroup).height)
        screenshot(moonPage, "4-share-link")
        button()!!.performClick()
        // Reads the text of the clipboard's first item; throws if nothing was copied.
        val clip = app.getSystemService(android.content.ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        // The link must start with the server's base URL and end with /share/ and the user's id;
        // the clip itself is the failure message.
        assertTrue(clip, clip.startsWith(System.getProperty("hero.api.url")!!) && clip.endsWith("/share/${me.id}"))
        // Copying the link downloads nothing, so moon's count stays 0.
        assertEquals(0, moon.downloads)
    }

    @Test
    fun theSplashSendsItsBootCallAndSendsItAgainOnlyAfterItFailed() {
        val app = granted()
        // Reads the server's private routes map by reflection; handlers are keyed by method and
        // path, for example GET /v2/public/boot. The cast is unchecked because the field's generic
        // type is erased.
        @Suppress("UNCHECKED_CAST")
        val routes = ApiServer::class.java.getDeclaredField("routes").apply { isAccessible = true }.get(server) as MutableMap<String, (Any?) -> Any?>
        // The original handler is kept both to pass later calls to and to restore it afterwards.
        val boot = routes.getValue("GET /v2/public/boot")
        val boots = java.util.concurrent.atomic.AtomicInteger()
        // the server fails the first boot call
        routes["GET /v2/public/boot"] = { if (boots.incrementAndGet() == 1) throw stubs.api.ApiStore.ApiError(1, "busy") else boot(it) }
        // The finally block puts the original route back, even when an assertion fails, so the
        // shared server behaves normally for other tests.
        try {
            val splash = Robolectric.buildActivity(LauncherActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
            // Reaches the view model through the Kotlin delegate's backing field
            // viewModel$delegate, a Lazy, and reading value creates it if needed.
            val vm = (LauncherActivity::class.java.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(splash.get()) as Lazy<*>).value as SplashViewModel
            fun await(cond: (SplashUS) -> Boolean) {
                // Polls the state through withState for up to 500 rounds, then throws with the
                // last state it saw.
                repeat(500) { shadowOf(Looper.getMainLooper()).idle(); if (cond(withState(vm) { it })) return; Thread.sleep(20) }
                throw AssertionError("state never came: " + withState(vm) { it })
            }
            await { it.preloadAsync is Fail }
            // back from the settings page, the splash sends it again; once answered, a resume sends none
            splash.pause().resume()
            // The resume above sent the boot call again, and this time it was answered.
            await { it.preloadAsync is Success }
            splash.pause().resume()
            // Half a second of looper time gives any further call a chance to be sent before the
            // count is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // Count 2: the failed first call plus the retry after the first resume. The second
            // resume sent none.
            assertEquals(2, boots.get())
        } finally {
            // Restores the original route.
            routes["GET /v2/public/boot"] = boot
        }
    }

    private fun screenshot(activity: Activity, name: String) {
        val view = activity.window.decorView
        // Drawn at the decor view's laid-out size; createBitmap throws if the width or height is
        // 0, so the activity must already be laid out.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory the tests run in.
        val file = File("target/screenshots/$name.png")
        file.parentFile!!.mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
