package message

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.launch.ManageUserNavigator
import app.message.repository.AuthRepositoryImpl
import com.blankj.utilcode.util.CacheMemoryStaticUtils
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
        private val api = ApiServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            System.setProperty("hero.api.url", api.start())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            api.stop()
            System.clearProperty("hero.api.url")
        }
    }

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
        shadowOf(Looper.getMainLooper()).idle()
        val me = runBlocking { AuthRepositoryImpl(GlobalContext.get()).observeFeed().first().userId }
        val group = api.store.createGroup(api.store.users.getValue(me), 1)
        val bob = api.store.login("bob-device", "android").second
        api.store.groupMembers.getValue(group) += bob.id

        ManageUserNavigator.openManageUser(ManageUserArgs.Group(bob.id, group, "1"))
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(ManageUserActivity::class.java, intent).setup().visible().get()
        val list = page.findViewById<RecyclerView>(R.id.rvManageUser)!!
        val title = page.getString(R.string.string_setting_group_manager)
        val row = {
            (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<RvItemManageSwitch>()
                .firstOrNull { it.findViewById<TextView>(R.id.tvRvItemManageSwitch)?.text == title }
        }
        await("the group-manager row") { row() != null }
        assertEquals(bob.nick, page.findViewById<TextView>(R.id.tvRvItemManageUserInfoNick)!!.text.toString())

        row()!!.findViewById<View>(R.id.bgRvItemManageSwitch)!!.performClick()
        await("bob a group manager") { bob.id in api.groupManagers[group].orEmpty() }
        await("the switch on") { row()?.findViewById<SwitchButton>(R.id.sbRvItemManageSwitch)?.isChecked == true }
    }

    @Test
    fun aSiteManagerBansAUsersChatForTheChosenDuration() {
        shadowOf(Looper.getMainLooper()).idle()
        val me = runBlocking { AuthRepositoryImpl(GlobalContext.get()).observeFeed().first().userId }
        api.store.users.getValue(me).level = 1
        // the next call signs in again, and the permissions then hold a manager's
        CacheMemoryStaticUtils.remove("token")
        val carol = api.store.login("carol-device", "android").second

        ManageUserNavigator.openManageUser(ManageUserArgs.User(carol.id))
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(ManageUserActivity::class.java, intent).setup().visible().get()
        val list = page.findViewById<RecyclerView>(R.id.rvManageUser)!!
        val text = { v: View -> v.findViewById<TextView>(R.id.tvRvItemManageMore)?.text.toString() }
        val row = {
            (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<RvItemManageMore>()
                .firstOrNull { text(it).startsWith(page.getString(R.string.string_setting_ban_chat)) }
        }
        await("the ban-chat row") { row() != null }
        row()!!.findViewById<View>(R.id.bgRvItemManageMore)!!.performClick()
        val choices = { page.findViewById<RecyclerView>(R.id.rvDialogManageUserSelect) }
        await("the six durations") { choices()?.childCount == 6 }
        choices()!!.getChildAt(2).findViewById<View>(R.id.btnRvItemDialogManageUserSelect)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        page.findViewById<View>(R.id.btnDialogManageUserSelectConfirm)!!.performClick()
        await("carol's chat banned") { api.bans[carol.id]?.get("chat") == 3 }
        await("the row marked") { row()?.let(text)?.endsWith(page.getString(R.string.string_setting_ban_chat_ing)) == true }
    }
}
