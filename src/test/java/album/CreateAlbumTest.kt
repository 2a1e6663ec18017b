/*
 * Drives the album-creation screen end to end under Robolectric, against one ApiServer that the
 * companion object starts before the first test and stops after the last. The server's URL goes
 * into the hero.api.url system property before any test builds an activity. Each test builds the
 * next activity from the Intent the app has just started, types into fields and clicks buttons.
 * Because results arrive asynchronously, every check goes through waitFor, which advances the
 * paused main looper until the screen or the server's store shows the expected state.
 */
package album

import com.google.android.material.tabs.TabLayout
import org.robolectric.android.controller.ActivityController
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.launch.AlbumNavigator
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.page.create.album.CreateAlbumActivity
import game.hero.ui.element.traditional.page.create.album.CreateAlbumFragment
import game.hero.data.entity.ApkInfo
import app.feed.PostsFeedSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import game.hero.ui.element.traditional.page.create.album.child.RvItemCreateAlbumChildApk
import game.hero.ui.element.traditional.page.detail.album.AlbumDetailActivity
import game.hero.ui.element.traditional.page.home.HomeActivity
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
import org.robolectric.annotation.Config
import stubs.api.ApiServer

/** Creating an album from the albums tab, against its own stand-in API server (it adds apps). */
@RunWith(RobolectricTestRunner::class)
class CreateAlbumTest {

    /**
     * Runs before each test method, ahead of any activity the test builds.
     */
    @org.junit.Before
    fun wakeCompose() = support.wakeCompose()

