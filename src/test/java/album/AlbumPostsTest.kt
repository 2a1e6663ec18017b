/*
 * Drives the album post list end to end under Robolectric. Each test opens the home page on its
 * personal tab so the app signs a user in on the local API server, seeds albums and posts in the
 * server's store, starts the list through ZallaViaNavigator, then polls both the screen and the
 * store. One server runs for the whole class and reaches the app through the hero.api.url system
 * property, so the property has to be set before any activity is built.
 */
package album

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.launch.ZallaViaNavigator
import game.hero.data.entity.user.simple.SimpleUserInfo
import com.google.android.material.tabs.TabLayout
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import org.robolectric.shadows.ShadowToast
import game.hero.ui.element.traditional.R
import org.robolectric.android.controller.ActivityController
import game.hero.ui.element.traditional.page.home.HomeActivity
import game.hero.ui.element.traditional.page.posts.album.list.ZallaViaListActivity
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

/** An album's post list (ZallaVia), opened by its navigator, against the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
class AlbumPostsTest {

    @org.junit.Before
    fun wakeCompose() = support.wakeCompose()

    /**
     * Both tests share this server and its store, so each test finds its users and albums by nick
     * or title instead of assuming an empty store.
     */
    companion object {
        val server = ApiServer()
        lateinit var url: String

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // start() returns the server's base url; it is kept so posts can carry picture urls on
            // the same server.
            url = server.start()
            System.setProperty("hero.api.url", url)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
            System.clearProperty("hero.api.url")
        }
    }

    /**
     * Polls up to 100 times: runs the main looper through 100 ms of simulated time, checks, then
     * sleeps 50 ms of real time so replies from network threads can arrive, and fails naming what
     * it waited for.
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
    fun albumPostListShowsTheAlbumsPostsAndALikeReachesTheServer() {
        Robolectric.buildActivity(HomeActivity::class.java).setup().personal()
        // The signed-in user is taken as the first one whose nick is not hero.
        waitFor("the app's user") { server.store.users.values.any { it.nick != "hero" } }
        val me = server.store.users.values.first { it.nick != "hero" }
        val hero = server.store.users.values.first { it.nick == "hero" }
        // The album holds every app in the store; two posts go into it and a third goes into
        // another album of the signed-in user, which must not show here.
        val album = server.store.createAlbum(hero, "Puzzles", "", server.store.apps.keys.toList())
        server.store.albumPost(hero, album.id, "Try the first one", listOf("$url/upload/none.png"))
        val post = server.store.albumPost(hero, album.id, "Best of the year", listOf("$url/upload/none.png"))
        server.store.albumPost(me, server.store.createAlbum(me, "Other", "", emptyList()).id, "elsewhere", listOf("$url/upload/none.png"))
        // The navigator only starts an intent; the test takes it from the shadow application and
        // builds the list activity from it.
        ZallaViaNavigator.openZallaViaListById(album.id, emptyList(), album.appIds.size, album.title, SimpleUserInfo(hero.id, hero.nick, hero.avatar))
        val page = Robolectric.buildActivity(ZallaViaListActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val rv = page.findViewById<RecyclerView>(R.id.rvCommon)!!
        fun rows() = (0 until rv.childCount).map { rv.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.tvRvItemZallaViaListContent) != null }
        // the list's models: rows below the first tall image are not laid out
        fun posts() = (rv.adapter as com.airbnb.epoxy.EpoxyControllerAdapter).copyOfModels.filterIsInstance<zallavia.model.ZallaViaListModel>().map { it.info.content }
        // Waits for the models and for at least one laid-out row, since the like button is tapped
        // on a row's view.
        waitFor("the album's posts") { posts().size == 2 && rows().isNotEmpty() }
        // the header shows the album, the newest post comes first
        assertEquals("Puzzles", page.findViewById<TextView>(R.id.tvRvItemZallaViaListTitle)!!.text.toString())
        assertEquals(listOf("Best of the year", "Try the first one"), posts())
        assertEquals("Best of the year", rows().first().findViewById<TextView>(R.id.tvRvItemZallaViaListContent)!!.text.toString())
        // The like is sent as the signed-in user, so the server must record that user's id on the
        // post before the row's count turns to 1.
        rows().first().findViewById<TextView>(R.id.tvRvItemZallaViaListLike)!!.performClick()
        waitFor("the like on the server") { me.id in post.likes }
        waitFor("the row's count") { rows().first().findViewById<TextView>(R.id.tvRvItemZallaViaListLike)!!.text.toString() == "1" }
    }

    @Test
    fun thePageRefusesAnEmptyBlankOrPicturelessPostAndSendsOneWithAPicture() {
        Robolectric.buildActivity(HomeActivity::class.java).setup().personal()
        waitFor("the app's user") { server.store.users.values.any { it.nick != "hero" } }
        val hero = server.store.users.values.first { it.nick == "hero" }
        val album = server.store.createAlbum(hero, "Racers", "", emptyList())
        ZallaViaNavigator.openZallaViaListById(album.id, emptyList(), 0, album.title, SimpleUserInfo(hero.id, hero.nick, hero.avatar))
        val page = Robolectric.buildActivity(ZallaViaListActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val input = page.findViewById<EditText>(R.id.etAlbumPostsList)!!
        val send = page.findViewById<View>(R.id.btnAlbumPostsListSend)!!
        // Gathers every text under a view, depth first, since the latest toast may carry a layout
        // instead of a single TextView.
        fun texts(v: View?): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) } ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
        // Waits until the latest toast shows the string with that resource id.
        fun toasted(text: Int) = waitFor(page.getString(text)) { page.getString(text) in texts(ShadowToast.getLatestToast()?.view) }
        // an empty text and one of spaces are refused, each with its toast
        send.performClick()
        toasted(R.string.string_album_post_list_reply_tip)
        input.setText("  ")
        send.performClick()
        toasted(R.string.string_posts_reply_min_text_tip)
        // the album lists each post by its picture: one without is refused
        input.setText("Fast ones")
        send.performClick()
        toasted(R.string.string_album_post_list_create_failed)
        // a picked picture shows in the pictures row and goes up with the text
        val file = File(page.filesDir, "lap.png").apply { outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // The picker listener is cleared first, so the wait below passes only after a tap on the
        // image button has opened the picker and set a fresh listener.
        PictureSelectionConfig.listener = null
        var turn = 0
        // The image button is tapped on the first poll and on every thirteenth after it, in case
        // an earlier tap came before the page was ready.
        waitFor("the picker") { if (turn++ % 13 == 0) page.findViewById<View>(R.id.btnAlbumPostsListImage)!!.performClick(); PictureSelectionConfig.listener != null }
        // Calling the listener directly gives the page one PNG as if it had been chosen in the
        // picker.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = Uri.fromFile(file).toString(); mimeType = "image/png" }))
        val row = page.findViewById<ViewGroup>(R.id.llAlbumPostsListImages)!!
        assertEquals(1, row.childCount)
        send.performClick()
        // The album must hold exactly one post on the server: this text with one picture.
        waitFor("the post in the album") { server.store.albumPosts(album.id).map { it.content to it.images.size } == listOf("Fast ones" to 1) }
        toasted(R.string.string_album_post_list_create_success)
        val rv = page.findViewById<RecyclerView>(R.id.rvCommon)!!
        // After a successful send the page empties both the input and the pictures row and lists
        // the new post.
        waitFor("the post listed, the input emptied") { input.text.isEmpty() && row.childCount == 0 &&
            (rv.adapter as com.airbnb.epoxy.EpoxyControllerAdapter).copyOfModels.filterIsInstance<zallavia.model.ZallaViaListModel>().map { it.info.content } == listOf("Fast ones") }
    }

    /** The personal tab, the last of the home tabs. */
    private fun ActivityController<HomeActivity>.personal() = apply { get().findViewById<TabLayout>(R.id.tabHome)!!.run { getTabAt(tabCount - 1)!!.select() } }
}
