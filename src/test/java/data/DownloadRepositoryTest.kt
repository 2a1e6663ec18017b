/*
 * Runs downloads through the DownloadRepository taken from Koin, with the apk bytes served from
 * the local ApiServer's file store and the records read back from Room. apk() builds a tiny zip
 * for each version, registers it in the store and hands the repository its url and size. Each test
 * then waits on loadDloadStatus for the Installing state, which marks the download as finished.
 */
package data

import android.os.Looper
import app.install.InstallState
import download.DownloadRepository
import item2.DloadFile
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.api.ApiServer

/** A download record through the app's download repository: fetched from the stand-in storage, kept in Room. */
@RunWith(RobolectricTestRunner::class)
class DownloadRepositoryTest {

    companion object {
        val server = ApiServer()
        /**
         * Kept so apk() can build file urls on the same server the app talks to.
         */
        lateinit var url: String

        @JvmStatic
        @BeforeClass
        fun startServer() {
            url = server.start()
            System.setProperty("hero.api.url", url)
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
     * The zip holds one entry, classes<version>.dex, with a single byte, so each version's file
     * has different bytes.
     */
    private fun apk(version: Int): DloadFile {
        val bytes = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { it.putNextEntry(ZipEntry("classes$version.dex")); it.write(version) }
        }.toByteArray()
        // The store key is the part of the url below after /upload/, so the download fetches
        // exactly these bytes.
        server.store.files["hero-upload/apk/game-$version.apk"] = bytes
        return DloadFile("${url.trimEnd('/')}/upload/hero-upload/apk/game-$version.apk", bytes.size.toLong())
    }

    @Test
    fun downloadIsFetchedExtractedAndReplacedByANewVersion() = runBlocking {
        val repo = koin.get<DownloadRepository>()
        repo.createDownload("apk-1", "Game", "", "a.game", 3, "1.0", listOf(apk(3)))
        // Waits up to 20 seconds. A null item fails the predicate, so the matched item is non-null
        // and the !! holds.
        val done = withTimeout(20_000) { repo.loadDloadStatus("a.game").first { it?.status is InstallState.Running.Installing } }!!
        // Reaching Installing with current equal to total means every byte was received.
        assertEquals(done.total, done.current)
        val path = withContext(Dispatchers.IO) { repo.listFilePaths("a.game") }.single()
        // The single stored path must hold exactly the bytes the server served.
        assertArrayEquals(server.store.files["hero-upload/apk/game-3.apk"], File(path).readBytes())

        // another version of the package drops the old record and its file
        repo.createDownload("apk-1", "Game", "", "a.game", 4, "1.1", listOf(apk(4)))
        // Matching versionCode 4 as well keeps the wait from ending on the version 3 record, which
        // is already Installing.
        withTimeout(20_000) { repo.loadDloadStatus("a.game").first { it?.versionCode == 4L && it.status is InstallState.Running.Installing } }
        // Only the version 4 record is left in the list.
        assertEquals(listOf(4L), repo.loadDloadList().first().map { it.versionCode })
        assertEquals(false, File(path).exists())
    }

    @Test
    fun pausingAFinishedDownloadLeavesItReadyToInstall() = runBlocking {
        val repo = koin.get<DownloadRepository>()
        repo.createDownload("apk-2", "Chess", "", "b.game", 5, "1.0", listOf(apk(5)))
        withTimeout(20_000) { repo.loadDloadStatus("b.game").first { it?.status is InstallState.Running.Installing } }

        repo.pause("b.game")
        // A null here means no emission in 3 seconds matched. A null record would also match,
        // because its status is null and so not Installing, so the record stayed present and
        // Installing after the pause.
        assertNull(withTimeoutOrNull(3_000) { repo.loadDloadStatus("b.game").first { it?.status !is InstallState.Running.Installing } })
    }
}
