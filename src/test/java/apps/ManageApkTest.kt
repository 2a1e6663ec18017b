/*
 * Runs the app's manage pages against ApiServer, which is started once per class; its url goes
 * into the hero.api.url system property and is cleared at the end. Each test signs in through the
 * launcher and the home page's personal tab, sets fields on the stored user, and adds an app to
 * server.store. It then opens ManageApkActivity or ManageApkByOwnerActivity through the navigators
 * and checks both the server's stored data and what the page shows. waitFor awaits asynchronous
 * work by alternating main-looper idling with real sleeps. One test drives ManageApkByManagerVM
 * directly, with dependencies taken from the global Koin context.
 */
package apps

import com.google.android.material.tabs.TabLayout
import org.robolectric.android.controller.ActivityController
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.launch.ManageApkByOwnerNavigator
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.page.home.HomeActivity
import game.hero.ui.element.traditional.page.manage.apk.owner.ManageApkByOwnerActivity
import game.hero.ui.element.traditional.page.splash.LauncherActivity
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.api.ApiServer
import stubs.api.ApiStore
import app.launch.ManageApkNavigator
import game.hero.ui.element.traditional.page.manage.apk.ManageApkActivity
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import manage.apk.manager.ManageApkByManagerVM
import org.koin.core.context.GlobalContext

