/*
 * Uploads a small file through the VideoUploadService from Koin and follows its record by md5
 * until the upload succeeds, after signing in through the PostsFeedSource. It then checks that the
 * local ApiServer's store holds exactly the file's bytes at the reported path. It also checks that
 * the width and height given at start are kept, and that the PatchUploadService finds no record
 * for the same md5.
 */
package data

import android.net.Uri
import android.os.Looper
import app.feed.PostsFeedSource
import game.hero.data.entity.uload.UloadStatus
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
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
import stubs.api.ApiServer
import upload.patch.PatchUploadService
import upload.video.VideoUploadService

/** An upload record through the video upload repository: kept by type and md5, sent to the stand-in storage. */
@RunWith(RobolectricTestRunner::class)
class VideoUploadRepositoryTest {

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
    fun videoIsRecordedAndStoredByItsMd5() = runBlocking {
        koin.get<PostsFeedSource>().observeFeed().first() // signed in
        // 3000 bytes that count up and wrap; they are only compared byte for byte with what the
        // store receives.
        val bytes = ByteArray(3000) { it.toByte() }
        val file = File(RuntimeEnvironment.getApplication().filesDir, "clip.mp4").apply { writeBytes(bytes) }
        val videos = koin.get<VideoUploadService>()
        // The width 640 and height 360 given here must come back unchanged on the finished record.
        // The !! fails the test if no upload record is returned.
        val started = withContext(Dispatchers.IO) { videos.startVideoUpload(Uri.fromFile(file), 640, 360) }!!
        val done = withTimeout(10_000) {
            // Waits up to 10 seconds, skipping emissions from before the record exists or before
            // it reaches Success.
            videos.observeByMd5List(listOf(started.md5)).first { it.singleOrNull()?.status is UloadStatus.Success }
        }.single()
        assertEquals(640 to 360, done.width to done.height)
        // The store key is hero-upload plus the path reported on the finished record.
        assertArrayEquals(bytes, server.store.files.getValue("hero-upload/${done.path}"))
        // the record is kept per upload type: the patch uploads don't know this file
        assertEquals(emptyList<Any>(), koin.get<PatchUploadService>().findByMd5List(listOf(started.md5)))
    }
}
