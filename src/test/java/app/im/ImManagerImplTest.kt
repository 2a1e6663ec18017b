/*
 * Runs the IM manager bound by the IM Koin module against a local IM server. Its session tables
 * live in an in-memory Room database, and an ImChatRepository is built over those same tables.
 * loginAlice binds the manager, connects each peer once so it exists on the server, then logs the
 * user in twice and waits until only that user's connection stays open. One test sends and
 * receives text and a link card. The other checks that the session list puts pinned sessions
 * first, reports muted ones with zero unread, and leaves hidden ones out until newer activity
 * arrives.
 */
package app.im

import android.app.Application
import androidx.room.Room
import app.chat.data.ImChatRepository
import app.event.ImHideInfo
import app.im.db.HideRecord
import app.im.db.QuietRecord
import app.im.db.TopRecord
import app.listen.MessageListener2
import app.msg.PostsItem
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.Utils
import com.ixmerex.csdk.Csdk
import com.ixmerex.csdk.internal.v2.domain.model.entity.Message
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelectorPrivate
import com.ixmerex.csdk.internal.v2.domain.model.request.RoleLoginReq
import game.hero.lib.im.initializer.KoinInitializer
import im.db.HideRecordDao
import im.db.ImDao
import im.db.MessageSessionDao
import im.db.QuietRecordDaoImpl
import im.db.TopRecordDaoImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import game.hero.data.entity.message.GroupInviteRecord
import game.hero.data.entity.message.GroupVerifyCount
import group.GroupRecommendInfo
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.im2.ImServer
import java.util.concurrent.CopyOnWriteArrayList

/** The app's IM manager, bound by the IM Koin module, against the stand-in IM server. */
@Config(application = Application::class, manifest = Config.NONE) // no StartupProvider: the app's own IM manager would share the SDK client with this one
@RunWith(RobolectricTestRunner::class)
class ImManagerImplTest {

    init {
        Utils.init(RuntimeEnvironment.getApplication()) // what the app's "util" initializer does
    }

    /**
     * The product id and key given here are the same ones loginAlice puts into the system
     * properties, so the SDK is pointed at this server's product.
     */
    private val server = ImServer.start("hero", "hero-key")
    /**
     * JUnit builds a new instance for each test, so every test gets an empty database.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ImTestDb::class.java).build()
    /**
     * These DAOs are shared by the repository and the Koin module, so records the test inserts
     * directly show up in the manager's flows.
     */
    private val top = TopRecordDaoImpl(db)
    private val quiet = QuietRecordDaoImpl(db)
    private val hide = HideRecordDao(db)

