/*
 * Robolectric tests of reviewing posts, all against one class-wide ApiServer whose URL is set as a
 * system property. The main test starts at the launcher, goes through home's personal tab to the
 * manager home's square tab, passes a waiting post on its detail page, and then checks the wait,
 * done and reply pages. A second test swaps a private server route so that a pass fails, then
 * checks that a later topic pick stays selected. A third test checks which pages
 * LorvoLiaPagerAdapter builds for its two flags. Raised user levels are set back to 0 in finally
 * blocks, and every wait goes through waitFor, which puts the rows last seen into its timeout
 * message.
 */
package posts

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.message.repository.AuthRepositoryImpl
import app.verify.entity.ReviewStatus
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.google.android.material.tabs.TabLayout
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.page.detail.posts.PostsDetailActivity
import game.hero.ui.element.traditional.page.home.HomeActivity
import game.hero.ui.element.traditional.page.home.square.verify.LorvoLiaPagerAdapter
import game.hero.ui.element.traditional.page.home.square.verify.done.LorvoLiaDonePostsFrag
import game.hero.ui.element.traditional.page.home.square.verify.reply.LorvoLiaReplyFrag
import game.hero.ui.element.traditional.page.home.square.verify.wait.LorvoLiaWaitPostsFrag
import game.hero.ui.element.traditional.page.manager.home.ManagerHomeActivity
import game.hero.ui.element.traditional.page.splash.LauncherActivity
import game.hero.ui.element.traditional.page.verify.posts.detail.VerifyPostsDetailFrag
import game.hero.ui.holder.impl.verify.posts.detail.VerifyPostsDetailVM
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.api.ApiServer
import java.time.Duration

/** Reviewing pending posts: the manager home's square tab (LorvoLiaFrag) over the stand-in server's review queues. */
@RunWith(RobolectricTestRunner::class)
class SquareVerifyTest {

    @org.junit.Before
    fun wakeCompose() = support.wakeCompose()

