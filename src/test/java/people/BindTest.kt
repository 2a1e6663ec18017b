/*
 * Launches the app from its launcher, opens the profile edit page from the home page's last tab,
 * and drives the phone, e-mail and avatar flows. These run against an API server whose store the
 * tests read and change directly. Every test starts with editPage, which also finds the signed-in
 * user in the server's store by the nick the personal tab shows. fill then types an address, asks
 * for a code and types back the code the store holds under that address. Results are checked both
 * on screen and on the store's user objects, whose fields the tests read after the flows end.
 */
package people

import android.Manifest
import android.app.Activity
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.page.home.HomeActivity
import game.hero.ui.element.traditional.page.personal.edit.home.PersonalEditHomeActivity
import game.hero.ui.element.traditional.page.splash.LauncherActivity
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import stubs.api.ApiServer
import stubs.api.ApiStore

/** The profile's edit page: binding a phone and an e-mail by the codes the stand-in server sends; picking an avatar. */
@RunWith(RobolectricTestRunner::class)
class BindTest {

    @org.junit.Before
    fun wakeCompose() = support.wakeCompose()

    companion object {
        // One server serves every test in the class, so users created by one test stay in the
        // store for later ones.
        val server = ApiServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The property carries the URL that server.start() returns.
            System.setProperty("hero.api.url", server.start())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
            // Clearing the property keeps this class's URL out of any later class.
            System.clearProperty("hero.api.url")
        }
    }

    /**
     * Up to 100 rounds, each advancing the main looper's clock by 100 ms and then sleeping 50 ms.
     * That allows about 10 s of looper time and 5 s of real time before the timeout.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (check()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The signed-in user and the edit page, opened by the personal tab's edit button. */
    private fun editPage(): Pair<ApiStore.User, Activity> {
        val app = RuntimeEnvironment.getApplication()
        // These storage permissions are granted before launch, so the app's permission checks pass
        // without any prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // Maps the app's uid to its own package name in the shadow package manager.
        shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
        // Gives the app a mounted external storage directory under sdcard.
        ShadowEnvironment.setExternalStorageDirectory(ShadowEnvironment.addExternalDir("sdcard").toPath())
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        Robolectric.buildActivity(LauncherActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup()
        // Four seconds of looper time let the launcher finish and start the home page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // The next started intent is the one the launcher started.
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The last tab is the personal tab, which shows the nick and the edit button.
        home.findViewById<TabLayout>(R.id.tabHome)!!.run { getTabAt(tabCount - 1)!!.select() }
        val nick = { home.findViewById<TextView>(R.id.tvPersonalNick)?.text?.toString() }
        // Waits until the shown nick matches a user in the store.
        waitFor("the signed-in user's nick") { server.store.users.values.any { it.nick == nick() } }
        // single throws if no user, or more than one user, carries that nick.
        val me = server.store.users.values.single { it.nick == nick() }
        home.findViewById<View>(R.id.btnHomePersonalEdit)!!.performClick()
        return me to Robolectric.buildActivity(PersonalEditHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** Types the address, asks for a code, types the code the server keeps for it and sends the form. */
    private fun fill(root: () -> View?, input: Int, codeInput: Int, send: Int, submit: Int, address: String) {
        // root is a lambda so that every lookup uses the dialog's current view. A popup can be
        // replaced while the flow runs.
        waitFor("the bind dialog") { root()?.findViewById<View>(input) != null }
        root()!!.findViewById<TextView>(input)!!.text = address
        // The typed text gets 300 ms of real time, and then the looper runs what was posted,
        // before the code button is tapped.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        root()!!.findViewById<View>(send)!!.performClick()
        // The store records the code under the address once the send-code request has reached the
        // server.
        waitFor("the code") { server.store.codes[address] != null }
        // The code is read straight from the store, so no SMS or mail has to be intercepted.
        root()!!.findViewById<TextView>(codeInput)!!.text = server.store.codes[address]
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        root()!!.findViewById<View>(submit)!!.performClick()
    }

    @Test
    fun phoneIsBoundByItsSmsCode() {
        val (me, edit) = editPage()
        // The phone row opens a popup window, so the dialog is looked up through the latest
        // popup's content view.
        edit.findViewById<View>(R.id.tvPersonalHomePhone)!!.performClick()
        val popup = { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.contentView }
        fill(popup, R.id.etDialogBindPhonePhone, R.id.etDialogBindPhoneCode, R.id.btnDialogBindPhoneCode, R.id.btnDialogBindPhoneSubmit, "13800000001")
        // The number shown on the edit page and the number on the store's user are both checked.
        waitFor("the phone on the edit page") { edit.findViewById<TextView>(R.id.tvPersonalHomePhone)!!.text.toString() == "13800000001" }
        assertEquals("13800000001", me.phone)
    }

    @Test
    fun anAvatarPickedIsUploadedAndSet() {
        val (me, edit) = editPage()
        // Opening the picker registers the listener that is called by hand below.
        edit.findViewById<View>(R.id.ivPersonalHomeAvatar)!!.performClick()
        // A 4 by 4 PNG written to the app's files directory gives the picker result a real file to
        // upload.
        val file = java.io.File(edit.filesDir, "face.png")
        file.outputStream().use { android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        // what the picker hands over once the image is cropped
        com.luck.picture.lib.config.PictureSelectionConfig.listener.onResult(mutableListOf(com.luck.picture.lib.entity.LocalMedia().apply { path = android.net.Uri.fromFile(file).toString() }))
        // Success needs both a non-empty avatar on the user and at least one stored file.
        waitFor("the uploaded avatar on the server") { me.avatar.isNotEmpty() && server.store.files.isNotEmpty() }
    }

    @Test
    fun emailIsBoundByItsCode() {
        val (me, edit) = editPage()
        edit.findViewById<View>(R.id.tvPersonalHomeEmail)!!.performClick()
        // The e-mail dialog is part of the window, so its root is the decor view.
        fill({ edit.window.decorView }, R.id.etDialogBindEmailEmail, R.id.etDialogBindEmailCode, R.id.btnDialogBindEmailCode, R.id.btnDialogBindEmailCommit, "hero@mail.test")
        waitFor("the e-mail on the edit page") { edit.findViewById<TextView>(R.id.tvPersonalHomeEmail)!!.text.toString() == "hero@mail.test" }
        assertEquals("hero@mail.test", me.email)
    }

    @Test
    fun aPhoneHeldByAnotherAccountStaysWithTheAccountPicked() {
        val (me, edit) = editPage()
        // A second device's login creates another user. Giving it a nick and this phone makes the
        // number already held.
        val other = server.store.login("phone-holder-device", "").second.apply { nick = "holder"; phone = "13800000002" }
        edit.findViewById<View>(R.id.tvPersonalHomePhone)!!.performClick()
        val popup = { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.contentView }
        fill(popup, R.id.etDialogBindPhonePhone, R.id.etDialogBindPhoneCode, R.id.btnDialogBindPhoneCode, R.id.btnDialogBindPhoneSubmit, "13800000002")
        // the server lists the accounts that would hold the phone; the one picked keeps it
        val rows = { popup()?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvDialogBindPhoneUser)?.let { rv ->
            rv.measure(1080 or View.MeasureSpec.EXACTLY, 1920 or View.MeasureSpec.EXACTLY); rv.layout(0, 0, 1080, 1920)
            (0 until rv.childCount).map { rv.getChildAt(it) } }.orEmpty() }
        val nickOf = { v: View -> v.findViewById<TextView>(R.id.tvDialogBindPhoneUserNick)!!.text.toString() }
        // rows() measures and lays the list out at 1080 by 1920 pixels on every call, so its
        // children exist to be read. The wait holds once exactly this user's nick and holder are
        // listed.
        waitFor("the accounts holding the phone") { rows().map(nickOf).toSet() == setOf(me.nick, "holder") }
        // the server lists the signed-in account first; only its row is marked current
        assertEquals(listOf(me.nick), rows().filter { it.findViewById<View>(R.id.tvDialogBindPhoneUserCur)!!.visibility == View.VISIBLE }.map(nickOf))
        // Picking holder's row keeps the phone on that account.
        rows().single { nickOf(it) == "holder" }.performClick()
        // The code's removal from the store marks the end of the flow. The user who asked for it
        // ends with an empty phone.
        waitFor("the phone kept by the account picked") { server.store.codes["13800000002"] == null }
        assertEquals("13800000002" to "", other.phone to me.phone)
    }

    @Test
    fun anEmailHeldByAnotherAccountJoinsThisDeviceToItOnceConfirmed() {
        val (me, edit) = editPage()
        // This second account already holds the e-mail that is about to be bound.
        val other = server.store.login("email-holder-device", "").second.apply { nick = "mailer"; email = "union@mail.test" }
        edit.findViewById<View>(R.id.tvPersonalHomeEmail)!!.performClick()
        val root = { edit.window.decorView }
        fill(root, R.id.etDialogBindEmailEmail, R.id.etDialogBindEmailCode, R.id.btnDialogBindEmailCode, R.id.btnDialogBindEmailCommit, "union@mail.test")
        // the tip names the account holding the e-mail; confirming and continuing joins this device to it
        waitFor("the tip naming the account") { root().findViewById<TextView>(R.id.tvDialogBindEmailTipUserNick)?.text?.toString() == "mailer" }
        // The tip's confirm button leads to a second popup whose right button is the one that
        // continues.
        root().findViewById<View>(R.id.btnDialogBindEmailTipConfirm)!!.performClick()
        waitFor("the confirm popup") { root().findViewById<View>(R.id.btnDialogServerErrorRight) != null }
        root().findViewById<View>(R.id.btnDialogServerErrorRight)!!.performClick()
        // Logging in again with this user's device number returns whichever user the device now
        // belongs to. Matching the other account's id means the device has joined it.
        waitFor("this device on the other account") { server.store.login(me.deviceNum, "").second.id == other.id }
        assertEquals("union@mail.test", other.email)
    }

    @Test
    fun theTipsChangeButtonReopensTheFormWithTheEmailTyped() {
        val (_, edit) = editPage()
        // Only the store changes here: another account is made to hold the e-mail, so binding it
        // brings up the tip.
        server.store.login("keeper-device", "").second.apply { nick = "keeper"; email = "kept@mail.test" }
        edit.findViewById<View>(R.id.tvPersonalHomeEmail)!!.performClick()
        val root = { edit.window.decorView }
        fill(root, R.id.etDialogBindEmailEmail, R.id.etDialogBindEmailCode, R.id.btnDialogBindEmailCode, R.id.btnDialogBindEmailCommit, "kept@mail.test")
        waitFor("the tip naming the account") { root().findViewById<TextView>(R.id.tvDialogBindEmailTipUserNick)?.text?.toString() == "keeper" }
        // The change button on the tip goes back to the form instead of joining accounts.
        root().findViewById<View>(R.id.btnDialogBindEmailTipChange)!!.performClick()
        // the form again, its box holding the e-mail that was typed, to change it
        fun boxes(v: View): List<TextView> = if (v.id == R.id.etDialogBindEmailEmail) listOf(v as TextView)
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { boxes(g.getChildAt(it)) } }.orEmpty()
        // Passes once the tip's nick view is gone and exactly one e-mail box, found by walking the
        // whole decor view, holds the typed e-mail.
        waitFor("the form with the e-mail") { root().findViewById<View>(R.id.tvDialogBindEmailTipUserNick) == null &&
            boxes(root()).map { it.text.toString() } == listOf("kept@mail.test") }
    }
}
