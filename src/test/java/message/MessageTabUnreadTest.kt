package message

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.im.ImChatService
import app.im.ImManagerImpl
import app.message.repository.AppState
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.google.android.material.tabs.TabLayout
import com.ixmerex.csdk.Csdk
import com.ixmerex.csdk.internal.v2.domain.model.request.RoleLoginReq
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.page.home.HomeActivity
import game.hero.ui.element.traditional.page.home.message.conversation.rv.BaseRvItemHomeConversation
import game.hero.ui.element.traditional.page.home.message.conversation.rv.RvItemHomeConversationChannel
import game.hero.ui.element.traditional.page.message.interactive.InteractiveListActivity
import game.hero.ui.element.traditional.page.splash.LauncherActivity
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
import java.time.Duration

/** The message tab's unread marks, from the app's start: a channel's page and the pull to refresh read them. */
@RunWith(RobolectricTestRunner::class)
class MessageTabUnreadTest {

    @org.junit.Before
    fun wakeCompose() = support.wakeCompose()

    companion object {
        private val api = ApiServer()
        private lateinit var im: ImServer

        @JvmStatic
        @BeforeClass
        fun startServers() {
            support.settleImLogins()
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

    private val homes = mutableListOf<org.robolectric.android.controller.ActivityController<HomeActivity>>()

    /** Ends the test's home pages, so that their view models sign no later test's user in to IM. */
    @org.junit.After
    fun closeHomes() = homes.forEach { runCatching { it.pause().stop().destroy() } }

    private fun await(what: String, cond: () -> Boolean) {
        repeat(750) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(20)
        }
        throw AssertionError("never: $what")
    }

    private val me = { AppState.userInfo.value?.imUserId?.let { im.uidOf("1", it) } }

    /** The app from its launcher to the home screen's message tab, its user connected to IM. */
    private fun start(): HomeActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
        Robolectric.buildActivity(LauncherActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).also(homes::add).setup().visible().get()
        home.findViewById<TabLayout>(R.id.tabHome)!!.run {
            (0 until tabCount).map { getTabAt(it)!! }.single { it.text == home.getString(R.string.string_home_tab_message) }.select()
        }
        await("the app's user connected") { me()?.let(im::connectionCount) == 1 && (GlobalContext.get().get<ImChatService>() as ImManagerImpl).isLogin }
        return home
    }

    private fun rows(home: HomeActivity) = home.findViewById<RecyclerView>(R.id.rvCommon)!!.let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<BaseRvItemHomeConversation<*>>()
    }

    @Test
    fun aChannelNoticeIsUnreadUntilItsPageIsOpened() {
        val home = start()
        val row = { rows(home).filterIsInstance<RvItemHomeConversationChannel>()
            .firstOrNull { it.findViewById<TextView>(R.id.tvRvItemHomeConversationTitle)!!.text == "Interactions" } }
        val unread = { row()?.findViewById<View>(R.id.tvRvItemHomeConversationUnread)?.visibility == View.VISIBLE }
        im.sendChannel(me()!!, "interactive", "Interactions", "bob liked your app")
        await("the channel listed") { row() != null }
        im.sendChannel(me()!!, "interactive", "Interactions", "bob replied to you")
        await("the channel's notices unread") { unread() }

        // opening the channel's page from its row (tapped again every ~2 s until the mark shows) marks it read
        var turn = 0
        await("the channel read") { if (turn++ % 100 == 0) row()?.performClick(); row() != null && !unread() }
        assertEquals(InteractiveListActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun pullingTheConversationListMarksEveryConversationRead() {
        // bob and carol exist on the IM server; then the app logs its own user in at start
        listOf("bob", "carol").forEach { Csdk.V2().apis().auth().loginByRole(RoleLoginReq("1", it, it)) }
        CacheMemoryStaticUtils.remove("imLogin")
        val home = start()

        val list = { home.findViewById<RecyclerView>(R.id.rvCommon)!! }
        val rows = { rows(home) }
        val unread = { rows().filter { it.findViewById<View>(R.id.tvRvItemHomeConversationUnread)!!.visibility == View.VISIBLE }
            .map { it.findViewById<TextView>(R.id.tvRvItemHomeConversationTitle)!!.text.toString() }.toSet() }
        val others = listOf("bob", "carol")
        // a conversation's first text arrives read (the SDK takes a new session as read); the next ones are unread
        others.forEach { im.sendAs(im.uidOf("1", it), 0, me(), "hello") }
        await("both conversations listed") { rows().map { it.findViewById<TextView>(R.id.tvRvItemHomeConversationTitle)!!.text.toString() }.containsAll(others) }
        others.forEach { im.sendAs(im.uidOf("1", it), 0, me(), "still there?") }
        await("both conversations unread") { unread().containsAll(others) }

        // the list's pull to refresh, through the listener the fragment set on it; pulled again every ~2 s until the marks show
        val srl = list().parent as SwipeRefreshLayout
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(srl) as SwipeRefreshLayout.OnRefreshListener
        var turn = 0
        await("no conversation left unread") { if (turn++ % 100 == 0) pull.onRefresh(); rows().isNotEmpty() && unread().isEmpty() }
    }
}
