package message

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.launch.ChatHomeLauncher
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionPrivate
import com.ixmerex.csdk.internal.v2.domain.model.entity.User
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import game.hero.ui.element.compose.page.select.apk.SelectApkActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import app.im.ImChatService
import app.im.ImManagerImpl
import app.upload2.UploadStatus
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.ixmerex.csdk.Csdk
import com.ixmerex.csdk.internal.v2.domain.model.request.RoleLoginReq
import game.hero.ui.holder.impl.chat.home.ChatHomeArgs
import game.hero.ui.holder.impl.chat.home.ChatHomeVM
import game.hero.ui.holder.impl.chat.home.ChatMessage
import game.hero.ui.holder.impl.chat.home.RevokeMode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.launch
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubs.api.ApiServer
import stubs.im2.ImServer

/** A private chat against the stand-in IM server: what is sent comes back listed, the chat page lists, sends, revokes and keeps picture emoticons. */
@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalComposeUiApi::class)
class ChatHomeTest {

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

    // Robolectric draws no window, so a compose page lays out only when the test asks, as compose's test rule does
    private var layout: () -> Unit = {}

    private fun await(what: String, cond: () -> Boolean) {
        repeat(750) {
            layout()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (cond()) return
            Thread.sleep(20)
        }
        throw AssertionError("never: $what")
    }

    private fun texts(vm: ChatHomeVM) = withState(vm) { s ->
        s.pagingData.items.filterIsInstance<ChatMessage.TextMessage>().filter { it.serverMsgId.isNotEmpty() }.map { it.text }
    }

