/*
 * Robolectric tests drive the posts detail page against an in-process ApiServer, seeding its store
 * directly with users, posts, comments, apps and groups before each page opens. The companion
 * starts that server once for the class and publishes its address in a system property. Koin's
 * global container is read lazily, and repositories built on it act as the signed-in user. Most
 * tests open the page through open(), poll with waitFor while the main looper advances, and read
 * views through the views/texts tree walks. Assertions check both what the page shows and what the
 * server's store, audit maps or hidden set recorded.
 */
package posts

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.VideoView
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import game.hero.data.entity.common.media.OssSource
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.entity.media.OssVideoInfo
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import game.hero.ui.element.compose.page.select.apk.SelectApkActivity
import app.launch.PostsDetailLauncher
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.page.detail.posts.PostsDetailActivity
import game.hero.ui.element.traditional.page.detail.posts.PostsDetailFragment
import game.hero.ui.holder.impl.detail.posts.PostsDetailArgs
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import app.message.repository.AuthRepositoryImpl
import app.message.repository.ReplyRepositoryImpl
import app.message.repository.PostsRepositoryImpl
import game.hero.data.entity.common.rich.RichStyle
import game.hero.data.entity.common.rich.RichStyleInfo
import game.hero.data.entity.create.course.CreateCourseItem
import app.network.api.PostsApi
import app.paging.QueryParams
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import pe.PostsDetailMapper
import pe.PostsReplyTopMapper
import post.PostStatus
import post.album.PostsDetail
import stubs.api.ApiServer
import app.media.UploadImageInfo
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.ui.element.compose.page.detail.apk.official.OfficialApkDetailActivity
import game.hero.ui.holder.impl.detail.apk.official.OfficialApkDetailArgs
import game.hero.data.entity.common.CreateImageInfo
import game.hero.data.entity.common.KeyValue
import game.hero.ui.element.traditional.page.detail.album.AlbumDetailActivity
import game.hero.ui.element.traditional.page.watcher.image.ImageWatcherActivity
import game.hero.ui.element.traditional.page.chat.manage.group.ManageGroupActivity
import game.hero.ui.element.traditional.page.detail.posts.item.RvItemPostsDetailGroup
import game.hero.ui.element.traditional.page.report.apk.ReportApkActivity
import game.hero.ui.element.traditional.page.create.posts.CreatePostsActivity
import game.hero.ui.element.compose.page.create.course.CreateCourseActivity
import androidx.compose.ui.text.AnnotatedString

