/*
 * Tests the course editor under Robolectric with native graphics. The first test fills in a course
 * through its Compose UI and several picker activities, then checks what ApiServer stored. The
 * second test checks that an image whose file is missing ends up marked as failed. Compose nodes
 * are found by walking the semantics tree under the content view, and they are driven by invoking
 * their OnClick and SetText actions. Each picker is built from the intent the page started for a
 * result, and its result is fed back to the page. The view model is reached by reflection so that
 * its state can be polled with withState.
 */
package posts

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.app.Activity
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
import course.CreatePostsState
import game.hero.data.entity.common.KeyValue
import game.hero.data.entity.create.course.CreateCourseItem
import game.hero.data.entity.uload.image.ImageUloadStatus
import game.hero.ui.element.traditional.R
import game.hero.ui.element.compose.page.create.course.CreateCourseActivity
import game.hero.ui.element.compose.page.select.album.SelectAlbumActivity
import game.hero.ui.element.compose.page.select.apk.SelectApkActivity
import game.hero.ui.element.compose.page.select.group.SelectGroupActivity
import game.hero.ui.element.compose.page.select.posts.SelectPostsActivity
import game.hero.ui.element.compose.page.select.user.SelectUserActivity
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

/** Write a course (title, text, a topic, an image (its button opens the gallery), a post, album, app, group and user from their pickers) on the page the course branch of CreatePostsContract opens; the stand-in stores it and its detail opens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateCourseTest {

    @org.junit.Before
    fun wakeCompose() = support.wakeCompose()

    companion object {
        val server = ApiServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The server's address is published before any test runs and removed once all tests of
            // the class are done.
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
        // Blocks until the feed emits its first value, which this test treats as the point where
        // the app has signed in.
        runBlocking { GlobalContext.get().get<PostsFeedSource>().observeFeed().first() } // signed in
        // Takes the first user whose nick is not hero as the signed-in user. The post, album and
        // group created below belong to that user.
        val me = server.store.users.values.first { it.nick != "hero" }
        val post = server.store.createPost(me, null, "Openings", "first moves", listOf("weiqi"))
        val album = server.store.createAlbum(me, "Go apps", "the best", emptyList())
        // Group titles are kept in server.groupTexts, keyed by the group value that createGroup
        // returns, not in the store.
        val group = server.store.createGroup(me, 0).also { server.groupTexts[it] = mutableMapOf("title" to "Go club") }
        val goApp = server.store.addApp("Go", "com.example.go", "", 1)
        // Logs in a second user, names it Sensei and adds it to me's following list, which is
        // where the user picker is expected to find the Sensei row.
        val sensei = server.store.login("sensei-device", "android").second.also { it.nick = "Sensei"; me.following += it.id }
        val file = File(app.filesDir, "board.png")
        // Writes a 4×3 solid blue PNG to filesDir. It is later handed to the view model as the
        // course image.
        file.outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // as the publish menu opens it
        val intent = CreatePostsContract.createIntent(app, CreatePostsArgs.None(true, emptyList()))
        val page = Robolectric.buildActivity(CreateCourseActivity::class.java, intent).setup().get()
        // getViewModelOf is not public, so it is made accessible and invoked on the page to reach
        // its CreatePostsViewModel.
        val vm = CreateCourseActivity::class.java.getDeclaredMethod("getViewModelOf").apply { isAccessible = true }.invoke(page) as CreatePostsViewModel
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)
        // Assumes the Compose root is the first child of the content view's first child. all
        // returns every node of the unmerged semantics tree, root first and then depth first.
        fun all(a: Activity = page) = nodes(((a.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        // Compares only the first text entry of each node and returns the first match in tree
        // order, or null.
        fun shown(text: String, a: Activity = page) = all(a).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == text }
        // Climbs from the matching node through its parents to the nearest node that has an
        // OnClick action, because a text node need not be clickable itself.
        fun click(text: String, a: Activity = page) = shown(text, a)!!
            .let { n -> generateSequence(n) { it.parent }.first { SemanticsActions.OnClick in it.config } }.config[SemanticsActions.OnClick].action!!.invoke()
        // index counts only nodes that accept SetText, in tree order. Going by the asserts below,
        // 0 is the title field and 1 is the body.
        fun type(index: Int, text: String) = all().filter { SemanticsActions.SetText in it.config }[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        // a picker opened by [button] hands back the row showing [row]
        fun pick(button: String, picker: Class<out Activity>, row: String) {
            click(button)
            // The request's intent builds the picker. The picker's result code and intent are then
            // delivered back to page under that same request.
            val request = shadowOf(page).nextStartedActivityForResult
            val select = Robolectric.buildActivity(picker, request.intent).setup().get()
            waitFor { shown(row, select) != null }
            click(row, select)
            shadowOf(page).receiveResult(request.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        }
        // Waits until the editable fields have been composed, before anything is tapped.
        waitFor { all().any { SemanticsActions.SetText in it.config } }
        click("Course save")
        // Saving with every field empty must end in a Fail whose error is TitleHint.
        waitFor { (withState(vm) { it.postCreateAsync } as? Fail)?.error == CreatePostsViewModel.CreateValidationError.TitleHint } // the title is asked for first
        click("Course topic select") // the topics of the posts so far
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // Polls until a CheckBox labelled weiqi exists anywhere under the decor view, then taps it
        // and confirms.
        waitFor { views(page.window.decorView).any { it is CheckBox && it.text == "weiqi" } }
        views(page.window.decorView).first { it is CheckBox && it.text == "weiqi" }.performClick()
        page.findViewById<View>(R.id.btnTopicSelectConfirm)!!.performClick()
        // The confirmed topic is held as a KeyValue whose key and value are both the topic text.
        waitFor { withState(vm) { it.topicList } == listOf(KeyValue("weiqi", "weiqi")) }
        type(0, "Go for beginners")
        type(1, "Start at the corners.")
        // what the pickers hand over
        pick("Course plus posts", SelectPostsActivity::class.java, "Openings")
        pick("Course plus album", SelectAlbumActivity::class.java, "Go apps")
        pick("Course plus apk", SelectApkActivity::class.java, "Go")
        // The group row is matched by the text Select, not by the group's title.
        pick("Course plus group", SelectGroupActivity::class.java, "Select")
        pick("Course plus user", SelectUserActivity::class.java, "Sensei")
        // the image button opens the gallery, with no engine left by an earlier picker
        com.luck.picture.lib.config.PictureSelectionConfig.destroy()
        click(app.getString(R.string.string_create_course_item_img_hint))
        // Drains the started-activity queue on each poll, stopping at the first null, and looks
        // for PictureSelectorActivity among everything started since the last poll.
        waitFor { generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == com.luck.picture.lib.PictureSelectorActivity::class.java.name } }
        vm.addImage(Uri.fromFile(file)) // what the media picker hands over
        // The image counts as uploaded once an item of type RemoteImg appears.
        waitFor { withState(vm) { s -> s.itemList.any { it is CreateCourseItem.RemoteImg } } }
        click("Course save")
        waitFor { page.isFinishing }
        // parseResult turns the page's finish result into the new post's id. The !! makes the test
        // fail if there is no id.
        val id = CreatePostsContract.parseResult(shadowOf(page).resultCode, shadowOf(page).resultIntent)!!
        val course = server.store.post(id)
        assertEquals("Go for beginners", course.title)
        assertEquals("Start at the corners.", course.content)
        assertEquals(1, course.images.size)
        assertEquals(listOf("weiqi"), course.tags)
        val items = server.courses[id]!!
        // The server received seven items. Their types arrive as Double values, so they are
        // converted to Int before the comparison.
        assertEquals(listOf(1, 6, 4, 3, 5, 7, 2), items.map { (it["type"] as Double).toInt() })
        // mapNotNull drops the items that have no target_id. That leaves the five picked cards, in
        // the order post, album, app, group and user.
        assertEquals(listOf(post.id, album.id, goApp.id, group, sensei.id), items.mapNotNull { it["target_id"] })
        // Finishing after a successful save must also start the new post's detail page.
        assertTrue(shadowOf(app).nextStartedActivity.component?.className == PostsDetailActivity::class.java.name)
    }

    @Test
    fun anImageWhoseUploadFailsIsMarkedFailed() {
        shadowOf(Looper.getMainLooper()).idle()
        // Builds the view model directly with an empty CreatePostsState, without any activity, so
        // only its image handling is exercised.
        val vm = CreatePostsViewModel(GlobalContext.get(), CreatePostsArgs.None(true, emptyList()), CreatePostsState())
        vm.addImage(Uri.fromFile(File(RuntimeEnvironment.getApplication().filesDir, "gone.png"))) // a picked file gone before its upload
        // The item must stay a LocalImg whose upload status is Fail, and not turn into a
        // RemoteImg.
        waitFor { withState(vm) { s -> s.itemList.any { it is CreateCourseItem.LocalImg && it.image.uloadStatus is ImageUloadStatus.Fail } } }
    }

    /**
     * Up to 100 rounds of a 100 ms looper idle followed by a 50 ms sleep. It returns on the first
     * passing check and otherwise throws an AssertionError.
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
