package apps

import android.os.Looper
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

/** The download records tab: a download the app button started is listed, and deleting the selected record drops it. */
@RunWith(RobolectricTestRunner::class)
class DownloadRecordsTest {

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
}
