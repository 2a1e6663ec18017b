package message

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

/** Sharing an app's or a post's link to a chat through ShareToImLauncher, and an album from its page's share dialog, against the stand-in API and IM servers. */
@RunWith(RobolectricTestRunner::class)
class ShareToImTest {

    companion object {
        private val api = ApiServer()
        private lateinit var im: ImServer

        @JvmStatic
        @BeforeClass
        fun startServers() {
            runCatching { Csdk.V2().destroy() }
            System.setProperty("hero.api.url", api.start())
            im = ImServer.start("hero", "hero-key")
            System.setProperty("IM_SERVER_URL", im.url())
        }

        @JvmStatic
        @AfterClass
        fun stopServers() {
            Csdk.V2().destroy()
            im.close()
            api.stop()
            CacheMemoryStaticUtils.remove("imLogin")
            listOf("hero.api.url", "IM_SERVER_URL").forEach(System::clearProperty)
        }
    }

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
        shadowOf(Looper.getMainLooper()).idle()
        val koin = GlobalContext.get()
        val service = koin.get<ImChatService>()
        Csdk.V2().apis().auth().loginByRole(RoleLoginReq("1", "bob", "bob"))
        service.clearMessages("alice", "Alice", "")
        await("alice connected") { (service as ImManagerImpl).isLogin && im.connectionCount(im.uidOf("1", "alice")) == 1 }
        im.sendAs(im.uidOf("1", "bob"), 0, im.uidOf("1", "alice"), "hello")
        val bob = "0:" + im.uidOf("1", "bob")
        val received = CopyOnWriteArrayList<Message>()
        service.addListener(object : MessageListener2 {
            override fun onMessages(messages: List<Message>) { received += messages }
            override fun onMessage(message: Message) { received += message }
        })
        await("bob's session") { service.getSessions().any { it.info.sessionId == bob } }

        // an app's link, then a post's, shared to bob's chat become cards
        val app = api.store.apps.values.first()
        val post = api.store.createPost(api.store.users.values.first(), null, "Openings", "e4 first", emptyList())
        for ((id, type, card) in listOf(Triple(app.id, 1, "ssrShareApk" to app.name), Triple(post.id, 2, "ssrSharePosts" to "Openings"))) {
            val link = runBlocking { koin.get<AccountRepository>().loadRecords(ShareInfoParam(id, type)).first() }.content()
            ShareToImLauncher.open(ImTextShare(link))
            val page = Robolectric.buildActivity(ShareToImActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
            val shareBtn = {
                page.findViewById<RecyclerView>(R.id.rvShareToIm)!!.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
                    .firstNotNullOfOrNull { it.findViewById<TextView>(R.id.btnRvItemShareToIm) }
            }
            await("bob's row") { shareBtn() != null }
            shareBtn()!!.performClick()
            await("the row marked shared") { shareBtn()?.isEnabled == false }
            await("the card echoed by the IM server: $card") {
                received.any { it.sessionId == bob && it.content.text.orEmpty().let { t -> card.first in t && card.second in t } }
            }
        }

        // an album shared from its page's share button to bob's chat becomes a card
        val album = api.store.createAlbum(api.store.users.values.first(), "Picks", "", listOf(app.id))
        AlbumNavigator.openAlbumDetailById(album.id, emptyList(), 0, null, null)
        val albumPage = Robolectric.buildActivity(AlbumDetailActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().visible().get()
        await("the album's title") { albumPage.findViewById<TextView>(R.id.tvAlbumDetailTitle)?.text?.toString() == "Picks" }
        albumPage.findViewById<View>(R.id.btnAlbumDetailCountShare)!!.performClick()
        val chatBtn = { albumPage.findViewById<RecyclerView>(R.id.rvDialogCommonShareIm)?.let { rv -> (0 until rv.childCount).map(rv::getChildAt) }?.firstOrNull() }
        await("the dialog's chat button") { chatBtn() != null }
        // The dialog shares what its view model holds once the album has reached it: tap again every two seconds until the card is sent.
        var turn = 0
        await("the album card echoed by the IM server") {
            if (turn++ % 100 == 0) chatBtn()?.performClick()
            received.any { it.sessionId == bob && it.content.text.orEmpty().let { t -> "ssrShareAlbum" in t && "Picks" in t } }
        }
    }
}
