/*
 * Checks the data layer's Koin bindings and its Room database as they exist after app start, with
 * a local ApiServer behind the network calls. The first test resolves repositories by the
 * interfaces callers ask for and shows that one implementation object can stand behind several of
 * them. The second test works through the LocalAppDao and DownloadDao of HeroDb on the IO
 * dispatcher, writing rows and reading them back.
 */
package data

import android.os.Looper
import app.account.AccountRepository
import app.feed.PostsFeedSource
import app.reply.repository.ReplyRepository
import download.DloadGroupInfoEntity
import download.DloadInfo
import download.DloadStatus
import download.DloadTaskInfoEntity
import game.hero.data.database.HeroDb
import im.db.DownloadDao
import im.db.LocalAppDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import localapp.LocalAppInfoEntity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rank.RankUserRepository
import stubs.api.ApiServer

/**
 * The data layer's Koin module as the app's start loads it: the repositories bound to the
 * interfaces view models ask for, and the Room database with its DAOs.
 */
@RunWith(RobolectricTestRunner::class)
class DataModuleTest {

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
    fun repositoriesComeFromTheModuleByInterface() = runBlocking {
        // one instance per interface and implementation: the splash's feed source is the same login
        assertSame(koin.get<PostsFeedSource>(), koin.get<app.message.repository.AuthRepositoryImpl>())
        // Signing in through the feed source gives the user who owns the post created below.
        val me = koin.get<PostsFeedSource>().observeFeed().first()
        // Resolving is the check here: koin.get throws if no definition for AccountRepository is
        // registered.
        koin.get<AccountRepository>()
        // The post is put straight into the server's store, so the comment below is the only thing
        // sent through the app.
        val post = server.store.createPost(server.store.users.getValue(me.userId), null, "", "via koin", emptyList())
        val reply = koin.get<ReplyRepository>().addComment(post.id, "hi", null, null).first()
        assertEquals("hi", reply.content)
        // Counted on the server: the comment becomes the post's one top-level comment.
        assertEquals(1, server.store.topComments(post.id).size)
        assertTrue(koin.get<RankUserRepository>() is app.message.repository.RankRepositoryImpl)
    }

    @Test
    fun heroDbIsCreatedByTheModuleAndKeepsRows() = runBlocking {
        val db = koin.get<HeroDb>()
        // Room generates the implementation class as the database name plus _Impl, so this shows
        // that the module builds HeroDb through Room.
        assertEquals("HeroDb_Impl", db.javaClass.simpleName)
        // Room refuses database work on the main thread by default, hence the IO dispatcher for
        // all the DAO calls.
        withContext(Dispatchers.IO) {
            // Opening the writable database runs its creation, and the schema version must read
            // 10.
            assertEquals(10, db.openHelper.writableDatabase.version)
            // installed apps: replace by package, then the server's apk id is noted
            val apps = koin.get<LocalAppDao>()
            apps.replaceApps(listOf("a.b"), listOf(app("a.b", 3), app("c.d", 1)))
            apps.updateApkId("a.b", "apk-1")
            assertEquals(listOf("a.b", "c.d"), apps.getAllApps().map { it.pkgName })
            assertEquals("apk-1", apps.getAppByPkgName("a.b")!!.apkId)
            // Noting the apk id is expected to leave canUpload false for that app.
            assertEquals(false, apps.getAppByPkgName("a.b")!!.canUpload)

            // a download group with its files, read back through the relation and the status converter
            val dloads = koin.get<DownloadDao>()
            // The same info object is saved twice below; observeAllGroups still counts one group.
            val info = DloadInfo("apk-1", "Game", "icon", "a.b", "1.0", 3, 100L)
            // Both tasks start Pending from task(). Only t2 is set to Paused afterwards, so the
            // group reads back as Pending, Paused.
            dloads.saveGroupWithTasks(DloadGroupInfoEntity(info), listOf(task("t1", "a.b"), task("t2", "a.b")))
            // Saving with an empty list does not remove t1 and t2, which are still read back
            // below.
            dloads.saveGroupWithTasks(DloadGroupInfoEntity(info), emptyList()) // the same group is kept once
            dloads.updateTaskStatus("t2", DloadStatus.Paused)
            val group = dloads.getGroupsWithTasksByPkgNames(listOf("a.b")).single()
            assertEquals("Game", group.group.info.label)
            assertEquals(listOf(DloadStatus.Pending, DloadStatus.Paused), group.tasks.map { it.status })
            assertEquals(1, dloads.observeAllGroups().first().size)
            // Deleting by package also removes the group's tasks, as the empty task list then
            // shows.
            dloads.deleteByPkgNames(listOf("a.b"))
            assertTrue(dloads.getTasksByPkgName("a.b").isEmpty())
        }
    }

    /**
     * Builds an installed-app row for a package, passing the given version in two positions and as
     * the text v<version>; every other field is fixed.
     */
    private fun app(pkg: String, version: Long) = LocalAppInfoEntity(
        pkg, pkg, 1L, version, version, "v$version", false, true, "", "sha", 0L, "", 0L, "", true, false
    )

    /**
     * Builds a task row for apk-1 whose url and file path end in the task id; every task starts
     * Pending.
     */
    private fun task(id: String, pkg: String) =
        DloadTaskInfoEntity(0, id, "apk-1", pkg, "http://127.0.0.1/$id", "/tmp/$id", 0L, 10L, DloadStatus.Pending)
}
