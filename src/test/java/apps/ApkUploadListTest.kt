/*
 * Drives the upload flow end to end on Robolectric against a local ApiServer. Two signed packages
 * are installed in the shadow package manager and the launcher's scan picks them up. The test then
 * walks from the home page's personal tab to the upload list, picks a row, fills in and sends the
 * prepare page, and waits until the server's store holds the app and the row's button shows the
 * launch text. The prepare page's result is handed back to the list, which must answer RESULT_OK
 * with the server's new app id. A second test checks that saving an icon drawable as a PNG leaves
 * its bitmap alive.
 */
package apps

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.content.pm.SigningInfo
import androidx.recyclerview.widget.RecyclerView
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.feed.PostsFeedSource
import app.message.repository.AppInfoHelper
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import game.hero.ui.element.traditional.page.home.HomeActivity
import game.hero.ui.element.traditional.page.splash.LauncherActivity
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.page.upload.list.ApkUploadListActivity
import game.hero.ui.element.traditional.page.upload.prepare.ApkUloadPrepareActivity
import game.hero.ui.element.traditional.weight.ProgressBtnView
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.api.ApiServer

/** The upload list shows the installed apps the app's start scanned; picking one opens the prepare page, whose send uploads it and returns its id to the list's caller. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ApkUploadListTest {

    companion object {
        /**
         * One server serves the whole class, so its store keeps whatever each test adds. Later
         * checks therefore search it by package name and version rather than assuming it is empty.
         */
        val server = ApiServer()

        /**
         * The address returned by server.start() is published under this property before any test
         * runs. The trailing let {} makes the function return Unit, since a JUnit static hook must
         * not return a value.
         */
        @JvmStatic @BeforeClass
        fun startServer() = System.setProperty("hero.api.url", server.start()).let {}

        /**
         * Clearing the property at the end keeps this class's address from leaking into the next
         * test class.
         */
        @JvmStatic @AfterClass
        fun stopServer() { server.stop(); System.clearProperty("hero.api.url") }
    }

    @org.junit.Before
    fun wakeCompose() = support.wakeCompose()

    /**
     * Runs every task due on the main looper, where the activities' UI work and posted callbacks
     * run under Robolectric.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls check every 50 ms and idles the main looper between tries, so pending UI work gets a
     * chance to satisfy it. After 10 seconds withTimeout throws and fails the test.
     */
    private suspend fun until(check: () -> Boolean) = withTimeout(10_000) { while (!check()) { idle(); delay(50) } }

    @Test
    fun pickedAppIsUploadedAndItsIdReturned() = runBlocking {
        // Idling before GlobalContext.get() drains whatever the application queued while it was
        // starting.
        idle()
        val koin = GlobalContext.get()
        val app = RuntimeEnvironment.getApplication()
        // two apps installed before the start, which the splash's scan stores (the scan reads every app's signature, this app's too)
        val signed = SigningInfo().also { shadowOf(it).setSignatures(arrayOf(Signature("ab12"))) }
        // Reinstalling the app's own PackageInfo with signingInfo set leaves every installed
        // package signed, including this one.
        shadowOf(app.packageManager).installPackage(app.packageManager.getPackageInfo(app.packageName, 0).apply { signingInfo = signed })
        for ((pkg, label) in listOf("org.sample.tool" to "Sample Tool", "org.sample.maps" to "Sample Maps")) {
            // Each sample gets a real 4000-byte file (index times 3, wrapped to a byte), so
            // anything reading the package's source path finds content.
            val apk = File(app.filesDir, "$pkg.apk").apply { writeBytes(ByteArray(4000) { (it * 3).toByte() }) }
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                // Version code 7 is what the final store check matches, so an entry stored with
                // any other code would not count.
                packageName = pkg; versionName = "1.7"; longVersionCode = 7; signingInfo = signed
                applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label; publicSourceDir = apk.path; sourceDir = apk.path }
            })
        }
        // first() suspends until the feed emits once, so every step below runs with that session
        // in place.
        koin.get<PostsFeedSource>().observeFeed().first() // signed in

        // the app's start, its personal tab's stock page: its upload button opens the list
        shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
        // The uid mapping lets lookups by the app's own uid resolve to its package. The launcher
        // is then built from the app's real launch intent.
        Robolectric.buildActivity(LauncherActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        // Advancing the main looper's clock by four seconds runs the tasks posted with delays up
        // to then. This is what lets the splash get as far as starting the next activity, which
        // the following line picks up.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
        // Under Robolectric, startActivity only records the intent. Popping it builds the home
        // page the same way the splash launched it.
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        // Selecting the last tab opens the personal tab. Its pager appears only after that, hence
        // the wait that follows.
        home.findViewById<TabLayout>(R.id.tabHome)!!.run { getTabAt(tabCount - 1)!!.select() }
        until { home.findViewById<ViewPager>(R.id.vpPersonal) != null }
        home.findViewById<ViewPager>(R.id.vpPersonal)!!.currentItem = 1
        until { home.findViewById<View>(R.id.btnHomePersonalStockUploadApk) != null }
        home.findViewById<View>(R.id.btnHomePersonalStockUploadApk)!!.performClick()
        // The button's click only recorded an intent, so the list activity is built here from that
        // intent.
        val list = Robolectric.buildActivity(ApkUploadListActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        val rv = list.findViewById<RecyclerView>(R.id.rvCommon)!!
        // Finds the row whose label matches by scanning only the RecyclerView's attached children.
        // It returns null until the adapter has bound that row, and it never finds a row that is
        // scrolled out of view.
        fun row(label: String) = (0 until rv.childCount).map(rv::getChildAt).firstOrNull { it.findViewById<TextView>(R.id.tvRvItemApkUploadLabel)?.text == label }
        until { row("Sample Tool") != null && row("Sample Maps") != null }
        // each is offered for upload, none banned
        for (label in listOf("Sample Tool", "Sample Maps")) {
            // Both views are checked on each row, so a row that shows both views, or neither,
            // fails.
            assertEquals(View.VISIBLE, row(label)!!.findViewById<View>(R.id.btnRvItemApkUploadProgress)!!.visibility)
            assertEquals(View.GONE, row(label)!!.findViewById<View>(R.id.tvRvItemApkUploadStatus)!!.visibility)
        }
        // The tap starts the prepare page for a result. Its intent is popped just below, and the
        // result is handed back by hand at the end.
        row("Sample Tool")!!.findViewById<ProgressBtnView>(R.id.btnRvItemApkUploadProgress)!!.performClick()
        idle()

        // Only startActivityForResult calls land in this queue. The intent is kept so the result
        // can later be matched back to this request.
        val started = shadowOf(list).nextStartedActivityForResult
        val prepare = Robolectric.buildActivity(ApkUloadPrepareActivity::class.java, started.intent).setup().visible().get()
        idle()
        prepare.findViewById<EditText>(R.id.etUloadPrepareTip)!!.setText("handy")
        prepare.findViewById<Button>(R.id.btnUloadPrepareContinue)!!.performClick()
        // Waiting until the page is finishing gives it time to set the result code and intent that
        // are read further down.
        until { prepare.isFinishing }
        // The store is polled rather than a response awaited, because the upload carries on after
        // the page is gone. Code 7 ties the entry to the version installed above.
        until { server.store.apps.values.any { it.pkgName == "org.sample.tool" && it.versionCode == 7 } }
        // single() also fails the test if the store holds the package more than once.
        val listed = server.store.apps.values.single { it.pkgName == "org.sample.tool" }
        val done = list.getString(R.string.string_common_apk_can_launch) // its row follows the upload to its end
        // The safe calls let the check return false instead of throwing while the row is briefly
        // not attached during a rebind.
        until { row("Sample Tool")?.findViewById<ProgressBtnView>(R.id.btnRvItemApkUploadProgress)?.text == done }

        // Robolectric does not pass results between activities, so the prepare page's code and
        // data are delivered to the list by hand. The list answers by setting its own result.
        shadowOf(list).receiveResult(started.intent, shadowOf(prepare).resultCode, shadowOf(prepare).resultIntent)
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        // The id comes back under the Mavericks argument key and must equal the id the server gave
        // the new app.
        assertEquals(listed.id, shadowOf(list).resultIntent.getStringExtra("mavericks:arg"))
    }

    @Test
    fun savingAnAppsIconLeavesTheIconDrawable() {
        idle()
        // an app's icon as the package manager hands it out: a drawable over its own bitmap
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        val icon = BitmapDrawable(RuntimeEnvironment.getApplication().resources, bitmap)
        // The drawable still owns its bitmap, so saving it must not recycle that bitmap;
        // isRecycled would be true otherwise. A non-null return shows the save produced something.
        assertNotNull(AppInfoHelper.saveDrawableAsPng(icon))
        assertFalse(bitmap.isRecycled)
    }
}
