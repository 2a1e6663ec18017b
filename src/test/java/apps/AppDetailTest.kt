/*
 * Exercises the app detail pages against a local ApiServer, with its store, shelf, download
 * requests and patch list. A few tests drive ApkDetailViewModel, ApkBtnStatusViewModel and
 * DownloadRepository directly and poll their state with await. Most open a page through a
 * navigator, pop the started intent, build the activity, and work its Compose semantics tree
 * through page, tap and shows; toasts, dialogs and share sheets are reached by walking plain
 * views. Reading koin signs the device in, so tests touch it before opening a page. The polling
 * helpers give up after about 10 s, and because tap picks buttons by their index among clickable
 * nodes, the tests depend on the order of the page's buttons.
 */
package apps

import android.content.pm.PackageInfo
import android.os.Looper
import apkdetail.ApkDetailState
import apkdetail.ApkDetailViewModel
import app.install.InstallState
import app.message.repository.AppState
import app.message.repository.AuthRepositoryImpl
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import download.DownloadRepository
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.data.entity.dload.ApkDloadInfo
import game.hero.ui.holder.impl.apk.ApkBtnStatusViewModel
import item2.ClickResult
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.launch.ApkDetailNavigator
import game.hero.ui.element.traditional.page.report.apk.ReportApkActivity
import app.apk.ApkDetailType
import game.hero.ui.element.compose.page.detail.apk.official.OfficialApkDetailActivity
import game.hero.ui.element.traditional.page.detail.apk.player.ApkDetailPlayerActivity
import game.hero.ui.element.compose.page.patch.list.PatchListActivity
import game.hero.ui.element.compose.page.apk.posts.ApkPostsActivity
import game.hero.ui.element.traditional.page.detail.patch.PatchDetailActivity
import game.hero.ui.element.traditional.page.scheme.ApkDetailSchemeActivity
import game.hero.ui.element.traditional.page.detail.album.AlbumDetailActivity

/** An app's detail pages (official, player, patch) and what the official one does: download, reserve, share; an app not in stock is asked for. */
@RunWith(RobolectricTestRunner::class)
class AppDetailTest {

    @org.junit.Before
    fun wakeCompose() = support.wakeCompose()

