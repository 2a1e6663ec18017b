/*
 * Adapts a response callback to a suspended caller and resumes it with Unit for any response,
 * including null.
 */
package game.hero.lib.im

import com.lanritra.api.Response
import com.lanritra.core.z0_2
import kotlinx.coroutines.CancellableContinuation

internal class ResponseCallback<T>(
    private val continuation: CancellableContinuation<Unit>,
) : z0_2 {
    override fun a(response: Response?) {
        complete(response)
    }

    /**
     * The response is not inspected.
     */
    fun complete(response: Response?) {
        continuation.resume(Unit, null)
    }
}
