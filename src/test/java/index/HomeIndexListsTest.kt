/*
 * Exercises the home index's newest and rank lists against an in-process ApiServer under
 * Robolectric. Some tests go through the whole HomeActivity and others drive the view models
 * directly. The companion object starts one server per class, points the app at it through the
 * hero.api.url property and seeds three apps and an album. Before each test the app signs in
 * against that server. The UI tests find the compose root under the window's decor view, lay it
 * out on demand, flatten its semantics texts and poll with awaitTexts or awaitUntil while clicking
 * nodes by their text. The view model tests poll state with await.
 */
package index

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import apktype.ApkTypeGroup
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.ui.holder.impl.detail.apk.official.OfficialApkDetailArgs
import org.robolectric.RuntimeEnvironment
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.google.android.material.tabs.TabLayout
import game.hero.data.entity.common.KeyValue
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.page.home.HomeActivity
import game.hero.ui.element.traditional.page.home.store.HomeStoreFragment
import game.hero.ui.holder.impl.index.newest.QuaroMexArgs
import game.hero.ui.holder.impl.index.newest.QuaroMexVM
import game.hero.ui.holder.impl.index.rank.GarviVexFilterVM
import game.hero.ui.holder.impl.index.rank.GarviVexVM
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import app.message.repository.AuthRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.api.ApiServer