/** Managing an uploaded app from the app's start, against the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
class ManageApkTest {

    @org.junit.Before
    fun wakeCompose() = support.wakeCompose()

    companion object {
        // One server serves the whole class, so users, apps and settings that one test adds stay
        // in its store for the tests after it.
        val server = ApiServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // start returns the url the app calls, and it must be set before any activity starts.
            System.setProperty("hero.api.url", server.start())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
            // Clearing the property stops later test classes from reaching the stopped server.
            System.clearProperty("hero.api.url")
        }
    }

    /**
     * Gives up after 100 rounds, each with 100 ms of looper time and 50 ms of real sleep, so at
     * least 5 seconds of real time pass; the check runs after the idle so that posted UI updates
     * are seen.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (check()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Starts the app and gives the signed-in user. */
    private fun signIn(): ApiStore.User {
        val app = RuntimeEnvironment.getApplication()
        // Maps the app's uid to its package name so package-manager lookups by uid find the app.
        shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
        Robolectric.buildActivity(LauncherActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        // Four seconds of looper time let the launcher's delayed work run before the home activity
        // it started is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // personal() selects the last tab before get(), so the nick view exists when it is looked
        // up.
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().personal().get()
        val nick = { home.findViewById<TextView>(R.id.tvPersonalNick)?.text?.toString() }
        // Waits until the shown nick matches a stored user, which means the profile has loaded;
        // single then fails if two users share that nick.
        waitFor("the signed-in user") { server.store.users.values.any { it.nick == nick() } }
        return server.store.users.values.single { it.nick == nick() }
    }

    @Test
    fun managerRecommendsAnAppAndTheSettingIsStoredAndShown() {
        val app = RuntimeEnvironment.getApplication()
        // The level is set on the stored record that the server returns, before any manage page
        // opens.
        signIn().level = 1
        val target = server.store.addApp("Sky Quest", "com.sky", "", 0)
        // Each call opens a fresh page for the same id, so the second page reads its settings from
        // the server and not from the first page.
        val open = {
            ManageApkNavigator.openManageApk(target.id)
            Robolectric.buildActivity(ManageApkActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        }
        var page = open()
        val recommend = { page.findViewById<TextView>(R.id.btnManageApkSetRecommend) }
        waitFor("the app's settings") { page.findViewById<TextView>(R.id.tvManageApkLabel)?.text?.toString() == "Sky Quest" }
        recommend()!!.performClick()
        waitFor("recommend chosen") { recommend()!!.isSelected }
        page.findViewById<TextView>(R.id.btnManageApkSave)!!.performClick()
        // The save counts as done only when the server holds is_recommend as true and the page is
        // finishing.
        waitFor("the saved setting") { server.managerSettings[target.id]?.get("is_recommend") == true && page.isFinishing }

        page = open()
        // The fresh page shows recommend as selected only if it loaded the saved value.
        waitFor("the setting shown") { recommend()?.isSelected == true }
    }

    @Test
    fun managerEditsTheLabelInTheInputDialogAndTheNewLabelIsShown() {
        val app = RuntimeEnvironment.getApplication()
        signIn().level = 1
        val target = server.store.addApp("Sky Quest", "com.sky", "", 0)
        ManageApkNavigator.openManageApk(target.id)
        val page = Robolectric.buildActivity(ManageApkActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val label = { page.findViewById<TextView>(R.id.tvManageApkLabel)?.text?.toString() }
        waitFor("the app's settings") { label() == "Sky Quest" }
        // The edit button opens a dialog whose input is prefilled with the current label, and
        // confirming writes the input back as the label.
        page.findViewById<View>(R.id.btnManageApkLabelEdit)!!.performClick()
        val input = { page.findViewById<EditText>(R.id.etDialogManageApkUrl) }
        waitFor("the label in the input") { input()?.text?.toString() == "Sky Quest" }
        input()!!.setText("Sky Quest II")
        page.findViewById<View>(R.id.btnDialogManageApkConfirm)!!.performClick()
        waitFor("the new label") { label() == "Sky Quest II" }
    }

    @Test
    fun fillingTheHomeUrlShowsTheAppOnHomeWhateverTheAppleUrl() {
        signIn().level = 1
        val target = server.store.addApp("Home Run", "com.home", "", 0)
        // Seeds an apple_url, so the assert below shows that auditFlag follows the home url even
        // when apple_url is filled.
        server.managerSettings[target.id] = mapOf("apple_url" to "https://apple.example")
        // The VM is built by hand with the Koin context and no page.
        val vm = ManageApkByManagerVM(target.id, GlobalContext.get())
        vm.loadManageInfo()
        // withState reads the VM's current state, and loading counts as done once fetchState is
        // Success.
        waitFor("the app's settings") { withState(vm) { it.fetchState } is Success }
        vm.updateRemark("https://home.example")
        waitFor("the home url") { withState(vm) { it.updateData?.remark } == "https://home.example" }
        assertTrue(withState(vm) { it.updateData!!.auditFlag })
    }

    @Test
    fun ownerRenamesTheirAppAndTheNewNameIsStoredAndShown() {
        val app = RuntimeEnvironment.getApplication()
        val me = signIn()
        // official = false and an owner set to the signed-in user's id make the app the user's
        // own.
        val mine = server.store.addApp("Old name", "my.app", "", 1, official = false).also { it.owner = me.id }

        val open = {
            ManageApkByOwnerNavigator.openManageApkByOwner(mine.id)
            Robolectric.buildActivity(ManageApkByOwnerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        }
        // Stores one image for the app as host, path, size and type; after the save, the test
        // checks that it is still the only image and its path is a.png.
        server.appImages[mine.id] = listOf(mapOf("host" to "http://127.0.0.1/", "path" to "a.png", "width" to 1080, "height" to 608, "type" to 0))
        var page = open()
        val name = { page.findViewById<EditText>(R.id.etManageApkDesc) }
        waitFor("the app's name") { name()?.text?.toString() == "Old name" }
        // the stored picture shows as a tile; choosing it previews it
        val tile = { page.findViewById<View>(R.id.ivRvItemImageSelect)?.parent as View? }
        waitFor("the picture's tile") { tile() != null }
        tile()!!.performClick()
        waitFor("the picture's preview") { page.findViewById<View>(R.id.ivManageApkBannerPreview)?.visibility == View.VISIBLE }
        name()!!.setText("New name")
        page.findViewById<TextView>(R.id.btnManageApkSave)!!.performClick()
        // The save is done only when the server's app has the new name and the page is finishing.
        waitFor("the saved name") { server.store.apps[mine.id]!!.name == "New name" && page.isFinishing }
        assertEquals("a.png", server.appImages[mine.id]!!.single()["path"])

        page = open()
        waitFor("the new name shown") { name()?.text?.toString() == "New name" }
        // someone else's app is refused by the server: no name row shows
        server.store.apps[mine.id]!!.owner = "someone else"
        page = open()
        // Two seconds of looper time give the refused load time to settle before the test checks
        // that no name field was inflated.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(null, name())
    }

    /** The personal tab, the last of the home tabs. */
    private fun ActivityController<HomeActivity>.personal() = apply { get().findViewById<TabLayout>(R.id.tabHome)!!.run { getTabAt(tabCount - 1)!!.select() } }
}
