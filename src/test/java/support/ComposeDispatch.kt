package support

import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor

/**
 * Robolectric drops the main looper's messages between tests, while compose's UI dispatchers stay (static) waiting
 * for a dropped one: they would never run again. Tests that show compose call this first.
 */
fun wakeCompose() {
    for (d in setOf(AndroidUiDispatcher.Main[ContinuationInterceptor], AndroidUiDispatcher.CurrentThread[ContinuationInterceptor]))
        for (f in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch"))
            AndroidUiDispatcher::class.java.getDeclaredField(f).apply { isAccessible = true }.setBoolean(d, false)
}
