/*
 * Exercises group jobs (approving a join request, creating a group with a picked member, listing
 * and following members) by opening each page through its launcher, building the started activity
 * under Robolectric and clicking through it. An API server and an IM server run for the whole
 * class. The API server's groupCreated hook forwards each group it creates to the IM server, so a
 * group made through the app also exists there. Tests seed and check the API server's store
 * directly, and me() resolves the signed-in user so that seeded groups and requests belong to that
 * user.
 */
package message

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.launch.GroupApplyVerifyRecordLauncher
import app.launch.GroupCreateTypeLauncher
import app.launch.GroupUserLauncher
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import game.hero.ui.holder.impl.chat.home.ChatHomeArgs
import game.hero.ui.element.traditional.page.chat.group.user.GroupUserActivity
import game.hero.ui.element.traditional.page.chat.group.user.RvItemGroupUser
import game.hero.ui.element.traditional.page.chat.group.create.GroupCreateTypeActivity
import game.hero.ui.element.traditional.page.chat.group.plus.DraneTorActivity
import game.hero.ui.element.traditional.page.chat.group.plus.GroupPlusListFrag
import app.message.repository.AuthRepositoryImpl
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.page.chat.group.verify.GroupApplyVerifyRecordActivity
import game.hero.ui.element.traditional.page.chat.group.verify.GroupApplyVerifyRecordListFrag
import game.hero.ui.element.traditional.page.chat.group.verify.RvItemGroupApplyVerifyRecord
import game.hero.ui.holder.impl.chat.verify.record.GroupApplyVerifyRecordArgs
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
import stubs.api.ApiServer

