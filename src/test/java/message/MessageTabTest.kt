/*
 * Starts the app from LauncherActivity under Robolectric, opens the home page's message tab, and
 * checks what the tab lists and opens, with an ApiServer and an ImServer started once for the
 * class. start() runs the launcher, lets the splash sign in, builds HomeActivity from the intent
 * that was started, and selects the message tab. awaitConnected then waits until the app's IM user
 * has one connection and the client reports isLogin. Tests push data through the servers and poll
 * until rows of rvCommon show it, then click rows and check the started intents. Every home built
 * is torn down after its test.
 */
package message

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.im.ImChatService
import app.im.ImManagerImpl
import app.message.repository.AppState
import app.message.repository.AuthRepositoryImpl
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.google.android.material.tabs.TabLayout
import com.ixmerex.csdk.Csdk
import com.ixmerex.csdk.internal.v2.domain.model.request.RoleLoginReq
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.page.chat.group.create.GroupCreateTypeActivity
import game.hero.ui.element.traditional.page.home.HomeActivity
import game.hero.ui.element.traditional.page.chat.group.verify.GroupApplyVerifyRecordActivity
import game.hero.ui.element.traditional.page.home.message.conversation.rv.RvItemHomeConversationFindContainer
import game.hero.ui.element.traditional.page.home.message.conversation.rv.RvItemHomeConversationVerify
import game.hero.ui.element.traditional.page.home.message.recommend.HomeMsgRecommendFrag
import game.hero.ui.element.traditional.page.home.message.conversation.rv.RvItemHomeConversationChannel
import game.hero.ui.element.traditional.page.home.message.conversation.rv.RvItemHomeConversationUser
import game.hero.ui.element.traditional.page.message.contribute.ContributeListActivity
import game.hero.ui.element.traditional.page.message.interactive.InteractiveListActivity
import game.hero.ui.element.traditional.page.splash.LauncherActivity
import game.hero.ui.holder.impl.chat.home.ChatHomeArgs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.api.ApiServer
import stubs.im2.ImServer
import java.net.URL
import java.time.Duration

/** The home screen's message tab from the app's start: the IM server's conversations, the interactions and contributions lists. */
@RunWith(RobolectricTestRunner::class)
class MessageTabTest {

    @org.junit.Before
    fun wakeCompose() = support.wakeCompose()

    companion object {
        private val api = ApiServer()
        private lateinit var url: String
        private lateinit var im: ImServer

        @JvmStatic
        @BeforeClass
        fun startServers() {
            support.settleImLogins()
            runCatching { Csdk.V2().destroy() }
            // url is kept in the companion because one test builds a raw request against the API
            // server from it.
            url = api.start()
            System.setProperty("hero.api.url", url)
            im = ImServer.start("hero", "hero-key")
            System.setProperty("IM_SERVER_URL", im.url())
        }

        @JvmStatic
        @AfterClass
        fun stopServers() {
            // The IM client is destroyed before the IM server closes; then the API server stops,
            // and the cached imLogin entry and both properties are cleared.
            Csdk.V2().destroy()
            im.close()
            api.stop()
            CacheMemoryStaticUtils.remove("imLogin")
            listOf("hero.api.url", "IM_SERVER_URL").forEach(System::clearProperty)
        }
    }

    /**
     * Holds every HomeActivity controller that start() builds, so closeHomes can end it after the
     * test.
     */
    private val homes = mutableListOf<org.robolectric.android.controller.ActivityController<HomeActivity>>()

    /** Ends the test's home pages, so that their view models sign no later test's user in to IM. */
    @org.junit.After
    fun closeHomes() = homes.forEach { runCatching { it.pause().stop().destroy() } }

