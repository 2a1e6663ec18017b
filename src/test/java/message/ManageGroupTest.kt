/*
 * Drives the group management page under Robolectric, opening it through ManageGroupNavigator and
 * checking its effects against an ApiServer and an ImServer that are started once for the whole
 * class. Each test creates its own group in api.store and fires the navigator. It then takes the
 * started intent from the shadow application, builds ManageGroupActivity from it, clicks views,
 * and polls with await until the server's stores or the page's views show the result. Both
 * servers' URLs reach the app through system properties that are set before any test runs. The IM
 * tests sign in through the Koin-resolved ImChatService and join the group there before opening
 * the page.
 */
package message

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import app.im.ImChatService
import app.im.ImManagerImpl
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.ixmerex.csdk.Csdk
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import stubs.im2.ImServer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.launch.ManageGroupNavigator
import app.message.repository.AuthRepositoryImpl
import com.lxj.xpopup.impl.InputConfirmPopupView
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.page.chat.manage.group.ManageGroupActivity
import game.hero.ui.holder.impl.chat.manage.group.ManageGroupArgs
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

/** The manage-group page, opened by ManageGroupNavigator, against the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
class ManageGroupTest {

    /**
     * JUnit calls this before each test method, so support.wakeCompose runs ahead of every test in
     * the class.
     */
    @org.junit.Before
    fun wakeCompose() = support.wakeCompose()

    companion object {
        // A single ApiServer is shared by every test in the class, and nothing here clears its
        // store between tests, so each test creates its own group id and reads only that group's
        // entries.
        private val api = ApiServer()
        // This is assigned only in startServer; as a lateinit it throws
        // UninitializedPropertyAccessException if it is read before then.
        private lateinit var im: ImServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            support.settleImLogins()
            // Any exception from destroy is swallowed, so the servers below still start when there
            // is nothing to destroy.
            runCatching { Csdk.V2().destroy() }
            // api.start() returns the server's base URL, which is published under hero.api.url
            // before any activity is built.
            System.setProperty("hero.api.url", api.start())
            // The IM server's own url() is exported as IM_SERVER_URL in the same way.
            im = ImServer.start("hero", "hero-key")
            System.setProperty("IM_SERVER_URL", im.url())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // Teardown runs in this order: the IM client is destroyed, then the IM server is
            // closed, then the API server is stopped, and last the cached imLogin entry and both
            // properties are removed, so a later class starts without them.
            Csdk.V2().destroy()
            im.close()
            api.stop()
            CacheMemoryStaticUtils.remove("imLogin")
            listOf("hero.api.url", "IM_SERVER_URL").forEach(System::clearProperty)
        }
    }

    /**
     * Polls cond up to 500 times and idles the main looper before each check so posted UI work
     * runs. With a 20 ms sleep between tries, the wait lasts at least about 10 s (500 × 20 ms)
     * before it fails with the given description.
     */
    private fun await(what: String, cond: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(20)
        }
        throw AssertionError("never: $what")
    }

    /**
     * Idles the looper, takes the first value of the auth repository's feed, and looks up its
     * userId in api.store.users. getValue throws NoSuchElementException if the server has no such
     * user.
     */
    private fun me() = runBlocking {
        shadowOf(Looper.getMainLooper()).idle()
        api.store.users.getValue(AuthRepositoryImpl(GlobalContext.get()).observeFeed().first().userId)
    }

    /**
     * A depth-first search for the first view of the given class. It checks the view itself before
     * its children in index order and returns null when nothing matches.
     */
    private fun <T : View> View.find(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }

    @Test
    fun theOwnerRenamesTheGroup() {
        val gid = api.store.createGroup(me(), 1)
        // Title and notice are kept in groupTexts under the group id, and the page's title and
        // notice views are expected to show exactly these strings.
        api.groupTexts[gid] = mutableMapOf("title" to "Old name", "notice" to "Be nice")
        // The navigator only starts an activity. The test pops the resulting intent from the
        // shadow application and builds the activity itself, so the page receives exactly the
        // extras the navigator set.
        ManageGroupNavigator.openManageGroup(ManageGroupArgs.Chat("s-$gid", gid, "1"))
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(ManageGroupActivity::class.java, intent).setup().visible().get()
        // This is a lambda that is read afresh on each call, because the title view may not exist
        // yet and its text changes after the rename; the ?. chain yields null until then.
        val title = { page.findViewById<TextView>(R.id.tvRvItemManageGroupInfoTitle)?.text?.toString() }
        await("the group's info") { title() == "Old name" }
        assertEquals("Be nice", page.findViewById<TextView>(R.id.tvRvItemManageGroupNotice)!!.text.toString())

        // The edit button opens an InputConfirmPopupView inside the activity's decor view, and
        // idling the looper lets the popup attach before the tree is searched.
        page.findViewById<View>(R.id.btnRvItemManageGroupInfoEditTitle)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = page.window.decorView.find(InputConfirmPopupView::class.java)!!
        dialog.et_input.setText("New name")
        dialog.tv_confirm.performClick()
        // The order matters: the store check proves the request reached the server, and the second
        // wait checks that the page then shows the stored value.
        await("the title stored") { api.groupTexts[gid]?.get("title") == "New name" }
        await("the page reloaded") { title() == "New name" }
    }

    @Test
    fun theOwnersNewAvatarReachesTheGroupAndItsImGroup() {
        val me = me()
        val gid = api.store.createGroup(me, 1)
        api.groupTexts[gid] = mutableMapOf("title" to "Go club")
        // signed in to IM, the group joined there, as the app's group check joins the server's groups
        val service = GlobalContext.get().get<ImChatService>()
        // login returning does not mark the end of sign-in, so isLogin is polled instead. The cast
        // expects Koin to supply an ImManagerImpl for ImChatService.
        service.login("go-owner", "Owner", "")
        await("signed in to IM") { (service as ImManagerImpl).isLogin }
        // joinGroup is a suspend call, so runBlocking holds the test until it returns and before
        // the page opens.
        runBlocking { service.joinGroup(gid, "1", "Go club", "") }
        // Writes a real 4×4 green PNG into the app's files directory, so the picked media's file
        // URI points at an existing image.
        val file = File(RuntimeEnvironment.getApplication().filesDir, "go-icon.png")
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        ManageGroupNavigator.openManageGroup(ManageGroupArgs.Chat("s-$gid", gid, "1"))
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(ManageGroupActivity::class.java, intent).setup().visible().get()
        await("the group's info") { page.findViewById<TextView>(R.id.tvRvItemManageGroupInfoTitle)?.text?.toString() == "Go club" }
        // the owner's avatar tap opens the picker
        PictureSelectionConfig.listener = null
        // The avatar is tapped on turns 0, 25, 50 and so on, which is about every half second (25
        // × 20 ms), until the picker's listener is set. Clearing it first means a non-null
        // listener can only come from this page's tap.
        var turn = 0
        await("the picker") {
            if (turn++ % 25 == 0) page.findViewById<View>(R.id.ivRvItemManageGroupInfo)!!.performClick()
            PictureSelectionConfig.listener != null
        }
        // the app sends the icon to IM only while signed in there (a login still running elsewhere may have reset it)
        await("still signed in to IM") { (service as ImManagerImpl).isLogin }
        // Calls the picker's result listener directly with one LocalMedia whose path is the file's
        // URI string, as if the user had chosen that image.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = Uri.fromFile(file).toString(); mimeType = "image/png" }))
        // Any stored icon value ending in .png counts. That exact string is then required as the
        // IM group's iconUrl, so both sides must hold the same value.
        await("the icon stored") { api.groupTexts[gid]?.get("icon").orEmpty().endsWith(".png") }
        val icon = api.groupTexts.getValue(gid).getValue("icon")
        // fetchGroups is polled until some IM group has this group's id as customId together with
        // the same icon URL.
        await("the IM group's icon") { runBlocking { service.fetchGroups() }.any { it.customId == gid && it.iconUrl == icon } }
    }

    @Test
    fun aVisitorAppliesToJoinAPrivateGroup() {
        // login returns a pair whose second element is the user. Here the group belongs to another
        // device's user, so the signed-in user is only a visitor.
        val gid = api.store.createGroup(api.store.login("owner-device", "android").second, 0)
        val me = me()
        // The visitor entry takes just the group id and a type string, with no chat session id.
        ManageGroupNavigator.openManageGroupVisitor(gid, "0")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(ManageGroupActivity::class.java, intent).setup().visible().get()
        // The button is looked up once and reused, so the later checks read the state of this same
        // view instance.
        val join = page.findViewById<TextView>(R.id.btnManageGroupJoin)!!
        // The click waits until the bottom bar that holds the button is VISIBLE.
        await("the join bar") { page.findViewById<View>(R.id.bgManageGroupBottom)!!.visibility == View.VISIBLE }
        join.performClick()
        // Any apply in the store that pairs this group with the signed-in user counts; the store's
        // keys are not examined.
        await("the request stored") { api.store.applies.values.any { it.groupId == gid && it.uid == me.id } }
        // Success needs both conditions: the button is disabled and it reads the join-success
        // string.
        await("the button done") { !join.isEnabled && join.text.toString() == page.getString(R.string.string_manage_group_join_success) }
    }

    @Test
    fun aMemberLeavesTheGroup() {
        // Another device's user hosts the group, and the signed-in user is added straight to its
        // member set; getValue throws if createGroup registered no member set for the group.
        val gid = api.store.createGroup(api.store.login("host-device", "android").second, 1)
        val me = me()
        api.store.groupMembers.getValue(gid) += me.id
        val service = GlobalContext.get().get<ImChatService>()
        service.login("leaver", "Leaver", "")
        await("signed in to IM") { (service as ImManagerImpl).isLogin }
        runBlocking { service.joinGroup(gid, "1", "Host club", "") }
        ManageGroupNavigator.openManageGroup(ManageGroupArgs.Chat("s-$gid", gid, "1"))
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(ManageGroupActivity::class.java, intent).setup().visible().get()
        val list = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvManageGroup)!!
        // The exit row is the list's last item. If its view is not laid out yet, the condition
        // scrolls to the end and returns false, so the next poll looks again.
        await("the exit row") { list.layoutManager!!.findViewByPosition(list.adapter!!.itemCount - 1)?.findViewById<View>(R.id.btnRvItemManage) != null || run { list.scrollToPosition(list.adapter!!.itemCount - 1); false } }
        // The row is looked up again here because the condition above returns only a boolean.
        list.layoutManager!!.findViewByPosition(list.adapter!!.itemCount - 1)!!.findViewById<View>(R.id.btnRvItemManage)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Leaving asks for confirmation in a ConfirmPopupView, and its confirm label is clicked
        // once idling has let the popup attach.
        page.window.decorView.find(com.lxj.xpopup.impl.ConfirmPopupView::class.java)!!.tv_confirm.performClick()
        await("left the group") { me.id !in api.store.groupMembers.getValue(gid) }
        // the app's group check then leaves the IM group, which the server no longer lists among the user's groups
        await("the IM group left") { runBlocking { service.fetchGroups() }.none { it.customId == gid } }
        // nextStartedActivity removes each intent as it is read, so polling skips earlier intents
        // until one whose class name ends in HomeActivity comes up.
        await("the home opened") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className?.endsWith("HomeActivity") == true }
    }

    @Test
    fun anInvitedUserAcceptsTheInvitation() {
        // The inviter logs in from its own device and owns the group, while the signed-in user is
        // the one invited.
        val owner = api.store.login("inviter-device", "android").second
        val gid = api.store.createGroup(owner, 0)
        api.groupTexts[gid] = mutableMapOf("title" to "Secret club")
        val me = me()
        // invite returns the invitation object itself; its status is read again after the user
        // agrees.
        val invite = api.store.invite(owner, gid, me.id)
        ManageGroupNavigator.openManageGroupInvite(invite.id, gid, "0")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(ManageGroupActivity::class.java, intent).setup().visible().get()
        val title = { page.findViewById<TextView>(R.id.tvDialogManageGroupJoinTitle)?.text?.toString().orEmpty() }
        // The dialog title must contain both the inviter's nick and the group title. orEmpty turns
        // a missing view into an empty string, so the checks simply fail until it appears.
        await("the invitation") { owner.nick in title() && "Secret club" in title() }
        page.findViewById<View>(R.id.btnDialogManageGroupJoinAgree)!!.performClick()
        await("a member") { me.id in api.store.groupMembers.getValue(gid) }
        // The same object that invite returned is checked, so the acceptance must change its
        // status in place to 1.
        assertEquals(1, invite.status)
    }
}