    companion object {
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

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aManagerPassesAWaitingPostFromTheManagerHomesSquareTab() {
        // Registers the package for the app's uid so that the package manager can return a launch
        // intent for it.
        shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
        Robolectric.buildActivity(LauncherActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup()
        // Four seconds of looper time let the launcher's delayed work run and start home, which is
        // then the next started activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        home.findViewById<TabLayout>(R.id.tabHome)!!.run { getTabAt(tabCount - 1)!!.select() }
        val nick = { home.findViewById<TextView>(R.id.tvPersonalNick)?.text?.toString() }
        // The personal tab's nick shows only once the profile has loaded; until then the lambda
        // returns null and matches no user.
        waitFor("the signed-in user") { server.store.users.values.any { it.nick == nick() } }
        // made a site manager, the user signs in again
        val me = server.store.users.values.single { it.nick == nick() }
        me.level = 1
        runBlocking { AuthRepositoryImpl(GlobalContext.get()).observeFeed().first() }
        // The posts come from a second signed-in user, so the reviewer is not their author.
        val author = server.store.login("verify-author-device", "android").second
        // The rows show the content ("pawn to move"), while the detail page shows the title
        // ("Zugzwang").
        val post = server.store.createPost(author, null, "Zugzwang", "pawn to move", listOf("endgame"))
        val other = server.store.createPost(author, null, "Opposition", "kings face", emptyList())
        // A reply on the other post, which the reply page must list later.
        server.store.comment(author, other.id, "a reply to review")
        try {
            val manager = managerHomeSquareTab(home)
            // (the stand-in server's own welcome post waits too)
            waitFor("the waiting posts") { titles(manager).also { dump = "$it" }.containsAll(listOf("kings face", "pawn to move")) }
            // a row opens its post for review; the post's verify tab passes it
            rows(manager).single { it.text.toString() == "pawn to move" }.performClick()
            // Takes the detail page's intent from the started-activity queue; intents queued
            // before it are used up.
            val page = Robolectric.buildActivity(PostsDetailActivity::class.java, started(PostsDetailActivity::class.java)).setup().get()
            waitFor("the post's page") { page.findViewById<TextView>(R.id.tvPostsDetailTitle)!!.text.toString() == "Zugzwang" }
            // Item 1 of the detail pager is the verify tab.
            page.findViewById<ViewPager>(R.id.vpPostsDetail)!!.currentItem = 1
            // once the tab holds the post (its log shown), one tap passes it: a second would log a second pass
            waitFor("the post's log") { page.findViewById<TextView>(R.id.tvVerifyPostsDetailRecord)?.text?.isNotEmpty() == true }
            page.findViewById<View>(R.id.btnVerifyPostsDetailPass)!!.performClick()
            // Each post's audits are kept as triples; a last entry with 1 in second place is what
            // this test counts as the pass.
            waitFor("the pass on the server") { server.postAudits[post.id]?.lastOrNull()?.second == 1 }
            // the tab's log shows the verdict the server took
            waitFor("the pass in the log") { page.findViewById<TextView>(R.id.tvVerifyPostsDetailRecord)!!.text.lines().drop(1) == listOf("${me.nick} ${ReviewStatus.Approved}") }
            page.finish()
            // opened again, the square tab no longer lists it as waiting; the done tab does
            val again = managerHomeSquareTab(home)
            waitFor("the wait list") { titles(again).also { dump = "$it" }.let { "kings face" in it && "pawn to move" !in it } }
            again.findViewById<View>(R.id.btnLorvoLiaDonePosts)!!.performClick()
            // (the wait page may stay beside it: the passed post can only be the done page's row)
            waitFor("the done list") { "pawn to move" in titles(again).also { dump = "$it" } }
            // the reply tab lists the reply waiting for review; its row opens its post
            again.findViewById<View>(R.id.btnLorvoLiaReply)!!.performClick()
            // Collects the reply-content TextViews from every recycler view on the page, so it
            // finds them on any page that is built.
            val reply = { lists(again.window.decorView).flatMap { rv -> (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(R.id.tvRvItemSquareVerifyReplyContent) } } }
            waitFor("the reply row") { reply().any { it.text.toString() == "a reply to review" } }
            (reply().single().parent as View).performClick()
            // The started detail page must carry the replied post's id under the "mavericks:arg"
            // extra.
            assertEquals(other.id, started(PostsDetailActivity::class.java).getParcelableExtra<game.hero.ui.holder.impl.detail.posts.PostsDetailArgs>("mavericks:arg")!!.postsId)
        } finally {
            // a plain user again for the classes that follow (AppState outlives this one)
            me.level = 0
            runBlocking { AuthRepositoryImpl(GlobalContext.get()).observeFeed().first() }
        }
    }

    @Test
    fun aTopicPickAfterAFailedPassKeepsItsTopicSelected() {
        // The signed-in user's id comes from the first feed emission.
        val me = server.store.users.getValue(runBlocking { AuthRepositoryImpl(GlobalContext.get()).observeFeed().first() }.userId)
        me.level = 1
        val post = server.store.createPost(server.store.login("verify-pick-device", "android").second, null, "Gambit", "a pawn for time", listOf("opening"))
        @Suppress("UNCHECKED_CAST")
        val routes = ApiServer::class.java.getDeclaredField("routes").apply { isAccessible = true }.get(server) as MutableMap<String, (Any?) -> Any?>
        val audit = routes.getValue("POST /v2/audit/post")
        try {
            val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
            // The post id is passed to the fragment under the same "mavericks:arg" key.
            val tab = VerifyPostsDetailFrag().apply { arguments = androidx.core.os.bundleOf("mavericks:arg" to post.id) }
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
            // Reads the fragment's lazy viewModel delegate by reflection; reading value creates
            // the view model if it does not exist yet.
            val vm = (VerifyPostsDetailFrag::class.java.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(tab) as Lazy<*>).value as VerifyPostsDetailVM
            // Finds the "opening" topic button among the topic row's children; it stays null until
            // the topics are laid out.
            val topic = { host.findViewById<android.view.ViewGroup>(R.id.llVerifyPostsDetailTopic)!!.let { l -> (0 until l.childCount)
                .map { l.getChildAt(it).findViewById<TextView>(R.id.btnVerifyPostsDetailTopic)!! }.firstOrNull { it.text == "opening" } } }
            waitFor("the topics") { topic() != null }
            // the server refuses the pass
            routes["POST /v2/audit/post"] = { throw stubs.api.ApiStore.ApiError(1, "busy") }
            host.findViewById<View>(R.id.btnVerifyPostsDetailPass)!!.performClick()
            waitFor("the failed pass") { withState(vm) { it.postVerifyAsync is Fail } }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            // The real handler is put back before the topic tap, so the pick reaches it.
            routes["POST /v2/audit/post"] = audit
            // a topic pick's refusal the server takes leaves the pick selected (no reload)
            topic()!!.performClick()
            // singleOrNull holds only when the refused pass recorded no audit, leaving the pick's
            // audit, with its topic list, as the only one.
            waitFor("the pick's refusal") { server.postAudits[post.id]?.singleOrNull()?.third == listOf("opening") && withState(vm) { it.postVerifyAsync is Success } }
            // Extra idle time, so that any reload that could clear the selection gets the chance
            // to run before the check.
            repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
            waitFor("the detail") { withState(vm) { it.fetchDataAsync is Success } }
            assertEquals(true, topic()!!.isSelected)
        } finally {
            // Restored again in case the test failed before the swap was undone; putting it back
            // twice does no harm.
            routes["POST /v2/audit/post"] = audit
            me.level = 0
        }
    }

    @Test
    fun theReviewPagesAfterTheWaitingPostsShiftWithWhatTheUserMaySee() {
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val fragment = androidx.fragment.app.Fragment()
        // Added with a tag only and no container: it serves purely as the adapter's parent
        // fragment.
        host.supportFragmentManager.beginTransaction().add(fragment, "host").commitNow()
        // Lists the class of the fragment at each pager position, in order.
        fun pages(showReply: Boolean, showDone: Boolean) = LorvoLiaPagerAdapter(fragment, showReply, showDone)
            .let { a -> (0 until a.count).map { a.getItem(it)::class } }
        assertEquals(listOf(LorvoLiaWaitPostsFrag::class, LorvoLiaReplyFrag::class, LorvoLiaDonePostsFrag::class), pages(true, true))
        assertEquals(listOf(LorvoLiaWaitPostsFrag::class, LorvoLiaDonePostsFrag::class), pages(false, true))
        assertEquals(listOf(LorvoLiaWaitPostsFrag::class), pages(false, false))
    }

    /** Taps the personal tab's settings button until the manager home opens, and selects its square tab. */
    private fun managerHomeSquareTab(home: HomeActivity): Activity {
        // (a user load the tab began before the level changed may land after the sign-in: sign in again every ~2 s)
        var turns = 0
        waitFor("the settings button") {
            // Each turn is 100 ms of looper time plus a 50 ms sleep, so the 13th, 26th and later
            // turns each sign in again.
            if (++turns % 13 == 0) runBlocking { AuthRepositoryImpl(GlobalContext.get()).observeFeed().first() }
            // isShown holds only when the button and all its parents are visible.
            home.findViewById<View>(R.id.btnHomePersonalSetting)!!.isShown
        }
        home.findViewById<View>(R.id.btnHomePersonalSetting)!!.performClick()
        val manager = Robolectric.buildActivity(ManagerHomeActivity::class.java, started(ManagerHomeActivity::class.java)).setup().get()
        val tabs = manager.findViewById<TabLayout>(R.id.tlManagerHome)!!
        // Keeps polling until a tab whose text matches the square-review string appears, then
        // selects it.
        waitFor("the square tab") {
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { it.text == manager.getString(R.string.string_manager_home_tab_verify_square) }
                ?.also { it.select() } != null
        }
        return manager
    }

    /**
     * Intents that don't match are taken off the queue and lost; when the queue runs dry the
     * sequence ends and first throws.
     */
    private fun started(c: Class<*>): android.content.Intent =
        generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == c.name }

    /**
     * Depth first, including v itself, so recycler views nested inside others are found as well.
     */
    private fun lists(v: View): List<RecyclerView> = listOfNotNull(v as? RecyclerView) +
        (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } }.orEmpty()

    /** The post rows shown on [page]'s current review page. */
    private fun rows(page: Activity): List<TextView> = lists(page.window.decorView).filter { it.isShown }
        .flatMap { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }.filter { it.javaClass == TextView::class.java }.map { it as TextView }

    private fun titles(page: Activity) = rows(page).map { it.text.toString() }

    /**
     * The last rows a wait saw, added to the timeout message; it is not cleared between waits.
     */
    private var dump = ""

    private fun waitFor(what: String, check: () -> Boolean) {
        // Up to 100 turns: 100 ms of looper time, then the check, then a 50 ms sleep, which allows
        // about 10 s of looper time in all.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (check()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what $dump")
    }
}
