package apps

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.os.Looper
import app.feed.PostsFeedSource
import im.db.LocalAppDao
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import localapp.LocalAppInfoEntity
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.api.ApiServer
import upload.repo.UploadRepository

/** Uploading an installed app: its apk reaches the stand-in's storage and the app is listed with that version. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ApkUploadTest {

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

    private val koin by lazy { shadowOf(Looper.getMainLooper()).idle(); GlobalContext.get() }

    @Test
    fun apkIsStoredAndTheAppListed() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val bytes = ByteArray(5000) { (it * 7).toByte() }
        val apk = File(app.filesDir, "base.apk").apply { writeBytes(bytes) }
        val icon = File(app.filesDir, "icon.png")
        icon.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "org.sample.tool"
            applicationInfo = ApplicationInfo().apply { packageName = "org.sample.tool"; publicSourceDir = apk.path; sourceDir = apk.path }
        })
        val apps = koin.get<LocalAppDao>()
        withContext(Dispatchers.IO) { apps.replaceApps(listOf("org.sample.tool"), listOf(LocalAppInfoEntity("org.sample.tool", "Sample Tool",
            0, 0, 7, "1.7", false, false, icon.path, "ab12", 0, "", 0, "", true, true))) }
        koin.get<PostsFeedSource>().observeFeed().first() // signed in

        koin.get<UploadRepository>().reportUpload(true, "", "org.sample.tool", "useful", emptyList(), 2).first()

        val listed = withTimeout(10_000) {
            while (server.store.apps.values.none { it.pkgName == "org.sample.tool" && it.versionCode == 7 }) delay(50)
            server.store.apps.values.single { it.pkgName == "org.sample.tool" }
        }
        assertEquals("Sample Tool" to "1.7", listed.name to listed.versionName)
        assertArrayEquals(bytes, server.store.files.getValue(server.store.appFiles.getValue(listed.id).single()))
    }
}
