/*
 * Drives the search screens end to end under Robolectric, against one ApiServer that starts once
 * for the whole class and is filled with apps and store shelves before any test runs. Each test
 * sets up HomeActivity and calls a launcher. It then builds the target activity from the intent
 * the application recorded as started, types a word, fires the search and polls the view tree
 * until the expected labels appear. waitFor advances the main looper's clock and also sleeps in
 * real time, so replies from the server can arrive. texts reads labels by view id from whatever
 * rows are laid out at that moment, and results passed between activities are handed back by hand
 * with receiveResult.
 */
package search

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.launch.SearchHomeLauncher
import app.launch.StoreSearchLauncher
import game.hero.data.repository.store.StoreAreaParam
import game.hero.ui.element.traditional.page.home.store.search.StoreSearchActivity
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.page.home.HomeActivity
import game.hero.ui.element.traditional.page.search.SearchHomeActivity
import game.hero.ui.element.traditional.page.search.RvItemSearchHomeMore
import game.hero.ui.element.traditional.page.search.RvItemSearchHomeArea
import game.hero.ui.element.traditional.page.search.SearchListActivity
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
import stubs.api.ApiServer

/** Searching apps from the search launcher: the stand-in server finds them by name, most downloaded first. */
@RunWith(RobolectricTestRunner::class)
class AppSearchScreenTest {

    /**
     * JUnit calls support.wakeCompose() before each test, ahead of any activity being built.
     */
    @org.junit.Before
    fun wakeCompose() = support.wakeCompose()

