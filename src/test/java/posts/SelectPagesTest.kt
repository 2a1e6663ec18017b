/*
 * Robolectric tests that drive the select pages end to end against one in-process ApiServer, whose
 * URL is set as a system property before any test and cleared after all of them. Each test signs
 * in, adds apps, albums or groups to the server store, opens a select page and taps a row through
 * the Compose semantics tree. The apk test returns its result through CreatePostsActivity's own
 * start-for-result request and the shadow's receiveResult. The album and group tests use a custom
 * ActivityResultRegistry that records the launch intent and sends the select page's result back to
 * the contract's parser.
 */
package posts

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.RecyclerView
import app.feed.PostsFeedSource
import game.hero.data.entity.posts.SelectAlbumInfo
import game.hero.ui.element.compose.page.select.album.SelectAlbumActivity
import game.hero.ui.element.compose.page.select.album.SelectAlbumContract
import game.hero.ui.element.compose.page.select.apk.SelectApkActivity
import game.hero.ui.element.compose.page.select.group.SelectGroupActivity
import game.hero.ui.element.compose.page.select.group.SelectGroupContract
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.page.create.posts.CreatePostsActivity
import game.hero.ui.element.traditional.page.create.posts.CreatePostsContract
import game.hero.ui.holder.impl.create.posts.CreatePostsArgs
import game.hero.ui.holder.impl.select.album.SelectAlbumArgs
import game.hero.ui.holder.impl.select.group.SelectGroupArgs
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

/** The apk picker of the create-posts page and the album picker, on the stand-in's apps and albums. */
@RunWith(RobolectricTestRunner::class)
class SelectPagesTest {

    @org.junit.Before
    fun wakeCompose() = support.wakeCompose()

    companion object {
        // One server for the whole class: store contents added by one test are still there in the
        // tests that run after it.
        val server = ApiServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The base URL returned by start() is set before any activity is built, and stopServer
            // clears it again.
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

    private fun signIn() {
        // Runs the work already queued on the main looper, then blocks until the feed source first
        // emits; the tests take that emission as the sign-in being done.
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { GlobalContext.get().get<PostsFeedSource>().observeFeed().first() }
    }

    /** Taps what shows [text] on a compose page, once it shows. */
    private fun tap(page: Activity, text: String) {
        // The Compose root sits two levels under the content view (content, its first child, that
        // child's first child); any other layout makes one of these casts throw.
        val root = (page.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        // Flattens the semantics tree depth first, each parent before its children.
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)
        fun row() = nodes(root.semanticsOwner.rootSemanticsNode).firstOrNull {
            // Only a node whose first text entry equals [text] exactly and that carries a click
            // action can match, so a bare label with the same text is passed over.
            it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == text && SemanticsActions.OnClick in it.config }
        // Polls up to 500 times, about 10 s of 20 ms sleeps, idling the looper while no row
        // matches; once a row shows, the remaining turns do nothing, and if none ever shows the
        // next line's !! throws.
        repeat(500) { if (row() == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        // Calls the click action directly, then idles so that work the click posted (such as
        // setting the result and finishing) has run when the caller checks.
        row()!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anAppPickedOnTheSelectPageShowsOnTheCreatePage() {
        signIn()
        server.store.addApp("Go", "com.example.go", "", 1)
        val intent = CreatePostsContract.createIntent(app, CreatePostsArgs.None(false, emptyList()))
        val create = Robolectric.buildActivity(CreatePostsActivity::class.java, intent).setup().get()
        create.findViewById<android.view.View>(R.id.flowCreatePostsApk)!!.performClick()
        // The shadow records the request that the apk row's click started, including the intent
        // the select page must be built from.
        val request = shadowOf(create).nextStartedActivityForResult
        assertEquals(SelectApkActivity::class.java.name, request.intent.component?.className)
        val select = Robolectric.buildActivity(SelectApkActivity::class.java, request.intent).setup().get()
        tap(select, "Go")
        assertEquals(true, select.isFinishing)
        // Hands the select page's result code and intent back to the create page as the answer to
        // that same request.
        shadowOf(create).receiveResult(request.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        val list = create.findViewById<RecyclerView>(R.id.rvCreatePostsSelect)!!
        // Collects the text of every TextView under v, depth first.
        fun texts(v: android.view.View): List<String> = if (v is TextView) listOf(v.text.toString()) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
        // Waits up to 100 turns of 20 ms for the adapter to bind the picked app.
        repeat(100) { if ("Go" !in texts(list)) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        // Filtering lets other rows show other text, but "Go" must appear exactly once.
        assertEquals(listOf("Go"), texts(list).filter { it == "Go" })
    }

    /** Launches [contract] through a registry, picks the row showing [text] on [page], and gives the result. */
    private fun <I, O> pick(contract: ActivityResultContract<I, O>, input: I, page: Class<out Activity>, text: String): O? {
        var launched: Intent? = null
        var code = 0
        // onLaunch starts nothing: it only keeps the intent the contract builds and the request
        // code, which dispatchResult needs later.
        val registry = object : ActivityResultRegistry() {
            override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
                launched = contract.createIntent(app, input); code = requestCode
            }
        }
        var picked: O? = null
        // launch calls onLaunch right away, so launched and code are set before the page is built.
        registry.register("pick", contract) { picked = it }.launch(input)
        val select = Robolectric.buildActivity(page, launched).setup().get()
        tap(select, text)
        // Dispatching with the captured code makes the contract parse the page's result and the
        // callback store it in picked; picked stays null if nothing comes back.
        registry.dispatchResult(code, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        return picked
    }

    @Test
    fun anAlbumPickedOnTheSelectPageReturnsThroughItsContract() {
        signIn()
        // The user with the numerically largest id is taken as the one this run signed in.
        val me = server.store.users.values.maxBy { it.id.toLong() } // this run's device
        val game = server.store.addApp("Chess", "com.example.chess", "", 1)
        // The album holds one app, which the apkCount check below relies on.
        server.store.createAlbum(me, "Board games", "the best", listOf(game.id))
        val picked = pick(SelectAlbumContract, SelectAlbumArgs.ChatHome, SelectAlbumActivity::class.java, "Board games")
        assertEquals(listOf("Board games", "the best", me.nick), picked!!.run { listOf(title, description, owner.nickname) })
        assertEquals(1, picked!!.apkCount)
    }

    @Test
    fun aGroupOfTheCallerPickedOnTheSelectPageReturnsThroughItsContract() {
        signIn()
        val me = server.store.users.values.maxBy { it.id.toLong() }
        val group = server.store.createGroup(me, 1).also { server.groupTexts[it] = mutableMapOf("title" to "Weiqi club") }
        // A group owned by a second user; the row tapped for "Select" must be the caller's group,
        // because the returned id has to equal group.
        server.groupTexts[server.store.createGroup(server.store.login("another device", "android").second, 1)] = mutableMapOf("title" to "Someone else's")
        val picked = pick(SelectGroupContract, SelectGroupArgs.CreateCourse, SelectGroupActivity::class.java, "Select")
        // memberCount is turned into text so all three values can be compared as one list.
        assertEquals(listOf(group, "Weiqi club", "1"), picked!!.run { listOf(id, title, "$memberCount") })
    }
}
