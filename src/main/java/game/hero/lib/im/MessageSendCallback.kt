/*
 * Bridges the send-finished callback to a suspended caller, resuming it with true only when the
 * code equals Code.CODE_SUCCEED.
 */
package game.hero.lib.im

import com.lanritra.api.Code
import com.lanritra.api.OnMessageSendFinish
import com.lanritra.api.message.Message
import kotlinx.coroutines.CancellableContinuation

internal class MessageSendCallback(
    private val continuation: CancellableContinuation<Boolean>,
) : OnMessageSendFinish {
    override fun onFinish(
        code: Int,
        desc: String?,
        message: Message?,
    ) {
        // desc and message are ignored, and any other code gives false.
        continuation.resume(code == Code.CODE_SUCCEED, null)
    }

}