/** Open a post with its replies: its detail and its comment page from the stand-in server, as the detail page maps them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h640dp") // the replies' header and two replies in view
class PostsDetailTest {

    /**
     * Runs before every test, ahead of any Compose screen the test builds.
     */
    @org.junit.Before
    fun wakeCompose() = support.wakeCompose()

    companion object {
        // Shared by every test in the class, so its store keeps what earlier tests wrote. That is
        // why each test logs in with its own device name and asserts on its own post rather than
        // on totals.
        val server = ApiServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // start() returns the server's address, which is set before the first test so every
            // test sees it.
            System.setProperty("hero.api.url", server.start())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // Stops the server first, then clears the property, so nothing later in the same JVM
            // reads the address of a stopped server.
            server.stop()
            System.clearProperty("hero.api.url")
        }
    }

    /**
     * Idling the main looper lets queued application start-up work run before the global Koin
     * container is read. Lazy, so this happens at first use inside a test and not at construction.
     */
    private val koin by lazy { shadowOf(Looper.getMainLooper()).idle(); GlobalContext.get() }

    @Test
    fun postDetailWithItsReplies() = runBlocking {
        // The current signed-in user. Its userId is compared with reply authors below.
        val me = AuthRepositoryImpl(koin).observeFeed().first()
        // login returns a pair whose second element is the user. A new device name gives another
        // user, so the post is not the viewer's.
        val author = server.store.login("other-device", "android").second
        val app = server.store.addApp("Chess", "com.example.chess", "", 1)
        val post = server.store.createPost(author, app.id, "Opening", "e4 first", listOf("tips"))
        // Adds the viewer to the post's likes directly in the store, so the detail must report
        // isLiked and a count of 1.
        post.likes += me.userId
        // first() waits for the single result of each call, so the two comments are stored in this
        // order: "nice", then "thanks".
        ReplyRepositoryImpl(koin).addComment(post.id, "nice", null, null).first()
        ReplyRepositoryImpl(koin).addComment(post.id, "thanks", null, null).first()

        // The API is called without any page, and its raw responses go through the same mappers
        // the detail page uses.
        val api = koin.get<PostsApi>()
        val detail = PostsDetailMapper.map(api.getPostDetail(post.id, false))
        assertEquals(post.id, detail.id)
        // The cast fails the test if the mapped body is any other kind than a normal body.
        val body = detail.body as PostsDetail.PostsDetailBody.NormalBody
        assertEquals("e4 first", body.content)
        assertEquals("Chess", body.apkInfo?.label)
        assertEquals(author.id, detail.header.user.userId)
        assertTrue(detail.header.isLiked)
        assertEquals(1, detail.header.likeCount)
        assertEquals(listOf("tips"), detail.header.tags.map { it.value })
        // Both comments count: 2.
        assertEquals(2, detail.top.replyCount)
        assertEquals(PostStatus.SortDefault, detail.top.sort)
        // Someone else's post: the viewer may report it, not delete it.
        assertTrue(detail.permission.canReport && !detail.permission.canDelete)

        // First page of up to 20 items, sorted "new". The later "thanks" therefore comes before
        // "nice".
        val replies = api.getCommentPage(QueryParams(1, 20, null), post.id, "new").list.map(PostsReplyTopMapper::convert)
        assertEquals(listOf("thanks", "nice"), replies.map { it.content })
        // Both replies were written by the viewer, so each may be deleted by them. isMaster stays
        // false because the viewer is not the post's author.
        assertTrue(replies.all { it.userInfo.userId == me.userId && it.id.isNotEmpty() && it.permission.canDelete })
        assertFalse(replies.any { it.isMaster })
    }

    @Test
    fun launcherOpensThePostAndALikeReachesTheServer() {
        val author = server.store.login("author-device", "android").second
        val post = server.store.createPost(author, null, "Endgame", "king moves", emptyList())
        // The launcher only starts an activity. The intent is taken from the shadow application
        // and built with Robolectric, because started activities are only recorded, not created.
        PostsDetailLauncher.open(PostsDetailArgs.Normal(post.id))
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(PostsDetailActivity::class.java, intent).setup().get()
        // Reads a view's text. The !! fails at once if the layout lacks that id.
        fun text(id: Int) = page.findViewById<TextView>(id)!!.text.toString()
        // The detail loads asynchronously, so the labels are read only after the content has
        // arrived.
        waitFor { text(R.id.tvPostsDetailContent) == "king moves" }
        assertEquals(author.nick, text(R.id.tvPostsDetailNick))
        assertEquals("Endgame", text(R.id.tvPostsDetailTitle))
        // Starts at "0". The wait on the store's like set makes sure the request reached the
        // server before the label is checked for "1".
        assertEquals("0", text(R.id.tvPostsDetailLike))
        page.findViewById<TextView>(R.id.tvPostsDetailLike)!!.performClick()
        waitFor { post.likes.size == 1 }
        assertEquals("1", text(R.id.tvPostsDetailLike))
    }

    @Test
    fun thePageShowsTheRepliesAndAReplyWrittenOnItReachesTheServer() {
        val author = server.store.login("replied-device", "android").second
        val post = server.store.createPost(author, null, "Gambit", "sacrifice", emptyList())
        // Written before the page opens, so it is part of the first load of the list.
        runBlocking { ReplyRepositoryImpl(koin).addComment(post.id, "first!", null, null).first() }
        val page = open(post.id)
        waitFor { replies(page) == listOf("first!") }
        page.findViewById<TextView>(R.id.etPostsDetailReply)!!.text = "well played"
        page.findViewById<TextView>(R.id.btnPostsDetailReply)!!.performClick()
        // The new reply is shown above the older one without reloading the page.
        waitFor { replies(page) == listOf("well played", "first!") }
        // The input is emptied once the reply is sent.
        assertEquals("", page.findViewById<TextView>(R.id.etPostsDetailReply)!!.text.toString())
        // The server holds it: the page opened again lists both replies.
        val again = open(post.id)
        waitFor { replies(again).toSet() == setOf("well played", "first!") }
    }

    @Test
    fun aReplyWrittenOnAScrolledListShowsAtItsTop() {
        val author = server.store.login("scrolled-device", "android").second
        val post = server.store.createPost(author, null, "Rook lift", "third rank", emptyList())
        (1..6).forEach { server.store.comment(author, post.id, "move $it") }
        val page = open(post.id)
        // The default order shows the oldest first.
        waitFor { replies(page).firstOrNull() == "move 1" }
        // Scrolling to the last row takes "move 1" out of the view tree. The next wait confirms
        // that before a reply is written.
        page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCommon)!!.scrollToPosition(6)
        waitFor { "move 6" in replies(page) && "move 1" !in replies(page) }
        page.findViewById<TextView>(R.id.etPostsDetailReply)!!.text = "check"
        page.findViewById<TextView>(R.id.btnPostsDetailReply)!!.performClick()
        // replies() reads only rows currently in the tree. "check" followed by "move 1" means the
        // new reply went to the top and the list is back at its first rows.
        waitFor { replies(page).take(2) == listOf("check", "move 1") }
    }

    @Test
    fun aReplyToAReplyWrittenInItsDialogReachesTheServer() {
        val author = server.store.login("sub-replied-device", "android").second
        val post = server.store.createPost(author, null, "Fork", "knight", emptyList())
        // Keeps the created comment so its id can look up its sub-replies on the server.
        val top = runBlocking { ReplyRepositoryImpl(koin).addComment(post.id, "why?", null, null).first() }
        val page = open(post.id)
        waitFor { replies(page) == listOf("why?") }
        // Tapping the single reply's text opens the secondary-reply dialog.
        views(page.window.decorView, R.id.tvRvItemPostsDetailReplyContent).single().performClick()
        page.findViewById<TextView>(R.id.etDialogPostsSecondaryReply)!!.text = "tempo"
        page.findViewById<TextView>(R.id.btnDialogPostsSecondaryReplyContinue)!!.performClick()
        // The count view may not exist yet, hence the safe calls. Its text ending in "1" shows the
        // sub-reply was counted.
        waitFor { page.findViewById<TextView>(R.id.tvRvItemPostsDetailReplyCount)?.text?.endsWith("1") == true }
        assertEquals(listOf("tempo"), server.store.replies(top.id).map { it.content })
        // The dialog has closed: its input is no longer in the page.
        assertEquals(null, page.findViewById<TextView>(R.id.etDialogPostsSecondaryReply))
    }

    @Test
    fun aReplyRowOpensItsThread() {
        val author = server.store.login("row-thread-device", "android").second
        val post = server.store.createPost(author, null, "Skewer", "rook", emptyList())
        val repo = ReplyRepositoryImpl(koin)
        val top = runBlocking { repo.addComment(post.id, "how?", null, null).first() }
        // A sub-reply under top, so the row's count area has a thread to open.
        runBlocking { repo.addSubReply(post.id, "like this", top.id, null, null).first() }
        val page = open(post.id)
        waitFor { replies(page) == listOf("how?") }
        // Tapping the count area opens the thread dialog. It lists the sub-replies and heads them
        // with the top reply's text.
        page.findViewById<View>(R.id.flowRvItemPostsDetailReplyCount)!!.performClick()
        waitFor { texts(page, R.id.tvRvItemPostsSecondaryReplyContent) == listOf("like this") }
        assertEquals("how?", page.findViewById<TextView>(R.id.tvDialogPostsSecondaryReplyListContent)!!.text.toString())
    }

    @Test
    fun theRepliesHeaderOpensTheSortMenuWhosePickReloadsTheRepliesInThatOrder() {
        val author = server.store.login("sorted-device", "android").second
        val post = server.store.createPost(author, null, "Tempo", "gain", emptyList())
        server.store.comment(author, post.id, "early")
        server.store.comment(author, post.id, "late")
        // The cast gives access to supportFragmentManager, to reach the detail fragment below.
        val page = open(post.id) as androidx.fragment.app.FragmentActivity
        waitFor { replies(page) == listOf("early", "late") }
        fun header() = texts(page, R.id.btnRvItemPostsDetailReplyTop).single()
        // Before any pick, the header shows the "hottest" label.
        assertEquals(page.getString(R.string.string_posts_detail_reply_hottest), header())
        val detail = page.supportFragmentManager.fragments.filterIsInstance<PostsDetailFragment>().single()
        // A Kotlin property declared with by lazy keeps a Lazy in a field named with a $delegate
        // suffix. The value is taken only when isInitialized, so reading never creates the dialog.
        val menu = { (PostsDetailFragment::class.java.getDeclaredField("sortDialog\$delegate").apply { isAccessible = true }.get(detail) as Lazy<*>)
            .takeIf { it.isInitialized() }?.value as razerdp.basepopup.BasePopupWindow? }
        var n = 0
        // Taps the header on polls 0, 20, 40 and so on, each about 2 s of looper time (20 × 100
        // ms), until the menu shows. The run block returns false so polling continues after a tap.
        waitFor { menu()?.isShowing == true || run { if (n++ % 20 == 0) views(page.window.decorView, R.id.btnRvItemPostsDetailReplyTop).single().performClick(); false } }
        // The time-sort button lives in the popup's own content view, not in the page's view tree.
        menu()!!.contentView.findViewById<View>(R.id.btnDialogCommentSortTime)!!.performClick()
        // The newest first, as the stand-in serves sort=new.
        waitFor { replies(page) == listOf("late", "early") }
        // After the pick, the header shows the comment-sorting label instead.
        assertEquals(page.getString(R.string.string_posts_detail_reply_comment_sorting), header())
    }

    @Test
    fun theAuthorIsFollowedFromThePost() {
        // Needed to look up the viewer's own following set in the store.
        val me = runBlocking { AuthRepositoryImpl(koin).observeFeed().first() }
        val author = server.store.login("followed-device", "android").second
        val post = server.store.createPost(author, null, "Castle", "short side", emptyList())
        val page = open(post.id)
        val follow = page.findViewById<TextView>(R.id.btnPostsDetailFollow)!!
        val followed = page.getString(R.string.string_common_follow_status_true)
        // The button's state comes from the loaded detail. Clicking before the "not followed"
        // label shows could act on a page that is not ready.
        waitFor { follow.text == page.getString(R.string.string_common_follow_status_false) }
        follow.performClick()
        waitFor { follow.text == followed }
        // getValue throws if the viewer is missing from the store. The viewer's following set must
        // now hold the author.
        assertTrue(author.id in server.store.users.getValue(me.userId).following)
    }

    @Test
    fun theMoreDialogDeletesOnlyOwnReplies() {
        val author = server.store.login("more-device", "android").second
        val post = server.store.createPost(author, null, "Mate", "queen", emptyList())
        server.store.comment(author, post.id, "theirs")
        runBlocking { ReplyRepositoryImpl(koin).addComment(post.id, "mine", null, null).first() }
        val page = open(post.id)
        waitFor { replies(page) == listOf("theirs", "mine") }
        assertTrue(views(page.window.decorView, R.id.btnRvItemPostsDetailReplyMore).all { (it as android.widget.ImageView).drawable != null }) // each row's more button shows
        val deleteText = page.getString(R.string.string_posts_detail_more_delete_reply)
        // Opens the more dialog of row i (rows in tree order) and waits until its entries are
        // present.
        fun more(i: Int) { views(page.window.decorView, R.id.btnRvItemPostsDetailReplyMore)[i].performClick(); waitFor { texts(page, R.id.tvPostsDetailMore).isNotEmpty() } }
        more(0)
        // Row 0 is the author's "theirs", so the viewer is offered no delete.
        assertFalse(deleteText in texts(page, R.id.tvPostsDetailMore))
        // Closes this dialog and waits, so the next texts() call reads only the second dialog.
        page.findViewById<View>(R.id.btnDialogPostsDetailMoreCancel)!!.performClick()
        waitFor { texts(page, R.id.tvPostsDetailMore).isEmpty() }
        more(1)
        // Finds the delete entry by its label, then clicks the button beside it through the shared
        // parent.
        val row = views(page.window.decorView, R.id.tvPostsDetailMore).single { (it as TextView).text == deleteText }
        (row.parent as View).findViewById<View>(R.id.btnPostsDetailMore)!!.performClick()
        waitFor { replies(page) == listOf("theirs") }
        // The server also dropped "mine", not just the list.
        assertEquals(listOf("theirs"), server.store.topComments(post.id).map { it.content })
    }

    @Test
    fun thePostsAuthorHidesAndDeletesItFromItsMoreMenu() {
        val me = runBlocking { AuthRepositoryImpl(koin).observeFeed().first() }
        // Created in the viewer's name, so the viewer is the post's author and gets the author's
        // menu.
        val post = server.store.createPost(server.store.users.getValue(me.userId), null, "Zugzwang", "any move loses", emptyList())
        server.store.comment(server.store.login("hidden-device", "android").second, post.id, "indeed")
        val page = open(post.id)
        // Each call opens the top-bar menu again and returns its entries once they are present.
        fun menu(): List<String> { page.findViewById<View>(R.id.btnCommonTopBarMore)!!.performClick(); waitFor { texts(page, R.id.tvPostsDetailMore).isNotEmpty() }; return texts(page, R.id.tvPostsDetailMore) }
        // Finds the entry whose label matches the string resource and clicks the button in the
        // same row.
        fun tap(text: Int) = (views(page.window.decorView, R.id.tvPostsDetailMore).single { (it as TextView).text == page.getString(text) }.parent as View)
            .findViewById<View>(R.id.btnPostsDetailMore)!!.performClick()
        // For the author the menu has exactly these four entries, in this order.
        assertEquals(listOf(R.string.string_posts_detail_more_report, R.string.string_posts_detail_more_edit, R.string.string_posts_detail_more_delete,
            R.string.string_posts_detail_more_top_hide).map(page::getString), menu())
        tap(R.string.string_posts_detail_more_top_hide)
        // The server records the post as hidden, and the menu closes.
        waitFor { post.id in server.hiddenPosts && texts(page, R.id.tvPostsDetailMore).isEmpty() }
        // the menu now offers to show the post again
        waitFor { page.getString(R.string.string_posts_detail_more_top_hide_not) in menu() || run {
            // The menu's entries come from state the page refreshes after the hide. If it has not
            // refreshed yet, the menu is closed and opened again.
            page.findViewById<View>(R.id.btnDialogPostsDetailMoreCancel)!!.performClick(); waitFor { texts(page, R.id.tvPostsDetailMore).isEmpty() }; false } }
        tap(R.string.string_posts_detail_more_delete)
        // Deleting first asks for confirmation in a ConfirmPopupView. find() walks the window for
        // it.
        waitFor { page.window.decorView.find(com.lxj.xpopup.impl.ConfirmPopupView::class.java) != null }
        page.window.decorView.find(com.lxj.xpopup.impl.ConfirmPopupView::class.java)!!.tv_confirm.performClick()
        // The page finishes after the delete. The post and its top comments are gone from the
        // store.
        waitFor { page.isFinishing }
        assertFalse(server.store.posts.containsKey(post.id))
        assertTrue(server.store.topComments(post.id).isEmpty())
    }

    @Test
    fun thePostsAuthorEditsItFromItsMoreMenu() {
        val me = runBlocking { AuthRepositoryImpl(koin).observeFeed().first() }
        // Empty title, tags ["tips"]. The edit below must keep the tags while changing the text.
        val post = server.store.createPost(server.store.users.getValue(me.userId), null, "", "castle short", listOf("tips"))
        val page = open(post.id)
        page.findViewById<View>(R.id.btnCommonTopBarMore)!!.performClick()
        waitFor { page.getString(R.string.string_posts_detail_more_edit) in texts(page, R.id.tvPostsDetailMore) }
        (views(page.window.decorView, R.id.tvPostsDetailMore).single { (it as TextView).text == page.getString(R.string.string_posts_detail_more_edit) }.parent as View)
            .findViewById<View>(R.id.btnPostsDetailMore)!!.performClick()
        // Drains started activities until the editor's intent appears. first() throws if the queue
        // empties first.
        val intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.first { it.component?.className == CreatePostsActivity::class.java.name }
        val editor = Robolectric.buildActivity(CreatePostsActivity::class.java, intent).setup().get()
        val text = editor.findViewById<android.widget.EditText>(R.id.etCreatePosts)!!
        // The editor opens filled with the post's current content.
        waitFor { text.text.toString() == "castle short" }
        text.setText("castle long")
        editor.findViewById<View>(R.id.btnCreatePostsContinue)!!.performClick()
        waitFor { editor.isFinishing }
        assertEquals("castle long" to listOf("tips"), server.store.post(post.id).let { it.content to it.tags })
        // the editor's result brings the page the edited text
        shadowOf(page).receiveResult(intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        waitFor { page.findViewById<TextView>(R.id.tvPostsDetailContent)!!.text.toString() == "castle long" }
    }

    @Test
    fun theAuthorEditsACourseFromItsMoreMenu() {
        val goApp = server.store.addApp("Go", "com.example.go", "", 1)
        val id = runBlocking {
            // Publishes as the viewer a course with one rich-text item and one app item. first()
            // yields the new post id.
            PostsRepositoryImpl(koin).publishCourseReview(null, false, "Go for beginners", null, listOf(KeyValue("weiqi", "weiqi")), listOf(
                CreateCourseItem.RichText("Start at the corners.", emptyList()), CreateCourseItem.Apk(goApp.id, goApp.name, "", "", ""))).first()
        }
        val page = open(id)
        page.findViewById<View>(R.id.btnCommonTopBarMore)!!.performClick()
        waitFor { page.getString(R.string.string_posts_detail_more_edit) in texts(page, R.id.tvPostsDetailMore) }
        (views(page.window.decorView, R.id.tvPostsDetailMore).single { (it as TextView).text == page.getString(R.string.string_posts_detail_more_edit) }.parent as View)
            .findViewById<View>(R.id.btnPostsDetailMore)!!.performClick()
        val intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.first { it.component?.className == CreateCourseActivity::class.java.name }
        val editor = Robolectric.buildActivity(CreateCourseActivity::class.java, intent).setup().get()
        // Flattens the semantics tree depth-first, node before its children.
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)
        // The Compose root sits two levels under the content view. The unmerged tree keeps each
        // text field as its own node.
        fun all() = nodes(((editor.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        // Editable fields are the nodes with a SetText action. In tree order they are the title,
        // then the text item.
        fun fields() = all().filter { SemanticsActions.SetText in it.config }
        // the course page shows the course's title and text
        waitFor { fields().map { it.config.getOrNull(SemanticsProperties.EditableText)?.text } == listOf("Go for beginners", "Start at the corners.") }
        // Sets the text the way typing into the field would, through its semantics action.
        fields()[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Go for experts"))
        fields()[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Start at the edges."))
        // Finds the "Course save" text, then walks up its parents to the first clickable node and
        // clicks it.
        all().first { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "Course save" }
            .let { n -> generateSequence(n) { it.parent }.first { SemanticsActions.OnClick in it.config } }.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { editor.isFinishing }
        assertEquals(Triple("Go for experts", "Start at the edges.", listOf("weiqi")), server.store.post(id).let { Triple(it.title, it.content, it.tags) })
        // The server keeps the raw course items, where numbers arrive as Double. The app item
        // carries the app's id as target_id, and the text item carries null.
        assertEquals(listOf(1 to null, 3 to goApp.id), server.courses.getValue(id).map { (it["type"] as Double).toInt() to it["target_id"] })
        shadowOf(page).receiveResult(intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        // The returned result makes the page show the new title without being reopened.
        waitFor { page.findViewById<TextView>(R.id.tvPostsDetailTitle)!!.text.toString() == "Go for experts" }
    }

    @Test
    fun anotherUsersPostIsReportedFromItsMoreMenu() {
        val post = server.store.createPost(server.store.login("reported-device", "android").second, null, "Swindle", "trap", emptyList())
        val page = open(post.id)
        page.findViewById<View>(R.id.btnCommonTopBarMore)!!.performClick()
        waitFor { texts(page, R.id.tvPostsDetailMore).isNotEmpty() }
        // A non-author sees one entry, report, so the single() click below is unambiguous.
        assertEquals(listOf(page.getString(R.string.string_posts_detail_more_report)), texts(page, R.id.tvPostsDetailMore))
        views(page.window.decorView, R.id.btnPostsDetailMore).single().performClick()
        val report = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.first { it.component?.className == ReportApkActivity::class.java.name }
        // The report page's args travel as a parcelable under this extra key. They name the post
        // as the target with type 2.
        val args = report.getParcelableExtra<game.hero.data.entity.report.ReportArgs>("mavericks:arg")!!
        assertEquals(post.id to 2, args.targetId to args.targetType)
    }

    @Test
    fun aManagerPassesAReplyFromItsMoreDialog() {
        val me = runBlocking { AuthRepositoryImpl(koin).observeFeed().first() }
        // Level 1 makes the viewer a manager for the pass/refuse buttons. Reset to 0 at the end
        // because the store is shared with later tests.
        server.store.users.getValue(me.userId).level = 1
        val author = server.store.login("reviewed-device", "android").second
        val post = server.store.createPost(author, null, "Lift", "rook", emptyList())
        val reply = server.store.comment(author, post.id, "spam?")
        val page = open(post.id)
        waitFor { replies(page) == listOf("spam?") }
        // The menu waits for the post's detail and is not shown without it: tap again every two seconds until it opens.
        fun more() { var n = 0; waitFor { texts(page, R.id.tvPostsDetailMore).isNotEmpty() || run { if (n++ % 20 == 0) views(page.window.decorView, R.id.btnRvItemPostsDetailReplyMore).single().performClick(); false } } }
        // isShown also requires every ancestor to be visible, so it reflects what the dialog
        // actually shows.
        fun shown(id: Int) = views(page.window.decorView, id).single().isShown
        more()
        assertTrue(shown(R.id.btnRvItemPostsReplyMoreBtnPass) && shown(R.id.btnRvItemPostsReplyMoreBtnRefuse))
        page.findViewById<View>(R.id.btnRvItemPostsReplyMoreBtnPass)!!.performClick()
        // The server records the pass for this reply as 1, and the dialog closes.
        waitFor { server.replyAudits[reply.id] == 1 && texts(page, R.id.tvPostsDetailMore).isEmpty() }
        // The page takes the server's answer after the dialog has closed: reopen until it has.
        waitFor {
            // Opens the dialog again. While pass is still shown, it cancels, waits for the close
            // and retries.
            more()
            !shown(R.id.btnRvItemPostsReplyMoreBtnPass) || run { page.findViewById<View>(R.id.btnDialogPostsDetailMoreCancel)!!.performClick(); waitFor { texts(page, R.id.tvPostsDetailMore).isEmpty() }; false }
        }
        // The loop leaves the dialog open with pass gone, and refuse must still be offered.
        assertTrue(shown(R.id.btnRvItemPostsReplyMoreBtnRefuse))
        server.store.users.getValue(me.userId).level = 0
    }

    @Test
    fun thePostsAuthorPinsAReplyFromItsMoreDialog() {
        val me = runBlocking { AuthRepositoryImpl(koin).observeFeed().first() }
        val post = server.store.createPost(server.store.users.getValue(me.userId), null, "Opposition", "kings", emptyList())
        val reply = server.store.comment(server.store.login("pinned-device", "android").second, post.id, "keep this")
        val page = open(post.id)
        waitFor { replies(page) == listOf("keep this") }
        val pin = page.getString(R.string.string_posts_detail_more_top)
        // The menu waits for the post's detail (its pin right): tap again every two seconds until it opens.
        var n = 0
        // The pin entry depends on the author right from the loaded detail, so the wait is for
        // that entry itself, not just any entries.
        waitFor { pin in texts(page, R.id.tvPostsDetailMore) || run { if (n++ % 20 == 0) views(page.window.decorView, R.id.btnRvItemPostsDetailReplyMore).single().performClick(); false } }
        val row = views(page.window.decorView, R.id.tvPostsDetailMore).single { (it as TextView).text == pin }
        (row.parent as View).findViewById<View>(R.id.btnPostsDetailMore)!!.performClick()
        // The store keeps pins in lists keyed by a string built from the post id. orEmpty() covers
        // a key not yet present.
        waitFor { reply.id in server.store.pins["0:${post.id}"].orEmpty() }
    }

    @Test
    fun aCommentWithAnAppPickedInTheTopReplyDialogReachesTheServer() {
        val author = server.store.login("comment-device", "android").second
        val post = server.store.createPost(author, null, "Tempo", "gain", emptyList())
        val app = server.store.addApp("Stockfish", "org.example.fish", "", 1)
        val page = open(post.id)
        // Tapping the reply hint opens the top-reply dialog.
        page.findViewById<View>(R.id.tvPostsDetailReplyTip)!!.performClick()
        waitFor { page.findViewById<View>(R.id.btnDialogPostsTopReplySelectApk) != null }
        page.findViewById<View>(R.id.btnDialogPostsTopReplySelectApk)!!.performClick()
        // Taken as a for-result request, so the picker's answer can be handed back with
        // receiveResult below.
        val request = shadowOf(page).nextStartedActivityForResult
        val select = Robolectric.buildActivity(SelectApkActivity::class.java, request.intent).setup().get()
        val root = (select.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)
        // The merged tree is used here, so the clickable row's node carries its label text. Both
        // conditions pick that row and not the bare text node.
        fun row() = nodes(root.semanticsOwner.rootSemanticsNode).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "Stockfish" && SemanticsActions.OnClick in it.config }
        waitFor { row() != null }
        row()!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(page).receiveResult(request.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        waitFor { texts(page, R.id.tvDialogPostsTopReplySelectApkLabel) == listOf("Stockfish") }
        page.findViewById<TextView>(R.id.etDialogPostsTopReply)!!.text = "try this engine"
        page.findViewById<View>(R.id.btnDialogPostsTopReplyContinue)!!.performClick()
        waitFor { replies(page) == listOf("try this engine") }
        // The stored comment carries the picked app's id.
        assertEquals(app.id, server.store.topComments(post.id).single().gameId)
        // The dialog closes after sending.
        waitFor { page.findViewById<View>(R.id.etDialogPostsTopReply) == null }
    }

    @Test
    fun theTopReplyDialogsImageButtonOpensTheGallery() {
        val author = server.store.login("gallery-device", "android").second
        val page = open(server.store.createPost(author, null, "Fork", "knight", emptyList()).id)
        com.luck.picture.lib.config.PictureSelectionConfig.destroy() // no engine left by an earlier picker
        // The hint opens the top-reply dialog. Its image button is clicked only once it is shown.
        page.findViewById<View>(R.id.tvPostsDetailReplyTip)!!.performClick()
        waitFor { page.findViewById<View>(R.id.btnDialogPostsTopReplySelectImage)?.isShown == true }
        page.findViewById<View>(R.id.btnDialogPostsTopReplySelectImage)!!.performClick()
        val app = RuntimeEnvironment.getApplication()
        // Each poll drains the started activities and passes as soon as the picker's activity is
        // among them.
        waitFor { generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == com.luck.picture.lib.PictureSelectorActivity::class.java.name } }
    }

    @Test
    fun aRepliesAppAndImageOpenTheAppsPageAndTheImageViewer() {
        val author = server.store.login("reply-app-device", "android").second
        val post = server.store.createPost(author, null, "Zugzwang", "wait", emptyList())
        val app = server.store.addApp("Crafty", "org.example.crafty", "", 1)
        // Puts bytes at the path the reply's image refers to, under the upload prefix the server's
        // file map uses.
        server.store.files["hero-upload/replies/board.png"] = byteArrayOf(1)
        // Written as the viewer with both an app and an image attached, so the row shows both.
        runBlocking { ReplyRepositoryImpl(koin).addComment(post.id, "see this", app.id, UploadImageInfo("replies/board.png", 4, 3, 0)).first() }
        val page = open(post.id)
        waitFor { replies(page) == listOf("see this") }
        // Tapping the app area starts the official app page for that app's id.
        views(page.window.decorView, R.id.bgRvItemPostsDetailReplyApk).single().performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(OfficialApkDetailActivity::class.java.name, intent.component?.className)
        assertEquals(ApkUniqueId.Id(app.id), intent.getParcelableExtra<OfficialApkDetailArgs>("mavericks:arg")!!.uniqueId)
        // Tapping the image starts the image viewer.
        views(page.window.decorView, R.id.ivRvItemPostsDetailReplyImage).single().performClick()
        assertEquals(ImageWatcherActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }

    @Test
    fun aLinkToAnAppInAReplyOpensTheAppsPage() {
        val author = server.store.login("reply-link-device", "android").second
        val post = server.store.createPost(author, null, "Lucena", "bridge", emptyList())
        val app = server.store.addApp("Scid", "org.example.scid", "", 0)
        server.store.comment(author, post.id, "get https://hero.example/app/${app.id} now")
        val page = open(post.id)
        waitFor { replies(page) == listOf("get https://hero.example/app/${app.id} now") }
        val content = views(page.window.decorView, R.id.tvRvItemPostsDetailReplyContent).single() as TextView
        // The reply's text is a Spanned with exactly one ClickableSpan, the link. It is clicked
        // directly because Robolectric has no touch layout to hit it.
        val link = (content.text as android.text.Spanned).getSpans(0, content.text.length, android.text.style.ClickableSpan::class.java).single()
        link.onClick(content)
        var started: android.content.Intent? = null
        // nextStartedActivity removes what it returns, so the last non-null intent is kept in case
        // the wanted one arrived earlier.
        waitFor { started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: started; started?.component?.className == OfficialApkDetailActivity::class.java.name }
        assertEquals(ApkUniqueId.Id(app.id), started!!.getParcelableExtra<OfficialApkDetailArgs>("mavericks:arg")!!.uniqueId)
    }

    @Test
    fun aManagerPassesAPendingPostFromItsVerifyTab() {
        val me = runBlocking { AuthRepositoryImpl(koin).observeFeed().first() }
        server.store.users.getValue(me.userId).level = 1
        val author = server.store.login("pending-device", "android").second
        val post = server.store.createPost(author, null, "Zugzwang", "pawn", listOf("endgame"))
        // Verify args open the page with a pager. Item 1 is the verify tab, which shows the record
        // label once loaded.
        val page = open(post.id, verify = true)
        page.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vpPostsDetail)!!.currentItem = 1
        waitFor { texts(page, R.id.tvVerifyPostsDetailRecord) == listOf(page.getString(R.string.string_verify_posts_detail_record)) }
        // A picked topic goes with the verdict (the view model sends a refusal at each pick).
        views(page.window.decorView, R.id.btnVerifyPostsDetailTopic).single { (it as TextView).text == "endgame" }.performClick()
        // Picking the topic sends one audit entry, and the topic button turns selected.
        waitFor { server.postAudits[post.id]?.size == 1 && views(page.window.decorView, R.id.btnVerifyPostsDetailTopic).single { (it as TextView).text == "endgame" }.isSelected }
        // A verdict is skipped while the pick's refusal is still on its way: tap until the pass is sent.
        waitFor {
            // The pass is tapped each poll until the last audit entry carries 1 with the picked
            // topic.
            page.findViewById<View>(R.id.btnVerifyPostsDetailPass)!!.performClick()
            server.postAudits[post.id]?.last()?.let { it.second to it.third } == (1 to listOf("endgame"))
        }
        // Resets the manager level for later tests that share the store.
        server.store.users.getValue(me.userId).level = 0
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp") // tall enough for every row
    fun aCoursesPiecesShowAsRowsOnItsPage() {
        // Everything below is created in the viewer's name, so the course links to the viewer's
        // own post, album and group.
        val me = server.store.users.getValue(runBlocking { AuthRepositoryImpl(koin).observeFeed().first() }.userId)
        val post = server.store.createPost(me, null, "Openings", "first moves", emptyList())
        val album = server.store.createAlbum(me, "Go apps", "the best", emptyList())
        // createGroup returns the group's id. Its title lives in the server's separate groupTexts
        // map.
        val group = server.store.createGroup(me, 0).also { server.groupTexts[it] = mutableMapOf("title" to "Go club") }
        val goApp = server.store.addApp("Go", "com.example.go", "", 1)
        val sensei = server.store.login("sensei-course-device", "android").second.also { it.nick = "Sensei" }
        // as the course page publishes it
        val id = runBlocking {
            PostsRepositoryImpl(koin).publishCourseReview(null, false, "Go for beginners", null, emptyList(), listOf(
                CreateCourseItem.RichText("Start at the corners.", listOf(RichStyleInfo(0, 5, RichStyle.Bold))),
                CreateCourseItem.Posts(post.id, post.title, 0, "", ""), CreateCourseItem.Album(album.id, album.title, 0, 0, ""),
                CreateCourseItem.Apk(goApp.id, goApp.name, "", "", ""), CreateCourseItem.Group(group, "Go club", "", ""),
                CreateCourseItem.User(sensei.id, sensei.nick, "", false))).first()
        }
        val page = open(id)
        // The user row comes last in the course. Waiting for it means the earlier rows are laid
        // out too.
        waitFor { texts(page, R.id.tvRvItemCourseDetailUserNick) == listOf("Sensei") }
        assertEquals(listOf("Start at the corners."), texts(page, R.id.tvRvItemCourseDetailText))
        assertEquals(listOf("Openings"), texts(page, R.id.tvRvItemCourseDetailPostsTitle))
        assertEquals(listOf("Go apps"), texts(page, R.id.tvRvItemCourseDetailAlbumTitle))
        assertEquals(listOf("Go"), texts(page, R.id.tvRvItemCourseDetailApkLabel))
        assertEquals(listOf("Go club"), texts(page, R.id.tvRvItemCourseDetailGroupTitle))
    }

    @Test
    fun aCoursesVideoPieceIsPlayedFromItsRow() {
        val id = runBlocking {
            PostsRepositoryImpl(koin).publishCourseReview(null, false, "Ladders", null, emptyList(), listOf(CreateCourseItem.RichText("Watch this.", emptyList()),
                CreateCourseItem.RemoteVideo(null, OssVideoInfo("", "ladder.mp4", OssImageInfo(), OssSource.Unknown)))).first()
        }
        val page = open(id)
        waitFor { views(page.window.decorView, R.id.playerRvItemCourseDetailVideo).size == 1 }
        val player = views(page.window.decorView, R.id.playerRvItemCourseDetailVideo).single() as StandardGSYVideoPlayer
        player.startPlayLogic()
        // startPlayLogic adds a VideoView child to the player, and exactly one is expected.
        val video = (0 until player.childCount).map(player::getChildAt).filterIsInstance<VideoView>().single()
        // The path must end in the server's upload path for the file. The path itself is the
        // failure message.
        assertTrue(shadowOf(video).videoPath, shadowOf(video).videoPath.endsWith("/upload/hero-upload/ladder.mp4"))
    }

    /**
     * Opens a post through the launcher, as the app does. Verify selects the verify arguments
     * instead of the normal ones.
     */
    private fun open(postsId: String, verify: Boolean = false): android.app.Activity {
        PostsDetailLauncher.open(if (verify) PostsDetailArgs.Verify(postsId) else PostsDetailArgs.Normal(postsId))
        // The launcher's intent is taken from the shadow application and built into a resumed
        // activity.
        val page = Robolectric.buildActivity(PostsDetailActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        // The replies' menus wait for the post's detail and show nothing without it.
        waitFor { listOf(R.id.tvPostsDetailTitle, R.id.tvPostsDetailContent).any { page.findViewById<TextView>(it)!!.text.isNotEmpty() } }
        return page
    }

    /**
     * Pre-order walk: v itself first, then each child's subtree in child order. Indexes such as
     * more(1) rely on that order.
     */
    private fun views(v: View, id: Int): List<View> =
        (if (v.id == id) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), id) } } ?: emptyList())

    /**
     * Each matching view is cast to TextView. A non-text view with that id throws.
     */
    private fun texts(page: android.app.Activity, id: Int) = views(page.window.decorView, id).map { (it as TextView).text.toString() }

    private fun replies(page: android.app.Activity) = texts(page, R.id.tvRvItemPostsDetailReplyContent)

    /**
     * Depth-first search returning the first view of the given class, or null if none is in the
     * tree.
     */
    private fun <T : View> View.find(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }

    @Test
    fun aReplyInAThreadIsDeletedFromItsMoreDialog() {
        val author = server.store.login("thread-device", "android").second
        val post = server.store.createPost(author, null, "Pin", "bishop", emptyList())
        val repo = ReplyRepositoryImpl(koin)
        val top = runBlocking { repo.addComment(post.id, "line?", null, null).first() }
        // Two sub-replies, "a" then "b", under the same top reply.
        runBlocking { repo.addSubReply(post.id, "a", top.id, null, null).first(); repo.addSubReply(post.id, "b", top.id, null, null).first() }
        val page = open(post.id)
        waitFor { replies(page) == listOf("line?") }
        page.findViewById<View>(R.id.flowRvItemPostsDetailReplyCount)!!.performClick()
        waitFor { "a" in texts(page, R.id.tvRvItemPostsSecondaryReplyContent) }
        // A long press on a sub-reply opens its more dialog.
        views(page.window.decorView, R.id.tvRvItemPostsSecondaryReplyContent).single { (it as TextView).text.toString() == "a" }.performLongClick()
        val deleteText = page.getString(R.string.string_posts_detail_more_delete_reply)
        waitFor { deleteText in texts(page, R.id.tvPostsDetailMore) }
        val row = views(page.window.decorView, R.id.tvPostsDetailMore).single { (it as TextView).text == deleteText }
        (row.parent as View).findViewById<View>(R.id.btnPostsDetailMore)!!.performClick()
        waitFor { "a" !in texts(page, R.id.tvRvItemPostsSecondaryReplyContent) }
        // Only "a" was deleted on the server. "b" remains.
        assertEquals(listOf("b"), server.store.replies(top.id).map { it.content })
    }

    @Test
    fun aManagerPassesAReplyInAThread() {
        val me = runBlocking { AuthRepositoryImpl(koin).observeFeed().first() }
        server.store.users.getValue(me.userId).level = 1
        val author = server.store.login("thread-review-device", "android").second
        val post = server.store.createPost(author, null, "Trap", "pawn", emptyList())
        val top = server.store.comment(author, post.id, "bait")
        // A sub-reply under top, written straight to the store.
        val sub = server.store.reply(author, top.id, null, "taken")
        val page = open(post.id)
        waitFor { replies(page) == listOf("bait") }
        page.findViewById<View>(R.id.flowRvItemPostsDetailReplyCount)!!.performClick()
        // Opens the more dialog of the only sub-reply and waits for its entries.
        fun more() { views(page.window.decorView, R.id.tvRvItemPostsSecondaryReplyContent).single().performLongClick(); waitFor { texts(page, R.id.tvPostsDetailMore).isNotEmpty() } }
        fun shown(id: Int) = views(page.window.decorView, id).single().isShown
        waitFor { texts(page, R.id.tvRvItemPostsSecondaryReplyContent) == listOf("taken") }
        more()
        page.findViewById<View>(R.id.btnRvItemPostsReplyMoreBtnPass)!!.performClick()
        // The pass reaches the server and the dialog closes.
        waitFor { server.replyAudits[sub.id] == 1 && texts(page, R.id.tvPostsDetailMore).isEmpty() }
        // The new permission reaches the row after the dialog closes: reopen until it has.
        fun passAgain(): Boolean { more(); val s = shown(R.id.btnRvItemPostsReplyMoreBtnPass); page.findViewById<View>(R.id.btnDialogPostsDetailMoreCancel)!!.performClick(); waitFor { texts(page, R.id.tvPostsDetailMore).isEmpty() }; return s }
        waitFor { !passAgain() }
        // Resets the manager level for later tests.
        server.store.users.getValue(me.userId).level = 0
    }

    @Test
    fun aPostsGroupRowOpensTheGroupToJoinWithTheAuthorAsInviter() {
        val me = server.store.users.getValue(runBlocking { AuthRepositoryImpl(koin).observeFeed().first() }.userId)
        server.store.createPost(me, null, "Hello", "a post earns a join", emptyList())
        val author = server.store.login("club-device", "android").second
        // Created by the author, so the join dialog names the author as the inviter.
        val group = server.store.createGroup(author, 1).also { server.groupTexts[it] = mutableMapOf("title" to "Shogi club") }
        val post = server.store.createPost(author, null, "Join us", "weekly games", emptyList())
        // Links the post to the group on the server. getOrPut creates the list the first time.
        server.groupPosts.getOrPut(group) { java.util.concurrent.CopyOnWriteArrayList() } += post.id
        val page = open(post.id)
        waitFor { texts(page, R.id.tvRvItemPostsDetailGroupTitle) == listOf("Shogi club") }
        // Walks up from the title until the RvItemPostsDetailGroup row, which holds the click
        // handler.
        generateSequence(views(page.window.decorView, R.id.tvRvItemPostsDetailGroupTitle).single()) { it.parent as? View }
            .first { it is RvItemPostsDetailGroup }.performClick()
        // visible() attaches the activity's window so its join dialog can show.
        val manage = Robolectric.buildActivity(ManageGroupActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().visible().get()
        val title = { manage.findViewById<TextView>(R.id.tvDialogManageGroupJoinTitle)?.text?.toString().orEmpty() }
        waitFor { author.nick in title() && "Shogi club" in title() }
        manage.findViewById<View>(R.id.btnDialogManageGroupJoinAgree)!!.performClick()
        // The viewer is now a member of the group on the server.
        waitFor { me.id in server.store.groupMembers.getValue(group) }
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp") // tall enough for every row
    fun aPostsImagesAppGroupAndTopicsShowAsRowsOnItsPage() {
        val me = server.store.users.getValue(runBlocking { AuthRepositoryImpl(koin).observeFeed().first() }.userId)
        val goApp = server.store.addApp("Go", "com.example.go", "", 1)
        val group = server.store.createGroup(me, 1).also { server.groupTexts[it] = mutableMapOf("title" to "Go club") }
        listOf("posts/a.png", "posts/b.png").forEach { server.store.files["hero-upload/$it"] = byteArrayOf(1) }
        // as the create-post page publishes it, its images uploaded already
        val id = runBlocking {
            // Publishes with the app, the group, one topic and two images already present on the
            // server.
            PostsRepositoryImpl(koin).publishPost(null, "two boards", goApp.id, group, false, listOf(KeyValue("joseki", "joseki")),
                listOf("posts/a.png", "posts/b.png").map { CreateImageInfo.RemoteImg(OssImageInfo(path = it, width = 4, height = 3)) }, emptyList()).first()
        }
        val page = open(id)
        // The topic shows with a leading "#".
        waitFor { texts(page, R.id.tvRvItemPostsDetailTopic) == listOf("#joseki") }
        val pager = views(page.window.decorView, R.id.vp2RvItemPostsDetailImage).single() as ViewPager2
        assertEquals(2, pager.adapter!!.itemCount)
        // With two images, the page indicator dots are visible.
        assertTrue(views(page.window.decorView, R.id.dotsRvItemPostsDetailImage).single().isVisible)
        assertEquals(listOf("Go"), texts(page, R.id.tvRvItemCourseDetailApkLabel))
        assertEquals(listOf("Go club"), texts(page, R.id.tvRvItemPostsDetailGroupTitle))
        views(page.window.decorView, R.id.bgRvItemCourseDetailApk).single().performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(OfficialApkDetailActivity::class.java.name, intent.component?.className)
        assertEquals(ApkUniqueId.Id(goApp.id), intent.getParcelableExtra<OfficialApkDetailArgs>("mavericks:arg")!!.uniqueId)
        // ViewPager2 creates its pages lazily, so its image views appear only after layout.
        waitFor { views(pager, R.id.ivRvItemPostsDetailImage).isNotEmpty() }
        views(pager, R.id.ivRvItemPostsDetailImage).first().performClick()
        assertEquals(ImageWatcherActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }

    @Test
    fun anAlbumsPostShowsItsAlbumWhichATapOpens() {
        val me = server.store.users.getValue(runBlocking { AuthRepositoryImpl(koin).observeFeed().first() }.userId)
        val album = server.store.createAlbum(me, "Go apps", "the best", emptyList())
        // A post built on the album, written as the viewer.
        val post = server.store.albumPost(me, album.id, "my favourites", emptyList())
        val page = open(post.id)
        waitFor { texts(page, R.id.tvRvItemPostsDetailAlbumTitle) == listOf("Go apps") }
        assertEquals(listOf(me.nick), texts(page, R.id.tvRvItemPostsDetailAlbumUser))
        (views(page.window.decorView, R.id.tvRvItemPostsDetailAlbumTitle).single().parent as View).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(AlbumDetailActivity::class.java.name, intent.component?.className)
    }

    /**
     * Polls up to 100 times. Each round advances the main looper by 100 ms of simulated time,
     * checks, then sleeps 50 ms of real time so background threads such as the server's can
     * progress. The limit is 10 s of looper time and about 5 s of sleep before it throws.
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
