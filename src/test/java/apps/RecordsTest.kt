/*
 * These Robolectric tests drive the record-management screens end to end against a local API
 * server that is shared by the whole class, and each test uses its own package name. Each test
 * seeds the server's store or the local app database first. It then reaches a screen through a
 * navigator or launcher, builds the activity from the intent the app queued, and polls while
 * idling the main looper until a view or view-model state changes. The lazily built Koin property
 * signs the device in on first use, so view models made from it talk to a signed-in backend.
 * Helpers that look up views search the window's view tree depth-first. They then climb to the
 * nearest ancestor with a click listener, which is the view a user's tap would reach.
 */
package apps

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.os.Looper
import app.upload.ManageUploadRecordVM
import game.hero.ui.element.traditional.page.manage.record.upload.ManageUloadRecordFragment
import im.db.LocalAppDao
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import localapp.LocalAppInfoEntity
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import upload.repo.UploadRepository
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.launch.ManageRecordNavigator
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.page.manage.record.ManageRecordActivity
import game.hero.ui.element.traditional.page.manage.record.download.ManageDloadRecordFragment
import game.hero.ui.holder.impl.manage.record.ManageRecordArgs
import org.robolectric.Robolectric
import app.message.repository.AuthRepositoryImpl
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import game.hero.data.entity.dload.ApkDloadInfo
import game.hero.ui.holder.impl.apk.ApkBtnStatusViewModel
import game.hero.ui.holder.impl.manage.record.dload.ManageDloadRecordVM
import item2.ClickResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.api.ApiServer
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.launch.SearchHomeLauncher
import com.google.android.material.tabs.TabLayout
import game.hero.ui.element.compose.page.detail.apk.official.OfficialApkDetailActivity
import game.hero.ui.element.traditional.page.home.HomeActivity
import game.hero.ui.element.traditional.page.search.SearchHomeActivity
import game.hero.ui.element.traditional.page.splash.LauncherActivity

