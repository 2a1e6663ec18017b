/*
 * Opens an app's community page, BriraTecActivity, through BriraTecLauncher under Robolectric and
 * checks it against posts created directly in the ApiServer's store. Each test idles the main
 * looper, takes the first value of the auth feed, creates an app and its posts on the server,
 * builds the activity from the launcher's intent and polls the view tree. The page's single
 * fragment holds child list fragments, one per tab or topic, told apart by the BriraTecListArgs
 * stored under Mavericks.KEY_ARG, and each list's texts are read from its view. The second test
 * also goes through the posting dialog and the editor activity, handing the editor's result back
 * by hand.
 */
package square

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.launch.BriraTecLauncher
import app.message.repository.AuthRepositoryImpl
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import game.hero.data.entity.square.SquareItem
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.page.community.BriraTecActivity
import game.hero.ui.element.traditional.page.community.BriraTecListFrag
import game.hero.ui.holder.impl.community.BriraTecListArgs
import java.time.Duration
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

/** An app's community page, as the square's app boards open it: the app, its moderator, its tabs and topics, their posts. */
@RunWith(RobolectricTestRunner::class)
class CommunityPageTest {

    companion object {
        val server = ApiServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The server starts empty here, and each test adds the apps, users and posts it needs.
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
     * Same polling as in the search screens: up to 100 rounds of 100 ms looper time and 50 ms real
     * sleep.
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
     * Takes every TextView's text in the subtree, depth first, with no id filter. EditText and
     * Button are TextViews too, and a null view gives an empty list.
     */
    private fun texts(v: View?): List<String> = when (v) {
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        is TextView -> listOf(v.text.toString())
        else -> emptyList()
    }

    @Test
    fun boardOpensTheAppsCommunityWithItsPostsByTabAndTopic() {
        shadowOf(Looper.getMainLooper()).idle()
        // Blocks until the auth feed's first value arrives; the second test uses that value's
        // userId as a key into server.store.users.
        runBlocking { AuthRepositoryImpl(GlobalContext.get()).observeFeed().first() }
        // login returns a pair, and its second part is the user who authors the posts.
        val author = server.store.login("author-device", "android").second
        // Setting owner to the author makes the author the moderator whose nick the page shows.
        val app = server.store.addApp("Chess", "com.example.chess", "", 1).also { it.owner = author.id }
        // Each picture path gets a one-byte file under hero-upload/, so the post's image paths
        // exist on the server.
        listOf("posts/board.png", "posts/clock.png").forEach { server.store.files["hero-upload/$it"] = byteArrayOf(1) }
        server.store.createPost(author, app.id, "Opening", "e4 first", listOf("tips"), listOf("posts/board.png", "posts/clock.png"))
        server.store.createPost(author, app.id, "Endgame", "king moves", listOf("rules"))
        // A post with no app but with the tips topic; it must appear neither in Chess's posts tab
        // nor in its tips topic.
        server.store.createPost(author, null, "Elsewhere", "not this app", listOf("tips"))

        BriraTecLauncher.open(app.id)
        val page = Robolectric.buildActivity(BriraTecActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        // The label is polled because the page fills it only after its state loads.
        waitFor("the app's name") { page.findViewById<TextView>(R.id.tvBriraTecLabel)?.text?.toString() == "Chess" }
        assertEquals(author.nick, page.findViewById<TextView>(R.id.tvBriraTecOwner)!!.text.toString())
        // tabs by post kind, then the topics of the app's posts
        assertEquals(listOf("posts", "courses", "rules", "tips"), texts(page.findViewById(R.id.tlBriraTec)))

        // single() fails the test unless the activity holds exactly one fragment.
        val frag = page.supportFragmentManager.fragments.single()
        // Builds a lambda that, on each call, finds the only child fragment whose Mavericks
        // argument passes arg and lists its view's texts. single throws while no page matches or
        // while more than one does, and a fragment with no view yet gives an empty list.
        fun list(arg: (BriraTecListArgs) -> Boolean): () -> List<String> = {
            frag.childFragmentManager.fragments.single { f: Fragment ->
                arg(f.requireArguments().getParcelable(Mavericks.KEY_ARG)!!) }.view.let(::texts)
        }
        // The posts tab is matched by tab key "1", and tips by topic key.
        val posts = list { it is BriraTecListArgs.Tab && it.tab.key == "1" }
        val tips = list { it is BriraTecListArgs.Topic && it.topic.key == "tips" }
        // Waits for four pages, one per label in the tab row, and for both Chess posts to load.
        waitFor("the app's posts") { page.findViewById<ViewPager>(R.id.vpBriraTec)!!.adapter?.count == 4 && posts().size == 2 }
        // Endgame, created after Opening, comes first, and Elsewhere, which belongs to no app, is
        // absent.
        assertEquals(listOf("king moves", "e4 first"), posts())
        // a post's first picture stands for its pictures, the count tells how many
        val postsVm = (frag.childFragmentManager.fragments.single { it.requireArguments().getParcelable<BriraTecListArgs>(Mavericks.KEY_ARG)
            .let { a -> a is BriraTecListArgs.Tab && a.tab.key == "1" } } as BriraTecListFrag).viewModel
        // withState reads the current state once, and single expects exactly one loaded post with
        // that content.
        val opening = withState(postsVm) { s -> s.pagingData.items.filterIsInstance<SquareItem.Posts>().single { it.postsInfo.content == "e4 first" }.postsInfo }
        // The path posts/board.png, stored as hero-upload/posts/board.png, comes back as the URL
        // /upload/hero-upload/posts/board.png. The count is 2, for the two paths given to
        // createPost.
        assertEquals("/upload/hero-upload/posts/board.png" to 2, opening.imageInfo?.url to opening.imageCount)
        // Only Opening is both on Chess and in tips; Elsewhere shares the topic but has no app.
        waitFor("the topic's posts") { tips() == listOf("e4 first") }
    }

    @Test
    fun aPostPublishedFromTheCommunityShowsInItsList() {
        shadowOf(Looper.getMainLooper()).idle()
        // Here the feed's value is kept, because its userId names the server user who writes the
        // first post.
        val me = runBlocking { AuthRepositoryImpl(GlobalContext.get()).observeFeed().first() }
        val app = server.store.addApp("Go", "com.example.go2", "", 1)
        // getValue throws if the server has no user with that id.
        server.store.createPost(server.store.users.getValue(me.userId), app.id, "First", "first post", listOf("tips"))
        BriraTecLauncher.open(app.id)
        val page = Robolectric.buildActivity(BriraTecActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        waitFor("the app's name") { page.findViewById<TextView>(R.id.tvBriraTecLabel)?.text?.toString() == "Go" }
        val frag = page.supportFragmentManager.fragments.single()
        val posts = { frag.childFragmentManager.fragments.single { f: Fragment -> f.requireArguments().getParcelable<BriraTecListArgs>(Mavericks.KEY_ARG).let { it is BriraTecListArgs.Tab && it.tab.key == "1" } }.view.let(::texts) }
        waitFor("the posts") { posts() == listOf("first post") }
        page.findViewById<View>(R.id.btnBriraTecCreate)!!.performClick()
        // The dialog's button is looked up from the root view of the page's window.
        waitFor("the dialog") { page.window.decorView.rootView.findViewById<View>(R.id.btnDialogBriraTecPubPosts) != null }
        page.window.decorView.findViewById<View>(R.id.btnDialogBriraTecPubPosts)!!.performClick()
        var req: android.content.Intent? = null
        // Each poll takes the next started intent off the queue and stops once one names
        // CreatePostsActivity; intents for other activities are dropped along the way.
        waitFor("editor") { req = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; req?.component?.className?.endsWith("CreatePostsActivity") == true }
        val editor = Robolectric.buildActivity(game.hero.ui.element.traditional.page.create.posts.CreatePostsActivity::class.java, req).setup().get()
        editor.findViewById<android.widget.EditText>(R.id.etCreatePosts)!!.setText("second post")
        shadowOf(Looper.getMainLooper()).idle()
        var n = 0
        // The continue button is clicked on polls 0, 20, 40, 60 and 80, so at most five times, and
        // the wait ends once the editor is finishing.
        waitFor("saved") { if (n++ % 20 == 0) editor.findViewById<View>(R.id.btnCreatePostsContinue)!!.performClick(); editor.isFinishing }
        // Delivers the editor's result to the page under the intent that started the editor.
        shadowOf(page).receiveResult(req, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        // The new post is listed above the older one, and the wait's label carries the texts read
        // when the wait began.
        waitFor("the new post: " + posts()) { posts() == listOf("second post", "first post") }
    }
}
