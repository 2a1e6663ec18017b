package message

import android.os.Looper
import app.im.ImChatService
import app.im.ImManagerImpl
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.ixmerex.csdk.Csdk
import com.ixmerex.csdk.internal.v2.domain.model.request.RoleLoginReq
import game.hero.ui.holder.impl.chat.home.ChatHomeArgs
import game.hero.ui.holder.impl.chat.home.ChatHomeVM
import game.hero.lib.im.entity.ImApkShareInfo
import game.hero.ui.holder.impl.chat.home.ChatMessage
import game.hero.ui.holder.impl.chat.home.RevokeMode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.api.ApiServer
import stubs.im2.ImServer

/** A private chat's view model against the stand-in IM server: a text sent is stored there, one received is listed, one's own is revoked. */
@RunWith(RobolectricTestRunner::class)
class ChatHomeTest {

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

    private fun texts(vm: ChatHomeVM) = withState(vm) { s ->
        s.pagingData.items.filterIsInstance<ChatMessage.TextMessage>().filter { it.serverMsgId.isNotEmpty() }.map { it.text }
    }

    @Test
    fun sendAndReceiveText() {
        shadowOf(Looper.getMainLooper()).idle()
        val koin = GlobalContext.get()
        val service = koin.get<ImChatService>()
        Csdk.V2().apis().auth().loginByRole(RoleLoginReq("1", "bob", "bob"))
        service.clearMessages("alice", "Alice", "")
        await("alice connected") { (service as ImManagerImpl).isLogin && im.connectionCount(im.uidOf("1", "alice")) == 1 }
        val args = ChatHomeArgs.User("0_" + im.uidOf("1", "bob"), "bob", "bob")

        val vm = ChatHomeVM(args, koin)
        vm.sendTextMessage("hi bob")
        im.sendAs(im.uidOf("1", "bob"), 0, im.uidOf("1", "alice"), "hello alice")
        await("both texts listed with their server ids") { texts(vm).containsAll(listOf("hi bob", "hello alice")) }

        // an app shared is a custom message, listed again from the server's echo
        vm.sendShareApk(ImApkShareInfo("7", "Game", "icon", 3, 4))
        await("the app share echoed") { withState(vm) { s -> s.pagingData.items.any { it is ChatMessage.ApkShareMessage && it.serverMsgId.isNotEmpty() && it.apkInfo.label == "Game" } } }

        val reopened = ChatHomeVM(args, koin)
        reopened.load()
        await("the history listed") { texts(reopened) == listOf("hello alice", "hi bob") }

        // one's own text of the last three minutes can be recalled; another's needs a permission not loaded
        val (bobs, mine) = withState(reopened) { it.pagingData.items }
        assertEquals(RevokeMode.Irrevocable, runBlocking { reopened.getRevokeType(bobs.clientMsgId) })
        assertEquals(RevokeMode.Recallable, runBlocking { reopened.getRevokeType(mine.clientMsgId) })
        await("the permission loaded") { withState(reopened) { it.permissionAsync() != null } }
        assertEquals(RevokeMode.Irrevocable, runBlocking { reopened.getRevokeType(bobs.clientMsgId) })
        reopened.revokeMsg(mine.clientMsgId, RevokeMode.Recallable)
        await("the revoke reaches the first screen") { withState(vm) { s -> s.pagingData.items.any { it is ChatMessage.RevokeMessage && it.clientMsgId == mine.clientMsgId } } }
    }
}