/** The record tabs: a download the app button started, and an app sent for upload, are listed, and deleting the selected record drops it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class RecordsTest {

    /**
     * The server starts before the first test of the class and stops after the last.
     */
    companion object {
        val server = ApiServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The address that start() returns is published as a system property before any
            // activity or Koin lookup runs, so app code built during the tests targets this
            // server.
            System.setProperty("hero.api.url", server.start())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
            // Clearing the property keeps a later test class from reaching a server that has
            // already stopped.
            System.clearProperty("hero.api.url")
        }
    }

    /**
     * The first access drains the main looper so pending startup work runs. It then blocks until
     * the auth repository's feed emits once, so the returned container belongs to a signed-in
     * session. Later accesses reuse that container without waiting again.
     */
    private val koin by lazy {
        shadowOf(Looper.getMainLooper()).idle()
        GlobalContext.get().also { runBlocking { AuthRepositoryImpl(it).observeFeed().first() } }
    }

    /**
     * Runs up to 500 rounds: each round drains the main looper so posted state updates apply,
     * reads the current state, returns it if cond holds, and otherwise sleeps 20 ms. That adds up
     * to about 10 s of sleeping. On timeout, the last state goes into the failure message.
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

    /**
     * The view itself wins if it matches. Otherwise its children are searched in index order and
     * the first match found at any depth is returned. A non-matching leaf, or a tree with no
     * match, gives null.
     */
    private fun view(v: View, want: (View) -> Boolean): View? =
        v.takeIf(want) ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { view(g.getChildAt(it), want) } }

    /**
     * Up to 1000 rounds of idle, check and 20 ms sleep, so about 20 s before it fails.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(1000) { shadowOf(Looper.getMainLooper()).idle(); if (check()) return; Thread.sleep(20) }
        throw AssertionError("timed out")
    }

    /**
     * Builds an in-memory zip whose single entry, classes.dex, holds one byte. use closes the zip
     * stream, which writes the archive's directory, before toByteArray runs in the outer
     * expression, so the bytes form a complete archive.
     */
    private fun apk() = java.io.ByteArrayOutputStream().also { out ->
        java.util.zip.ZipOutputStream(out).use { it.putNextEntry(java.util.zip.ZipEntry("classes.dex")); it.write(1) } }.toByteArray()
    /**
     * Each call removes one intent from the application's queue of started activities and returns
     * null once the queue is empty.
     */
    private fun next() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** The app's start up to its home screen, signed in. */
    private fun home(): HomeActivity {
        // Marks the app's own uid as owning its package name, so package lookups for that uid
        // succeed under the shadow package manager.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
        Robolectric.buildActivity(LauncherActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        // Advancing the looper clock by 4 s runs work the launcher posts with a delay up to that
        // long, including the start of the next activity that next() then reads.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
        return Robolectric.buildActivity(HomeActivity::class.java, next()).setup().visible().get()
    }

    @Test
    fun anAppFoundBySearchIsDownloadedFromItsDetail() {
        // The server's store gets the app; its returned record is checked at the end for the
        // download count.
        val app = server.store.addApp("Cloud Quest", "com.cloud", "", 0)
        server.store.files["apk/com.cloud-1.apk"] = apk()
        val home = home()
        SearchHomeLauncher.open() // the index's search bar
        val search = Robolectric.buildActivity(SearchHomeActivity::class.java, next()).setup().visible().get()
        // Setting the text alone doesn't search; the editor action with IME_ACTION_SEARCH submits
        // the query.
        search.findViewById<EditText>(R.id.etCommonSearchInput)!!.run { setText("Cloud"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        val label = { view(search.window.decorView) { it.id == R.id.tvRvItemSearchHomeApkLabel } }
        waitFor { label() != null }
        // The label TextView has no listener of its own, so the walk goes up the parent chain to
        // the first view that handles clicks, which is the result row.
        generateSequence(label()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        val detail = Robolectric.buildActivity(OfficialApkDetailActivity::class.java, next()).setup().visible().get()
        // Flattens a semantics tree in pre-order, the node before its children.
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)
        // The detail page is Compose, so the search first finds the view implementing
        // ViewRootForTest. It then scans its unmerged semantics tree for the node whose first text
        // equals the "can download" string. The result is null until that view and text exist.
        val download = {
            (view(detail.window.decorView) { it is ViewRootForTest } as ViewRootForTest?)?.semanticsOwner?.unmergedRootSemanticsNode?.let(::nodes)
                ?.firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == detail.getString(R.string.string_common_apk_can_dload) }
        }
        waitFor { download() != null }
        // The click action is taken from the text node's parent, so the tap reaches the button
        // that holds the label.
        download()!!.parent!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The test passes once the server has served exactly one download of this app.
        waitFor { app.downloads == 1 }
    }

    /**
     * Collects the text of every view with this id, depth-first in child order. A matched view
     * that isn't a TextView fails the cast.
     */
    private fun texts(view: View, id: Int): List<String> = when {
        view.id == id -> listOf((view as TextView).text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), id) }
        else -> emptyList()
    }

    /** The app button's download of [app]: its type, its files, recorded as the button records them. */
    private fun download(app: stubs.api.ApiStore.App) {
        // Does what the app button does, in two requests: the download type gives an apkId, which
        // fetches the download info, and that Detail is then recorded.
        val button = ApkBtnStatusViewModel(koin)
        button.fetchDownType(app.id, null, null)
        // The cast fails the test if the server offers anything other than a plain download for
        // this app.
        val type = await(button) { it.fetchDownTypeState is Success }.fetchDownTypeState() as ClickResult.Download
        button.fetchDownInfo(type.apkId, null, null)
        button.recordDownloadInfo(await(button) { it.fetchDownInfoState is Success }.fetchDownInfoState() as ApkDloadInfo.Detail)
    }

    private fun records(): ManageRecordActivity {
        // The navigator only queues an intent, and earlier steps may have queued others first.
        ManageRecordNavigator.openManageRecord(ManageRecordArgs.Dload)
        // Drains the queue, skipping intents for other activities, and takes the first one aimed
        // at ManageRecordActivity. If none is queued, first throws NoSuchElementException.
        val intent = generateSequence { next() }.first { it.component?.className == ManageRecordActivity::class.java.name }
        return Robolectric.buildActivity(ManageRecordActivity::class.java, intent).setup().visible().get()
    }

    /** The row of [label] on [page]: the view that takes its clicks. */
    private fun row(page: ManageRecordActivity, label: String) = view(page.window.decorView) { it.id == R.id.tvRvItemManageRecordLabel && (it as TextView).text == label }
        ?.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() } }

    /** Taps, then waits about 2 s for [check]; taps again while it fails. */
    private fun tapUntil(tap: () -> Unit, check: () -> Boolean) {
        // Each of the 10 taps is followed by up to 40 checks, each after 50 ms of looper time and
        // a 20 ms sleep. That gives 2 s of looper time per tap and at most 400 checks. A check
        // that passes on the third round after the second tap returns at once without tapping
        // again.
        repeat(10) { tap(); repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); if (check()) return; Thread.sleep(20) } }
        throw AssertionError("timed out")
    }

    @Test
    fun aRowsButtonFollowsItsDownloadUntilTheAppIsInstalled() {
        val rain = server.store.addApp("Rain Drop", "com.rain", "", 0)
        server.store.files["apk/com.rain-1.apk"] = byteArrayOf(1)
        // Keeps every status the use case reports, in order; the test only ever reads the last
        // one.
        val shown = java.util.concurrent.CopyOnWriteArrayList<app.install.InstallState>()
        // A bare FragmentActivity only serves as the lifecycle owner that the use case observes
        // with.
        val owner = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        // Follows the download status of version 1 of this package; every reported status is
        // appended to shown.
        game.hero.ui.element.traditional.usecase.ObserveDloadUseCase(owner) { _, _, status -> shown += status }.observe(rain.id, "com.rain", 1, "row")
        // Before any download, the row must settle on Downloadable for exactly this id, package
        // and version.
        waitFor { shown.lastOrNull() == app.install.InstallState.Running.Downloadable(rain.id, "com.rain", 1, false) }

        val button = ApkBtnStatusViewModel(koin)
        button.fetchDownType(rain.id, null, null)
        val type = await(button) { it.fetchDownTypeState is Success }.fetchDownTypeState() as ClickResult.Download
        button.fetchDownInfo(type.apkId, null, null)
        button.recordDownloadInfo(await(button) { it.fetchDownInfoState is Success }.fetchDownInfoState() as ApkDloadInfo.Detail)
        // Recording the download must move the status away from Downloadable.
        waitFor { shown.last() !is app.install.InstallState.Running.Downloadable }

        // installed at the version asked for, the app opens whatever its download shows
        val pm = RuntimeEnvironment.getApplication().packageManager
        // Installs the package at version 1, which is the version that was downloaded.
        shadowOf(pm).installPackage(PackageInfo().apply {
            packageName = "com.rain"; longVersionCode = 1; applicationInfo = ApplicationInfo().apply { packageName = "com.rain" }
        })
        // The installed-app source is reloaded explicitly so it sees the new package before the
        // status is checked.
        runBlocking { koin.get<app.apk.InstalledApkSource>().loadInstalledApks() }
        // Once the package is installed at the right version, the status becomes a launch of it.
        waitFor { shown.last() == app.install.InstallState.Opening.Launch("com.rain") }
    }

    @Test
    fun aDownloadIsListedAndDeletedThroughItsDialog() {
        val app = server.store.addApp("Moon Walk", "com.moon", "", 0)
        server.store.files["apk/com.moon-1.apk"] = byteArrayOf(1)
        // The record exists before the page opens, so the download tab shows it from its first
        // load.
        download(app)
        val page = records()
        waitFor { row(page, "Moon Walk") != null }
        // the tabs and the edit button stand apart, each with room to tap
        val rects = listOf(R.id.btnManageRecordTabDownload, R.id.btnManageRecordTabUpload, R.id.btnManageRecordTabUpdate, R.id.btnManageRecordEdit).map { id ->
            page.findViewById<View>(id)!!.let { v -> IntArray(2).also(v::getLocationOnScreen).let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } } }
        // The expected value is an empty list, so a failure message shows every overlapping index
        // pair i<j, such as (0 to 3) for the download tab against the edit button, followed by any
        // rectangle with zero width or height.
        assertEquals(emptyList<Any>(), rects.indices.flatMap { i -> rects.indices.filter { j -> i < j && android.graphics.Rect.intersects(rects[i], rects[j]) }.map { i to it } } +
            rects.filter { it.isEmpty })
        val select = { row(page, "Moon Walk")?.findViewById<android.widget.ImageView>(R.id.ivRvItemManageRecordSelect) }
        // Entering edit mode shows the selection icon on each row; the test taps edit until this
        // row's icon is visible.
        tapUntil({ page.findViewById<View>(R.id.btnManageRecordEdit)!!.performClick() }) { select()?.visibility == View.VISIBLE }
        // The record fragments sit in the child fragment managers of the activity's fragments.
        // single fails unless exactly one download fragment exists.
        val tab = page.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<ManageDloadRecordFragment>().single()
        // In edit mode a row tap selects the row, which shows up as a non-empty selectedApks in
        // the fragment's view model.
        tapUntil({ row(page, "Moon Walk")!!.performClick() }) { withState(tab.viewModel) { it.selectedApks }.isNotEmpty() }
        // the delete dialog, once it shows
        val dialog = { (ManageDloadRecordFragment::class.java.getDeclaredField("recordDeleteDialog\$delegate").apply { isAccessible = true }.get(tab) as Lazy<*>)
            .takeIf { it.isInitialized() }?.value as razerdp.basepopup.BasePopupWindow? }
        // Non-null only while the dialog is showing and its content contains the confirm button.
        val confirm = { dialog()?.takeIf { it.isShowing }?.contentView?.findViewById<View>(R.id.btnDialogManageRecordDeleteConfirm) }
        tapUntil({ page.findViewById<View>(R.id.btnManageRecordListDelete)!!.performClick() }) { confirm() != null }
        // Confirming removes the record, and with it the row's label.
        tapUntil({ confirm()?.performClick() }) { row(page, "Moon Walk") == null }
    }

    @Test
    fun aDownloadedAppIsInstalledFromItsRecord() {
        val app = server.store.addApp("Sun Dial", "com.sun", "", 0)
        server.store.files["apk/com.sun-1.apk"] = apk()
        download(app)
        // Blocks for up to 20 s until the repository's status flow for the package reports
        // Installing. Otherwise withTimeout throws and fails the test.
        runBlocking { kotlinx.coroutines.withTimeout(20_000) { koin.get<download.DownloadRepository>().loadDloadStatus("com.sun").first { it?.status is app.install.InstallState.Running.Installing } } }
        val page = records()
        waitFor { row(page, "Sun Dial") != null }
        // its row's install button opens the installer with the downloaded package
        var started: android.content.Intent? = null
        // started keeps the first installer intent found. Later rounds don't drain the queue any
        // further, and a repeated tap's intent is ignored.
        tapUntil({ row(page, "Sun Dial")!!.findViewById<View>(R.id.btnRvItemManageRecord)!!.performClick() }) {
            started = started ?: generateSequence { next() }.firstOrNull { it.component?.className == game.hero.lib.installer.InstallActivity::class.java.name }
            started != null
        }
        // The installer intent must name the downloaded package.
        assertEquals("com.sun", started!!.getStringExtra("pkgName"))
    }

    @Test
    fun anUploadIsListedAndDeleted() {
        val apps = koin.get<LocalAppDao>()
        val app = RuntimeEnvironment.getApplication()
        // A 5000-byte file serves as the package's APK, because the package info below points its
        // source directories at it.
        val apk = File(app.filesDir, "base.apk").apply { writeBytes(ByteArray(5000) { it.toByte() }) }
        val icon = File(app.filesDir, "icon.png")
        // A 4×4 PNG written to disk; its path is stored as the local app's icon.
        icon.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "org.sample.tool"
            applicationInfo = ApplicationInfo().apply { packageName = "org.sample.tool"; publicSourceDir = apk.path; sourceDir = apk.path }
        })
        runBlocking {
            // Room-style DAO calls run on the IO dispatcher rather than the test thread; the
            // record describes version 7 ("1.7") with the icon path.
            withContext(Dispatchers.IO) { apps.replaceApps(listOf("org.sample.tool"), listOf(LocalAppInfoEntity("org.sample.tool", "Sample Tool",
                0, 0, 7, "1.7", false, false, icon.path, "ab12", 0, "", 0, "", true, true))) }
            // first() blocks until the upload report emits once, so the record exists before the
            // page opens.
            koin.get<UploadRepository>().reportUpload(true, "", "org.sample.tool", "useful", emptyList(), 2).first()
        }

        // the records page's upload tab lists it; edit mode, its row, delete and the dialog's confirm remove it
        val page = records()
        // Looked up afresh on each call, because the upload fragment may not exist until its tab
        // is chosen.
        val tab = { page.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<ManageUloadRecordFragment>().singleOrNull() }
        val row = { tab()?.view?.let { v -> view(v) { it.id == R.id.tvRvItemManageRecordLabel && (it as TextView).text == "Sample Tool" } }
            ?.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() } } }
        // The page opens on the download tab, so the test taps the upload tab until its row
        // appears.
        tapUntil({ page.findViewById<View>(R.id.btnManageRecordTabUpload)!!.performClick() }) { row() != null }
        tapUntil({ page.findViewById<View>(R.id.btnManageRecordEdit)!!.performClick() }) { withState(tab()!!.viewModel) { it.isEditMode } }
        // In edit mode a row tap adds the package to selectPkgNameList.
        tapUntil({ row()!!.performClick() }) { withState(tab()!!.viewModel) { it.selectPkgNameList }.isNotEmpty() }
        // The same reflective read of the lazy delete dialog, here on the upload fragment.
        val dialog = { (ManageUloadRecordFragment::class.java.getDeclaredField("recordDeleteDialog\$delegate").apply { isAccessible = true }.get(tab()) as Lazy<*>)
            .takeIf { it.isInitialized() }?.value as razerdp.basepopup.BasePopupWindow? }
        val confirm = { dialog()?.takeIf { it.isShowing }?.contentView?.findViewById<View>(R.id.btnDialogManageRecordDeleteConfirm) }
        // The delete button is looked up inside the fragment's own view.
        tapUntil({ tab()!!.requireView().findViewById<View>(R.id.btnManageRecordListDelete)!!.performClick() }) { confirm() != null }
        tapUntil({ confirm()?.performClick() }) { row() == null }
        // its list empty, the page leaves edit mode
        waitFor { page.findViewById<TextView>(R.id.btnManageRecordEdit)!!.text == page.getString(R.string.string_common_edit) }
        // The bar of edit actions is hidden as well, not merely emptied.
        assertEquals(View.GONE, tab()!!.requireView().findViewById<View>(R.id.layoutManageRecordListEdit)!!.visibility)
    }

    @Test
    fun anUploadTheServerRefusedStaysAndIsSentWhenItsButtonResumesIt() {
        val ctx = RuntimeEnvironment.getApplication()
        // A 3000-byte file of repeating bytes serves as the APK the package info points at.
        val apk = File(ctx.filesDir, "retry.apk").apply { writeBytes(ByteArray(3000) { (it * 7).toByte() }) }
        val icon = File(ctx.filesDir, "retry.png")
        icon.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(ctx.packageManager).installPackage(PackageInfo().apply {
            packageName = "org.sample.retry"
            applicationInfo = ApplicationInfo().apply { packageName = "org.sample.retry"; publicSourceDir = apk.path; sourceDir = apk.path }
        })
        // the stand-in refuses the upload's submit until the button has resumed it
        @Suppress("UNCHECKED_CAST")
        val routes = ApiServer::class.java.getDeclaredField("routes").apply { isAccessible = true }.get(server) as MutableMap<String, (Any?) -> Any?>
        // The working handler is kept so the finally block can put it back.
        val submit = routes.getValue("POST /v2/game/uploadApk")
        // Every submit now fails with an API error, so the upload stays unsent.
        routes["POST /v2/game/uploadApk"] = { throw stubs.api.ApiStore.ApiError(1, "busy") }
        val apps = koin.get<LocalAppDao>()
        // The finally block puts the handler back even if a step fails, so later tests in the
        // class get a working submit.
        try {
            runBlocking {
                withContext(Dispatchers.IO) { apps.replaceApps(listOf("org.sample.retry"), listOf(LocalAppInfoEntity("org.sample.retry",
                    "Retry Tool", 0, 0, 9, "1.9", false, false, icon.path, "ef56", 0, "", 0, "", true, true))) }
                // The first report runs against the refusing route.
                koin.get<UploadRepository>().reportUpload(true, "", "org.sample.retry", "useful", emptyList(), 2).first()
            }
            val groups = koin.get<im.db.UploadApkDao>()
            // The refused upload stays in the database, with its group's submit status back at
            // Idle rather than removed.
            waitFor { runBlocking(Dispatchers.IO) { groups.getGroupByPkgName("org.sample.retry") }?.submitStatus == app.upload2.UploadStatus.Idle }
            // the upload button's tap on a failed upload
            val button = ApkBtnStatusViewModel(koin)
            button.resumeUpload("org.sample.retry")
            // resumeUpload must report Success before the handler is restored.
            await(button) { it.resumeUloadAsync is Success }
        } finally {
            routes["POST /v2/game/uploadApk"] = submit
        }
        // After the restore, the resumed upload's submit reaches the working handler, which stores
        // the app at version 9, the version from the local record.
        waitFor { server.store.apps.values.any { it.pkgName == "org.sample.retry" && it.versionCode == 9 } }
    }

    @Test
    fun anInstalledAppTheServerHasNewerIsDownloadedFromTheUpdateTab() {
        // Adds the app and replaces its store entry with a copy at version 3, so the server holds
        // a newer version. The copy is what app names from here on.
        val app = server.store.addApp("Star Map", "com.star", "", 0).let { it.copy(versionCode = 3).also { n -> server.store.apps[it.id] = n } }
        server.store.files["apk/com.star-3.apk"] = apk()
        val apps = koin.get<LocalAppDao>()
        // The local database records the package at version 1 ("1.0"), older than the server's 3.
        runBlocking { withContext(Dispatchers.IO) { apps.replaceApps(listOf("com.star"), listOf(LocalAppInfoEntity("com.star", "Star Map",
            0, 0, 1, "1.0", false, false, "", "cd34", 0, "", 0, "", true, true))) } }

        val home = home()
        // Selects the second tab of the home screen, index 1, where the record button appears.
        home.findViewById<TabLayout>(R.id.tabHome)!!.getTabAt(1)!!.select()
        waitFor { home.findViewById<View>(R.id.btnHomeStoreRecord) != null }
        assertEquals(true, home.findViewById<android.widget.ImageView>(R.id.btnHomeStoreRecord)!!.drawable != null) // the button shows its icon
        home.findViewById<View>(R.id.btnHomeStoreRecord)!!.performClick()
        val page = Robolectric.buildActivity(ManageRecordActivity::class.java, next()).setup().visible().get()
        tapUntil({ page.findViewById<View>(R.id.btnManageRecordTabUpdate)!!.performClick() }) {
            // The update row's status text starts with local and server versions, here 1 then 3.
            texts(page.window.decorView, R.id.tvRvItemManageRecordStatus).any { it.startsWith("1->3") } }
        // Exactly one row is listed, and it is this app.
        assertEquals(listOf(app.name), texts(page.window.decorView, R.id.tvRvItemManageRecordLabel))
        // its button downloads the new version
        tapUntil({ page.findViewById<View>(R.id.btnRvItemManageRecordUpdate)!!.performClick() }) { app.downloads == 1 }
    }

    @Test
    fun theUploadTabsSelectAllPressedTwiceClearsTheSelectionAgain() {
        // A view model built straight from the container, with no screen around it.
        val vm = ManageUploadRecordVM(koin)
        // The first clear() call turns select-all on.
        vm.clear()
        await(vm) { it.isSelectAll }
        // The second call turns it off again and empties the selected packages.
        vm.clear()
        await(vm) { !it.isSelectAll && it.selectPkgNameList.isEmpty() }
    }
}
