package posts

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import app.feed.PostsFeedSource
import app.posts.repository.PostsRepository
import game.hero.data.entity.common.CreateImageInfo
import game.hero.data.entity.uload.image.ImageSelectUload
import game.hero.data.entity.uload.image.ImageUloadStatus
import image.upload.api.ImageUploadRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.AfterClass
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

/** A post with an image: the image uploaded to the stand-in storage, then the post sent with it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreatePostsTest {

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

    @Test
    fun postHoldsTheUploadedImage() = runBlocking {
        shadowOf(Looper.getMainLooper()).idle()
        val koin = GlobalContext.get()
        koin.get<PostsFeedSource>().observeFeed().first() // signed in
        val file = File(RuntimeEnvironment.getApplication().filesDir, "pic.png")
        file.outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = Uri.fromFile(file)
        val up = withContext(Dispatchers.IO) { koin.get<ImageUploadRepository>().syncImage(uri) }
        val image = CreateImageInfo.LocalImg(ImageSelectUload(uri, up.md5, ImageUloadStatus.Success(up.host, up.path, up.width, up.height, up.source)))
        val id = withContext(Dispatchers.IO) {
            koin.get<PostsRepository>().publishPost(null, "my first post", null, null, false, emptyList(), listOf(image), emptyList()).first()
        }
        val post = server.store.post(id)
        assertEquals("my first post", post.content)
        assertEquals(listOf("${up.host}/${up.path}"), post.images)
    }
}