    companion object {
        // One server serves every test in the class, so the data added in startServer, and
        // anything a test adds, stay visible to the tests that run after it.
        val server = ApiServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // server.start() returns the value stored under hero.api.url, and it is set before any
            // app is added or any activity is built.
            System.setProperty("hero.api.url", server.start())
            // The tests expect five of these six apps to match "sky", whatever the case and
            // wherever the word sits in the name; Notes is the one that does not. The four
            // official matches rank by downloads as SKY Racer 9, Blue Sky 7, Sky Quest 5 and
            // Skyline 3, while Sky Mod, with official = false, is expected in the users' group.
            server.store.addApp("Sky Quest", "com.sky", "", 0, downloads = 5)
            server.store.addApp("Notes", "com.notes", "", 1, downloads = 50)
            server.store.addApp("SKY Racer", "com.racer", "", 0, downloads = 9)
            server.store.addApp("Blue Sky", "com.blue", "", 0, downloads = 7)
            server.store.addApp("Sky Mod", "com.mod", "", 0, downloads = 1, official = false)
            server.store.addApp("Skyline", "com.line", "", 0, downloads = 3)
            // Two RPG shelves: jp holds Sky Arena and Sea Arena, and tw holds Sky Tower and Tower
            // Siege. The store tests expect results in the order they are added here, not by
            // downloads, so Sea Arena with 8 still comes after Sky Arena with 4.
            server.shelf.add("jp", "RPG", "Sky Arena", downloads = 4)
            server.shelf.add("jp", "RPG", "Sea Arena", downloads = 8)
            server.shelf.add("tw", "RPG", "Sky Tower", downloads = 9)
            server.shelf.add("tw", "RPG", "Tower Siege", downloads = 2)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // Stops the server and removes the property, so neither outlives this class.
            server.stop()
            System.clearProperty("hero.api.url")
        }
    }

    /**
     * Polls up to 100 times. Each round moves the main looper's clock on by 100 ms, running
     * whatever falls due, then checks, then sleeps 50 ms of real time so background work such as
     * calls to the server can progress. The longest wait is about 10 s of looper time and 5 s of
     * real sleep before the AssertionError names what never appeared.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (check()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Collects, depth first in child order, the text of every view whose id matches. A matching
     * view must be a TextView or the cast throws, and a matching view's own children are not
     * searched. Only attached rows are seen, so a RecyclerView's off-screen items are missing.
     */
    private fun texts(view: View, id: Int): List<String> = when {
        view.id == id -> listOf((view as TextView).text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), id) }
        else -> emptyList()
    }

    @Test
    fun searchShowsTheMatchingAppsByDownloadsAndMoreListsTheRest() {
        // A HomeActivity is set up before the launcher runs. The launcher's start request is then
        // read from the application's started-activity queue; Robolectric does not run it.
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        SearchHomeLauncher.open()
        val app = RuntimeEnvironment.getApplication()
        // nextStartedActivity takes the intent off the queue and passes it to buildActivity, so
        // the search screen receives the launcher's extras. visible() attaches the window so its
        // decor view can be walked.
        val search = Robolectric.buildActivity(SearchHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        val input = search.findViewById<EditText>(R.id.etCommonSearchInput)!!
        input.setText("sky")
        // Lets main-looper work posted by the text change run before the search action is sent.
        shadowOf(Looper.getMainLooper()).idle()
        // Sends the keyboard's search action to the field, as pressing search on the keyboard
        // would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // This is a lambda rather than a list, so each call re-reads the rows as they are laid out
        // now.
        val labels = { texts(search.window.decorView, R.id.tvRvItemSearchHomeApkLabel) }
        // Four labels are expected: three official apps plus one users' upload. Sky Mod, with 1
        // download, is last because it belongs to the users' group, not because of its count.
        waitFor("the found apps") { labels().size == 4 }
        // official apps: the first three by downloads (a fourth is left for "more"), then users' uploads
        assertEquals(listOf("SKY Racer", "Blue Sky", "Sky Quest", "Sky Mod"), labels())

        // "more" opens the whole official list
        fun find(view: View): View? = if (view is RvItemSearchHomeMore) view else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // find returns the first RvItemSearchHomeMore met depth first, and !! fails the test if
        // the more row was never laid out.
        find(search.window.decorView)!!.performClick()
        // peekNextStartedActivity leaves the intent in the queue, so the next line can still take
        // it.
        waitFor("the list page") { shadowOf(app).peekNextStartedActivity() != null }
        val list = Robolectric.buildActivity(SearchListActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        val found = { texts(list.window.decorView, R.id.tvRvItemSearchListLabel) }
        // the rows the screen lays out (the fourth, Skyline, lies below them)
        waitFor("the whole list") { found().size >= 3 }
        // The first three rows repeat the download order 9, 7, 5.
        assertEquals(listOf("SKY Racer", "Blue Sky", "Sky Quest"), found().take(3))
    }

    @Test
    fun theSortButtonReordersTheResultsNewestFirst() {
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        SearchHomeLauncher.open()
        val app = RuntimeEnvironment.getApplication()
        val search = Robolectric.buildActivity(SearchHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        val input = search.findViewById<EditText>(R.id.etCommonSearchInput)!!
        input.setText("sky")
        shadowOf(Looper.getMainLooper()).idle()
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val labels = { texts(search.window.decorView, R.id.tvRvItemSearchHomeApkLabel) }
        // The sort is checked on the same four results as the first test.
        waitFor("the found apps") { labels().size == 4 }
        assertEquals(true, search.findViewById<android.widget.ImageView>(R.id.btnCommonSearchClear)!!.drawable != null) // the clear button shows its icon
        // a group's sort button offers hot and time; time asks the server for the newest first
        search.window.decorView.findViewById<View>(R.id.tvRvItemSearchResultSort)!!.performClick()
        // The choice dialog is polled for through the activity's decor view until it appears.
        waitFor("the sort choices") { search.window.decorView.findViewById<View>(R.id.tvDialogSearchTypeChooseTime) != null }
        search.window.decorView.findViewById<View>(R.id.tvDialogSearchTypeChooseTime)!!.performClick()
        // Newest first is expected to be the reverse of the order in which addApp was called. That
        // gives Skyline, Blue Sky and SKY Racer; Sky Quest, the oldest, falls out as the fourth
        // official app, and Sky Mod stays last in the users' group.
        waitFor("the newest apps") { labels() == listOf("Skyline", "Blue Sky", "SKY Racer", "Sky Mod") }
        // The first sort label laid out now reads the time string.
        assertEquals(search.getString(R.string.string_search_sort_time), texts(search.window.decorView, R.id.tvRvItemSearchResultSort).first())
    }

    @Test
    fun storeSearchFindsTheAreasApps() {
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Opens the store search for StoreAreaParam.Japan, and the expected results come from the
        // jp shelf.
        StoreSearchLauncher.open(StoreAreaParam.Japan)
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(StoreSearchActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        page.findViewById<EditText>(R.id.etStoreSearch)!!.setText("arena")
        shadowOf(Looper.getMainLooper()).idle()
        // Here the search starts from the page's button, not from an editor action.
        page.findViewById<View>(R.id.btnStoreSearch)!!.performClick()
        val labels = { texts(page.window.decorView, R.id.tvRvItemStoreSimpleApkLabel) }
        // Waits only until some label shows; the assertion then expects both jp matches at once.
        waitFor("the area's apps") { labels().isNotEmpty() }
        assertEquals(listOf("Sky Arena", "Sea Arena"), labels())
    }

    @Test
    fun aStoreAreaOpensWithTheKeywordAndHandsItsKeywordBackToTheSearchBox() {
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        SearchHomeLauncher.open()
        val app = RuntimeEnvironment.getApplication()
        val search = Robolectric.buildActivity(SearchHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        val input = search.findViewById<EditText>(R.id.etCommonSearchInput)!!
        input.setText("sky")
        shadowOf(Looper.getMainLooper()).idle()
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // area returns the first RvItemSearchHomeArea met depth first, or null while that row is
        // not laid out.
        fun area(view: View): View? = if (view is RvItemSearchHomeArea) view else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { area(g.getChildAt(it)) } }
        val list = search.findViewById<RecyclerView>(R.id.rvSearchResult)!!
        // the areas' row follows the found apps
        waitFor("the store areas") { list.adapter?.let { list.scrollToPosition(it.itemCount - 1) }; area(search.window.decorView) != null }
        area(search.window.decorView)!!.performClick()
        // The request is kept because receiveResult below must be given the same intent the area
        // click started.
        val request = shadowOf(app).nextStartedActivity
        val store = Robolectric.buildActivity(StoreSearchActivity::class.java, request).setup().visible().get()
        val storeInput = store.findViewById<EditText>(R.id.etStoreSearch)!!
        // The store page opens with the word that was searched on the search screen.
        assertEquals("sky", storeInput.text.toString())
        // the first area, Taiwan, searched for another word (its page opened with the keyword's Sky Tower)
        storeInput.setText("tower")
        shadowOf(Looper.getMainLooper()).idle()
        store.findViewById<View>(R.id.btnStoreSearch)!!.performClick()
        // Sky Tower and Tower Siege both sit on the tw shelf, and none of the jp apps contains
        // "tower".
        waitFor("the area's apps of the word") { texts(store.window.decorView, R.id.tvRvItemStoreSimpleApkLabel) == listOf("Sky Tower", "Tower Siege") }
        // Going back lets the store page finish with its result; Robolectric does not deliver that
        // result to the caller by itself.
        store.onBackPressedDispatcher.onBackPressed()
        // Hands the store page's result code and intent to the search screen as the answer to
        // request.
        shadowOf(search).receiveResult(request, shadowOf(store).resultCode, shadowOf(store).resultIntent)
        // The search box takes the word last searched in the store, tower, in place of sky.
        waitFor("the keyword back in the box") { input.text.toString() == "tower" }
    }
}
