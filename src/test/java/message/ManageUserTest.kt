/*
 * Opens the user management page through ManageUserNavigator under Robolectric and checks its
 * actions against an ApiServer started once for the class. Each test sets up users, groups or
 * posts in api.store, pops the intent the navigator started and builds ManageUserActivity from it.
 * It then polls with await until the page's rows appear, taps them, and waits for the matching
 * change in the server's stores or records. This class starts no IM server and sets only
 * hero.api.url.
 */
package message

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.launch.ManageUserNavigator
import app.message.repository.AuthRepositoryImpl
import com.kyleduo.switchbutton.SwitchButton
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.page.chat.manage.rv.RvItemManageMore
import game.hero.ui.element.traditional.page.chat.manage.rv.RvItemManageSwitch
import game.hero.ui.element.traditional.page.chat.manage.user.ManageUserActivity
import game.hero.ui.holder.impl.chat.manage.user.ManageUserArgs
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

/** The manage-user page, opened by its navigator for a member of the signed-in user's group, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ManageUserTest {

    companion object {
        /**
         * A single server is shared by the three tests, and its store keeps what each test
         * creates.
         */
        private val api = ApiServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The URL property is set before any test builds an activity and is cleared again in
            // stopServer.
            System.setProperty("hero.api.url", api.start())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            api.stop()
            System.clearProperty("hero.api.url")
        }
    }

    /**
     * Runs up to 500 rounds of idling, checking and a 20 ms sleep, which is about 10 s, then
     * throws an AssertionError naming what never happened.
     */
    private fun await(what: String, cond: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(20)
        }
        throw AssertionError("never: $what")
    }

    @Test
    fun theGroupOwnerMakesAMemberAGroupManager() {
        // Idles first so pending main-thread work runs before the auth feed's first value is
        // taken.
        shadowOf(Looper.getMainLooper()).idle()
        val me = runBlocking { AuthRepositoryImpl(GlobalContext.get()).observeFeed().first().userId }
        // The signed-in user owns the group; bob, logged in from another device, is added straight
        // to its member set.
        val group = api.store.createGroup(api.store.users.getValue(me), 1)
        val bob = api.store.login("bob-device", "android").second
        api.store.groupMembers.getValue(group) += bob.id

        ManageUserNavigator.openManageUser(ManageUserArgs.Group(bob.id, group, "1"))
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(ManageUserActivity::class.java, intent).setup().visible().get()
        val list = page.findViewById<RecyclerView>(R.id.rvManageUser)!!
        val title = page.getString(R.string.string_setting_group_manager)
        // Scans only the list's attached children for the switch row whose label equals the group
        // manager string; the result is null until that row is laid out.
        val row = {
            (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<RvItemManageSwitch>()
                .firstOrNull { it.findViewById<TextView>(R.id.tvRvItemManageSwitch)?.text == title }
        }
        await("the group-manager row") { row() != null }
        assertEquals(bob.nick, page.findViewById<TextView>(R.id.tvRvItemManageUserInfoNick)!!.text.toString())

        // The test taps the row's background rather than the switch, then waits for the server's
        // groupManagers entry and for the switch in the rebuilt row to show checked.
        row()!!.findViewById<View>(R.id.bgRvItemManageSwitch)!!.performClick()
        // orEmpty covers a group that has no managers entry yet.
        await("bob a group manager") { bob.id in api.groupManagers[group].orEmpty() }
        await("the switch on") { row()?.findViewById<SwitchButton>(R.id.sbRvItemManageSwitch)?.isChecked == true }
    }

    @Test
    fun aSiteManagerDeletesAUsersPostsOfTheChosenTypes() {
        shadowOf(Looper.getMainLooper()).idle()
        val me = runBlocking { AuthRepositoryImpl(GlobalContext.get()).observeFeed().first().userId }
        // Raises the signed-in user's level on the server record, and it is set back to 0 at the
        // end of the test.
        api.store.users.getValue(me).level = 1
        val auth = AuthRepositoryImpl(GlobalContext.get())
        runBlocking { auth.observeFeed().first() } // signed in again: the manager's permissions come with the sign-in
        val zed = api.store.login("zed-device", "android").second
        // Zed owns a single post, and the test ends by requiring that no post with zed's uid
        // remains.
        api.store.createPost(zed, null, "Spam", "buy now", emptyList())
        ManageUserNavigator.openManageUserById(zed.id)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(ManageUserActivity::class.java, intent).setup().visible().get()
        // Flattens the whole window tree with parents before children, so the list rows and the
        // dialog's buttons can be searched in the same way.
        fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
        val label = page.getString(R.string.string_setting_delete_posts)
        val row = { all(page.window.decorView).filterIsInstance<RvItemManageMore>().firstOrNull {
            it.findViewById<TextView>(R.id.tvRvItemManageMore)?.text?.toString() == label } }
        // All type buttons share one id, and the dialog is taken as open once five of them are
        // present.
        val types = { all(page.window.decorView).filter { it.id == R.id.btnRvItemDialogManageUserSelect } }
        val list = page.findViewById<RecyclerView>(R.id.rvManageUser)!!
        // the list lays out the rows in view: scroll to its end, where the row comes
        await("the delete-posts row") { row() != null || run { list.adapter?.let { a -> if (a.itemCount > 0) list.scrollToPosition(a.itemCount - 1) }; false } }
        // the dialog opens on the row's tap: tap again until its types show, then pick the first and third
        var n = 0
        // Taps the row on poll 0 and then every 100 polls, which is about 2 s apart, until exactly
        // five type buttons are found.
        await("the dialog's types") { types().size == 5 || run { if (n++ % 100 == 0) row()!!.findViewById<View>(R.id.bgRvItemManageMore)!!.performClick(); false } }
        // Picks the first and third buttons, idling after each tap so each selection is applied
        // before the next one.
        types()[0].performClick(); shadowOf(Looper.getMainLooper()).idle(); types()[2].performClick(); shadowOf(Looper.getMainLooper()).idle()
        page.window.decorView.findViewById<View>(R.id.btnDialogManageUserSelectConfirm)!!.performClick()
        await("zed's posts deleted") { api.store.posts.values.none { it.uid == zed.id } }
        // postDeletions must hold exactly one pair, zed's id with "1,3", for the two taps; a
        // separate call per type would fail this check.
        assertEquals(listOf(zed.id to "1,3"), api.postDeletions) // one call for the chosen types
        api.store.users.getValue(me).level = 0
        // Reads the feed again after the level has been reset, so later tests are signed in as an
        // ordinary user.
        runBlocking { auth.observeFeed().first() }
    }

    @Test
    fun aPlainUserShowsTheirInfo() {
        // Eve is a new user with no group or manager role, and opening her page by id only has to
        // show her nick.
        val eve = api.store.login("eve-device", "android").second
        ManageUserNavigator.openManageUserById(eve.id)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(ManageUserActivity::class.java, intent).setup().visible().get()
        await("eve's info") { page.findViewById<TextView>(R.id.tvRvItemManageUserInfoNick)?.text?.toString() == eve.nick }
    }
}
