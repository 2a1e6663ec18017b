package message

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.launch.ManageGroupNavigator
import app.message.repository.AuthRepositoryImpl
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.page.chat.group.files.list.ChatGroupFileListActivity
import game.hero.ui.element.traditional.page.chat.group.files.plus.ChatGroupFilePlusActivity
import game.hero.ui.element.traditional.page.chat.manage.group.ManageGroupActivity
import game.hero.ui.holder.impl.chat.manage.group.ManageGroupArgs
import im.db.LocalAppDao
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localapp.LocalAppInfoEntity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.api.ApiServer

/** A group's files, opened from the manage-group page: an installed app is uploaded into them and listed. */
@RunWith(RobolectricTestRunner::class)
class GroupFilesTest {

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

    private fun me() = runBlocking {
        shadowOf(Looper.getMainLooper()).idle()
        api.store.users.getValue(AuthRepositoryImpl(GlobalContext.get()).observeFeed().first().userId)
    }

    @Test
    fun anInstalledAppIsUploadedIntoTheGroupFiles() {
        val gid = api.store.createGroup(me(), 1)
        val app = RuntimeEnvironment.getApplication()
        val apk = File(app.filesDir, "tool.apk").apply { writeBytes(ByteArray(4000) { it.toByte() }) }
        val icon = File(app.filesDir, "tool.png").apply { writeBytes(ByteArray(16)) }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "org.sample.tool"
            applicationInfo = ApplicationInfo().apply { packageName = "org.sample.tool"; publicSourceDir = apk.path; sourceDir = apk.path }
        })
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<LocalAppDao>().replaceApps(listOf("org.sample.tool"), listOf(LocalAppInfoEntity(
            "org.sample.tool", "Sample Tool", 0, 0, 7, "1.7", false, false, icon.path, "ab12", 0, "", 0, "", true, true))) }

        ManageGroupNavigator.openManageGroup(ManageGroupArgs.Chat("s-$gid", gid, "1"))
        val manage = Robolectric.buildActivity(ManageGroupActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        await("the file tool") { manage.findViewById<View>(R.id.btnRvItemManageGroupTool) != null }
        manage.findViewById<View>(R.id.btnRvItemManageGroupTool)!!.performClick()
        val listIntent = shadowOf(app).nextStartedActivity
        val list = Robolectric.buildActivity(ChatGroupFileListActivity::class.java, listIntent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewById<View>(R.id.btnChatGroupFileListPlus)!!.performClick()

        val plus = Robolectric.buildActivity(ChatGroupFilePlusActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        await("the installed app") { plus.findViewById<View>(R.id.pbvRvItemChatGroupFilePlusApk) != null }
        plus.findViewById<View>(R.id.pbvRvItemChatGroupFilePlusApk)!!.performClick()
        await("the app among the group's files") { api.groupFiles[gid].orEmpty().isNotEmpty() }

        val again = Robolectric.buildActivity(ChatGroupFileListActivity::class.java, listIntent).setup().visible().get()
        await("the file listed") { again.findViewById<TextView>(R.id.tvRvItemChatGroupFileTitle)?.text?.toString() == "Sample Tool" }
    }
}
