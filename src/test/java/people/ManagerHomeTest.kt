/*
 * Launches the app to the personal tab, raises the signed-in user's level in the server's store,
 * and follows the settings button that then shows to the manager home and its app verify queue.
 * open taps a control until an intent for the wanted activity appears among the started
 * activities, then builds that activity. rows reads the Epoxy models of every RecyclerView on a
 * page, so the list checks look at models rather than laid-out views. The two manager tests set
 * the level back to 0 at their end, because the server and its store are shared by the whole
 * class.
 */
package people

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.page.home.HomeActivity
import game.hero.ui.element.traditional.page.home.index.verify.RvItemIndexVerify
import game.hero.ui.element.traditional.page.home.index.verify.RvItemIndexVerifyModel_
import game.hero.ui.element.traditional.page.verify.apk.detail.VerifyApkDetailActivity
import game.hero.ui.element.traditional.page.manage.record.ManageRecordActivity
import game.hero.ui.element.traditional.page.manager.home.ManagerHomeActivity
import game.hero.ui.element.traditional.page.splash.LauncherActivity
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.api.ApiServer
import stubs.api.ApiStore
import status.VerifyStatus

/** The manager home and its app verify queue, from the personal tab of the app's start, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ManagerHomeTest {

    @org.junit.Before
    fun wakeCompose() = support.wakeCompose()

    companion object {
        // The server starts once for the class and keeps its store, users and verdicts across
        // tests.
        val server = ApiServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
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
     * Up to 100 rounds of 100 ms of looper time plus 50 ms of sleep each, about 10 s of looper
     * time in all.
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
    fun aSiteManagersSettingButtonOpensTheManagerHomeWhoseVerifyTabListsTheUploadsWaiting() {
        val (home, me) = signedInHome()
        // A lambda, so the button is found again on every check.
        val setting = { home.get().findViewById<View>(R.id.btnHomePersonalSetting)!! }
        // a plain user has no settings button
        assertEquals(View.GONE, setting().visibility)
        // A separate device's login gives an upload owner who is not the signed-in user.
        val uploader = server.store.login("uploader-device", "").second
        server.store.addApp("Their Upload", "game.their.upload", "", 1).owner = uploader.id
        // Level 1 is the first manager type. The change lives only in the store until the home
        // page asks for the user again.
        me.level = 1
        // Each poll sends the home page through pause and resume, so its resume work runs again
        // and can pick up the new level.
        waitFor("the manager's settings button") { home.pause().resume(); setting().visibility == View.VISIBLE }
        val page = open(ManagerHomeActivity::class.java) { setting().performClick() }
        val tabs = page.findViewById<TabLayout>(R.id.tlManagerHome)!!
        assertEquals("Tab verify apk", tabs.getTabAt(0)!!.text.toString())
        // The queue must list exactly this one upload.
        waitFor("the upload waiting for review") { rows(page).map { it.info().label } == listOf("Their Upload") }
        // a first-type manager's queue has no record page
        assertEquals(1, page.findViewById<ViewPager>(R.id.vpIndexVerify)!!.adapter!!.count)
        assertEquals(View.GONE, page.findViewById<View>(R.id.btnIndexVerifyRecord)!!.visibility)
        // the row opens the app's review page, whose pass button gives the verdict
        val upload = server.store.apps.values.single { it.name == "Their Upload" }
        // rowViews searches the verify page's whole view tree. single throws unless exactly one
        // row view is present.
        val review = open(VerifyApkDetailActivity::class.java) { rowViews(page.window.decorView).single().performClick() }
        waitFor("the app under review") { review.findViewById<TextView>(R.id.tvVerifyApkDetailLabel)!!.text.toString() == "Their Upload" }
        waitFor("the verdict on the server") {
            // The pass button is tapped only while no verdict is recorded, so a slow answer does
            // not lead to a second tap. A first value of 1 is the passed verdict.
            if (server.appAudits[upload.id] == null) review.findViewById<View>(R.id.btnVerifyApkDetailPass)!!.performClick()
            server.appAudits[upload.id]?.first == 1
        }
        // The page's status text must show the pass, and the next line checks that the pass button
        // is hidden.
        waitFor("the verdict shown") { review.findViewById<TextView>(R.id.tvVerifyApkDetailStatus)!!.text.toString() == "Detail record pass" }
        assertEquals(View.GONE, review.findViewById<View>(R.id.btnVerifyApkDetailPass)!!.visibility)
        me.level = 0
    }

    @Test
    fun aSecondTypeManagersQueueHasTheRecordPageWhichSearchesTheAppsReviewed() {
        val (home, me) = signedInHome()
        // The level is raised before the wait, so the first resume already sees a second-type
        // manager.
        me.level = 2
        val setting = { home.get().findViewById<View>(R.id.btnHomePersonalSetting)!! }
        waitFor("the manager's settings button") { home.pause().resume(); setting().visibility == View.VISIBLE }
        val owner = server.store.login("owner-device", "").second
        val passed = server.store.addApp("Passed Game", "game.passed", "", 1).apply { this.owner = owner.id }
        val refused = server.store.addApp("Refused Tool", "app.refused", "", 2).apply { this.owner = owner.id }
        // The verdicts are seeded directly. Their second values set the order: 200 ranks above
        // 100, so Refused Tool is expected before Passed Game.
        server.appAudits[passed.id] = 1 to 100L
        server.appAudits[refused.id] = 2 to 200L
        val page = open(ManagerHomeActivity::class.java) { setting().performClick() }
        // A second pager page, the record page, appears only for this manager type.
        waitFor("the record page") { page.findViewById<ViewPager>(R.id.vpIndexVerify)?.adapter?.count == 2 }
        page.findViewById<View>(R.id.btnIndexVerifyRecord)!!.performClick()
        // newest verdict first, each with its state (other tests' verdicts are newer)
        val statuses = { rows(page).filter { it.status() != VerifyStatus.Empty }.map { it.info().label to it.status() } }
        // Only these two apps are compared, because verdicts from other tests may also be listed.
        waitFor("the reviewed apps") { statuses().filter { it.first in setOf("Passed Game", "Refused Tool") } == listOf("Refused Tool" to VerifyStatus.Failed, "Passed Game" to VerifyStatus.Passed) }
        val input = page.findViewById<android.widget.EditText>(R.id.etCommonSearchInput)!!
        input.setText("pass")
        // Half a second of looper time passes between typing and the search action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the typed word stays while the page's state moves on
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        // After the search, only the matching app is left among rows that have a status.
        waitFor("the app searched") { statuses() == listOf("Passed Game" to VerifyStatus.Passed) }
        me.level = 0
    }

    @Test
    fun theDownloadButtonOpensTheRecordsPage() {
        val (home, _) = signedInHome()
        // The test passes as soon as the records page starts; open throws if it never does.
        open(ManageRecordActivity::class.java) { home.get().findViewById<View>(R.id.btnHomePersonalToDownload)!!.performClick() }
    }

    /** Taps with [tap] (again every ~2 s) until an activity of [page] is started, and sets it up. */
    private fun <A : FragmentActivity> open(page: Class<A>, tap: () -> Unit): A {
        // Up to 10 taps, each followed by up to 20 steps of 100 ms of looper time, so about 2 s
        // per tap and 20 s in all. nextStartedActivity removes each intent it returns, so intents
        // for other activities are dropped.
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

    /** From the start to the home page's personal tab with this server's user signed in. */
    private fun signedInHome(): Pair<ActivityController<HomeActivity>, ApiStore.User> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
        Robolectric.buildActivity(LauncherActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // The controller, not the activity, is returned, so tests can pause and resume the home
        // page.
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        home.get().findViewById<TabLayout>(R.id.tabHome)!!.run { getTabAt(tabCount - 1)!!.select() }
        val nick = { home.get().findViewById<TextView>(R.id.tvPersonalNick)?.text?.toString() }
        waitFor("the signed-in user's nick") { server.store.users.values.any { it.nick == nick() } }
        // single throws if the nick is not unique in the store.
        return home to server.store.users.values.single { it.nick == nick() }
    }

    /**
     * Collects every verify row view in a tree, depth-first, with a view listed before its
     * children.
     */
    private fun rowViews(v: View): List<RvItemIndexVerify> = listOfNotNull(v as? RvItemIndexVerify) +
        (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { rowViews(g.getChildAt(it)) } }.orEmpty()

    /**
     * Collects every RecyclerView in a tree in the same depth-first order. A page can hold one
     * list per pager page.
     */
    private fun lists(v: View): List<RecyclerView> = listOfNotNull(v as? RecyclerView) +
        (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } }.orEmpty()

    /** The verify rows the lists of [page] hold. */
    private fun rows(page: FragmentActivity): List<RvItemIndexVerifyModel_> =
        lists(page.window.decorView).flatMap { (it.adapter as? com.airbnb.epoxy.EpoxyControllerAdapter)?.copyOfModels.orEmpty() }
            .filterIsInstance<RvItemIndexVerifyModel_>()
}
