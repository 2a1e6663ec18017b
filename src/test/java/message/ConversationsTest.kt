package message

import android.os.Looper
import app.chat.conversation.ConversationItem
import app.chat.mapper2.ConversationMapper
import app.im.ImChatService
import app.im.ImManagerImpl
import app.msg.GroupTag
import app.msg.ImGroupInfo
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.ixmerex.csdk.Csdk
import com.ixmerex.csdk.internal.v2.domain.model.entity.Group
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionGroup
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionItem
import com.ixmerex.csdk.internal.v2.domain.model.request.RoleLoginReq
import home.conversation.HomeConversationVM
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.api.ApiServer
import stubs.im2.ImServer

/** The message tab's conversations, through the app's Koin wiring against the stand-in API and IM servers. */
@RunWith(RobolectricTestRunner::class)
class ConversationsTest {

    companion object {
        private val api = ApiServer()
        private lateinit var im: ImServer

        @JvmStatic
        @BeforeClass
        fun startServers() {
            support.settleImLogins()
            runCatching { Csdk.V2().destroy() } // an SDK an earlier test initialised (or only created) points at another server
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
    fun conversationsListTheImServersSessions() {
        shadowOf(Looper.getMainLooper()).idle()
        val koin = GlobalContext.get()
        val service = koin.get<ImChatService>()
        assertTrue(service.initSdk()) // the SDK initialised against this test's IM server, as at start
        // bob exists on the IM server; then the app's IM manager logs alice in (its role login)
        Csdk.V2().apis().auth().loginByRole(RoleLoginReq("1", "bob", "bob"))
        service.login("alice", "Alice", "")
        await("alice connected") { (service as ImManagerImpl).isLogin && im.connectionCount(im.uidOf("1", "alice")) == 1 }

        val vm = HomeConversationVM(koin)
        im.sendAs(im.uidOf("1", "bob"), 0, im.uidOf("1", "alice"), "hello")
        val bob = "0:" + im.uidOf("1", "bob")
        await("bob's session listed") { withState(vm) { s -> s.chatList.any { it.info.sessionId == bob } } }
        assertTrue(withState(vm) { it.allList.map { c -> c.info.sessionId } }.contains(bob))
    }

    @Test
    fun aGroupsConversationTakesTheTitleAndTagTheServerListsForIt() {
        // the IM group of the server's group 42 (its custom id), as the SDK lists it
        val group = Group().apply { groupId = "g1"; customId = "42"; groupType = "1"; title = "g" }
        val item = ConversationMapper.toConversation(SessionItem(SessionGroup(group)))!!
        // what checkImGroup saves for it from the server's list of the user's groups
        val info = ImGroupInfo(groupId = "42", title = "Go club", avatarUrl = "icon", groupTag = GroupTag.Official)
        val merged = ConversationMapper.mergeGroupInfo(listOf(info), listOf(item)).single() as ConversationItem.Group2
        assertEquals("Go club", merged.info.title)
        assertEquals(GroupTag.Official, merged.groupTag)
    }
}