    @Test
    @Config(qualifiers = "w1080dp-h2340dp") // the chat page is laid out in a 1080-wide design's units
    fun sendShowAndRevoke() {
        shadowOf(Looper.getMainLooper()).idle()
        val koin = GlobalContext.get()
        val service = koin.get<ImChatService>()
        Csdk.V2().apis().auth().loginByRole(RoleLoginReq("1", "bob", "bob"))
        service.login("alice", "Alice", "")
        await("alice connected") { (service as ImManagerImpl).isLogin && im.connectionCount(im.uidOf("1", "alice")) == 1 }
        val args = ChatHomeArgs.User("0:" + im.uidOf("1", "bob"), "bob", "bob")

        val vm = ChatHomeVM(args, koin)
        vm.sendTextMessage("hi bob")
        im.sendAs(im.uidOf("1", "bob"), 0, im.uidOf("1", "alice"), "hello alice")
        await("both texts listed with their server ids") { texts(vm).containsAll(listOf("hi bob", "hello alice")) }

        val reopened = ChatHomeVM(args, koin)
        reopened.load()
        await("the history listed") { texts(reopened) == listOf("hello alice", "hi bob") }

        // one's own text of the last three minutes can be recalled; another's needs a permission not loaded
        val (bobs, mine) = withState(reopened) { it.pagingData.items }
        assertEquals(RevokeMode.Irrevocable, runBlocking { reopened.getRevokeType(bobs.clientMsgId) })
        assertEquals(RevokeMode.Recallable, runBlocking { reopened.getRevokeType(mine.clientMsgId) })
        await("the permission loaded") { withState(reopened) { it.permissionAsync() != null } }
        assertEquals(RevokeMode.Irrevocable, runBlocking { reopened.getRevokeType(bobs.clientMsgId) })

        // a new text is unread until the chat page opens
        im.sendAs(im.uidOf("1", "bob"), 0, im.uidOf("1", "alice"), "still there?")
        fun unread() = service.getSessions().first { it.info.sessionId == args.sessionId }.info.unreadCount
        await("the new text unread") { unread() > 0 }
        // the chat page, opened from the session by its launcher, lists the chat and sends what is typed
        ChatHomeLauncher.openSession(SessionPrivate(User().apply { uid = im.uidOf("1", "bob"); roleId = "bob"; roleName = "Bob" }))
        val page = Robolectric.buildActivity(ChatHomeActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        await("the chat read") { unread() == 0 }
        val root = (page.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        // a message's long-press menu is a compose Popup: a window of its own
        fun popups() = (windowViews() - page.window.decorView).mapNotNull { it.find(ViewRootForTest::class.java) }
        layout = { (listOf(root) + popups()).forEach { it.measureAndLayoutForTest() } }
        fun nodes(n: SemanticsNode = root.semanticsOwner.unmergedRootSemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        fun texts() = nodes().flatMap { it.texts() }
        fun SemanticsNode.click() = generateSequence(this) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        fun mine(what: String, cond: (ChatMessage) -> Boolean) = await(what) { withState(vm) { s -> s.pagingData.items.any { it.serverMsgId.isNotEmpty() && cond(it) } } }
        await("the received text shown") { "hello alice" in texts() && "Bob" in texts() }
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("bye bob"))
        await("the send button") { "Send" in texts() }
        nodes().first { "Send" in it.texts() }.click()
        await("the sent text shown") { "bye bob" in texts() }
        // one's own text sits on the right half of the chat, the other side's on the left
        val (mineX, bobsX) = listOf("bye bob", "hello alice").map { t -> nodes().first { t in it.texts() }.boundsInWindow.center.x }
        assertTrue("$mineX, $bobsX", mineX > root.view.width / 2 && bobsX < root.view.width / 2)

        // a long press on one's own text opens its menu; its revoke item revokes it, here and on the other screen
        mine("the text echoed") { it is ChatMessage.TextMessage && it.text == "bye bob" }
        val at = nodes().first { "bye bob" in it.texts() }.boundsInWindow.center
        // while the menu (a Popup, which polls its place every frame) is open, frames wait for the clock, or idling never ends
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        val down = android.os.SystemClock.uptimeMillis()
        page.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        val revoke = { popups().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.firstOrNull { "Revoke enable" in it.texts() } }
        await("the text's menu") { revoke() != null }
        page.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, at.x, at.y, 0))
        revoke()!!.click()
        await("the text revoked on the page") { "bye bob" !in texts() && texts().any { it.startsWith("Revoke message") } }
        org.robolectric.shadows.ShadowChoreographer.setPaused(false)
        mine("the revoke on the other screen") { it is ChatMessage.RevokeMessage }

        // the emoticon button opens the panel of built-in emoticons (assets/emoticons/1); a tap sends one
        val buttons = { nodes().dropWhile { SemanticsActions.SetText !in it.config }.filter { SemanticsActions.OnClick in it.config } }
        buttons()[1].click()
        await("the emoticons") { buttons().size > 5 } // after the field, its two buttons and the panel's two tabs
        buttons()[5].click()
        mine("the emoticon echoed") { it is ChatMessage.RemoteEmoticonMessage && it.path.endsWith("emoticons/1/01.png") }

        // the more panel's app button opens the app picker; the app picked is shared as a card
        buttons()[2].click()
        await("the more panel") { "More apk" in texts() }
        nodes().first { "More apk" in it.texts() }.click()
        val request = shadowOf(page).nextStartedActivityForResult
        val select = Robolectric.buildActivity(SelectApkActivity::class.java, request.intent).setup().get()
        val selectRoot = (select.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        await("the apps to pick") { nodes(selectRoot.semanticsOwner.unmergedRootSemanticsNode).any { "Hero Chess" in it.texts() } }
        nodes(selectRoot.semanticsOwner.unmergedRootSemanticsNode).first { "Hero Chess" in it.texts() }.click()
        shadowOf(page).receiveResult(request.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        mine("the app card echoed") { it is ChatMessage.ApkShareMessage && it.apkInfo.label == "Hero Chess" }

        // the picture tab's plus tile picks a picture (what the picker hands over), uploads it and saves it as an emoticon; a tap sends it
        buttons()[1].click()
        await("the picture tab") { "More apk" !in texts() && buttons().size > 4 }
        buttons()[4].click()
        await("the plus tile alone") { buttons().size == 6 }
        val before = com.luck.picture.lib.config.PictureSelectionConfig.listener
        await("the emoticon picker opened") {
            com.luck.picture.lib.config.PictureSelectionConfig.listener.let { it != null && it !== before } ||
                run { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); buttons()[5].click(); false }
        }
        fun png(name: String, w: Int) = java.io.File(page.filesDir, name).apply { outputStream().use { android.graphics.Bitmap.createBitmap(w, 3, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) } }
        com.luck.picture.lib.config.PictureSelectionConfig.listener.onResult(mutableListOf(com.luck.picture.lib.entity.LocalMedia().apply { path = android.net.Uri.fromFile(png("face.png", 2)).toString() }))
        await("the emoticon saved") { api.emoticons.values.flatten().size == 1 }
        val key = api.emoticons.values.flatten().single()["object_key"]
        val saved = { buttons().drop(1).firstOrNull { SemanticsActions.OnLongClick in it.config } }
        await("the saved emoticon") { saved() != null }
        saved()!!.click()
        mine("the picture echoed") { it is ChatMessage.RemoteImageMessage && it.imageInfo.path == key }

        // a long press on it asks first, then deletes it
        saved()!!.config[SemanticsActions.OnLongClick].action!!()
        page.window.decorView.find(com.lxj.xpopup.impl.ConfirmPopupView::class.java)!!.tv_confirm.performClick()
        await("the emoticon deleted") { api.emoticons.values.flatten().isEmpty() && saved() == null }

        // the sent picture's own menu (a long press on it, the lowest row of the chat) saves it as an emoticon again
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        nodes().takeWhile { SemanticsActions.SetText !in it.config }.filter { SemanticsActions.OnLongClick in it.config }.maxBy { it.boundsInWindow.bottom }.config[SemanticsActions.OnLongClick].action!!()
        val again = { popups().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.firstOrNull { "Popup emoticon" in it.texts() } }
        await("the picture's menu") { again() != null }
        again()!!.click()
        await("the picture saved again") { api.emoticons.values.flatten().map { it["object_key"] } == listOf(key) && saved() != null }
        org.robolectric.shadows.ShadowChoreographer.setPaused(false)

        // the more panel's picture button picks a picture (what the picker hands over): the page lists it as an upload row, uploads it, then sends it
        val pageVm = (ChatHomeActivity::class.java.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(page) as Lazy<*>).value as ChatHomeVM
        val uploadRows = java.util.concurrent.CopyOnWriteArrayList<Any>()
        val watch = kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.Unconfined) { pageVm.stateFlow.collect { uploadRows.addAll(it.imgUploadList) } }
        buttons()[2].click()
        await("the more panel again") { "More img" in texts() }
        // the picker's result listener is static: hand the picture over once the button has set its own (the emoticon picker's may still be there).
        // The picker ignores a start within 800 ms (on Robolectric's clock) of the last one: let the clock run a second before each tap.
        val earlier = com.luck.picture.lib.config.PictureSelectionConfig.listener
        await("the picker opened") {
            com.luck.picture.lib.config.PictureSelectionConfig.listener.let { it != null && it !== earlier } ||
                run { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); nodes().first { "More img" in it.texts() }.click(); false }
        }
        com.luck.picture.lib.config.PictureSelectionConfig.listener.onResult(mutableListOf(com.luck.picture.lib.entity.LocalMedia().apply { path = android.net.Uri.fromFile(png("pic.png", 4)).toString() }))
        mine("the picture sent and echoed") { it is ChatMessage.RemoteImageMessage && it.imageInfo.path.startsWith("image/") && it.imageInfo.path != key }
        await("the upload row gone") { withState(pageVm) { it.imgUploadList.isEmpty() } }
        watch.cancel()
        assertTrue(uploadRows.isNotEmpty())