    /** What MessageRepositoryImpl answers from the same tables. */
    private val chatRepository = object : ImChatRepository {
        // Only this exact URL resolves to an app card with id 1 and label Game. Any other URL maps
        // to Placeholder, and the first test expects sending such a link to be refused.
        override suspend fun getImUrlType(url: String?) =
            if (url == "https://hero.test/apk/1") PostsItem.ApkInfo("1", "icon", "Game", 3, 4) else PostsItem.Placeholder
        // Hide records for the asked ids become ImHideInfo values; a null id list is read as
        // empty.
        override suspend fun observeSessionsByIds(sessionIdList: List<String>?) =
            hide.observeHideRecords(sessionIdList.orEmpty()).map { it.map { r -> ImHideInfo(r.sessionId, r.hideTime) } }
        override fun fetchSessionIds(sessionIdList: List<String>) = top.observeTopSessionIds(sessionIdList)
        // The hide time is the current clock, so only activity after it can bring the session
        // back.
        override suspend fun hideSession(sessionId: String?) = hide.insertHideRecord(HideRecord(0, sessionId!!, System.currentTimeMillis()))
        override suspend fun markAllRead() = Unit
        // Pinning inserts a top record and unpinning deletes it. The unique index on session_id
        // allows one top record per session.
        override suspend fun setSessionTop(sessionId: String?, top: Boolean) =
            if (top) this@ImManagerImplTest.top.insertTopRecord(TopRecord(0, sessionId!!)) else this@ImManagerImplTest.top.deleteTopRecord(sessionId!!)
        // This and the members below answer with empty flows, fixed values or Unit; none of their
        // answers feeds an assertion here.
        override fun loadConversationGroupRecommend() = flowOf(emptyList<GroupRecommendInfo>())
        override fun searchGroupMembers(pagingParam: apk.paging.PagingRequestParam<GroupRecommendInfo>, searchWords: String?) = kotlinx.coroutines.flow.emptyFlow<apk.paging.PagingResponse<GroupRecommendInfo>>()
        override fun loadGroupInviteRecord() = flowOf(emptyList<GroupInviteRecord>())
        override fun loadApplyJoinGroupCount() = flowOf(GroupVerifyCount(0))
        override fun setGroupMute(groupId: String, cleanNow: Boolean, day: Int) = flowOf(cleanNow)
        override fun saveGroupAutoJoin(groupId: String, autoJoin: Int) = flowOf(Unit)
        override fun loadGroupApplyVerifyRecord(pagingParam: apk.paging.PagingRequestParam<app.chat.model.GroupApplyVerifyRecord>, status: Int) =
            kotlinx.coroutines.flow.emptyFlow<apk.paging.PagingResponse<app.chat.model.GroupApplyVerifyRecord>>()
        override fun postGroupApplyVerify(id: String, status: Int) = flowOf(Unit)
        override fun loadChatPermission(groupId: String?, userId: String?) = kotlinx.coroutines.flow.emptyFlow<app.msg.ChatPermission>()
        override fun plusImageUload(session: com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelector, uri: android.net.Uri, md5: String, width: Int, height: Int) = Unit
        override fun observeSearchMembers(session: com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelector) = flowOf(emptyList<app.chat.data.ImageUploadInfo>())
        override fun createImGroup(type: Int) = kotlinx.coroutines.flow.emptyFlow<game.hero.data.entity.chat.ImGroupUniqueInfo>()
        override fun loadGroupCreateRule() = kotlinx.coroutines.flow.emptyFlow<app.chat.model.CreateRuleModel>()
        override fun loadGroupPlusUser(groupId: String, keyword: String?, type: game.hero.data.entity.chat.group.plus.GroupPlusLoadType, param: apk.paging.PagingRequestParam<app.chat.model.GroupPlusUser>) =
            kotlinx.coroutines.flow.emptyFlow<apk.paging.PagingResponse<app.chat.model.GroupPlusUser>>()
        override fun createGroup(groupId: String, groupType: String, userIdList: List<String>) = kotlinx.coroutines.flow.emptyFlow<com.ixmerex.csdk.internal.v2.domain.model.entity.Session>()
        override fun loadGroupInfo(groupId: String) = kotlinx.coroutines.flow.emptyFlow<app.chatgroup.ChatGroupInfo>()
        override fun loadGroupInviteInfo(recordId: String?, groupId: String) = kotlinx.coroutines.flow.emptyFlow<app.group.invite.GroupInviteInfo>()
        override fun agreeGroupInvite(recordId: String?, groupId: String) = flowOf(Unit)
        override fun refuseGroupInvite(recordId: String, groupId: String) = flowOf(Unit)
        override fun applyJoinGroup(groupId: String) = flowOf(Unit)
        override fun exitGroup(groupId: String) = flowOf(Unit)
        override fun setGroupHidden(groupId: String, curHide: Boolean) = flowOf(!curHide)
        override fun updateGroupTitle(groupId: String, groupType: String, title: String) = flowOf(Unit)
        override fun updateGroupDesc(groupId: String, desc: String) = flowOf(Unit)
        override fun updateGroupNotice(groupId: String, notice: String) = flowOf(Unit)
        override fun fetchGroupEntries(groupId: String, groupType: String, key: String, from: Int) = flowOf(Unit)
        override fun loadInteractiveList(filter: app.chat.model.ListFilter, param: apk.paging.PagingRequestParam<interaction.InteractiveInfo>) = kotlinx.coroutines.flow.emptyFlow<apk.paging.PagingResponse<interaction.InteractiveInfo>>()
        override fun loadContributeList(param: apk.paging.PagingRequestParam<app.chat.model.ContributeInfo>) = kotlinx.coroutines.flow.emptyFlow<apk.paging.PagingResponse<app.chat.model.ContributeInfo>>()
        override fun observeSessionPinned(sessionId: String) = flowOf(false)
        override fun observeSessionHidden(sessionId: String) = flowOf(false)
        override suspend fun setSessionQuiet(sessionId: String?, quiet: Boolean) = Unit
    }
    private val koin = koinApplication {
        modules(module {
            // The Koin instance registers itself. KoinInitializer receives it in loginAlice, and
            // the IM module then binds into it.
            single { koin }
            // The session DAO is built on the same database, so sessions and messages land in the
            // tables ImTestDb creates.
            single<ImDao> { MessageSessionDao(db) }
            single<im.db.QuietSessionDao> { quiet }
            single<ImChatRepository> { chatRepository }
        })
    }.koin
    /**
     * The listener fills this list while await reads it, possibly on another thread, so a
     * copy-on-write list is used.
     */
    private val received = CopyOnWriteArrayList<Message>()

