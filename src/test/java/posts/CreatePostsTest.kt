/*
 * Drives the create-posts page under Robolectric with native graphics. Five tests cover a post
 * with an image and topics on an app, a post linked to a group from the group panel, an image and
 * a video picked through the image button, and leaving the page while a video uploads. Each test
 * builds CreatePostsActivity from CreatePostsContract.createIntent and reaches the view model
 * through the page's single CreatePostsFragment. After continue is tapped, each test reads the new
 * post's id from the finish result and checks ApiServer's store. Picker results are injected by
 * calling PictureSelectionConfig.listener directly, once a tap on the image button has set it.
 */
package posts

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.PostsFeedSource
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.airbnb.mvrx.withState
import game.hero.data.entity.apk.simple.SimpleApkInfo10
import game.hero.data.entity.common.CreateImageInfo
import game.hero.data.entity.common.CreateVideoInfo
import upload.api.UploadApiService
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.page.create.posts.CreatePostsActivity
import game.hero.ui.element.traditional.page.create.posts.CreatePostsContract
import game.hero.ui.element.traditional.page.create.posts.CreatePostsFragment
import game.hero.ui.element.traditional.page.create.posts.rv.RvItemCreatePostsVideo
import game.hero.ui.element.traditional.page.detail.posts.PostsDetailActivity
import game.hero.ui.holder.impl.create.posts.CreatePostsArgs
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.api.ApiServer

