package posts

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.create.course.CreatePostsViewModel
import app.feed.PostsFeedSource
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.withState
import game.hero.data.entity.common.KeyValue
import game.hero.data.entity.create.course.CreateCourseItem
import game.hero.ui.element.traditional.R
import game.hero.ui.element.compose.page.create.course.CreateCourseActivity
import game.hero.ui.element.traditional.page.create.posts.CreatePostsContract
import game.hero.ui.element.traditional.page.detail.posts.PostsDetailActivity
import game.hero.ui.holder.impl.create.posts.CreatePostsArgs
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/** Write a course (title, text, a topic, an image, a picked post, album, app and group) on the page the course branch of CreatePostsContract opens; the stand-in stores it and its detail opens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateCourseTest {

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

    @Test
    fun aCourseWithTextAnImageAndPickedCardsReachesTheServerAndOpensItsDetail() {
        shadowOf(Looper.getMainLooper()).idle()
        val app = RuntimeEnvironment.getApplication()
        runBlocking { GlobalContext.get().get<PostsFeedSource>().observeFeed().first() } // signed in
        val me = server.store.users.values.first { it.nick != "hero" }
        val post = server.store.createPost(me, null, "Openings", "first moves", listOf("weiqi"))
        val album = server.store.createAlbum(me, "Go apps", "the best", emptyList())
        val group = server.store.createGroup(me, 0)
        val file = File(app.filesDir, "board.png")
        file.outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // as the publish menu opens it
        val intent = CreatePostsContract.createIntent(app, CreatePostsArgs.None(true, emptyList()))
        val page = Robolectric.buildActivity(CreateCourseActivity::class.java, intent).setup().get()
        val vm = CreateCourseActivity::class.java.getDeclaredMethod("getViewModelOf").apply { isAccessible = true }.invoke(page) as CreatePostsViewModel
        val root = (page.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)
        fun all() = nodes(root.semanticsOwner.unmergedRootSemanticsNode)
        fun click(text: String) = all().first { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == text }
            .let { n -> generateSequence(n) { it.parent }.first { SemanticsActions.OnClick in it.config } }.config[SemanticsActions.OnClick].action!!.invoke()
        fun type(index: Int, text: String) = all().filter { SemanticsActions.SetText in it.config }[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        waitFor { all().any { SemanticsActions.SetText in it.config } }
        click("Course save")
        waitFor { (withState(vm) { it.postCreateAsync } as? Fail)?.error == CreatePostsViewModel.CreateValidationError.TitleHint } // the title is asked for first
        click("Course topic select") // the topics of the posts so far
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        waitFor { views(page.window.decorView).any { it is CheckBox && it.text == "weiqi" } }
        views(page.window.decorView).first { it is CheckBox && it.text == "weiqi" }.performClick()
        page.findViewById<View>(R.id.btnTopicSelectConfirm)!!.performClick()
        waitFor { withState(vm) { it.topicList } == listOf(KeyValue("weiqi", "weiqi")) }
        type(0, "Go for beginners")
        type(1, "Start at the corners.")
        // what the pickers hand over
        vm.plusItem(CreateCourseItem.Posts(post.id, post.title, 0, "", ""))
        vm.plusItem(CreateCourseItem.Album(album.id, album.title, 0, 0, album.desc))
        vm.plusItem(CreateCourseItem.Apk("com.example.go", "Go", "", "Game", "1 MB"))
        vm.plusItem(CreateCourseItem.Group(group, "Go club", "", "1"))
        vm.addImage(Uri.fromFile(file)) // what the media picker hands over
        waitFor { withState(vm) { s -> s.itemList.any { it is CreateCourseItem.RemoteImg } } }
        click("Course save")
        waitFor { page.isFinishing }
        val id = CreatePostsContract.parseResult(shadowOf(page).resultCode, shadowOf(page).resultIntent)!!
        val course = server.store.post(id)
        assertEquals("Go for beginners", course.title)
        assertEquals("Start at the corners.", course.content)
        assertEquals(1, course.images.size)
        assertEquals(listOf("weiqi"), course.tags)
        val items = server.courses[id]!!
        assertEquals(listOf(1, 6, 4, 3, 5, 2), items.map { (it["type"] as Double).toInt() })
        assertEquals(listOf(post.id, album.id, "com.example.go", group), items.mapNotNull { it["target_id"] })
        assertTrue(shadowOf(app).nextStartedActivity.component?.className == PostsDetailActivity::class.java.name)
    }

    private fun waitFor(check: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (check()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
