/*
 * Uploads small PNG images through the ImageUploadRepository and the ApkUploadService from Koin,
 * then looks in the local ApiServer's file store for the exact bytes. Each test signs in through
 * the PostsFeedSource first and writes its image with image() into the app's files directory. The
 * repository is expected to name the remote file image/<md5>.png and to return the same info when
 * the same image is synced again. It also tracks uploads by md5, with a status that reaches
 * Success.
 */
package data

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import app.feed.PostsFeedSource
import game.hero.data.entity.uload.UloadStatus
import image.upload.api.ImageUploadRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.api.ApiServer

/** Images uploaded through the app's image upload repository to the stand-in storage, by md5. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageUploadRepositoryTest {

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

    /**
     * Writes a 4 by 3 single-colour bitmap as PNG and returns a file uri to it. The name gives
     * each test's image its own file.
     */
    private fun image(name: String, color: Int): Uri {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "$name.png")
        val bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun imageIsStoredOnceByItsMd5() = runBlocking {
        koin.get<PostsFeedSource>().observeFeed().first() // signed in
        val repo = koin.get<ImageUploadRepository>()
        val uri = image("red", Color.RED)
        val info = withContext(Dispatchers.IO) { repo.syncImage(uri) }
        // The size comes from the image itself: 4 by 3, as drawn in image().
        assertEquals(4 to 3, info.width to info.height)
        assertEquals("image/${info.md5}.png", info.path)
        // the storage holds the bytes at the url the upload reports
        val stored = server.store.files.getValue("hero-upload/${info.path}")
        assertArrayEquals(File(uri.path!!).readBytes(), stored)
        assertTrue(info.host.endsWith("/upload/hero-upload"))
        // the upload is remembered: asking again gives the same place without a new task
        assertEquals(info, withContext(Dispatchers.IO) { repo.syncImage(uri) })
        // The record kept for that md5 shows the first upload as finished.
        val known = repo.findByMd5List(listOf(info.md5)).single()
        assertTrue(known.status is UloadStatus.Success)
    }

    @Test
    fun uploadedFilesUrlIsWhereTheStorageHoldsIt() = runBlocking {
        koin.get<PostsFeedSource>().observeFeed().first()
        val uri = image("green", Color.GREEN)
        // uploadFiles returns one url per uri given. The store key is everything in the url after
        // /upload/.
        val url = withContext(Dispatchers.IO) { koin.get<upload.ApkUploadService>().uploadFiles(listOf(uri)) }.single()
        assertArrayEquals(File(uri.path!!).readBytes(), server.store.files[url.substringAfter("/upload/")])
    }

    @Test
    fun asyncUploadIsFollowedByMd5() = runBlocking {
        koin.get<PostsFeedSource>().observeFeed().first()
        val repo = koin.get<ImageUploadRepository>()
        // The started record already carries its md5 and remote path, before the upload is known
        // to be done.
        val started = withContext(Dispatchers.IO) { repo.uploadImageAsync(image("blue", Color.BLUE)) }
        assertEquals("image/${started.md5}.png", started.remotePath)
        // Waits up to 10 seconds for the record of that md5 to reach Success. Emissions from
        // before the record exists, or while it is still running, fail singleOrNull or the status
        // check and are skipped.
        val done = withTimeout(10_000) {
            repo.observeByMd5List(listOf(started.md5)).first { it.singleOrNull()?.status is UloadStatus.Success }
        }.single()
        assertEquals(started.remotePath, done.path)
        // The bytes are stored under hero-upload plus the remote path given at start.
        assertTrue(server.store.files.containsKey("hero-upload/${started.remotePath}"))
    }
}
