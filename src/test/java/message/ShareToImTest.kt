/*
 * Signs one IM user, alice, into the client and shares four kinds of content into her chat with
 * bob: an app, a post, a post's link and an album. Each share is checked by the messages the IM
 * server echoes back to the client. Class setup starts an API server and an IM server once and
 * points the app at them through system properties; teardown destroys the SDK and clears those
 * properties. Every page is built with Robolectric from the intent that the previous navigator
 * call started. Each wait goes through await, which drains the main looper between checks. A
 * listener gathers every echoed message into one list, which each step searches by session id and
 * card text.
 */
package message

import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.launch.ApkDetailNavigator
import game.hero.ui.element.compose.page.detail.apk.official.OfficialApkDetailActivity
import app.launch.PostsDetailLauncher
import app.message.repository.AuthRepositoryImpl
import game.hero.ui.element.traditional.page.detail.posts.PostsDetailActivity
import game.hero.ui.holder.impl.detail.posts.PostsDetailArgs
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.launch.AlbumNavigator
import game.hero.ui.element.traditional.page.detail.album.AlbumDetailActivity
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountRepository
import app.im.ImChatService
import app.im.ImManagerImpl
import app.launch.ShareToImLauncher
import app.listen.MessageListener2
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.ixmerex.csdk.Csdk
import com.ixmerex.csdk.internal.v2.domain.model.entity.Message
import java.util.concurrent.CopyOnWriteArrayList
import com.ixmerex.csdk.internal.v2.domain.model.request.RoleLoginReq
import game.hero.lib.im.entity.ImTextShare
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.page.share.im.ShareToImActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import share.ShareInfoParam
import stubs.api.ApiServer
import stubs.im2.ImServer

/** Sharing an app, a post and an album to a chat from their pages' share sheets, and a post's link through the share-to-chat page (ShareToImLauncher), against the stand-in API and IM servers. */
@RunWith(RobolectricTestRunner::class)
class ShareToImTest {

    @org.junit.Before
    fun wakeCompose() = support.wakeCompose()

    /**
     * Both servers are shared by every test in the class. im is lateinit because an IM server
     * exists only once ImServer.start has returned.
     */
    companion object {
        private val api = ApiServer()
        private lateinit var im: ImServer

        @JvmStatic
        @BeforeClass
        fun startServers() {
            support.settleImLogins()
            // Any SDK instance left by an earlier class is destroyed before the servers start.
            // runCatching keeps setup going if that call throws.
            runCatching { Csdk.V2().destroy() }
            // The property carries the base URL that api.start() returns, so it is set in the same
            // step that starts the server.
            System.setProperty("hero.api.url", api.start())
            im = ImServer.start("hero", "hero-key")
            // im.url() is read only after ImServer.start has assigned im.
            System.setProperty("IM_SERVER_URL", im.url())
        }

        @JvmStatic
        @AfterClass
        fun stopServers() {
            // The SDK is destroyed before the IM server it talks to is closed.
            Csdk.V2().destroy()
            im.close()
            api.stop()
            // Removing the imLogin entry from the memory cache keeps this class's login out of any
            // later class.
            CacheMemoryStaticUtils.remove("imLogin")
            listOf("hero.api.url", "IM_SERVER_URL").forEach(System::clearProperty)
        }
    }

