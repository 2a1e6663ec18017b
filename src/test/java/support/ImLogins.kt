package support

import app.im.ImManagerImpl
import app.message.repository.AppState
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Waits for the app's IM login attempts still running from an earlier test (they are queued on one job for the whole
 * process) to end, then clears the login flag one of them may have set against that test's server, and the user that
 * test signed in (a home page started before this test's sign-in would sign that user in to IM).
 */
fun settleImLogins() {
    val logins = ImManagerImpl::class.java.getDeclaredField("loginJob").apply { isAccessible = true }.get(null) as Job
    runBlocking { withTimeoutOrNull(30_000) { logins.children.forEach { it.join() } } }
    CacheMemoryStaticUtils.remove("imLogin")
    (AppState::class.java.getDeclaredField("userInfoFlow").apply { isAccessible = true }.get(AppState) as MutableStateFlow<Any?>).value = null
}
