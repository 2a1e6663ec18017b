/*
 * Drives the home screen's Square tab end to end under Robolectric, against a local ApiServer
 * whose URL goes into the hero.api.url system property for the whole class. Each test first seeds
 * the server's store. square() then boots the app through LauncherActivity, waits for
 * PostsFeedSource to emit, starts HomeActivity, selects the Square tab and returns the compose
 * root. The tests read and click the compose semantics tree through the private helpers. waitFor
 * keeps pumping the main looper and forcing compose layout until each expected state shows up.
 */
package square

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.android.material.tabs.TabLayout
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.page.community.BriraTecActivity
import game.hero.ui.element.traditional.page.create.posts.CreatePostsActivity
import game.hero.ui.element.traditional.page.home.HomeActivity
import game.hero.ui.element.traditional.page.splash.LauncherActivity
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
import app.feed.PostsFeedSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import stubs.api.ApiServer

/** The square tab's jobs from the app's start, against the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1080dp-h4000dp") // the page's sizes are in large dp: a tall screen shows the whole feed
class SquareTabTest {

    @org.junit.Before
    fun wakeCompose() = support.wakeCompose()

    companion object {
        // One server serves every test in the class, and its store keeps what earlier tests added,
        // so each test logs in under its own name (dev-feed, dev-rec, dev-follow).
        val server = ApiServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // start() gives the base URL, and it is set in @BeforeClass so it is in place before
            // square() launches anything.
            System.setProperty("hero.api.url", server.start())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
            // Cleared so later test classes in the same JVM don't pick up this server's URL.
            System.clearProperty("hero.api.url")
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    /** Starts the app and opens the home tab titled Square; gives its compose root. */
    private fun square(): Pair<HomeActivity, ViewRootForTest> {
        shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
        Robolectric.buildActivity(LauncherActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        // Four seconds of looper time covers the splash countdown, so LauncherActivity has already
        // started the home screen when the next lines pop its intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // Blocks the test thread until the Koin-provided PostsFeedSource emits once, so
        // HomeActivity is only built after that first value exists.
        runBlocking { GlobalContext.get().get<PostsFeedSource>().observeFeed().first() } // signed in
        // nextStartedActivity pops the intent the splash started, so HomeActivity gets the same
        // extras the launcher passed.
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The tab is found by its title, not its position; single() fails if no tab, or more than
        // one tab, has the Square label.
        val tabs = home.findViewById<TabLayout>(R.id.tabHome)!!
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == app.getString(R.string.string_home_tab_square) }.select()
        var root: ViewRootForTest? = null
        waitFor("the square page") {
            // The root is looked up again on each pass because the compose view may only appear
            // once tab selection settles. Storing it in page lets waitFor force layout on it from
            // the next pass on.
            root = views(home.window.decorView).filterIsInstance<ViewRootForTest>().firstOrNull(); page = root
            root?.texts()?.contains(app.getString(R.string.string_home_square_tab_follow)) == true
        }
        // root is non-null here, because waitFor only returns after its check saw a root holding
        // the Follow label; otherwise it throws.
        return home to root!!
    }

    /**
     * Pre-order list of a view and all its descendants; a view that is not a ViewGroup adds only
     * itself.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * The same pre-order flattening for semantics nodes, following children.
     */
    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)

    /**
     * Uses the unmerged tree so texts inside clickable rows stay on their own nodes instead of
     * being merged into the row.
     */
    private fun ViewRootForTest.all() = nodes(semanticsOwner.unmergedRootSemanticsNode)

    /**
     * A node may carry several Text strings and all are kept; nodes without Text add nothing.
     */
    private fun ViewRootForTest.texts() = all().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /** Taps the nearest clickable node holding [text]. */
    private fun ViewRootForTest.tap(text: String) {
        // Takes the first node in pre-order whose text equals the argument exactly; throws
        // NoSuchElementException if there is none.
        val node = all().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        // Walks from the node itself up through its parents to the first one with OnClick and
        // invokes that action directly, with no touch events or hit testing. Throws if no ancestor
        // is clickable.
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * The root that waitFor lays out. While it is null, waitFor only idles the looper.
     */
    private var page: ViewRootForTest? = null

    /** Idles the main looper, laying the compose page out as compose-ui-test does (the window never draws here), until [check]. */
    private fun waitFor(what: String, check: () -> Boolean) {
        // At most 100 rounds of 100 ms looper time, about 10 s simulated. The real 50 ms sleep
        // gives work on other threads, such as server calls, time to finish.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Called by reflection on the ViewRootForTest interface, so new state reaches the
            // semantics tree and its bounds before check reads them.
            page?.let { ViewRootForTest::class.java.getMethod("measureAndLayoutForTest").invoke(it) }
            if (check()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun squareFeedListsThePostsAndItsPublishMenuOpensANewPost() {
        // The second member of login's result is the user the post is attributed to.
        val author = server.store.login("dev-feed", "android").second
        // Seeds one post with the text and the chess topic that the assertions below look for.
        server.store.createPost(author, null, "", "hello square", listOf("chess"))
        val (home, root) = square()
        // The feed loads after the page itself appears, so this waits a second time.
        waitFor("the post in the feed") { "hello square" in root.texts() }
        // The message prints every text on the page, so a failure shows what was there.
        assertTrue(root.texts().toString(), "#chess" in root.texts()) // its topic, by name
        // the floating publish button: the clickable node of the page that holds no text
        root.all().filter { SemanticsActions.OnClick in it.config && nodes(it).all { n -> SemanticsProperties.Text !in n.config } }
            .maxBy { it.boundsInRoot.bottom }.config[SemanticsActions.OnClick].action!!.invoke()
        // The button clicked above is the text-free clickable node with the largest bottom bound.
        // Its menu is looked up among the activity's views and must be shown before it is clicked.
        waitFor("the publish menu") { home.findViewById<View>(R.id.btnDialogSquarePubMoreShort)?.isShown == true }
        home.findViewById<View>(R.id.btnDialogSquarePubMoreShort)!!.performClick()
        // peek leaves the intent in place, so the next line can still pop and check it.
        waitFor("the create page") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(CreatePostsActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun recommendationsShowTheAppBoardsAndTheNotice() {
        val author = server.store.login("dev-rec", "android").second
        // The post below is tied to this app through game.id, so the app's name is expected to
        // show as a board.
        val game = server.store.addApp("Dragon Quest", "com.dq", "rpg", 0)
        server.store.createPost(author, game.id, "", "dragon tips", emptyList())
        val (_, root) = square()
        // Waits for all three texts together: the board's name, the notice and the post.
        waitFor("the boards and notice") { root.texts().containsAll(listOf("Dragon Quest", "Welcome", "dragon tips")) }
        // a board opens the app's community page
        root.tap("Dragon Quest")
        // Pops the intent that the board's click started.
        assertEquals(BriraTecActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun followTabListsOtherUsersAndFollowsOne() {
        // A second user, besides the one the app signs in as, so the follow list has someone to
        // show.
        val other = server.store.login("dev-follow", "android").second
        val (_, root) = square()
        // Switches to the Follow sub-tab by tapping its label.
        root.tap(app.getString(R.string.string_home_square_tab_follow))
        waitFor("the users to follow") { other.nick in root.texts() }
        // the follow button of other's row: its clickable box, inside the clickable row that holds the nick
        val follow = app.getString(R.string.string_common_follow_status_false)
        // For each node showing the unfollowed label, this lists its clickable ancestors,
        // innermost first. Index 0 is the button and index 1 is its row. The first row whose
        // subtree contains other.nick is picked, and its button is clicked.
        root.all().filter { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == follow } == true }
            .map { n -> generateSequence(n) { it.parent }.filter { SemanticsActions.OnClick in it.config }.toList() }
            .first { other.nick in nodes(it[1]).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } }[0]
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The signed-in user's id, read from the first emission of the same feed source square()
        // waited on.
        val me = runBlocking { GlobalContext.get().get<PostsFeedSource>().observeFeed().first() }.userId
        // Checks the server side: other's id must appear in the signed-in user's following set in
        // the store.
        waitFor("the follow on the server") { other.id in server.store.users.getValue(me).following }
        // The UI must then switch that row to the followed label.
        waitFor("the row marked followed") { app.getString(R.string.string_common_follow_status_true) in root.texts() }
    }
}