    /**
     * Polls up to 750 times, running all due main-looper work before each check and sleeping 20 ms
     * after each failed one. That is about 15 s of sleep before the AssertionError names the
     * condition that never held.
     */
    private fun await(what: String, cond: () -> Boolean) {
        repeat(750) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(20)
        }
        throw AssertionError("never: $what")
    }

    @Test
    fun anAppPostOrAlbumIsSharedToAChosenChat() {
        // Running pending main-looper work first lets app start-up finish before the Koin
        // container is read.
        shadowOf(Looper.getMainLooper()).idle()
        val koin = GlobalContext.get()
        // the device signs in as the splash does, so the pages' calls carry its token
        runBlocking { AuthRepositoryImpl(koin).observeFeed().first() }
        // The same ImChatService instance is used for login, sessions and the listener, so all of
        // them see one connection.
        val service = koin.get<ImChatService>()
        // bob is logged in by role before alice connects, so the IM server already has his uid
        // when the first message is sent as him.
        Csdk.V2().apis().auth().loginByRole(RoleLoginReq("1", "bob", "bob"))
        service.login("alice", "Alice", "")
        // The wait needs both the client's login flag and exactly one server connection for
        // alice's uid.
        await("alice connected") { (service as ImManagerImpl).isLogin && im.connectionCount(im.uidOf("1", "alice")) == 1 }
        // This first message from bob creates the session between the two users that the share
        // sheets offer.
        im.sendAs(im.uidOf("1", "bob"), 0, im.uidOf("1", "alice"), "hello")
        // The expected session id is the 0 used as the session type in sendAs, a colon, then bob's
        // uid; a uid of 7 would give 0:7.
        val bob = "0:" + im.uidOf("1", "bob")
        // A copy-on-write list lets the listener append from whatever thread the SDK calls it on
        // while await reads the list on the test thread.
        val received = CopyOnWriteArrayList<Message>()
        // Both callbacks feed the same list, so batched and single deliveries count alike.
        service.addListener(object : MessageListener2 {
            override fun onMessages(messages: List<Message>) { received += messages }
            override fun onMessage(message: Message) { received += message }
        })
        // Sharing starts only after bob's session is known to the service. Every share below taps
        // the first chat row, which the test expects to be this session.
        await("bob's session") { service.getSessions().any { it.info.sessionId == bob } }

        // an app shared from its page's share sheet to bob's chat becomes a card
        val app = api.store.apps.values.first()
        // The navigator only starts an intent. generateSequence pulls started intents until it
        // finds the detail page, and throws if the queue runs out first.
        ApkDetailNavigator.openApkDetail(app.id)
        val appPage = Robolectric.buildActivity(OfficialApkDetailActivity::class.java, generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .first { it.component?.className == OfficialApkDetailActivity::class.java.name }).setup().get()
        // The page's content view holds a Compose host two levels down. Casting it to
        // ViewRootForTest gives access to its semantics tree.
        val appRoot = (appPage.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        // Flattens a semantics node and all its descendants depth-first, with each node listed
        // before its children.
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)
        // The unmerged tree is searched so text on nested nodes is seen node by node.
        await("the app's page") { nodes(appRoot.semanticsOwner.unmergedRootSemanticsNode).any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == app.name } } }
        // The first child of the share sheet's chat list, or null while the sheet is not shown.
        val sheetChatBtn = { appPage.findViewById<RecyclerView>(R.id.rvDialogCommonShareIm)?.let { rv -> (0 until rv.childCount).map(rv::getChildAt) }?.firstOrNull() }
        var tap = 0 // the page's share button (its second) opens the sheet once the link has come; then the sheet's chat button
        await("the app card echoed by the IM server") {
            // Acts on every 100th poll, about every 2 s. If the sheet's chat row exists it is
            // tapped; otherwise the elvis branch invokes the click action of the second clickable
            // node in the merged tree, which throws if fewer than two nodes are clickable.
            if (tap++ % 100 == 0) sheetChatBtn()?.performClick() ?: nodes(appRoot.semanticsOwner.rootSemanticsNode).filter { SemanticsActions.OnClick in it.config }[1].config[SemanticsActions.OnClick].action!!()
            // The app counts as shared once a message in bob's session has text holding both the
            // app-card marker and the app's name.
            received.any { it.sessionId == bob && it.content.text.orEmpty().let { t -> "ssrShareApk" in t && app.name in t } }
        }

        // a post shared from its page's share button to bob's chat becomes a card
        val post = api.store.createPost(api.store.users.values.first(), null, "Openings", "e4 first", emptyList())
        // This launcher also only starts an intent, which is picked out of the started queue by
        // class name, as for the app page.
        PostsDetailLauncher.open(PostsDetailArgs.Normal(post.id))
        val postPage = Robolectric.buildActivity(PostsDetailActivity::class.java, generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .first { it.component?.className == PostsDetailActivity::class.java.name }).setup().visible().get()
        // Sharing is attempted only after the post's title is shown.
        await("the post's title") { postPage.findViewById<TextView>(R.id.tvPostsDetailTitle)?.text?.toString() == "Openings" }
        val postChatBtn = { postPage.findViewById<RecyclerView>(R.id.rvDialogCommonShareIm)?.let { rv -> (0 until rv.childCount).map(rv::getChildAt) }?.firstOrNull() }
        var postTap = 0 // the share button opens the sheet once the link has come; then the sheet's chat button
        await("the post card echoed by the IM server") {
            // Same alternation as for the app page: the sheet's chat row if the sheet is open,
            // otherwise the page's share button, tried every 100 polls.
            if (postTap++ % 100 == 0) postChatBtn()?.performClick() ?: postPage.findViewById<View>(R.id.btnPostsDetailShare)!!.performClick()
            received.any { it.sessionId == bob && it.content.text.orEmpty().let { t -> "ssrSharePosts" in t && "Openings" in t } }
        }

        // another post's link shared to bob's chat through the share-to-chat page becomes a card
        val other = api.store.createPost(api.store.users.values.first(), null, "Endgames", "king up", emptyList())
        // The link is the content of the first result that AccountRepository.loadRecords emits for
        // the other post's ShareInfoParam.
        val link = runBlocking { koin.get<AccountRepository>().loadRecords(ShareInfoParam(other.id, 2)).first() }.content()
        ShareToImLauncher.open(ImTextShare(link))
        // Built from the next started intent, so no other activity may start between the launcher
        // call and this line.
        val page = Robolectric.buildActivity(ShareToImActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        // The first row of the share-to-chat list that has a share button, re-found on each call
        // because rows can be rebound.
        val shareBtn = {
            page.findViewById<RecyclerView>(R.id.rvShareToIm)!!.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
                .firstNotNullOfOrNull { it.findViewById<TextView>(R.id.btnRvItemShareToIm) }
        }
        await("bob's row") { shareBtn() != null }
        // Tapped only once; the button turning disabled is the page's sign that the share went
        // out.
        shareBtn()!!.performClick()
        await("the row marked shared") { shareBtn()?.isEnabled == false }
        // The card must still reach bob's session with the linked post's title, proving the link
        // was turned into a post card.
        await("the linked post's card echoed by the IM server") {
            received.any { it.sessionId == bob && it.content.text.orEmpty().let { t -> "ssrSharePosts" in t && "Endgames" in t } }
        }

        // an album shared from its page's share button to bob's chat becomes a card
        val album = api.store.createAlbum(api.store.users.values.first(), "Picks", "", listOf(app.id))
        // The album holds the app shared earlier, so the album page has content to show.
        AlbumNavigator.openAlbumDetailById(album.id, emptyList(), 0, null, null)
        val albumPage = Robolectric.buildActivity(AlbumDetailActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().visible().get()
        await("the album's title") { albumPage.findViewById<TextView>(R.id.tvAlbumDetailTitle)?.text?.toString() == "Picks" }
        // The share button is tapped once here. Only the dialog's chat row is tapped again below.
        albumPage.findViewById<View>(R.id.btnAlbumDetailCountShare)!!.performClick()
        val chatBtn = { albumPage.findViewById<RecyclerView>(R.id.rvDialogCommonShareIm)?.let { rv -> (0 until rv.childCount).map(rv::getChildAt) }?.firstOrNull() }
        await("the dialog's chat button") { chatBtn() != null }
        // The dialog shares what its view model holds once the album has reached it: tap again every two seconds until the card is sent.
        var turn = 0
        await("the album card echoed by the IM server") {
            // Each retry taps the dialog's first chat row again, every 100 polls, until a matching
            // album card is echoed.
            if (turn++ % 100 == 0) chatBtn()?.performClick()
            received.any { it.sessionId == bob && it.content.text.orEmpty().let { t -> "ssrShareAlbum" in t && "Picks" in t } }
        }
    }
}
