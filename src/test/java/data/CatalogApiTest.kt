/*
 * Drives the API services that the app's Koin graph builds against a local ApiServer, whose store
 * each test seeds or reads directly. The server's url reaches the app through the hero.api.url
 * system property, which is set once for the class before any test starts the app. Koin's global
 * context is read only after the main looper has been idled. Each test first signs in through
 * AuthRepositoryImpl, so every call runs as that user, and then compares what a service returns
 * with the store's own records.
 */
package data

import android.os.Looper
import app.error.ApiException
import app.message.repository.AuthRepositoryImpl
import app.network.api.ApkApi
import app.network.api.ApkApi2
import app.network.api.SquareApi
import app.network.api.UserApi
import app.paging.QueryParams
import com.blankj.utilcode.util.EncryptUtils
import game.hero.data.network.entity.req.ReqRemoteUrl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.api.ApiServer
import upload.Uploader
import java.io.File

/** App detail, albums and uploads through the app's Koin-built services, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CatalogApiTest {

    companion object {
        val server = ApiServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Set before the lazy koin below is first touched, so the app built for each test
            // points at this server.
            System.setProperty("hero.api.url", server.start())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
            System.clearProperty("hero.api.url")
        }
    }

    /**
     * Idling the main looper runs the start-up work posted there, so Koin's global context exists
     * before it is read. Lazy limits this to the first use in each test instance.
     */
    private val koin by lazy { shadowOf(Looper.getMainLooper()).idle(); GlobalContext.get() }

    /**
     * Returns the signed-in user, whose userId is used to seed likes and albums in the store.
     */
    private fun login() = runBlocking { AuthRepositoryImpl(koin).observeFeed().first() }

    @Test
    fun appDetail() = runBlocking {
        val me = login()
        // Picks the app with the lowest id so the choice is stable. The !! fails the test if the
        // store holds no apps.
        val app = server.store.apps.values.minByOrNull { it.id }!!
        // The like is added on the server side only; isLiked in the detail has to come from that.
        app.likes += me.userId
        val detail = koin.get<ApkApi>().loadApkInfo(app.id)
        assertEquals(app.pkgName, detail.packageName)
        assertTrue(detail.isLiked)
        // ShortTime: the server's seconds arrive as milliseconds.
        assertEquals(app.createdAt * 1000, detail.publishTime)
        // An id of "0" matches no app, so the service throws ApiException carrying the server's
        // message.
        val missing = runCatching { koin.get<ApkApi>().loadApkInfo("0") }.exceptionOrNull()
        assertEquals("app not found", (missing as ApiException).msg)
    }

    @Test
    fun squareClassesAreReadAsKeyValues() = runBlocking {
        login()
        // KeyValueConfig(keyName = "classify", valueName = "name"): the number 0 becomes the key "0".
        val classes = koin.get<SquareApi>().getSquareClassify()!!
        assertEquals(listOf("0" to "Games", "1" to "Tools"), classes.map { it!!.key to it.value })
    }

    @Test
    fun usersAlbums() = runBlocking {
        val me = login()
        // Sorted so the album's app list has a fixed order; apkCount must equal the number of
        // these ids.
        val apps = server.store.apps.keys.sorted()
        server.store.createAlbum(server.store.users.getValue(me.userId), "Best", "mine", apps)
        val albums = koin.get<UserApi>().getUserCollection(me.userId, QueryParams(1, 20, null))!!
        assertEquals("Best", albums.single()!!.title)
        assertEquals(apps.size, albums.single()!!.apkCount)
    }

    @Test
    fun uploadThenRecord() = runBlocking {
        login()
        // 4096 bytes whose values count up and wrap past 127 to -128; the record's size must be
        // exactly this length.
        val file = File.createTempFile("game", ".apk").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        // The lowercase md5 hex names the remote path apk/<md5>.apk and goes into the record,
        // which the server checks against the stored bytes.
        val md5 = EncryptUtils.encryptMD5File2String(file).lowercase()
        val url = koin.get<Uploader>().upload(file, "apk/$md5.apk")
        val api = koin.get<ApkApi2>()
        val record = api.uploadApkRecord(ReqRemoteUrl(md5, "game.apk", url))!!
        assertEquals(4096L, record.size)
        assertEquals(url, api.getApkList(listOf(md5))!!.single()!!.url)
        // A record must match the stored bytes.
        val wrong = runCatching { api.uploadApkRecord(ReqRemoteUrl("0".repeat(32), "x.apk", url)) }.exceptionOrNull()
        assertEquals("md5 mismatch", (wrong as ApiException).msg)
    }
}
