package message

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.launch.ManageUserNavigator
import app.message.repository.AuthRepositoryImpl
import com.kyleduo.switchbutton.SwitchButton
import game.hero.ui.element.traditional.R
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
    fun aPlainUserShowsTheirInfo() {
        val eve = api.store.login("eve-device", "android").second
        ManageUserNavigator.openManageUserById(eve.id)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(ManageUserActivity::class.java, intent).setup().visible().get()
        await("eve's info") { page.findViewById<TextView>(R.id.tvRvItemManageUserInfoNick)?.text?.toString() == eve.nick }
    }
}