    /**
     * Polls every 50 ms for up to 5 seconds, then evaluates the condition once more. A condition
     * met right at the deadline still passes.
     */
    private fun await(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(50)
        return condition()
    }

    /** Binds the manager as the app does, makes the given peers exist, and logs Alice in through it. */
    private fun loginAlice(vararg peers: String): ImChatService {
        support.settleImLogins()
        runCatching { Csdk.V2().destroy() } // an SDK an earlier test class initialised points at another server
        // These properties point the SDK at this test's server and product; tearDown clears them
        // again.
        System.setProperty("IM_SERVER_URL", server.url())
        System.setProperty("IM_PRODUCT_ID", "hero")
        System.setProperty("IM_PRODUCT_KEY", "hero-key")
        // KoinInitializer is given this test's Koin as the result of its "koin" parent before
        // create, so koin.get below finds the manager in it.
        KoinInitializer().apply { onParentResult("koin", koin) }.create(RuntimeEnvironment.getApplication())
        val im = koin.get<ImChatService>()
        im.addListener(object : MessageListener2 {
            override fun onMessages(messages: List<Message>) { received.addAll(messages) }
            override fun onMessage(message: Message) {}
        })
        // initSdk must succeed before any login goes through the SDK.
        assertTrue(im.initSdk())
        // Each peer's socket is let open before the next login closes it: one closed while still connecting can stay open and feed its sessions to the manager.
        peers.forEach { Csdk.V2().apis().auth().loginByRole(RoleLoginReq("1", it, it)); assertTrue(await { server.connectionCount(uid(it)) == 1 }) }
        // Asked twice, as the home page does when its profile comes again: the second attempt waits for the first.
        repeat(2) { im.login("alice", "Alice", "") }
        // Waits first for the manager's own login flag. It then waits until exactly one connection
        // exists for the user and every peer's count is 0, for example alice 1, bob 0 and carol 0.
        assertTrue(await { (im as ImManagerImpl).isLogin })
        assertTrue(await { server.connectionCount(uid("alice")) == 1 && peers.all { server.connectionCount(uid(it)) == 0 } })
        return im
    }

    /**
     * The server's uid for a role, looked up with the same "1" that is passed to RoleLoginReq and
     * SessionSelectorPrivate.
     */
    private fun uid(role: String) = server.uidOf("1", role)

    @After
    fun tearDown() {
        // Csdk.V2() is shared static state, so the client is destroyed here as well as at the
        // start of the next login.
        Csdk.V2().destroy()
        server.close()
        // The imLogin entry sits in a static memory cache and would otherwise carry this login
        // into the next test.
        CacheMemoryStaticUtils.remove("imLogin")
        listOf("IM_SERVER_URL", "IM_PRODUCT_ID", "IM_PRODUCT_KEY").forEach(System::clearProperty)
    }