    companion object {
        // One server for the class. Since the signed-in user is global, tests read its id at run
        // time rather than assuming one.
        val server = ApiServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            System.setProperty("hero.api.url", server.start())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
            System.clearProperty("hero.api.url")
        }
    }

    // the device signs in as the splash does, so the calls carry its token
    private val koin by lazy {
        // JUnit builds a new instance for each test, so this lazy block signs in again in each
        // test that reads koin. first() blocks until the sign-in flow emits once.
        shadowOf(Looper.getMainLooper()).idle()
        GlobalContext.get().also { runBlocking { AuthRepositoryImpl(it).observeFeed().first() } }
    }

    /**
     * Tries up to 500 times, 20 ms apart, idling the main looper before each read of the view
     * model's state. It returns the first state that meets cond; otherwise it throws with the last
     * state in the message.
     */
    private fun <S : MavericksState> await(vm: MavericksViewModel<S>, cond: (S) -> Boolean): S {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = withState(vm) { it }
            if (cond(state)) return state
            Thread.sleep(20)
        }
        throw AssertionError("state never came: " + withState(vm) { it })
    }

    @Test
    fun anAppInStockIsShownAndDownloadedToInstall() {
        val app = server.store.addApp("Sky Quest", "com.sky", "", 0)
        // A minimal zip holding one classes.dex entry of a single byte, stored under this app's
        // file key so that a fetch of that key returns a readable archive.
        server.store.files["apk/com.sky-1.apk"] = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { it.putNextEntry(ZipEntry("classes.dex")); it.write(1) }
        }.toByteArray()
        // the detail page's data, and its button: downloadable, as nothing is installed
        val detail = ApkDetailViewModel(ApkDetailState(ApkUniqueId.Id(app.id)), koin.get())
        assertEquals("Sky Quest", await(detail) { it.infoAsync is Success }.infoAsync()!!.name)
        detail.refreshBtnStatus()
        // The cast throws if the status is anything other than Downloadable, which fails the test
        // right there.
        val button = await(detail) { it.apkStatus.status != null }.apkStatus.status as InstallState.Running.Downloadable
        val vm = ApkBtnStatusViewModel(koin)
        // Replays the button's flow one call at a time. fetchDownType decides the click's outcome,
        // fetchDownInfo loads details for it, and recordDownloadInfo hands them on, after which
        // the package's status must reach Installing. Each result is cast, so any other outcome
        // fails at that step.
        vm.fetchDownType(button.apkId, null, null)
        val type = await(vm) { it.fetchDownTypeState is Success }.fetchDownTypeState() as ClickResult.Download
        vm.fetchDownInfo(type.apkId, null, null)
        val info = await(vm) { it.fetchDownInfoState is Success }.fetchDownInfoState() as ApkDloadInfo.Detail
        vm.recordDownloadInfo(info)
        val repo = koin.get<DownloadRepository>()
        // loadDloadStatus is a flow, and first with a predicate waits up to 20 s for the
        // Installing status.
        runBlocking { withTimeout(20_000) { repo.loadDloadStatus("com.sky").first { it?.status is InstallState.Running.Installing } } }
        // The server counts each download of the app; exactly one means the flow fetched the app
        // only once.
        assertEquals(1, app.downloads)
    }

    @Test
    fun anAppNotInStockIsAskedForAndWaitsInLine() {
        val app = server.store.addApp("Road Race", "com.road", "", 0)
        val vm = ApkBtnStatusViewModel(koin)
        vm.fetchDownType(app.id, null, null)
        // No file is stored for this package, and the click's outcome must be a Request. Its
        // fields are passed straight back to requestDownload, with the id wrapped as
        // ApkUniqueId.Id.
        val r = await(vm) { it.fetchDownTypeState is Success }.fetchDownTypeState() as ClickResult.Request
        vm.requestDownload(ApkUniqueId.Id(r.uniqueId), r.label, r.iconUrl, r.pkgName, r.versionCode, r.versionName, r.stockerTip, null)
        await(vm) { it.requestDownState is Success }
        val status = runBlocking { withTimeout(20_000) { koin.get<DownloadRepository>().loadDloadStatus("com.road").first { it != null } } }
        // The expected state is first in line with the stocker flag false.
        assertEquals(InstallState.Pending.Awaiting(app.id, false, 1), status!!.status)
    }

    @Test
    fun aRequestBeingWorkedOnOrFailedShowsSoInsteadOfAPlaceInLine() {
        val repo = koin.get<DownloadRepository>()
        // the place the server gave: 0 while it works on the request, -1 once it failed
        repo.createPreDownload("901", "Busy Bee", "", "com.busy", 1, "1", false, null, 0)
        // The boolean just before the null argument reappears as the state's second field: false
        // for 901, true for 902.
        repo.createPreDownload("902", "Lost Key", "", "com.lost", 1, "1", true, null, -1)
        runBlocking { withTimeout(20_000) {
            assertEquals(InstallState.Pending.Processing("901", false), repo.loadDloadStatus("com.busy").first { it != null }!!.status)
            assertEquals(InstallState.Pending.Failure("902", true), repo.loadDloadStatus("com.lost").first { it != null }!!.status)
        } }
    }

    /** Opens the compose detail page the navigator started; its semantics root. */
    private fun page(): ViewRootForTest {
        // Pops started intents until one targets the official detail page and drops any others on
        // the way. The sequence ends at the first null, so first() throws if no such intent is
        // queued.
        val intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.first { it.component?.className == OfficialApkDetailActivity::class.java.name }
        val page = Robolectric.buildActivity(OfficialApkDetailActivity::class.java, intent).setup().get()
        // The content frame's first child hosts Compose, and that host's first child is the
        // Compose root view. It is cast to ViewRootForTest to reach the semantics owner.
        return (page.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
    }

    /**
     * Depth-first with the parent before its children, so indexes into this list follow the tree's
     * order.
     */
    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)

    /** Waits for the page's node showing [text], then taps its button [button] (0 download, then for an app open for reservation its reserve; then share, posts, comments, report, follow, album, publish, update request: 1 to 8 on a released app's page). */
    private fun tap(root: ViewRootForTest, text: String, button: Int) {
        shows(root, text)
        // Reads the merged tree, where a button carries its click action on a single node, and
        // keeps only nodes that have OnClick. The index counts within that filtered list, so any
        // new clickable node ahead of a button shifts every later index.
        nodes(root.semanticsOwner.rootSemanticsNode).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }[button]
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Waits for the page's node showing [text]. */
    private fun shows(root: ViewRootForTest, text: String) {
        // Reads the unmerged tree, so text inside a merged button is still found on its own node.
        fun texts() = nodes(root.semanticsOwner.unmergedRootSemanticsNode).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // Up to 500 rounds of 20 ms; once the text is found the remaining rounds do nothing, and
        // the assertion fails if it never appeared.
        repeat(500) { if (text !in texts()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertEquals(true, text in texts())
    }

    @Test
    fun anAppsLinkOpensItsPage() {
        val app = server.store.addApp("Link Run", "com.link", "", 0)
        // Reading koin signs in before the link is opened.
        koin
        // the link as the system hands it to the activity the manifest names for it
        val link = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("hero://apk?gameid=${app.id}"))
        // Resolving through the package manager checks that the manifest's filter accepts this
        // link; the !! fails the test if nothing handles it.
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)!!.activityInfo
        // The scheme activity goes on to start the detail page, which page() then finds among the
        // started intents.
        Robolectric.buildActivity(ApkDetailSchemeActivity::class.java, link.setClassName(target.packageName, target.name)).setup()
        shows(page(), "Link Run")
    }

    private fun waitFor(check: () -> Boolean) {
        // The same polling as shows, for any condition. check runs once more for the final
        // assertion.
        repeat(500) { if (!check()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertEquals(true, check())
    }

    @Test
    fun theNavigatorOpensTheAppsPageWhoseButtonDownloadsIt() {
        val app = server.store.addApp("Moon Walk", "com.moon", "", 0)
        server.store.files["apk/com.moon-1.apk"] = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { it.putNextEntry(ZipEntry("classes.dex")); it.write(1) }
        }.toByteArray()
        koin
        ApkDetailNavigator.openApkDetail(app.id)
        // Button 0 is download; the tap goes through the page itself rather than the view models
        // the first test drives.
        tap(page(), "Moon Walk", 0)
        // its files are fetched from the stand-in (which counts the download)
        waitFor { app.downloads == 1 }
    }

    @Test
    fun aDownloadedAppsPageButtonFollowsItsDownloadAndATapInstallsIt() {
        val apk = ByteArrayOutputStream().also { out -> ZipOutputStream(out).use { it.putNextEntry(ZipEntry("classes.dex")); it.write(1) } }.toByteArray()
        val sun = server.store.addApp("Sun Dial", "com.sun", "", 0)
        val rain = server.store.addApp("Rain Drop", "com.rain", "", 0)
        server.store.files["apk/com.sun-1.apk"] = apk
        server.store.files["apk/com.rain-1.apk"] = apk
        val res = RuntimeEnvironment.getApplication()
        koin
        ApkDetailNavigator.openApkDetail(sun.id)
        val root = page()
        tap(root, "Sun Dial", 0)
        val repo = koin.get<DownloadRepository>()
        // Each round blocks for the flow's current first value, until the status is Installing.
        waitFor { runBlocking { repo.loadDloadStatus("com.sun").first() }?.status is InstallState.Running.Installing }
        // its files in, the button offers to install them, and its tap opens the installer instead of downloading again
        tap(root, res.getString(game.hero.ui.element.traditional.R.string.string_common_apk_can_install), 0)
        // With the files in, the button's text is the install string; tap finds the node by that
        // text and presses button 0 again. The installer's pkgName extra must name the package.
        assertEquals("com.sun", started(game.hero.lib.installer.InstallActivity::class.java).getStringExtra("pkgName"))
        // Still a single download: the second tap did not fetch again.
        assertEquals(1, sun.downloads)
        // the other app's page still offers its download
        ApkDetailNavigator.openApkDetail(rain.id)
        // A fresh page for the other app must show the download text.
        shows(page(), res.getString(game.hero.ui.element.traditional.R.string.string_common_apk_can_dload))
    }

    @Test
    fun aStoreAppIsReservedFromItsPage() {
        // A shelf entry that is not yet released, so its page offers reserve as button 1, after
        // download.
        val quest = server.shelf.add("cn", "RPG", "Star Quest", released = false)
        koin
        // as the store's reserve list opens it
        ApkDetailNavigator.openOfficialApkDetail(ApkUniqueId.Id(quest.id), null, null)
        val root = page()
        tap(root, "Star Quest", 1)
        // The shelf records who reserved; a single entry means one reservation reached the server.
        waitFor { quest.reservedBy.size == 1 }
        // the button then tells it is reserved
        shows(root, RuntimeEnvironment.getApplication().getString(game.hero.ui.element.traditional.R.string.string_common_reserve_status_yes))
        // not yet released, it can't be downloaded
        tap(root, "Star Quest", 0)
        // Collects TextView texts depth-first under a view, so the text of a toast built from a
        // custom view can be searched. A null view gives an empty list.
        fun texts(v: android.view.View?): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) } ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
        val cannot = RuntimeEnvironment.getApplication().getString(game.hero.ui.element.traditional.R.string.string_common_cannot_download)
        waitFor { cannot in texts(org.robolectric.shadows.ShadowToast.getLatestToast()?.view) }
    }

    @Test
    fun aStoreAppIsAskedForAndFollowedFromItsPage() {
        val sea = server.shelf.add("cn", "RPG", "Sea Quest")
        koin
        // as the store's lists open it; it has no package file here, so its button asks for it
        ApkDetailNavigator.openOfficialApkDetail(ApkUniqueId.Id(sea.id), null, null)
        // shown, as its request dialog (a popup window) needs
        val page = Robolectric.buildActivity(OfficialApkDetailActivity::class.java, started(OfficialApkDetailActivity::class.java)).setup().visible().get()
        // started() pops the intent the navigator just started.
        val root = (page.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        // Reads WindowManagerGlobal's private list of root views by reflection, so views in popups
        // and dialogs are searched even though they sit outside the activity's decor view. A copy
        // is taken so that later window changes do not disturb the walk.
        val windows = { Class.forName("android.view.WindowManagerGlobal").let { g -> @Suppress("UNCHECKED_CAST")
            (g.getDeclaredField("mViews").apply { isAccessible = true }.get(g.getMethod("getInstance").invoke(null)) as List<android.view.View>).toList() } }
        fun all(v: android.view.View): List<android.view.View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } }.orEmpty())
        // Finds the dialog's continue button by its resource entry name among shown views.
        // runCatching covers ids that have no resource name.
        val ask = { windows().flatMap(::all).firstOrNull { it.isShown && it.id != android.view.View.NO_ID &&
            runCatching { it.resources.getResourceEntryName(it.id) }.getOrNull() == "btnDialogRequestDownloadContinue" } }
        // Taps download up to 10 times. After each tap it runs 60 rounds that advance the looper
        // clock 50 ms (3 s in all) with a 20 ms sleep, and it stops as soon as the dialog's button
        // shows.
        repeat(10) { if (ask() == null) { tap(root, "Sea Quest", 0); repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(20) } } }
        ask()!!.performClick()
        // The signed-in user's id; the server must list this user, and only this user, as the
        // requester.
        val me = AppState.userInfo.value!!.userId
        waitFor { server.downRequests[sea.id] == listOf(me) }
        // On a released app's page, button 5 is follow.
        tap(root, "Sea Quest", 5)
        shows(root, RuntimeEnvironment.getApplication().getString(game.hero.ui.element.traditional.R.string.string_common_follow_status_true))
    }

    /** The page's share sheet button titled by a string id, once the sheet shows. */
    private fun sheetButton(root: ViewRootForTest): (Int) -> android.view.View? {
        // The sheet is searched under this activity's window decor view.
        val activity = (root.view.context as android.app.Activity)
        // Breadth-first: each generation holds the children of the previous one, and the walk ends
        // at an empty level. The first share button whose label equals the string for the given id
        // wins, or null if there is none.
        return { text -> generateSequence(listOf<android.view.View>(activity.window.decorView)) { vs -> vs.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null } }
            .flatten().firstOrNull { it is game.hero.ui.element.traditional.page.dialog.share.RvItemShareDialogBottomBtn &&
                it.findViewById<TextView>(game.hero.ui.element.traditional.R.id.tvRvItemDialogShareBtnTxt)!!.text.toString() == activity.getString(text) } }
    }

    @Test
    fun theShareSheetsSettingOpensTheManagePageForSiteManagersOnly() {
        val tools = server.store.addApp("Tools", "com.tools", "", 1)
        koin
        val setting = game.hero.ui.element.traditional.R.string.string_dialog_share_btn4
        /** Opens the app's page and its share sheet (tapped a second apart until it shows); the sheet's buttons. */
        fun sheet(): (Int) -> android.view.View? {
            ApkDetailNavigator.openApkDetail(tools.id)
            val root = page()
            val button = sheetButton(root)
            // Taps share, button 1, up to 10 times, with 60 idle rounds of 20 ms after each, until
            // the first share button shows.
            repeat(10) { if (button(game.hero.ui.element.traditional.R.string.string_dialog_share_btn1) == null) {
                tap(root, "Tools", 1); repeat(60) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } } }
            // Climbs from a known button to its enclosing RecyclerView and scrolls to the last
            // item, so that a button at the end gets bound. Only attached rows are ever searched.
            val rv = { generateSequence(button(game.hero.ui.element.traditional.R.string.string_dialog_share_btn1)) { it.parent as? android.view.View }
                .filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first() }
            rv().scrollToPosition(rv().adapter!!.itemCount - 1)
            shadowOf(Looper.getMainLooper()).idle()
            return button
        }
        // a plain user's sheet has no setting button
        assertEquals(null, sheet()(setting))
        // made a site manager, the user signs in again: the setting button opens the app's manage page
        val me = server.store.users.getValue(app.message.repository.AppState.userInfo.value!!.userId)
        // The server's user record is raised to level 1 before the next sign-in reads it.
        me.level = 1
        runBlocking { AuthRepositoryImpl(koin).observeFeed().first() }
        // This sheet is opened while the user is a manager. Its finder keeps searching this page
        // after the level is reset below.
        val button = sheet()
        // a plain user again for the classes that follow (AppState outlives this one)
        me.level = 0
        runBlocking { AuthRepositoryImpl(koin).observeFeed().first() }
        // The lookup runs after the reset, yet the button it finds belongs to the sheet opened as
        // a manager.
        assertEquals(true, button(setting) != null)
        button(setting)!!.performClick()
        // Pops started intents until the manage page's and drops others on the way; it gives null
        // when none is queued yet.
        val manage = { generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .firstOrNull { it.component?.className == game.hero.ui.element.traditional.page.manage.apk.ManageApkActivity::class.java.name } }
        var started: android.content.Intent? = null
        // Keeps the first match across polls, since each call of manage consumes the intents it
        // pops.
        waitFor { started = started ?: manage(); started != null }
        assertEquals(tools.id, started!!.getStringExtra("mavericks:arg"))
    }

    @Test
    fun thePagesShareSheetCopiesTheLinkTheServerMadeAndReportsTheApp() {
        val app = server.store.addApp("Notes", "com.notes", "", 1)
        koin
        ApkDetailNavigator.openApkDetail(app.id)
        val root = page()
        val button = sheetButton(root)
        tap(root, "Notes", 1)
        waitFor { button(game.hero.ui.element.traditional.R.string.string_dialog_share_btn2) != null }
        // The button titled by string_dialog_share_btn2 is pressed, and then the clipboard's first
        // item is read.
        button(game.hero.ui.element.traditional.R.string.string_dialog_share_btn2)!!.performClick()
        val clip = RuntimeEnvironment.getApplication().getSystemService(android.content.ClipboardManager::class.java)!!
        // Only the path is compared, so the scheme and host the server puts in the link do not
        // matter. The path ends in the app's id.
        assertEquals("/s/1/${app.id}", java.net.URI(clip.primaryClip!!.getItemAt(0).text.toString()).path)
        // the sheet's report button opens the report page (a second sheet waits a second)
        Thread.sleep(1000)
        tap(root, "Notes", 1)
        waitFor { button(game.hero.ui.element.traditional.R.string.string_dialog_share_btn3) != null }
        button(game.hero.ui.element.traditional.R.string.string_dialog_share_btn3)!!.performClick()
        // peek leaves the intent queued; the wait ends once the next started activity is the
        // report page.
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.component?.className == ReportApkActivity::class.java.name }
    }

    @Test
    fun theAppsPostsButtonOpensItsPosts() {
        val app = server.store.addApp("Chess Club", "com.club", "", 0)
        koin
        // The post is created under a separate device's login, passing the second element of the
        // pair that login returns.
        val post = server.store.createPost(server.store.login("club-device", "android").second, app.id, "Club opening", "e4", emptyList())
        ApkDetailNavigator.openApkDetail(app.id)
        tap(page(), "Chess Club", 2)
        val intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.first { it.component?.className == ApkPostsActivity::class.java.name }
        val posts = Robolectric.buildActivity(ApkPostsActivity::class.java, intent).setup().get()
        val root = (posts.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        // a post opens its detail
        tap(root, "Club opening", 0)
        // The post detail receives its arguments as a Parcelable under the Mavericks key, and
        // their postsId must be the created post's id.
        assertEquals(post.id, started(game.hero.ui.element.traditional.page.detail.posts.PostsDetailActivity::class.java)
            .getParcelableExtra<game.hero.ui.holder.impl.detail.posts.PostsDetailArgs>("mavericks:arg")!!.postsId)
    }

    @Test
    fun thePlayerStylePageShowsTheApp() {
        val app = server.store.addApp("Lute Hero", "com.lute", "", 1)
        koin
        ApkDetailNavigator.openApkDetail(app.id, ApkDetailType.Player)
        val page = Robolectric.buildActivity(ApkDetailPlayerActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        // The player page's content is one TextView under the content frame's first child, whose
        // text must begin with the app's name on a line of its own.
        val text = { ((page.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text.toString() }
        waitFor { text().startsWith("Lute Hero\n") }
    }

    @Test
    fun anOlderVersionInstalledMakesThePagesButtonAnUpdate() {
        // An installed package with version code 0 under the same package name must turn the
        // page's button into an update.
        val app = server.store.addApp("Old Game", "com.old", "", 0, downloads = 0)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(
            PackageInfo().apply { packageName = "com.old"; longVersionCode = 0 })
        koin
        ApkDetailNavigator.openApkDetail(app.id)
        shows(page(), RuntimeEnvironment.getApplication().getString(game.hero.ui.element.traditional.R.string.string_common_apk_can_update))
    }
    @Test
    fun anAppsPatchEntryOpensItsPatchListAndAPatch() {
        val fix = server.store.addApp("Fix Me", "com.fix", "", 0)
        koin
        // Patches are added as raw maps, with pkg_name matching this app's package.
        server.patches += mapOf("id" to "7", "pkg_name" to "com.fix", "name" to "Speed fix", "desc" to "faster", "version" to "2.0",
            "images" to emptyList<String>(), "user" to mapOf("id" to "1", "nick" to "Ann", "avatarUrl" to ""))
        // the app's page shows its third site, the patch list, after its nine buttons (a released app offers no reserve)
        ApkDetailNavigator.openApkDetail(fix.id)
        val detail = page()
        shows(detail, "Patches")
        // In the merged clickable nodes, the patch entry is index 9.
        tap(detail, "Patches", 9)
        val app = RuntimeEnvironment.getApplication()
        val list = Robolectric.buildActivity(PatchListActivity::class.java, started(PatchListActivity::class.java)).setup().get()
        val root = (list.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)
        // Matches on a node's first text; the row reads as the patch name and version joined by a
        // space.
        fun row() = nodes(root.semanticsOwner.unmergedRootSemanticsNode).firstOrNull {
            it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "Speed fix 2.0" }
        // Idles until the row appears, for about 10 s at most; the !! below fails if it never did.
        repeat(500) { if (row() == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        row()!!.config[SemanticsActions.OnClick].action!!.invoke()
        val page = Robolectric.buildActivity(PatchDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val text = (page.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as TextView
        // The patch page shows name, version, description and author nick on separate lines of a
        // single TextView.
        assertEquals("Speed fix\n2.0\nfaster\nAnn", text.text.toString())
    }

    /** The next started activity of class [c], once one is started. */
    private fun started(c: Class<*>): android.content.Intent {
        var found: android.content.Intent? = null
        // found keeps the first match across polls; intents of other classes popped along the way
        // are dropped.
        waitFor { found = found ?: generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull { it.component?.className == c.name }; found != null }
        return found!!
    }

    @Test
    fun thePagesCommentAndReportButtonsOpenItsPostsAndItsReportPage() {
        val app = server.store.addApp("Kite Fly", "com.kite", "", 0)
        koin
        ApkDetailNavigator.openApkDetail(app.id)
        val root = page()
        // Button 3 must open the posts page with this app's id as apkId, and button 4 the report
        // page.
        tap(root, "Kite Fly", 3)
        assertEquals(app.id, started(ApkPostsActivity::class.java).getParcelableExtra<game.hero.ui.holder.impl.apk.posts.ApkPostsArgs>("mavericks:arg")!!.apkId)
        tap(root, "Kite Fly", 4)
        started(ReportApkActivity::class.java)
    }

    @Test
    fun aFollowedAppsPageOffersToUnfollowIt() {
        val app = server.store.addApp("Owl Call", "com.owl", "", 0)
        koin
        // The user is added to the app's likes on the server before the page opens, so the page
        // must load as followed.
        app.likes += AppState.userInfo.value!!.userId
        ApkDetailNavigator.openApkDetail(app.id)
        val root = page()
        shows(root, RuntimeEnvironment.getApplication().getString(game.hero.ui.element.traditional.R.string.string_common_follow_status_true))
        tap(root, "Owl Call", 5)
        // Tapping follow again must clear the like on the server.
        waitFor { app.likes.isEmpty() }
    }

    @Test
    fun thePagesFollowAndUpdateButtonsReachTheServer() {
        val app = server.store.addApp("Bird Song", "com.bird", "", 0)
        koin
        ApkDetailNavigator.openApkDetail(app.id)
        val root = page()
        tap(root, "Bird Song", 5)
        // The likes must hold exactly this user.
        waitFor { app.likes == setOf(AppState.userInfo.value!!.userId) }
        // the page shows the app followed once the server took it
        shows(root, RuntimeEnvironment.getApplication().getString(game.hero.ui.element.traditional.R.string.string_common_follow_status_true))
        // a new update request: the server took it
        tap(root, "Bird Song", 8)
        fun texts(v: android.view.View?): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) } ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
        val older = RuntimeEnvironment.getApplication().getString(game.hero.ui.element.traditional.R.string.string_apk_detail1_request_update_older)
        // Checks the latest toast each round; the final assertion needs that toast's views to hold
        // this one text and nothing else.
        repeat(500) { if (older !in texts(org.robolectric.shadows.ShadowToast.getLatestToast()?.view)) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertEquals(listOf(older), texts(org.robolectric.shadows.ShadowToast.getLatestToast()?.view))
    }

    @Test
    fun thePagesAlbumButtonInsertsTheAppIntoAnAlbum() {
        val app = server.store.addApp("Fox Run", "com.fox", "", 0)
        koin
        // An empty album owned by the signed-in user, so the insert page lists it.
        val album = server.store.createAlbum(server.store.users.getValue(AppState.userInfo.value!!.userId), "Kept", "", emptyList())
        ApkDetailNavigator.openApkDetail(app.id)
        insertIntoAlbum(page(), "Fox Run", 6, "Kept")
        waitFor { album.appIds == listOf(app.id) }
    }

    /** Taps the page's album button [button] once it shows [name], then the insert page's button of the album [title]. */
    private fun insertIntoAlbum(root: ViewRootForTest, name: String, button: Int, title: String) {
        tap(root, name, button)
        val insert = Robolectric.buildActivity(game.hero.ui.element.traditional.page.album.insert.AlbumInsertActivity::class.java,
            started(game.hero.ui.element.traditional.page.album.insert.AlbumInsertActivity::class.java)).setup().get()
        // Looks for the album's row by title among the insert list's attached rows; the result is
        // empty while the list is not there yet.
        val row = { insert.findViewById<androidx.recyclerview.widget.RecyclerView>(game.hero.ui.element.traditional.R.id.rvCommon)?.let { rv -> (0 until rv.childCount).map(rv::getChildAt) }.orEmpty()
            .firstOrNull { it.findViewById<TextView>(game.hero.ui.element.traditional.R.id.tvRvItemAlbumInsertTitle)?.text?.toString() == title } }
        waitFor { row() != null }
        row()!!.findViewById<TextView>(game.hero.ui.element.traditional.R.id.btnRvItemAlbumInsert)!!.performClick()
    }

    @Test
    fun aStoreAppIsInsertedIntoAnAlbumFromItsPageAndListedThere() {
        val tide = server.shelf.add("cn", "RPG", "Tide Quest")
        koin
        val album = server.store.createAlbum(server.store.users.getValue(AppState.userInfo.value!!.userId), "Shelf picks", "", emptyList())
        // as the store's lists open it
        ApkDetailNavigator.openOfficialApkDetail(ApkUniqueId.Id(tide.id), null, null)
        // A store app uses the same album button, index 6, as a released app.
        insertIntoAlbum(page(), "Tide Quest", 6, "Shelf picks")
        waitFor { album.appIds == listOf(tide.id) }
        // The album is opened by id, and its page's models are read straight from the Epoxy
        // adapter, so labels are checked without binding any views.
        app.launch.AlbumNavigator.openAlbumDetailById(album.id, emptyList(), 0, null, null)
        val shown = Robolectric.buildActivity(AlbumDetailActivity::class.java, started(AlbumDetailActivity::class.java)).setup().get()
        val apps = { (shown.findViewById<androidx.recyclerview.widget.RecyclerView>(game.hero.ui.element.traditional.R.id.rvAlbumDetailApkList)!!.adapter as com.airbnb.epoxy.EpoxyControllerAdapter)
            .copyOfModels.filterIsInstance<game.hero.ui.element.traditional.page.detail.album.RvItemAlbumDetailApkModel_>().map { it.info().label } }
        waitFor { apps() == listOf("Tide Quest") }
    }

    @Test
    fun thePublishDialogOpensThePostOrCoursePageWithTheApp() {
        val app = server.store.addApp("Pen Pal", "com.pen", "", 0)
        koin
        ApkDetailNavigator.openApkDetail(app.id)
        val root = page()
        // The publish dialog's views are looked up under the page's decor view.
        val decor = (root.view.context as android.app.Activity).window.decorView
        /** Opens the dialog (tapped again a second apart until it shows) and taps its view [id]; the page it opens. */
        fun pick(id: Int, page: Class<*>): game.hero.ui.holder.impl.create.posts.CreatePostsArgs.ApkInfo {
            // Taps publish, button 7, up to 10 times, with 60 idle rounds of 20 ms after each,
            // until the dialog's view shows.
            repeat(10) { if (decor.findViewById<android.view.View>(id) == null) { tap(root, "Pen Pal", 7); repeat(60) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } } }
            decor.findViewById<android.view.View>(id)!!.performClick()
            // started() waits for the chosen page, whose Mavericks argument is read as
            // CreatePostsArgs.ApkInfo.
            return started(page).getParcelableExtra("mavericks:arg")!!
        }
        val post = pick(game.hero.ui.element.traditional.R.id.ivDialogApkDetailPubShort, game.hero.ui.element.traditional.page.create.posts.CreatePostsActivity::class.java)
        assertEquals(listOf(false, app.id), listOf(post.isCourse, post.info.apkId))
        // Waits a second before the dialog is opened again for the second choice.
        Thread.sleep(1000)
        val course = pick(game.hero.ui.element.traditional.R.id.btnDialogApkDetailPubLong, game.hero.ui.element.compose.page.create.course.CreateCourseActivity::class.java)
        assertEquals(listOf(true, app.id), listOf(course.isCourse, course.info.apkId))
    }
}