/** The index's newest and rank lists, through the app's Koin wiring against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HomeIndexListsTest {

    @org.junit.Before
    fun wakeCompose() = support.wakeCompose()

    // Signed in against this class's server, as the splash does: a token an earlier class's server gave is refused here.
    @org.junit.Before
    fun signIn() { runBlocking { AuthRepositoryImpl(koin).observeFeed().first() } }

    companion object {
        /**
         * One server serves every test in the class, so the data seeded in startServer is shared
         * by all of them.
         */
        val server = ApiServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // start() returns the URL that the property carries. It is set before Koin is first
            // read through the lazy koin field.
            System.setProperty("hero.api.url", server.start())
            // Download counts of 9 for Road Race and 5 for Sky Quest put Road Race first in the
            // rank list's default order. The like added to Sky Quest puts it first when sorting by
            // likes.
            val sky = server.store.addApp("Sky Quest", "com.sky", "", 0, listOf("rpg"), downloads = 5).also { it.likes += "9" }
            server.store.addApp("Road Race", "com.road", "", 0, listOf("race"), downloads = 9)
            server.store.addApp("Notes", "com.notes", "", 1, listOf("office"), downloads = 1).likes += "9"
            // The album belongs to the seeded user whose nick is "hero" and holds only Sky Quest.
            // The Album tab later expects to show the album's name and that nick.
            server.store.createAlbum(server.store.users.values.first { it.nick == "hero" }, "Best RPGs", "", listOf(sky.id))
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // The property is cleared after the server stops so that the next class sets its own
            // URL.
            server.stop()
            System.clearProperty("hero.api.url")
        }
    }

    /**
     * The main looper is idled before GlobalContext is read, so startup work posted to it has run
     * and Koin is ready.
     */
    private val koin by lazy { shadowOf(Looper.getMainLooper()).idle(); GlobalContext.get() }

    /**
     * Polls up to 500 times, idling the main looper and then sleeping 20 ms, for about ten seconds
     * in all. On timeout it fails with the last state in the message.
     */
    private fun <S : MavericksState> await(vm: MavericksViewModel<S>, cond: (S) -> Boolean): S {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = withState(vm) { it }
            if (cond(state)) return state
            Thread.sleep(20)
        }
        throw AssertionError("state never came: " + withState(vm) { it })
    }

    /**
     * Collects texts depth-first, a node's own before its children's, so the order follows the
     * semantics tree. The ordering checks rely on this.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    /** The compose root under [v], measured and laid out as compose-ui-test does (the window never draws here, and lazy lists compose their items in that pass). */
    private fun composeRoot(v: View): SemanticsNode? = composeView(v)?.run {
        ViewRootForTest::class.java.getMethod("measureAndLayoutForTest").invoke(this); semanticsOwner.unmergedRootSemanticsNode
    }

    /**
     * Returns the view itself if it is a compose root, otherwise the first one found depth-first
     * among its children, or null.
     */
    private fun composeView(v: View): ViewRootForTest? = v as? ViewRootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeView(g.getChildAt(it)) } }

    /**
     * containsAll ignores order and any extra texts, so the screen only needs to show each wanted
     * string somewhere.
     */
    private fun awaitTexts(root: () -> SemanticsNode?, vararg want: String) = awaitUntil(root) { it.containsAll(want.toList()) }

    /**
     * Each round moves the main looper's clock forward 20 ms and then lets 20 ms of real time
     * pass, for about ten seconds before failing with the texts last seen.
     */
    private fun awaitUntil(root: () -> SemanticsNode?, cond: (List<String>) -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // The root is looked up again every round, and a missing root counts as not shown yet.
            if (root()?.let(::texts)?.let(cond) == true) return
            Thread.sleep(20)
        }
        throw AssertionError("not shown: " + root()?.let(::texts))
    }

    /** Clicks the innermost clickable node that shows [text]. */
    private fun click(node: SemanticsNode, text: String): Boolean =
        node.children.any { click(it, text) } || (text in texts(node) && node.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke() != null)

    // Tall enough for the album grid below the index's header and tabs.
    @Test @Config(qualifiers = "h1200dp")
    fun homeOpensOnTheIndexAndItsTabsSwitch() {
        koin
        // visible() attaches the window, so the decor view holds the compose root that composeRoot
        // searches.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()
        // A lambda rather than a value, so each check finds the compose tree as it is now.
        val root = { composeRoot(home.window.decorView) }
        awaitTexts(root, "Recommend", "Sky Quest")
        click(root()!!, "Newest")
        // Filtering keeps only the three seeded names in tree order, so the equality checks their
        // order on screen. The expected order is the reverse of the order in which they were
        // added.
        awaitUntil(root) { it.filter { t -> t in listOf("Sky Quest", "Road Race", "Notes") } == listOf("Notes", "Road Race", "Sky Quest") }
        // a row opens its app's page
        click(root()!!, "Notes")
        // Pulls started intents until none is left, so last() is the most recent one. It throws if
        // no activity was started.
        val opened = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.last()
        // The detail page's arguments travel under the "mavericks:arg" extra. Their uniqueId must
        // wrap the id the server gave Notes.
        assertEquals(ApkUniqueId.Id(server.store.apps.values.single { it.name == "Notes" }.id),
            opened.getParcelableExtra<OfficialApkDetailArgs>("mavericks:arg")!!.uniqueId)
        click(root()!!, "Rank")
        awaitTexts(root, "Rank filter", "Road Race")
        click(root()!!, "Type")
        awaitTexts(root, "Rank filter game", "Tags:", "race", "rpg")
        // a type lists its apps
        click(root()!!, "race")
        awaitUntil(root) { "Road Race" in it && "Sky Quest" !in it }
        click(root()!!, "Album")
        awaitTexts(root, "Best RPGs", "hero", "5")
        // Selecting the tab at index 1 and then advancing the clock one second lets the fragment
        // switch complete before the resumed fragment is checked.
        home.findViewById<TabLayout>(R.id.tabHome)!!.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(home.supportFragmentManager.fragments.single { it.isResumed } is HomeStoreFragment)
    }

    @Test @Config(qualifiers = "h1200dp")
    fun rankPageSortsAndFiltersItsApps() {
        koin
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()
        val root = { composeRoot(home.window.decorView) }
        // Keeps evaluating cond for all 500 rounds but only idles and sleeps while it is false. It
        // never throws, so the assertions after it report a condition that never held.
        fun until(cond: () -> Boolean) = repeat(500) { if (!cond()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) } }
        // Keeps only the game names in tree order, so the comparisons check the list's sort order.
        val games = { texts(root()!!).filter { it in listOf("Sky Quest", "Road Race", "Hero Runner") } }
        awaitTexts(root, "Rank")
        click(root()!!, "Rank")
        // the sort buttons: recent downloads first, then likes, then total downloads again
        awaitUntil(root) { games() == listOf("Road Race", "Sky Quest", "Hero Runner") }
        click(root()!!, "Rank sort hot")
        awaitUntil(root) { games() == listOf("Sky Quest", "Hero Runner", "Road Race") }
        click(root()!!, "Sort download total")
        awaitUntil(root) { games() == listOf("Road Race", "Sky Quest", "Hero Runner") }
        // the filter opens once its types have come
        val confirm = { home.findViewById<View>(R.id.btnDialogGarviVexFilterConfirm) }
        // If the dialog's confirm button already exists, the condition is true. Otherwise the
        // filter is clicked, and && false keeps the condition false, so the click repeats each
        // round until the dialog appears.
        until { confirm() != null || click(root()!!, "Rank filter") && false }
        // Depth-first search returning the first view, the given one included, that matches want.
        fun view(v: View, want: (View) -> Boolean): View? = v.takeIf(want) ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { view(g.getChildAt(it), want) } }
        val rpg = { view(home.window.decorView) { (it as? android.widget.TextView)?.text?.toString() == "rpg" } }
        until { rpg() != null }
        rpg()!!.performClick()
        confirm()!!.performClick()
        // Road Race leaving while Sky Quest stays shows that only apps carrying the rpg tag are
        // kept.
        until { texts(root()!!).let { "Road Race" !in it && "Sky Quest" in it } }
        assertEquals(listOf("Sky Quest"), texts(root()!!).filter { it in listOf("Sky Quest", "Road Race", "Hero Runner") })
    }

    @Test
    fun newestListsTheAppsLatestFirst() {
        // The view model is built with the Koin container and the Newest argument, without any
        // screen.
        val vm = QuaroMexVM(koin, QuaroMexArgs.Newest)
        vm.load()
        val state = await(vm) { it.pagingData.asyncState is Success }
        // take(3) checks only the first three labels, the seeded apps, newest first.
        assertEquals(listOf("Notes", "Road Race", "Sky Quest"), state.pagingData.items.take(3).map { it.label })
    }

    @Test
    fun rankFiltersGamesOrApps() {
        val vm = GarviVexVM(koin)
        // Asks for games with no filter groups.
        vm.updateList(true, emptyList())
        // Games only, the most downloaded first.
        assertEquals(listOf("Road Race", "Sky Quest", "Hero Runner"),
            await(vm) { it.pagingData.asyncState is Success }.pagingData.items.map { it.label })
        // The filter's groups come from the apps' tags; choosing one keeps the apps that have it.
        val filterVM = GarviVexFilterVM(koin)
        // onPageResume starts loading the filter info that the next await waits for.
        filterVM.onPageResume()
        // The game filter must have exactly one group, and the rpg entry is taken from it by key.
        val rpg = await(filterVM) { it.filterInfo is Success }.filterInfo()!!.gameFilter.single().list.first { it.key == "rpg" }
        assertEquals(KeyValue("rpg", "rpg"), rpg)
        // The chosen rpg entry is wrapped in a single group keyed "tag" and passed as the filter.
        vm.updateList(true, listOf(ApkTypeGroup("tag", "Tags", listOf(rpg))))
        assertEquals(listOf("Sky Quest"), await(vm) { it.list.isNotEmpty() && it.pagingData.asyncState is Success }.pagingData.items.map { it.label })
        // Apps instead, still by likes.
        vm.updateList(false, emptyList())
        assertEquals(listOf("Notes", "Hero Chess"), await(vm) { !it.flag && it.pagingData.asyncState is Success }.pagingData.items.map { it.label })
    }
}