    companion object {
        // One server object serves every test in the class, so its store is read and written by
        // all of them.
        val server = ApiServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // start() returns the server's URL, and it is published under hero.api.url here, once,
            // before any test method runs.
            System.setProperty("hero.api.url", server.start())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // The server is stopped first and the property is removed after it, so nothing that
            // runs later in the same JVM is handed the URL of a stopped server.
            server.stop()
            System.clearProperty("hero.api.url")
        }
    }

    /**
     * The !! makes a missing view fail here with a NullPointerException instead of comparing null
     * against the expected text.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * Polls up to 100 rounds. Each round moves the main looper's clock 100 ms forward, runs check,
     * then sleeps 50 ms of real time so work on other threads can post its result. Worst case is
     * 10 s of looper time and about 5 s of wall time before the AssertionError names what was
     * awaited.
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
    fun leavingAnAlbumBeingWrittenAsksFirstAndLeavesOnContinue() {
        // Calls the launcher with a null argument, then builds the CreateAlbumActivity it started
        // from the Intent the shadow application recorded.
        fun open() = app.launch.CreateAlbumLauncher.open(null).let { // as the albums tab's create button
            Robolectric.buildActivity(CreateAlbumActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get() }
        val untouched = open()
        untouched.onBackPressedDispatcher.onBackPressed()
        assertEquals(true, untouched.isFinishing) // nothing written: back leaves at once
        val page = open()
        page.findViewById<EditText>(R.id.etCreateAlbumTitle)!!.setText("Half done")
        // the page holds back once the title has reached its view model
        waitFor("the page to hold back") { page.onBackPressedDispatcher.hasEnabledCallbacks() }
        // This back press is taken by the enabled callback instead of finishing the page, and the
        // leave prompt is shown in a popup window.
        page.onBackPressedDispatcher.onBackPressed()
        // Looked up afresh on each call, because the popup exists only once the prompt has been
        // posted; until then this gives null.
        val leave = { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.contentView?.findViewById<View>(R.id.btnCreateAlbumExitContinue) }
        waitFor("the leave prompt") { leave() != null }
        // With the prompt showing, the page must still be open.
        assertEquals(false, page.isFinishing)
        // The page may finish after the click returns, hence the wait that follows.
        leave()!!.performClick()
        waitFor("the page to close") { page.isFinishing }
    }

    // the picker is the screen's height less 322dp: a phone taller than Robolectric's default
    @Test @Config(qualifiers = "h1200dp")
    fun anAlbumOfFiveSearchedAppsIsCreatedFromTheAlbumsTabAndItsPageShowsIt() {
        // Home is built, shown and switched to its last tab before anything is read from it.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().personal().get()
        val nick = { home.findViewById<TextView>(R.id.tvPersonalNick)?.text?.toString() }
        // The nick appears once the profile has loaded; matching it against the server's users
        // identifies the account the app signed in as.
        waitFor("the signed-in user's nick") { server.store.users.values.any { it.nick == nick() } }
        // single() fails if two server users share the nick, which keeps the album lookup below
        // unambiguous.
        val me = server.store.users.values.single { it.nick == nick() }
        // Adds three apps named Hero Pack 0 to 2. The wait below expects five search results, so
        // two more matching apps must already be in the store.
        repeat(3) { server.store.addApp("Hero Pack $it", "game.hero.pack$it", "", 0) }
        // Page 4 of the personal pager is where the albums tab's create button is awaited next.
        home.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vpPersonal)!!.currentItem = 4
        waitFor("the albums tab") { home.findViewById<View>(R.id.btnHomeTelroToCreate) != null }
        home.findViewById<View>(R.id.btnHomeTelroToCreate)!!.performClick()
        val page = Robolectric.buildActivity(CreateAlbumActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        page.findViewById<EditText>(R.id.etCreateAlbumTitle)!!.setText("Five")
        page.findViewById<EditText>(R.id.etCreateAlbumDesc)!!.setText("All heroes")
        page.findViewById<View>(R.id.btnCreateAlbumSelect)!!.performClick()
        // Views below are searched from the window's decor view downwards, not only inside the
        // activity's content.
        val root = page.window.decorView
        waitFor("the picker's search box") { root.findViewById<EditText>(R.id.etCommonSearchInput) != null }
        // Setting the text alone starts nothing; the search runs when the keyboard's search action
        // is fired.
        root.findViewById<EditText>(R.id.etCommonSearchInput)!!.apply { setText("hero"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        // Collects the add button of each row currently laid out. If the list is absent the result
        // is empty, so the wait keeps polling.
        val adds = { root.findViewById<RecyclerView>(R.id.rvCreateAlbumChild)?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it).findViewById<View>(R.id.btnRvItemCreateAlbum)!! } }.orEmpty() }
        // childCount counts only laid-out rows, so all five fit only thanks to the tall h1200dp
        // screen.
        waitFor("the apps found") { adds().size == 5 }
        adds().forEach { it.performClick() }
        // Each click adds one app, and the label shows the running count until it reaches 5.
        waitFor("five apps picked") { page.findViewById<TextView>(R.id.tvCreateAlbumSelect)!!.text.toString() == "Album select: 5" }
        page.findViewById<View>(R.id.btnCreateAlbumSave)!!.performClick()
        waitFor("the album on the server") { server.store.albums.values.any { it.uid == me.id && it.title == "Five" } }
        val album = server.store.albums.values.single { it.uid == me.id && it.title == "Five" }
        // The album must hold exactly the apps in the store, the three added above included, with
        // duplicates ignored by toSet.
        assertEquals(server.store.apps.keys.toSet(), album.appIds.toSet())
        // Opens the detail page from the album's id alone; the other arguments are empty or null.
        AlbumNavigator.openAlbumDetailById(album.id, emptyList(), 0, null, null)
        val detail = Robolectric.buildActivity(AlbumDetailActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        // The title arrives asynchronously, so it is awaited before the description is checked.
        waitFor("the album's page") { detail.window.decorView.text(R.id.tvAlbumDetailTitle) == "Five" }
        assertEquals("All heroes", detail.window.decorView.text(R.id.tvAlbumDetailDesc))
    }

    // the picker's likes tab lists the apps the user liked; its button adds one to the album
    @Test @Config(qualifiers = "h1200dp")
    fun anAppTheUserLikedIsPickedFromThePickersLikesTab() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().personal().get()
        val nick = { home.findViewById<TextView>(R.id.tvPersonalNick)?.text?.toString() }
        waitFor("the signed-in user's nick") { server.store.users.values.any { it.nick == nick() } }
        // Adds the signed-in user to the first stored app's likes directly in the store, before
        // the picker opens. apply returns the app so its name can be matched later.
        val apk = server.store.apps.values.first().apply { likes += server.store.users.values.single { it.nick == nick() }.id }
        app.launch.CreateAlbumLauncher.open(null)
        val page = Robolectric.buildActivity(CreateAlbumActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        page.findViewById<View>(R.id.btnCreateAlbumSelect)!!.performClick()
        val root = page.window.decorView
        waitFor("the picker") { root.findViewById<View>(R.id.vp2DialogCreateAlbumSelect) != null }
        // Switches to the picker's second page without animation.
        root.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp2DialogCreateAlbumSelect)!!.setCurrentItem(1, false)
        // Walks the view tree depth first and returns every RvItemCreateAlbumChildApk, whichever
        // page's list holds it.
        fun View.rows(): List<View> = if (this is RvItemCreateAlbumChildApk) listOf(this)
            else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).rows() } }.orEmpty()
        // Matches the row by the liked app's label, so rows for other apps are ignored.
        val liked = { root.rows().firstOrNull { it.text(R.id.tvRvItemCreateAlbumLabel) == apk.name } }
        waitFor("the liked app") { liked() != null }
        liked()!!.findViewById<View>(R.id.btnRvItemCreateAlbum)!!.performClick()
        waitFor("the app picked") { page.findViewById<TextView>(R.id.tvCreateAlbumSelect)!!.text.toString() == "Album select: 1" }
    }

    // apps installed on the device go by their package: the server has no id for them
    @Test
    fun anAlbumOfAppsInstalledOnTheDeviceIsSaved() {
        // Runs the work already posted to the main looper before the feed is awaited.
        shadowOf(Looper.getMainLooper()).idle()
        // runBlocking holds the test thread until the PostsFeedSource from the Koin container
        // emits its first value.
        runBlocking { GlobalContext.get().get<PostsFeedSource>().observeFeed().first() } // signed in
        app.launch.CreateAlbumLauncher.open(null)
        val page = Robolectric.buildActivity(CreateAlbumActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        page.findViewById<EditText>(R.id.etCreateAlbumTitle)!!.setText("On my phone")
        // The page is expected to hold exactly one fragment; single() fails otherwise.
        val vm = (page.supportFragmentManager.fragments.single() as CreateAlbumFragment).viewModel
        // Adds five installed apps straight through the view model, without the picker. Their
        // packages are local.pkg0 to local.pkg4, so all five are distinct.
        repeat(5) { vm.addLocalApp(ApkInfo("", "local.pkg$it", "", "Local $it", "1.0", 1, true, "sha$it")) }
        waitFor("five apps picked") { page.findViewById<TextView>(R.id.tvCreateAlbumSelect)!!.text.toString() == "Album select: 5" }
        page.findViewById<View>(R.id.btnCreateAlbumSave)!!.performClick()
        // Only the title is checked on the server, because these apps have no server ids to
        // compare.
        waitFor("the album on the server") { server.store.albums.values.any { it.title == "On my phone" } }
    }

    /** The personal tab, the last of the home tabs. */
    private fun ActivityController<HomeActivity>.personal() = apply { get().findViewById<TabLayout>(R.id.tabHome)!!.run { getTabAt(tabCount - 1)!!.select() } }
}
