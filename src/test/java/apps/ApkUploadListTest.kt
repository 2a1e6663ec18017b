package apps

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.feed.PostsFeedSource
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import game.hero.ui.element.traditional.page.home.HomeActivity
import game.hero.ui.element.traditional.page.splash.LauncherActivity
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.page.upload.list.ApkUploadListActivity
import game.hero.ui.element.traditional.page.upload.prepare.ApkUloadPrepareActivity
import game.hero.ui.element.traditional.weight.ProgressBtnView
import im.db.LocalAppDao
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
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
import org.robolectric.annotation.GraphicsMode
import stubs.api.ApiServer

/** The upload list shows the installed apps; picking one opens the prepare page, whose send uploads it and returns its id to the list's caller. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ApkUploadListTest {

    companion object {
        val server = ApiServer()

        @JvmStatic @BeforeClass
        fun startServer() = System.setProperty("hero.api.url", server.start()).let {}

        @JvmStatic @AfterClass
        fun stopServer() { server.stop(); System.clearProperty("hero.api.url") }
    }

    @org.junit.Before
    fun wakeCompose() = support.wakeCompose()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private suspend fun until(check: () -> Boolean) = withTimeout(10_000) { while (!check()) { idle(); delay(50) } }

    @Test
    fun pickedAppIsUploadedAndItsIdReturned() = runBlocking {
        idle()
        val koin = GlobalContext.get()
        val app = RuntimeEnvironment.getApplication()
        val apk = File(app.filesDir, "tool.apk").apply { writeBytes(ByteArray(4000) { (it * 3).toByte() }) }
        val icon = File(app.filesDir, "tool.png")
        icon.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "org.sample.tool"
            applicationInfo = ApplicationInfo().apply { packageName = "org.sample.tool"; publicSourceDir = apk.path; sourceDir = apk.path }
        })
        withContext(Dispatchers.IO) { koin.get<LocalAppDao>().replaceApps(listOf("org.sample.tool"), listOf(LocalAppInfoEntity("org.sample.tool",
            "Sample Tool", 0, 0, 7, "1.7", false, false, icon.path, "ab12", 0, "", 0, "", true, true))) }
        koin.get<PostsFeedSource>().observeFeed().first() // signed in

        // the app's start, its personal tab's stock page: its upload button opens the list
        shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
        Robolectric.buildActivity(LauncherActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        home.findViewById<TabLayout>(R.id.tabHome)!!.run { getTabAt(tabCount - 1)!!.select() }
        until { home.findViewById<ViewPager>(R.id.vpPersonal) != null }
        home.findViewById<ViewPager>(R.id.vpPersonal)!!.currentItem = 1
        until { home.findViewById<View>(R.id.btnHomePersonalStockUploadApk) != null }
        home.findViewById<View>(R.id.btnHomePersonalStockUploadApk)!!.performClick()
        val list = Robolectric.buildActivity(ApkUploadListActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        until { list.findViewById<TextView>(R.id.tvRvItemApkUploadLabel)?.text == "Sample Tool" }
        list.findViewById<ProgressBtnView>(R.id.btnRvItemApkUploadProgress)!!.performClick()
        idle()

        val started = shadowOf(list).nextStartedActivityForResult
        val prepare = Robolectric.buildActivity(ApkUloadPrepareActivity::class.java, started.intent).setup().visible().get()
        idle()
        prepare.findViewById<EditText>(R.id.etUloadPrepareTip)!!.setText("handy")
        prepare.findViewById<Button>(R.id.btnUloadPrepareContinue)!!.performClick()
        until { prepare.isFinishing }
        until { server.store.apps.values.any { it.pkgName == "org.sample.tool" && it.versionCode == 7 } }
        val listed = server.store.apps.values.single { it.pkgName == "org.sample.tool" }
        val done = list.getString(R.string.string_common_apk_can_launch) // its row follows the upload to its end
        until { list.findViewById<ProgressBtnView>(R.id.btnRvItemApkUploadProgress)?.text == done }

        shadowOf(list).receiveResult(started.intent, shadowOf(prepare).resultCode, shadowOf(prepare).resultIntent)
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        assertEquals(listed.id, shadowOf(list).resultIntent.getStringExtra("mavericks:arg"))
    }
}