/** Group jobs opened from their launchers, against the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
class GroupJobsTest {

    companion object {
        private val api = ApiServer()
        private lateinit var im: stubs.im2.ImServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            support.settleImLogins()
            // Any exception from destroying an SDK left by an earlier class is swallowed, so setup
            // goes on either way.
            runCatching { com.ixmerex.csdk.Csdk.V2().destroy() }
            System.setProperty("hero.api.url", api.start())
            im = stubs.im2.ImServer.start("hero", "hero-key")
            System.setProperty("IM_SERVER_URL", im.url())
            // the app's server tells the IM server of each group it makes
            api.groupCreated = { owner, gid, type -> im.createGroup("1", owner, gid, type) }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            com.ixmerex.csdk.Csdk.V2().destroy()
            im.close()
            api.stop()
            // Removing the cached imLogin entry along with both properties leaves no IM login or
            // server URL from this class for the next one.
            com.blankj.utilcode.util.CacheMemoryStaticUtils.remove("imLogin")
            listOf("hero.api.url", "IM_SERVER_URL").forEach(System::clearProperty)
        }
    }

    /**
     * Same polling as the other group tests: up to 500 rounds of idle, check and 20 ms sleep,
     * about 10 s in all.
     */
    private fun await(what: String, cond: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(20)
        }
        throw AssertionError("never: $what")
    }

    private fun me() = runBlocking {
        shadowOf(Looper.getMainLooper()).idle()
        api.store.users.getValue(AuthRepositoryImpl(GlobalContext.get()).observeFeed().first().userId)
    }

    @Test
    fun approvingAJoinRequestMakesTheApplicantAMember() {
        // Only the owner map is set, so for this test g1 exists as a group owned by the signed-in
        // user.
        api.store.groupOwner["g1"] = me().id
        // login returns a pair whose second element is the user record.
        val bob = api.store.login("bob-device", "android").second
        api.store.applyToGroup(bob, "g1", "let me in")

        GroupApplyVerifyRecordLauncher.open()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(GroupApplyVerifyRecordActivity::class.java, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The page's single fragment holds several record lists; the one whose Mavericks argument
        // is Pending is taken as the list of waiting requests.
        val waiting = page.supportFragmentManager.fragments.single().childFragmentManager.fragments
            .filterIsInstance<GroupApplyVerifyRecordListFrag>()
            .single { it.requireArguments().getParcelable<GroupApplyVerifyRecordArgs>("mavericks:arg") == GroupApplyVerifyRecordArgs.Pending }
        val list = waiting.requireView().findViewById<RecyclerView>(R.id.rvCommon)!!
        // Re-reads the RecyclerView's current children on each call, because rows are bound only
        // after data arrives.
        val row = { (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<RvItemGroupApplyVerifyRecord>().firstOrNull() }
        await("bob's request listed") { row() != null }
        assertTrue(row()!!.findViewById<TextView>(R.id.tvRvItemGroupApplyVerifyRecordText)!!.text.contains("let me in"))

        row()!!.findViewById<android.view.View>(R.id.btnRvItemGroupApplyVerifyRecordPass)!!.performClick()
        await("bob a member") { api.store.groupMembers["g1"]?.contains(bob.id) == true }
        // Exactly one apply record may exist, and its status must read 1 after the pass click.
        assertEquals(1, api.store.applies.values.single().status)
    }

    @Test
    fun aPublicGroupIsCreatedWithAPickedUser() {
        val me = me()
        val carol = api.store.login("carol-device", "android").second
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // signed in to IM as the app signs its user in (role: the user's chat id)
        val service = GlobalContext.get().get<app.im.ImChatService>()
        // the process-wide IM client set up again for this test's app (its storage reads the app's Koin), as at a process start
        com.ixmerex.csdk.Csdk.V2().destroy(); com.blankj.utilcode.util.CacheMemoryStaticUtils.remove("imLogin"); service.initSdk()
        service.login(me.id, me.nick, "")
        // uidOf may return null before the user is known to the IM server; the safe call then
        // yields null, which is not 1, so polling goes on.
        await("signed in to IM") { (service as app.im.ImManagerImpl).isLogin && im.uidOf("1", me.id)?.let(im::connectionCount) == 1 }
        GroupCreateTypeLauncher.open()
        val types = Robolectric.buildActivity(GroupCreateTypeActivity::class.java, app.nextStartedActivity).setup().get()
        val rv = types.findViewById<RecyclerView>(R.id.rvGroupCreateType)!!
        // The type rows are polled until there are exactly 2, and then the first (index 0) is
        // clicked; a later check expects the new group's type to be 1.
        await("the two group types") { rv.childCount == 2 }
        rv.getChildAt(0).findViewById<View>(R.id.bgRvItemGroupCreateType)!!.performClick()
        var next: android.content.Intent? = null
        // The next activity can be started from posted work, so nextStartedActivity is polled
        // until it returns an intent.
        await("the member page opened") { next = app.nextStartedActivity; next != null }
        val plus = Robolectric.buildActivity(DraneTorActivity::class.java, next).setup().visible().get()
        // Finds the first GroupPlusListFrag page that has a RecyclerView, then the row whose nick
        // text equals carol's; it yields null until that row is bound.
        val carolRow = {
            plus.supportFragmentManager.fragments.single().childFragmentManager.fragments.filterIsInstance<GroupPlusListFrag>()
                .firstNotNullOfOrNull { f -> f.view?.findViewById<RecyclerView>(R.id.rvCommon) }
                ?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }.orEmpty()
                .firstOrNull { it.findViewById<TextView>(R.id.tvRvItemGroupPlusSelectNick)?.text == carol.nick }
        }
        await("carol listed") { carolRow() != null }
        carolRow()!!.findViewById<View>(R.id.bgRvItemGroupPlusSelect)!!.performClick()
        val go = plus.findViewById<TextView>(R.id.btnGroupPlusContinue)!!
        await("continue enabled") { go.isEnabled }
        go.performClick()
        await("carol in the new public group") {
            api.store.groupOwner.any { (g, owner) -> owner == me.id && api.store.groupType[g] == 1 && carol.id in api.store.groupMembers[g].orEmpty() }
        }
        // then the new group's chat opens
        val gid = api.store.groupOwner.entries.single { (g, owner) -> owner == me.id && carol.id in api.store.groupMembers[g].orEmpty() }.key
        var chat: android.content.Intent? = null
        // Because nextStartedActivity pops each intent, the elvis keeps the last non-null one;
        // polling ends once that intent names ChatHomeActivity, so any other activity started in
        // between is skipped.
        await("the group's chat opened") { chat = app.nextStartedActivity ?: chat; chat?.component?.className == ChatHomeActivity::class.java.name }
        // The cast fails unless the chat was opened with Group arguments.
        assertEquals(gid, (chat!!.getParcelableExtra<ChatHomeArgs>("mavericks:arg") as ChatHomeArgs.Group).groupId)
    }

    @Test
    fun theOwnerSeesTheMembersAndOpensOne() {
        val me = me()
        val gid = api.store.createGroup(me, 1)
        val dan = api.store.login("dan-device", "android").second
        // Dan joins by being added straight into the store's member set, without any request.
        api.store.groupMembers.getValue(gid) += dan.id
        val app = shadowOf(RuntimeEnvironment.getApplication())
        GroupUserLauncher.open(gid, "1")
        val page = Robolectric.buildActivity(GroupUserActivity::class.java, app.nextStartedActivity).setup().visible().get()
        val list = page.findViewById<RecyclerView>(R.id.rvCommon)!!
        val row = { (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<RvItemGroupUser>().firstOrNull { it.findViewById<TextView>(R.id.tvRvItemGroupUser)!!.text == dan.nick } }
        await("dan listed") { row() != null }
        row()!!.findViewById<View>(R.id.btnRvItemGroupUser)!!.performClick()
        // After the row's button is clicked, polls me's following collection for dan's id.
        await("dan followed") { dan.id in me.following }
        row()!!.performClick()
        // Clicking the row itself must start an activity whose class name ends in
        // ManageUserActivity; this is checked at once, without await.
        assertTrue(app.nextStartedActivity.component!!.className.endsWith("ManageUserActivity"))
    }
}