/** Create a post with an image and picked topics on an app's create-posts page: the image uploaded to the stand-in storage, the post sent with it, its detail opened. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreatePostsTest {

    companion object {
        val server = ApiServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Every test in the class shares this one server and its store, so data created in one
            // test stays visible to the later ones.
            System.setProperty("hero.api.url", server.start())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
            System.clearProperty("hero.api.url")
        }
    }

    @Test
    fun aPostWrittenOnAnAppsCreatePageWithAnImageReachesTheServerAndOpensItsDetail() {
        shadowOf(Looper.getMainLooper()).idle()
        val app = RuntimeEnvironment.getApplication()
        // Blocks until the feed emits once, which is the test's cue that sign-in has finished.
        runBlocking { GlobalContext.get().get<PostsFeedSource>().observeFeed().first() } // signed in
        val file = File(app.filesDir, "pic.png")
        // Writes a 4×3 solid green PNG that is later handed to plusImage.
        file.outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val game = server.store.addApp("Go", "com.example.go", "", 1)
        // Another user's post on this app, tagged weiqi and tips, supplies the topics that the
        // topic button lists.
        server.store.createPost(server.store.login("topics-device", "android").second, game.id, "Komi", "6.5", listOf("weiqi", "tips"))
        // as the app's detail page opens it
        val intent = CreatePostsContract.createIntent(app, CreatePostsArgs.ApkInfo(false, SimpleApkInfo10(game.id, "Go", "")))
        val page = Robolectric.buildActivity(CreatePostsActivity::class.java, intent).setup().get()
        // The page's single fragment holds the view model. single throws if the page holds more
        // than one fragment.
        val vm = (page.supportFragmentManager.fragments.single() as CreatePostsFragment).peekViewModel()
        page.findViewById<EditText>(R.id.etCreatePosts)!!.setText("my first post")
        vm.plusImage(Uri.fromFile(file)) // what the media picker hands over
        // the topic button lists the topics of the app's posts; both are checked and confirmed
        fun boxes() = views(page.window.decorView).filterIsInstance<CheckBox>()
        var turn = 0
        // Taps the topic button on turns 0, 20, 40 and so on until at least one checkbox is shown.
        waitFor { if (turn++ % 20 == 0) page.findViewById<View>(R.id.btnCreatePostsTopic)!!.performClick(); boxes().isNotEmpty() }
        // The boxes are listed as tips before weiqi, although the post gave its tags in the order
        // weiqi, tips.
        assertEquals(listOf("tips", "weiqi"), boxes().map { it.text.toString() })
        boxes().forEach { it.performClick() }
        page.findViewById<View>(R.id.btnTopicSelectConfirm)!!.performClick()
        // Casts every image entry to LocalImg, then waits until one of them reports a successful
        // upload.
        waitFor { withState(vm) { s -> s.imageList.any { (it as CreateImageInfo.LocalImg).localImage.uloadStatus.isSuccess } } }
        assertEquals(2, page.findViewById<RecyclerView>(R.id.rvCreatePostsSelect)!!.adapter!!.itemCount) // the picked image and the app
        val topics = page.findViewById<RecyclerView>(R.id.rvCreatePostsTopic)!!
        // Both confirmed topics must be laid out as rows before one is tapped away.
        waitFor { topics.childCount == 2 }
        (topics.getChildAt(0) as ViewGroup).getChildAt(1).performClick() // tapping a topic drops it
        // Only one topic remains, and the assert below shows it is weiqi, so the first row was
        // tips.
        waitFor { topics.adapter!!.itemCount == 1 }
        page.findViewById<View>(R.id.btnCreatePostsContinue)!!.performClick()
        waitFor { page.isFinishing }
        val id = CreatePostsContract.parseResult(shadowOf(page).resultCode, shadowOf(page).resultIntent)!!
        val post = server.store.post(id)
        assertEquals("my first post", post.content)
        assertEquals(1, post.images.size)
        // The post is tied to the app whose args opened the page.
        assertEquals(game.id, post.gameId)
        assertEquals(listOf("weiqi"), post.tags)
        assertEquals(PostsDetailActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun aPostLinkedToAGroupPickedInTheGroupPanelReachesThatGroup() {
        shadowOf(Looper.getMainLooper()).idle()
        val app = RuntimeEnvironment.getApplication()
        runBlocking { GlobalContext.get().get<PostsFeedSource>().observeFeed().first() } // signed in
        // Ids are compared as numbers, so for example "10" ranks above "9". The user with the
        // largest id is taken.
        val me = server.store.users.values.maxBy { it.id.toLong() } // this run's device
        val group = server.store.createGroup(me, 1).also { server.groupTexts[it] = mutableMapOf("title" to "Weiqi club") }
        // as the square's publish menu opens it
        val intent = CreatePostsContract.createIntent(app, CreatePostsArgs.None(false, emptyList()))
        val page = Robolectric.buildActivity(CreatePostsActivity::class.java, intent).setup().get()
        page.findViewById<EditText>(R.id.etCreatePosts)!!.setText("who plays tonight?")
        page.findViewById<View>(R.id.flowCreatePostsGroup)!!.performClick() // the group button opens the panel of the caller's groups
        val panel = page.findViewById<ViewGroup>(R.id.vpCreatePosts)!!
        // Waits until the panel lists the group under the title stored in groupTexts.
        waitFor { panel.findViewById<TextView>(R.id.tvRvItemCreatePostsGroupListTitle)?.text == "Weiqi club" }
        panel.findViewById<View>(R.id.btnRvItemCreatePostsGroupList)!!.performClick()
        waitFor { page.findViewById<RecyclerView>(R.id.rvCreatePostsSelect)!!.adapter!!.itemCount == 1 } // the linked group
        page.findViewById<View>(R.id.btnCreatePostsContinue)!!.performClick()
        waitFor { page.isFinishing }
        val id = CreatePostsContract.parseResult(shadowOf(page).resultCode, shadowOf(page).resultIntent)!!
        // server.groupPosts must list exactly this new post for the group.
        assertEquals(listOf(id), server.groupPosts[group])
        assertEquals("who plays tonight?", server.store.post(id).content)
    }

    @Test
    fun anImagePickedThroughTheImageButtonReachesThePost() {
        shadowOf(Looper.getMainLooper()).idle()
        val app = RuntimeEnvironment.getApplication()
        runBlocking { GlobalContext.get().get<PostsFeedSource>().observeFeed().first() } // signed in
        val file = File(app.filesDir, "picked.png")
        file.outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = CreatePostsContract.createIntent(app, CreatePostsArgs.None(false, emptyList()))
        val page = Robolectric.buildActivity(CreatePostsActivity::class.java, intent).setup().get()
        page.findViewById<EditText>(R.id.etCreatePosts)!!.setText("a picture")
        // the image button opens the picker once the stand-in's upload limit has arrived
        PictureSelectionConfig.listener = null
        var turn = 0
        waitFor {
            // Taps on turns 0, 13, 26 and so on, roughly every 2 s of looper and real time
            // together, until the listener is set.
            if (turn++ % 13 == 0) page.findViewById<View>(R.id.ivCreatePostsImg)!!.performClick()
            PictureSelectionConfig.listener != null
        }
        // Feeds the picker's callback one LocalMedia with a file URI and an image MIME type.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = Uri.fromFile(file).toString(); mimeType = "image/png" }))
        val vm = (page.supportFragmentManager.fragments.single() as CreatePostsFragment).peekViewModel()
        // Continue is tapped only after the upload succeeded, so the post carries the image.
        waitFor { withState(vm) { s -> s.imageList.any { (it as CreateImageInfo.LocalImg).localImage.uloadStatus.isSuccess } } }
        page.findViewById<View>(R.id.btnCreatePostsContinue)!!.performClick()
        waitFor { page.isFinishing }
        val id = CreatePostsContract.parseResult(shadowOf(page).resultCode, shadowOf(page).resultIntent)!!
        assertEquals(1, server.store.post(id).images.size)
    }

    @Test
    fun aVideoPickedThroughTheImageButtonShowsItsRowAndReachesThePost() {
        shadowOf(Looper.getMainLooper()).idle()
        val app = RuntimeEnvironment.getApplication()
        runBlocking { GlobalContext.get().get<PostsFeedSource>().observeFeed().first() } // signed in
        // Writes 5000 bytes in which byte i is (i*7) truncated to a byte, so index 40 gives 280,
        // which is stored as 24. These bytes are compared with the server's copy at the end.
        val file = File(app.filesDir, "clip.mp4").apply { writeBytes(ByteArray(5000) { (it * 7).toByte() }) }
        val intent = CreatePostsContract.createIntent(app, CreatePostsArgs.None(false, emptyList()))
        val page = Robolectric.buildActivity(CreatePostsActivity::class.java, intent).setup().get()
        page.findViewById<EditText>(R.id.etCreatePosts)!!.setText("a clip")
        val rows = page.findViewById<RecyclerView>(R.id.rvCreatePostsSelect)!!
        // Taps until the listener is set, hands over the file as video/mp4, and waits until the
        // first row is a video row.
        fun pickVideo() {
            PictureSelectionConfig.listener = null
            var turn = 0
            waitFor {
                if (turn++ % 13 == 0) page.findViewById<View>(R.id.ivCreatePostsImg)!!.performClick()
                PictureSelectionConfig.listener != null
            }
            PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = Uri.fromFile(file).toString(); mimeType = "video/mp4" }))
            waitFor { rows.getChildAt(0) is RvItemCreatePostsVideo }
        }
        pickVideo()
        // its row's delete button takes it off; picked again, the row shows its upload done
        rows.getChildAt(0)!!.findViewById<View>(R.id.btnRvItemCreatePostsImg)!!.performClick()
        // Deleting removes the item from the adapter and not just the view.
        waitFor { rows.adapter!!.itemCount == 0 }
        pickVideo()
        // The row's upload text must be empty, which this test takes to mean the upload is
        // finished.
        waitFor { rows.getChildAt(0)?.findViewById<TextView>(R.id.tvRvItemCreatePostsUload)?.text?.isEmpty() == true }
        page.findViewById<View>(R.id.btnCreatePostsContinue)!!.performClick()
        waitFor { page.isFinishing }
        val id = CreatePostsContract.parseResult(shadowOf(page).resultCode, shadowOf(page).resultIntent)!!
        // postVideos maps a post id to its video URLs. The part of the URL after /upload/ is the
        // key under which the store keeps the uploaded bytes.
        val url = server.postVideos.getValue(id).single()
        assertArrayEquals(file.readBytes(), server.store.files.getValue(url.substringAfter("/upload/")))
    }

    // leaving the page with a video picked stops the uploads of the video and its thumbnail
    @Test
    fun leavingThePageWithAVideoPickedStopsItsUploads() {
        shadowOf(Looper.getMainLooper()).idle()
        val app = RuntimeEnvironment.getApplication()
        runBlocking { GlobalContext.get().get<PostsFeedSource>().observeFeed().first() } // signed in
        // Same layout as the other clip, with i*3 in place of i*7.
        val file = File(app.filesDir, "left.mp4").apply { writeBytes(ByteArray(5000) { (it * 3).toByte() }) }
        val intent = CreatePostsContract.createIntent(app, CreatePostsArgs.None(false, emptyList()))
        val controller = Robolectric.buildActivity(CreatePostsActivity::class.java, intent).setup()
        val page = controller.get()
        PictureSelectionConfig.listener = null
        var turn = 0
        waitFor {
            if (turn++ % 13 == 0) page.findViewById<View>(R.id.ivCreatePostsImg)!!.performClick()
            PictureSelectionConfig.listener != null
        }
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = Uri.fromFile(file).toString(); mimeType = "video/mp4" }))
        val vm = (page.supportFragmentManager.fragments.single() as CreatePostsFragment).peekViewModel()
        // The video item is added as soon as it is picked, before its upload ends.
        waitFor { withState(vm) { it.videoList.isNotEmpty() } }
        val video = withState(vm) { it.videoList.single() as CreateVideoInfo.Local }
        // The video and its thumbnail are each identified by an MD5, and the job keys below are
        // matched on these two values.
        val md5s = listOf(video.video.md5, video.thumbnail.md5)
        @Suppress("UNCHECKED_CAST")
        val jobs = UploadApiService::class.java.getDeclaredField("jobs").apply { isAccessible = true }
            .get(GlobalContext.get().get<UploadApiService>()) as Map<String, Any>
        // Exactly two running jobs belong to this pick, one for the video and one for the
        // thumbnail.
        assertEquals(2, jobs.keys.count { key -> md5s.any { key.endsWith("/$it") } })
        // Takes the activity all the way to destroyed. The same map object is then polled until
        // neither key is left.
        controller.pause().stop().destroy()
        waitFor { jobs.keys.none { key -> md5s.any { key.endsWith("/$it") } } }
    }

    /**
     * Lists v and all of its descendants in depth-first pre-order.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Polls check for at most 100 rounds of a 100 ms looper idle followed by a 50 ms sleep, then
     * throws an AssertionError.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (check()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
