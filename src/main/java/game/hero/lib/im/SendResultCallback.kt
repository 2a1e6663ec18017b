/*
 * Bridges the SDK's send-finished callback to a suspended coroutine, resuming it with true only
 * when code equals Code.CODE_SUCCEED.
 */
package game.hero.lib.im

import android.util.Log
import com.lanritra.api.Code
import com.lanritra.api.OnMessageSendFinish
import com.lanritra.api.message.Message
import kotlinx.coroutines.CancellableContinuation

internal class SendResultCallback(
    private val callbackResult: CancellableContinuation<Boolean>,
) : OnMessageSendFinish {
    override fun onFinish(code: Int, msg: String?, message: Message?) {
        // Failures are logged with their code and message, then resume with false.
        if (code != Code.CODE_SUCCEED) {
            Log.e("==send failed==", "code:$code,msg:$msg")
        }
        // A continuation resumes only once, so onFinish must fire at most once per send.
        callbackResult.resume(code == Code.CODE_SUCCEED, null)
    }
}
