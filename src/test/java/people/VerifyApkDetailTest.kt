/*
 * Runs the app under Robolectric from the launcher to the home page, then through the manager's
 * verify queue into the review page of an uploaded app, and checks that the review page's download
 * button downloads the stored package. One ApiServer serves the whole class, and its address goes
 * to the app through the hero.api.url system property. The test writes to the server's store
 * directly: it adds a file, its MD5 and an app owned by a second user, and it raises the signed-in
 * user's level so the manager settings button appears. A finally block puts the level back.
 * waitFor and open poll by idling the main looper, because the app's network and coroutine work
 * finish later.
 */
package people

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import download.DownloadRepository
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.page.home.HomeActivity
import game.hero.ui.element.traditional.page.home.index.verify.RvItemIndexVerify
import game.hero.ui.element.traditional.page.manager.home.ManagerHomeActivity
import game.hero.ui.element.traditional.page.splash.LauncherActivity
import game.hero.ui.element.traditional.page.verify.apk.detail.VerifyApkDetailActivity
import java.security.MessageDigest
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.api.ApiServer
import stubs.api.ApiStore

/** An app's review page (VerifyApkDetailActivity), from the manager home's verify queue, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class VerifyApkDetailTest {

    @org.junit.Before
    fun wakeCompose() = support.wakeCompose()

    companion object {
        val server = ApiServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The address that server.start() returns is set before any test builds an activity,
            // and stopServer clears it again so it does not stay set for later test classes.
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
     * Polls check at most 100 times. Each round advances the main looper by 100 ms and then sleeps
     * 50 ms of real time, so the limit is 10 s of looper time plus 5 s of sleep. When the limit is
     * reached it throws an AssertionError that names what it was waiting for.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (check()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun theReviewPagesDownloadButtonDownloadsTheFilesTheUploadStored() {
        val app = RuntimeEnvironment.getApplication()
        // Registers the app's own package for its uid, so package-manager lookups by that uid find
        // it under Robolectric.
        shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
        Robolectric.buildActivity(LauncherActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup()
        // Lets 4 s of looper time pass. The launcher must have started HomeActivity by then,
        // because the next line builds the home page from the next started intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // Selects the last tab. The nick and settings-button views below are looked up on the page
        // it shows.
        home.get().findViewById<TabLayout>(R.id.tabHome)!!.run { getTabAt(tabCount - 1)!!.select() }
        val nick = { home.get().findViewById<TextView>(R.id.tvPersonalNick)?.text?.toString() }
        // Polls until the nick on screen equals some user's nick in the store. single on the next
        // line then fails if no user, or more than one user, has that nick.
        waitFor("the signed-in user's nick") { server.store.users.values.any { it.nick == nick() } }
        val me = server.store.users.values.single { it.nick == nick() }
        // another user uploads an app; its package waits for review
        val bytes = "the package under review".toByteArray()
        val key = "${ApiStore.BUCKET}/apk/under-review.apk"
        server.store.files[key] = bytes
        // Builds the lowercase hex MD5 of bytes, two digits per byte, so a byte 0x0a becomes "0a"
        // and the 16 digest bytes give 32 characters.
        val md5 = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
        // The app is registered with its file key and digest. Its owner is then set to a second
        // user logged in here, so the upload belongs to someone other than me.
        server.store.uploadApp("game.under.review", "Under Review", "1.0", 1, 0, listOf(key to md5)).owner =
            server.store.login("reviewed-uploader-device", "").second.id
        // Level 1 is what lets the settings-button wait below succeed. The finally block resets it
        // to 0 even when a wait times out, because the store is shared by every test in the class.
        me.level = 1
        try {
            val setting = { home.get().findViewById<View>(R.id.btnHomePersonalSetting)!! }
            // Pauses and resumes the home page on every poll, which gives it a chance to refresh
            // after the level change.
            waitFor("the manager's settings button") { home.pause().resume(); setting().visibility == View.VISIBLE }
            val page = open(ManagerHomeActivity::class.java) { setting().performClick() }
            // Returns the one verify row labelled Under Review. It gives null while the list is
            // empty and also if several rows carry that label.
            val row = { rowViews(page.window.decorView).singleOrNull { it.findViewById<TextView>(R.id.tvRvItemIndexVerifyLabel)?.text?.toString() == "Under Review" } }
            waitFor("the upload waiting") { row() != null }
            val review = open(VerifyApkDetailActivity::class.java) { row()!!.performClick() }
            waitFor("the app under review") { review.findViewById<TextView>(R.id.tvVerifyApkDetailLabel)!!.text.toString() == "Under Review" }
            // the download button fetches the app's files and downloads them
            val downloads = GlobalContext.get().get<DownloadRepository>()
            var turn = 0
            waitFor("the package downloaded") {
                // Taps download on turns 0, 20, 40 and so on, roughly every 3 s, so a tap that
                // started nothing is repeated.
                if (turn++ % 20 == 0) review.findViewById<View>(R.id.btnVerifyApkDetailDown)!!.performClick()
                // Reads the first status emitted for the package. After 500 ms with nothing
                // emitted it yields null and the poll fails. The download counts as done once
                // total is 24, the length of the stored bytes, and current has reached total.
                runBlocking { withTimeoutOrNull(500) { downloads.loadDloadStatus("game.under.review").first() } }
                    ?.let { it.total == bytes.size.toLong() && it.current == it.total } == true
            }
        } finally {
            me.level = 0
        }
    }

    /** Taps with [tap] (again every ~2 s) until an activity of [page] is started, and sets it up. */
    private fun <A : FragmentActivity> open(page: Class<A>, tap: () -> Unit): A {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        repeat(10) {
            tap()
            repeat(20) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                val next = app.nextStartedActivity
                if (next?.component?.className == page.name) return Robolectric.buildActivity(page, next).setup().get()
            }
        }
        throw AssertionError("${page.simpleName} not started")
    }

    /**
     * Walks the view tree depth first and keeps every RvItemIndexVerify, including ones nested
     * inside another.
     */
    private fun rowViews(v: View): List<RvItemIndexVerify> = listOfNotNull(v as? RvItemIndexVerify) +
        (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { rowViews(g.getChildAt(it)) } }.orEmpty()
}
