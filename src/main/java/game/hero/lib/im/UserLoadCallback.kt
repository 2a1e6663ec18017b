/*
 * Adapts the SDK user-load callback to a suspended coroutine, which receives the loaded User or
 * null.
 */
package game.hero.lib.im

import com.lanritra.api.Code
import com.lanritra.api.user.OnUserLoadFinish
import com.lanritra.api.user.User
import kotlinx.coroutines.CancellableContinuation

internal class UserLoadCallback(
    private val continuation: CancellableContinuation<User?>,
) : OnUserLoadFinish {
    override fun onFinish(code: Int, msg: String?, user: User?) {
        // Null results both from a failure code and from success without a user, so callers cannot
        // tell these apart.
        if (code == Code.CODE_SUCCEED && user != null) {
            continuation.resume(user, null)
        } else {
            continuation.resume(null, null)
        }
    }
}
