package data

import android.os.Looper
import app.error.ApiException
import app.message.repository.AppState
import app.message.repository.AuthRepositoryImpl
import app.message.repository.SystemRepositoryImpl
import app.network.api.UserApi
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import install.InstallStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.api.ApiServer

/** The login and the rules of the repositories' base, against the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {

    companion object {
        val server = ApiServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Read by BaseUrlInitializer when the app starts.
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
    fun loginGivesTheDevicesUserAndToken() = runBlocking {
        val repo = AuthRepositoryImpl(koin)
        val user = repo.observeFeed().first()
        val token = CacheMemoryStaticUtils.get<String>("token")
        assertEquals(server.store.userOf(token).id, user.userId)
        assertEquals(user, AppState.userInfo.value)
        assertTrue(AppState.permissionsFlows.replayCache.single().canPost)
        // A second login of the same device is the same user with a new token.
        assertEquals(user.userId, repo.observeFeed().first().userId)
        assertNotEquals(token, CacheMemoryStaticUtils.get<String>("token"))
    }

    @Test
    fun expiredTokenIsDroppedThenRefreshed() = runBlocking {
        AuthRepositoryImpl(koin).observeFeed().first()
        server.store.expireTokens()
        val system = SystemRepositoryImpl(koin)
        val userApi = koin.get<UserApi>()
        // The rule: a 10004 answer clears the stored token and the error reaches the caller ...
        val failure = runCatching { system.flowOf({ it: Any? -> it }) { userApi.getUserPermission() }.first() }
        assertEquals(10004, (failure.exceptionOrNull() as ApiException).code)
        assertEquals(null, CacheMemoryStaticUtils.get<String>("token"))
        // ... and the next call logs in again before it runs.
        assertTrue(system.flowOf({ it: Any? -> it }) { userApi.getUserPermission() }.first() != null)
    }

    @Test
    fun updateCheckComparesTheVersion() = runBlocking {
        server.store.latestVersion = server.store.latestVersion + ("version_code" to 99)
        val status = SystemRepositoryImpl(koin).checkUpdate(true).first()
        assertEquals(99, (status as InstallStatus.NewVersion).versionCode)
    }
}