        // an installed app (listed as the splash's scan lists it), picked from the app picker's installed tab: its upload is
        // listed as a row of the chat; once its apk is stored, the app goes to bob as its card
        val app = RuntimeEnvironment.getApplication()
        val bytes = ByteArray(4000) { (it * 3).toByte() }
        val apk = java.io.File(app.filesDir, "tool.apk").apply { writeBytes(bytes) }
        val icon = png("tool.png", 4)
        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = "org.sample.tool"
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "org.sample.tool"; publicSourceDir = apk.path; sourceDir = apk.path }
        })
        runBlocking(kotlinx.coroutines.Dispatchers.IO) { GlobalContext.get().get<im.db.LocalAppDao>().replaceApps(listOf("org.sample.tool"), listOf(localapp.LocalAppInfoEntity("org.sample.tool", "Sample Tool",
            0, 0, 7, "1.7", false, false, icon.path, "ab12", 0, "", 0, "", true, true))) }
        val statuses = java.util.concurrent.CopyOnWriteArrayList<Any>()
        val watchApk = kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.Unconfined) { pageVm.stateFlow.collect { s -> statuses.addAll(s.apkUploadList.map { it.info.status }) } }
        if ("More apk" !in texts()) buttons()[2].click()
        await("the more panel, for an app") { "More apk" in texts() }
        nodes().first { "More apk" in it.texts() }.click()
        val pick = shadowOf(page).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(SelectApkActivity::class.java, pick.intent).setup().get()
        val pickerRoot = (picker.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        fun pickerNodes() = nodes(pickerRoot.semanticsOwner.unmergedRootSemanticsNode)
        // the row is drawn while the app uploads: a "Sample Tool" in the chat with no card of it yet is the row
        var rowDrawn = false
        val card = { withState(pageVm) { s -> s.pagingData.items.any { it is ChatMessage.LocalApkMessage && it.apkInfo.label == "Sample Tool" } } }
        layout = { root.measureAndLayoutForTest(); pickerRoot.measureAndLayoutForTest(); texts().count { it == "Sample Tool" }.let { n -> if (n >= 2 || n == 1 && !card()) rowDrawn = true } }
        await("the picker's installed tab") { pickerNodes().any { "Apk local" in it.texts() } }
        pickerNodes().first { "Apk local" in it.texts() }.click()
        await("the installed app") { pickerNodes().any { "Sample Tool" in it.texts() } }
        pickerNodes().first { "Sample Tool" in it.texts() }.click()
        shadowOf(page).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        mine("the app's card echoed") { it is ChatMessage.LocalApkMessage && it.apkInfo.label == "Sample Tool" }
        watchApk.cancel()
        assertTrue(statuses.toString(), statuses.isNotEmpty())
        assertTrue(api.store.files.values.any { it.contentEquals(bytes) })
        await("the upload row drawn, and the card") { rowDrawn && "Sample Tool" in texts() }
        // the same app sent again once its upload is done: a second card goes to bob
        val uploads = GlobalContext.get().get<im.db.UploadApkDao>()
        await("the upload done") { runBlocking(kotlinx.coroutines.Dispatchers.IO) { uploads.getGroupByPkgName("org.sample.tool") }?.submitStatus == UploadStatus.Done }
        val cards = { withState(pageVm) { s -> s.pagingData.items.count { it is ChatMessage.LocalApkMessage && it.serverMsgId.isNotEmpty() && it.apkInfo.label == "Sample Tool" } } }
        await("the first card listed") { cards() == 1 }
        pageVm.sendLocalApk("org.sample.tool", 7, "ab12")
        await("the app's second card") { cards() == 2 }

        // a chat with nothing in it opens on the list's status art (its empty or error picture)
        ChatHomeLauncher.openSession(SessionPrivate(User().apply { uid = "nobody"; roleId = "nobody"; roleName = "Nobody" }))
        val empty = Robolectric.buildActivity(ChatHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val emptyRoot = (empty.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        layout = { emptyRoot.measureAndLayoutForTest() }
        await("the status shown") { nodes(emptyRoot.semanticsOwner.unmergedRootSemanticsNode).any { it.texts().any { t -> t == "Status empty" || t == "Status error" } } }
    }

    private fun windowViews(): List<android.view.View> = Class.forName("android.view.WindowManagerGlobal").let { g ->
        @Suppress("UNCHECKED_CAST") (g.getDeclaredField("mViews").apply { isAccessible = true }.get(g.getMethod("getInstance").invoke(null)) as List<android.view.View>).toList()
    }

    private fun <T : Any> android.view.View.find(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }
}