    @Test
    fun logsInSendsAndReceives() = runBlocking(Dispatchers.IO) {
        val im = loginAlice("bob")
        assertTrue(im.sendTextMessage(SessionSelectorPrivate("1", "bob"), "hi"))
        server.sendAs(uid("bob"), 0, uid("alice"), "yo")
        // Both the message sent by the user and the incoming one must reach the listener.
        assertTrue(await { received.map { it.content.text }.containsAll(listOf("hi", "yo")) })
        // Both are stored, oldest first.
        val sessionId = received.first { it.content.text == "yo" }.sessionId
        // loadMessages with a limit of 10 returns the session's stored messages, oldest first.
        assertEquals(listOf("hi", "yo"), im.loadMessages(sessionId, 10).map { it.content.text })

        // A link goes out as a card of what it points to, and not at all when it points to nothing known.
        assertFalse(im.sendTextMessage(SessionSelectorPrivate("1", "bob"), "see https://nowhere.test/x"))
        assertTrue(im.sendTextMessage(SessionSelectorPrivate("1", "bob"), "play https://hero.test/apk/1 now"))
        // The card's text is JSON whose msg_type is ssrShareApk. Its label comes from the ApkInfo
        // the repository returned for the link.
        assertTrue(await { received.any { it.content.text.orEmpty().contains("\"msg_type\":\"ssrShareApk\"") } })
        val card = JSONObject(received.first { it.content.text.orEmpty().contains("ssrShareApk") }.content.text)
        assertEquals("Game", card.getString("label"))
        assertEquals(3, im.loadMessages(sessionId, 10).size) // hi, yo and the card; the refused one is not sent
    }

    @Test
    fun conversationListOrdersPinnedThenNewestMutesAndHides() = runBlocking(Dispatchers.IO) {
        val im = loginAlice("bob", "carol")
        // Private session ids are "0:" followed by the peer's uid, as the session list reports
        // them.
        val bob = "0:" + uid("bob")
        val carol = "0:" + uid("carol")
        var last: Any? = null
        // Waits up to 15 seconds for the first list of (session id, unread count) pairs that
        // passes check. It keeps the last list seen, so a timeout reports it.
        suspend fun list(check: (List<Pair<String, Int>>) -> Boolean) = withTimeoutOrNull(15_000) {
            im.observeSessions().map { l -> l.map { it.info.sessionId to it.info.unreadCount } }.first { last = it; check(it) }
        } ?: throw AssertionError("session list stayed $last")
        // The first session load over an empty store marks what it finds read: start it and let it finish.
        list { true }
        // Two seconds is the margin given to that first load before any message is sent.
        Thread.sleep(2_000)
        server.sendAs(uid("bob"), 0, uid("alice"), "b1")
        // The 20 ms gap makes carol's messages strictly newer than bob's, so the newest-first
        // order is definite.
        Thread.sleep(20)
        server.sendAs(uid("carol"), 0, uid("alice"), "c1")
        server.sendAs(uid("carol"), 0, uid("alice"), "c2")
        // Newest first; unread = messages past the read cursor.
        list { it == listOf(carol to 2, bob to 1) }

        // Pinning bob moves him first even though carol is newer; the counts do not change.
        top.insertTopRecord(TopRecord(0, bob))
        list { it == listOf(bob to 1, carol to 2) }

        // Muting carol keeps her position but reports her unread count as 0.
        quiet.insertQuietRecord(QuietRecord(0, carol))
        list { it == listOf(bob to 1, carol to 0) }

        // Hidden until the session has newer activity.
        hide.insertHideRecord(HideRecord(0, bob, System.currentTimeMillis()))
        // bob's hide time is after b1, so bob drops out of the list.
        list { it == listOf(carol to 0) }
        // The pause makes b2 newer than the hide time. bob comes back, still pinned, with b1 and
        // b2 unread, which is 2.
        Thread.sleep(20)
        server.sendAs(uid("bob"), 0, uid("alice"), "b2")
        list { it == listOf(bob to 2, carol to 0) }
        // The test function returns runBlocking's result, and JUnit only runs methods that return
        // Unit (void), so the block ends with Unit.
        Unit
    }
}
