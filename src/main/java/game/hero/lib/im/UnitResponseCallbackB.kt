/*
 * Resumes the suspended caller with Unit on any response; the Response is never inspected, so
 * success and failure look the same.
 */
package game.hero.lib.im

import com.lanritra.api.Response
import com.lanritra.core.z0_2
import kotlinx.coroutines.CancellableContinuation

internal class UnitResponseCallbackB<T>(
    private val continuation: CancellableContinuation<Unit>,
) : z0_2 {
    override fun a(response: Response) {
        continuation.resume(Unit, null)
    }
}
