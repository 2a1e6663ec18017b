package apps

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.os.Looper
import app.upload.ManageUploadRecordVM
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

/** The record tabs: a download the app button started, and an app sent for upload, are listed, and deleting the selected record drops it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class RecordsTest {

    companion object {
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

    private val koin by lazy {
        shadowOf(Looper.getMainLooper()).idle()
        GlobalContext.get().also { runBlocking { AuthRepositoryImpl(it).observeFeed().first() } }
    }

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
    fun aDownloadIsListedAndDeleted() {
        val app = server.store.addApp("Sky Quest", "com.sky", "", 0)
        server.store.files["apk/com.sky-1.apk"] = byteArrayOf(1)
        val button = ApkBtnStatusViewModel(koin)
        button.fetchDownType(app.id, null, null)
        val type = await(button) { it.fetchDownTypeState is Success }.fetchDownTypeState() as ClickResult.Download
        button.fetchDownInfo(type.apkId, null, null)
        button.recordDownloadInfo(await(button) { it.fetchDownInfoState is Success }.fetchDownInfoState() as ApkDloadInfo.Detail)

        val records = ManageDloadRecordVM(koin)
        assertEquals(listOf("com.sky"), await(records) { it.list.isNotEmpty() }.list.map { it.data.pkgName })
        records.setEditMode(true)
        records.setSelectedApk(app.id)
        records.delete(false)
        await(records) { it.list.isEmpty() }
    }

    private fun texts(view: View, id: Int): List<String> = when {
        view.id == id -> listOf((view as TextView).text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), id) }
        else -> emptyList()
    }

    @Test
    fun theRecordsPageListsADownload() {
        val app = server.store.addApp("Moon Walk", "com.moon", "", 0)
        server.store.files["apk/com.moon-1.apk"] = byteArrayOf(1)
        val button = ApkBtnStatusViewModel(koin)
        button.fetchDownType(app.id, null, null)
        val type = await(button) { it.fetchDownTypeState is Success }.fetchDownTypeState() as ClickResult.Download
        button.fetchDownInfo(type.apkId, null, null)
        button.recordDownloadInfo(await(button) { it.fetchDownInfoState is Success }.fetchDownInfoState() as ApkDloadInfo.Detail)

        ManageRecordNavigator.openManageRecord(ManageRecordArgs.Dload)
        val page = Robolectric.buildActivity(ManageRecordActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().visible().get()
        for (i in 0..100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (texts(page.window.decorView, R.id.tvRvItemManageRecordLabel).isNotEmpty()) break
            Thread.sleep(20)
        }
        assertEquals(listOf("Moon Walk"), texts(page.window.decorView, R.id.tvRvItemManageRecordLabel))
    }

    @Test
    fun anUploadIsListedAndDeleted() {
        val apps = koin.get<LocalAppDao>()
        val app = RuntimeEnvironment.getApplication()
        val apk = File(app.filesDir, "base.apk").apply { writeBytes(ByteArray(5000) { it.toByte() }) }
        val icon = File(app.filesDir, "icon.png")
        icon.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "org.sample.tool"
            applicationInfo = ApplicationInfo().apply { packageName = "org.sample.tool"; publicSourceDir = apk.path; sourceDir = apk.path }
        })
        runBlocking {
            withContext(Dispatchers.IO) { apps.replaceApps(listOf("org.sample.tool"), listOf(LocalAppInfoEntity("org.sample.tool", "Sample Tool",
                0, 0, 7, "1.7", false, false, icon.path, "ab12", 0, "", 0, "", true, true))) }
            koin.get<UploadRepository>().reportUpload(true, "", "org.sample.tool", "useful", emptyList(), 2).first()
        }

        val records = ManageUploadRecordVM(koin)
        assertEquals(listOf("org.sample.tool"), await(records) { it.list.isNotEmpty() }.list.map { it.data.pkgName.value })
        records.setEditMode(true)
        records.removePackage("org.sample.tool")
        records.delete()
        await(records) { it.list.isEmpty() }
    }

    @Test
    fun theUpdateTabListsAnInstalledAppTheServerHasNewer() {
        val app = server.store.addApp("Star Map", "com.star", "", 0).let { it.copy(versionCode = 3).also { n -> server.store.apps[it.id] = n } }
        val apps = koin.get<LocalAppDao>()
        runBlocking { withContext(Dispatchers.IO) { apps.replaceApps(listOf("com.star"), listOf(LocalAppInfoEntity("com.star", "Star Map",
            0, 0, 1, "1.0", false, false, "", "cd34", 0, "", 0, "", true, true))) } }

        ManageRecordNavigator.openManageRecord(ManageRecordArgs.Update)
        val page = Robolectric.buildActivity(ManageRecordActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().visible().get()
        for (i in 0..100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (texts(page.window.decorView, R.id.tvRvItemManageRecordLabel).isNotEmpty()) break
            Thread.sleep(20)
        }
        assertEquals(listOf(app.name), texts(page.window.decorView, R.id.tvRvItemManageRecordLabel))
        assertEquals("1->3", texts(page.window.decorView, R.id.tvRvItemManageRecordStatus).single().substringBefore("("))
    }
}