    private fun await(what: String, cond: () -> Boolean) {
        // Runs 750 rounds of idling, checking and a 20 ms sleep, which is about 15 s, before it
        // throws.
        repeat(750) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(20)
        }
        throw AssertionError("never: $what")
    }

    /** Starts the app at its launcher; [signedIn] runs once the splash signed the user in, before the home opens. */
    private fun start(signedIn: () -> Unit = {}): HomeActivity {
        val app = RuntimeEnvironment.getApplication()
        // Maps the app's uid to its own package name in the shadow package manager, before the
        // launch intent is looked up.
        shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
        Robolectric.buildActivity(LauncherActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup()
        // Advances the main looper's clock by 4 s so delayed splash work runs; signedIn is called
        // after that and before the home is built.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        signedIn()
        // The controller is added to homes before setup, so closeHomes still ends it if setup
        // throws.
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).also(homes::add).setup().visible().get()
        // single throws unless exactly one tab has the message tab's text.
        home.findViewById<TabLayout>(R.id.tabHome)!!.run {
            (0 until tabCount).map { getTabAt(it)!! }.single { it.text == home.getString(R.string.string_home_tab_message) }.select()
        }
        return home
    }

    /**
     * Returns only the list's attached children, that is, the rows currently laid out.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    @Test
    fun theMessageTabListsTheImServersConversationsAndOpensOne() {
        Csdk.V2().apis().auth().loginByRole(RoleLoginReq("1", "bob", "bob")) // bob exists on the IM server
        CacheMemoryStaticUtils.remove("imLogin") // bob's login replaced an earlier test's
        val home = start()
        // the app logs its own user in to IM (role id: the user's chat_id)
        val me = { AppState.userInfo.value?.imUserId?.let { im.uidOf("1", it) } }
        // The check needs exactly one connection for the app's IM user on the server together with
        // isLogin on the client.
        await("the app's user connected") { me()?.let(im::connectionCount) == 1 && (GlobalContext.get().get<ImChatService>() as ImManagerImpl).isLogin }
        // The message is sent only after the connection check, so it reaches the connected user.
        im.sendAs(im.uidOf("1", "bob"), 0, me(), "hello")
        // conversations come last, under the find strip and the other tests' rows: the list is scrolled to its end
        val bob = { home.findViewById<RecyclerView>(R.id.rvCommon)?.also { it.scrollToPosition(it.adapter!!.itemCount - 1) }?.let(::rows).orEmpty().filterIsInstance<RvItemHomeConversationUser>()
            .firstOrNull { it.findViewById<TextView>(R.id.tvRvItemHomeConversationTitle)!!.text.toString() == "bob" } }
        // (the class's other tests leave their users' conversations on the tab)
        await("bob's conversation on the tab, under his name") { bob() != null }
        bob()!!.performClick()
        val chat = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ChatHomeActivity::class.java.name, chat.component!!.className)
        // The chat is checked through its intent alone: the class name, and the Mavericks
        // argument's sessionId, which is "0:" followed by bob's IM uid.
        assertEquals("0:" + im.uidOf("1", "bob"), chat.getParcelableExtra<ChatHomeArgs>("mavericks:arg")!!.sessionId)

        // the plus menu's group option opens the group types page; its button shows, with its icon
        home.findViewById<android.widget.ImageView>(R.id.btnHomeMessageMore)!!.run { assertEquals(true, height > 0 && drawable != null) }
        home.findViewById<android.view.View>(R.id.btnHomeMessageMore)!!.performClick()
        await("the plus menu") { home.findViewById<android.view.View>(R.id.btnMessagePlusSelectGroup) != null }
        home.findViewById<android.view.View>(R.id.btnMessagePlusSelectGroup)!!.performClick()
        var next: android.content.Intent? = null
        // The intent is polled because the types page may start only after main-looper work queued
        // by the click has run.
        await("the group types page") { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        assertEquals(GroupCreateTypeActivity::class.java.name, next!!.component!!.className)
    }

    @Test
    fun aConversationsLongPressPinsItOnTopAndHidesIt() {
        // Both senders exist on the IM server before the app's user signs in.
        listOf("bob", "carol").forEach { Csdk.V2().apis().auth().loginByRole(RoleLoginReq("1", it, it)) }
        CacheMemoryStaticUtils.remove("imLogin")
        val home = start()
        awaitConnected()
        val me = AppState.userInfo.value!!.imUserId.let { im.uidOf("1", it) }
        im.sendAs(im.uidOf("1", "bob"), 0, me, "hello")
        // The gap of more than a second makes carol's message strictly the newer one, and the
        // expected order of carol above bob depends on it.
        Thread.sleep(1100)
        im.sendAs(im.uidOf("1", "carol"), 0, me, "hi")
        // Titles of the laid-out user conversation rows, in their on-screen order.
        val titles = { home.findViewById<RecyclerView>(R.id.rvCommon)?.let(::rows).orEmpty().filterIsInstance<RvItemHomeConversationUser>()
            .map { it.findViewById<TextView>(R.id.tvRvItemHomeConversationTitle)!!.text.toString() } }
        await("carol's newer conversation above bob's") { titles() == listOf("carol", "bob") }
        // a long press offers to pin the conversation or hide it (HomeMsgMoreDialog, over the page)
        val pick = { title: String, item: Int ->
            home.findViewById<RecyclerView>(R.id.rvCommon)!!.let(::rows).filterIsInstance<RvItemHomeConversationUser>()
                .first { it.findViewById<TextView>(R.id.tvRvItemHomeConversationTitle)!!.text == title }.performLongClick()
            var option: TextView? = null
            await("the more dialog offering ${home.getString(item)}") { option = allViews(home.window.decorView).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == home.getString(item) }; option != null }
            option!!.performClick()
        }
        // The steps build on each other: pinning lifts bob above the newer carol, unpinning
        // restores time order, and hiding carol leaves only bob.
        pick("bob", R.string.string_message_item_top)
        await("bob pinned on top") { titles() == listOf("bob", "carol") }
        pick("bob", R.string.string_message_item_top_cancel)
        await("bob unpinned") { titles() == listOf("carol", "bob") }
        pick("carol", R.string.string_message_item_hide)
        await("carol hidden") { titles() == listOf("bob") }
    }

    /**
     * Recursive flattening of a view tree, with each view followed by all of its descendants.
     */
    private fun allViews(v: android.view.View): List<android.view.View> =
        listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } }.orEmpty())

    /**
     * Sends a channel message titled title to the app's user, waits for the channel row with that
     * title, and clicks it. It then asserts the started intent targets page and returns that page
     * built from the intent.
     */
    private fun <T : android.app.Activity> openChannel(home: HomeActivity, channelId: String, title: String, page: Class<T>): T {
        val me = AppState.userInfo.value!!.imUserId.let { im.uidOf("1", it) }
        im.sendChannel(me, channelId, title, "new")
        val row = { home.findViewById<RecyclerView>(R.id.rvCommon)?.let(::rows).orEmpty().filterIsInstance<RvItemHomeConversationChannel>().firstOrNull { it.findViewById<TextView>(R.id.tvRvItemHomeConversationTitle)!!.text == title } }
        await("the $title row") { row() != null }
        row()!!.performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(page.name, next.component!!.className)
        return Robolectric.buildActivity(page, next).setup().visible().get()
    }

    @Test
    fun interactionsAndContributionsListWhatOthersDidWithTheUsersPostsAndApps() {
        val home = start()
        awaitConnected()
        // The server's record of the signed-in user, so the post and the app below belong to them.
        val me = runBlocking { api.store.users.getValue(AuthRepositoryImpl(GlobalContext.get()).observeFeed().first().userId) }
        val (token, bob) = api.store.login("bob-device", "android")
        val post = api.store.createPost(me, null, "Mine", "my post", emptyList())
        api.store.comment(bob, post.id, "nice post")
        // The app is given to the signed-in user and liked by bob, which is expected to show up as
        // a like under Interactions.
        val game = api.store.addApp("Game", "com.game", "", 1).also { it.owner = me.id; it.likes += bob.id }
        // A one-byte APK is stored under the app's file path before bob's download-info request is
        // made.
        api.store.files["apk/com.game-1.apk"] = byteArrayOf(1)
        // A raw GET to /v2/game/downInfo sent with bob's token outside the app; opening and
        // closing the input stream completes the request.
        URL("$url/v2/game/downInfo?id=${game.id}").openConnection().run { setRequestProperty("Access-Token", token); getInputStream().close() }

        val interactive = openChannel(home, "interactive", "Interactions", InteractiveListActivity::class.java)
        // Reads the content text of each laid-out row in the list with the given id and skips rows
        // that lack that view.
        val texts = { page: android.app.Activity, id: Int ->
            page.findViewById<RecyclerView>(id)?.let(::rows).orEmpty().mapNotNull { it.findViewById<TextView>(R.id.ivRvItemInteractiveContent)?.text?.toString() }
        }
        // Compared as a set, so the comment and the like may be listed in either order.
        await("bob's comment and like listed") { texts(interactive, R.id.rvInteractiveList).toSet() == setOf("nice post", interactive.getString(R.string.string_interactive_list_like_apk)) }

        val contribute = openChannel(home, "contribution", "Contributions", ContributeListActivity::class.java)
        // Compared as a list: the row for bob's download must be the only one.
        await("bob's download listed") { texts(contribute, R.id.rvContributeList) == listOf(contribute.getString(R.string.string_contribute_list_download)) }
    }

    /**
     * Returns each fragment followed by every fragment under its child manager, at any depth.
     */
    private fun fragments(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Waits for the app's IM login to end (its flag is set last), so that none is left running for the next test. */
    private fun awaitConnected() = await("the app's user connected") {
        // Same condition as the first test: one server connection for the app's IM user, plus
        // isLogin on the client.
        AppState.userInfo.value?.imUserId?.let { im.uidOf("1", it) }?.let(im::connectionCount) == 1 && (GlobalContext.get().get<ImChatService>() as ImManagerImpl).isLogin
    }

    private fun signedInUser() = runBlocking { api.store.users.getValue(AuthRepositoryImpl(GlobalContext.get()).observeFeed().first().userId) }

    @Test
    fun aJoinRequestToTheUsersGroupShowsTheVerifyRowWhichOpensTheRequests() {
        // The group and bob's apply are created inside signedIn, after the splash has signed in
        // and before the home opens.
        val home = start { api.store.applyToGroup(api.store.login("bob-device", "android").second, api.store.createGroup(signedInUser(), 0)) }
        awaitConnected()
        val verify = { home.findViewById<RecyclerView>(R.id.rvCommon)?.let(::rows).orEmpty().filterIsInstance<RvItemHomeConversationVerify>().firstOrNull() }
        await("the verify row") { verify() != null }
        verify()!!.performClick()
        assertEquals(GroupApplyVerifyRecordActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun othersGroupsAreRecommendedAndFoundByTitle() {
        // Carol owns both groups, so neither belongs to the signed-in user.
        val carol = api.store.login("carol-device", "android").second
        listOf("Go club", "Weiqi hall").forEach { api.groupTexts[api.store.createGroup(carol, 1)] = mutableMapOf("title" to it) }
        val home = start()
        awaitConnected()
        val strip = { home.findViewById<RecyclerView>(R.id.rvCommon)?.let(::rows).orEmpty().filterIsInstance<RvItemHomeConversationFindContainer>().firstOrNull() }
        val titles = { id: Int, list: RecyclerView? -> list?.let(::rows).orEmpty().mapNotNull { it.findViewById<TextView>(id)?.text?.toString() } }
        // containsAll is used because the strip may also list groups created by other tests in
        // this class.
        await("carol's groups in the find strip") { titles(R.id.tvRvItemConversationFindTitle, strip()?.findViewById(R.id.rvHomeConversationFind)).containsAll(listOf("Go club", "Weiqi hall")) }
        // "more" turns to the recommend page, whose search finds groups by a part of their title
        strip()!!.findViewById<android.view.View>(R.id.ivHomeConversationFindMore)!!.performClick()
        // The recommend page is taken from the first HomeMsgRecommendFrag found anywhere in the
        // home's fragment tree.
        val page = { fragments(home.supportFragmentManager).filterIsInstance<HomeMsgRecommendFrag>().firstOrNull()?.view }
        val found = { titles(R.id.tvRvItemHomeMsgRecommendTitle, page()?.findViewById(R.id.rvCommon)) }
        await("the recommend page") { found().contains("Go club") }
        // Types part of a title and fires IME_ACTION_SEARCH on the field itself, as the keyboard's
        // search key would.
        page()!!.findViewById<android.widget.EditText>(R.id.etCommonSearchInput)!!.run { setText("Weiqi"); onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) }
        // The result must equal a one-item list, so a match on Go club as well would fail.
        await("the search's result") { found() == listOf("Weiqi hall") }
    }
}
