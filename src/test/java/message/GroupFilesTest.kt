/*
 * Drives the group-files screens end to end under Robolectric against an in-process API server,
 * whose store and groupFiles map the tests both seed and check. Each test opens a page through a
 * launcher or navigator, takes the intent that call started from nextStartedActivity and builds
 * that activity itself. It then clicks views and polls with await until the expected file rows
 * appear or vanish. The server starts once per class and its URL is published under hero.api.url,
 * which is cleared afterwards; me() resolves the signed-in user so that seeded groups belong to
 * that user.
 */
package message

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import app.launch.ChatGroupFileListLauncher
import app.launch.ChatGroupFilePlusLauncher
import app.launch.ManageGroupNavigator
import com.lxj.xpopup.impl.ConfirmPopupView
import app.message.repository.AuthRepositoryImpl
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.page.chat.group.files.list.ChatGroupFileListActivity
import game.hero.ui.element.traditional.page.chat.group.files.plus.ChatGroupFilePlusActivity
import game.hero.ui.element.traditional.page.chat.group.files.plus.album.GroupChatFilePlusAlbumFrag
import game.hero.ui.element.traditional.page.chat.group.files.plus.like.GroupChatFilePlusLikeFrag
import game.hero.ui.element.traditional.page.chat.manage.group.ManageGroupActivity
import game.hero.ui.holder.impl.chat.manage.group.ManageGroupArgs
import im.db.LocalAppDao
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localapp.LocalAppInfoEntity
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

    /**
     * Polls cond up to 500 times, draining the main looper before each check so posted UI work
     * runs, and sleeping 20 ms after each miss. That is about 500 × 20 ms = 10 s of waiting before
     * it fails with an AssertionError naming what never happened.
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
     * Idles the main looper first so queued start-up work runs, then takes the first value the
     * auth feed emits and looks its userId up in the server store; getValue throws if the store
     * has no such user.
     */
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
        // runBlocking waits for the write on Dispatchers.IO, so the local-app row exists before
        // the manage page opens; its title "Sample Tool" is what the last check of this test
        // expects.
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<LocalAppDao>().replaceApps(listOf("org.sample.tool"), listOf(LocalAppInfoEntity(
            "org.sample.tool", "Sample Tool", 0, 0, 7, "1.7", false, false, icon.path, "ab12", 0, "", 0, "", true, true))) }

        ManageGroupNavigator.openManageGroup(ManageGroupArgs.Chat("s-$gid", gid, "1"))
        // Robolectric only records the intent the navigator started; nextStartedActivity pops it,
        // so each later call returns the next started intent, and the test builds the activity
        // itself.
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
        // Success is read from the server's groupFiles map, not the UI; orEmpty() counts a group
        // with no entry yet as having no files.
        await("the app among the group's files") { api.groupFiles[gid].orEmpty().isNotEmpty() }

        // A second list activity, built from the saved intent after the upload, is the one
        // expected to show the file's title.
        val again = Robolectric.buildActivity(ChatGroupFileListActivity::class.java, listIntent).setup().visible().get()
        await("the file listed") { again.findViewById<TextView>(R.id.tvRvItemChatGroupFileTitle)?.text?.toString() == "Sample Tool" }
    }

    @Test
    fun aLikedAppAndAnAlbumAreAddedAndTheAppDeleted() {
        val me = me()
        val gid = api.store.createGroup(me, 1)
        val liked = api.store.addApp("Liked Game", "org.liked", "", 1).also { it.likes += me.id }
        val album = api.store.createAlbum(me, "My Album", "", listOf(liked.id))
        val app = RuntimeEnvironment.getApplication()
        ChatGroupFilePlusLauncher.open(gid)
        val plus = Robolectric.buildActivity(ChatGroupFilePlusActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        // This is a lambda, not a value: the activity's single fragment hosts the tab pages and
        // its child list changes as tabs are selected, so it is read again on each poll.
        val pages = { plus.supportFragmentManager.fragments.single().childFragmentManager.fragments }
        // the liked tab, then the albums tab: each row's button adds it to the group's files
        for ((tab, btn, page) in listOf(Triple(1, R.id.pbvRvItemChatGroupFilePlusApk, GroupChatFilePlusLikeFrag::class.java),
                Triple(2, R.id.pbvRvItemChatGroupFilePlusAlbum, GroupChatFilePlusAlbumFrag::class.java))) {
            // Tab 1 is clicked first, then tab 2. After each add, the group's file count must
            // equal the tab index (1, then 2), which holds only if each tab adds exactly one file.
            plus.findViewById<ViewGroup>(R.id.tlChatGroupFilePlus)!!.getChildAt(tab).performClick()
            val button = { pages().filterIsInstance(page).singleOrNull()?.view?.findViewById<View>(btn) }
            await("row on tab $tab") { button() != null }
            button()!!.performClick()
            await("added from tab $tab") { api.groupFiles[gid].orEmpty().size == tab }
        }
        assertEquals(setOf(liked.id, album.id), api.groupFiles.getValue(gid).map { it.originId }.toSet())

        // in delete mode, the app's file is deleted once confirmed
        ChatGroupFileListLauncher.open(gid)
        val list = Robolectric.buildActivity(ChatGroupFileListActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        list.findViewById<View>(R.id.btnChatGroupFileListSelect)!!.performClick()
        await("the delete button") { list.findViewById<View>(R.id.btnRvItemChatGroupFileDelete)?.visibility == View.VISIBLE }
        val files = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCommon)!!
        // Only rows attached to the RecyclerView are searched, and single throws unless exactly
        // one of them shows "Liked Game".
        val row = (0 until files.childCount).map { files.getChildAt(it) }.single { it.findViewById<TextView>(R.id.tvRvItemChatGroupFileTitle)?.text == "Liked Game" }
        row.findViewById<View>(R.id.btnRvItemChatGroupFileDelete)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Idling above lets the confirm popup be attached before the window's view tree is
        // searched for it; a missing popup fails on the !!.
        list.window.decorView.find(ConfirmPopupView::class.java)!!.tv_confirm.performClick()
        // Passes only when the list is exactly the album's id: the liked app's file is gone and
        // the album's stays.
        await("the app's file deleted") { api.groupFiles.getValue(gid).map { it.originId } == listOf(album.id) }
    }

    /**
     * Depth-first search that returns this view if it is a T, else the first match among its
     * children in child order; a non-ViewGroup that is not a T gives null.
     */
    private fun <T : View> View.find(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }
}
