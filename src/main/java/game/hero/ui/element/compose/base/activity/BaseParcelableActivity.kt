package game.hero.ui.element.compose.base.activity

import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.airbnb.mvrx.MavericksView
import com.blankj.utilcode.util.KeyboardUtils
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import theme.ComposeTheme

/**
 * A Compose activity started with Parcelable arguments under the "mavericks:arg" extra; its
 * content is ContentCompose inside the app theme. Intent is the type of the page's actions. As a
 * MavericksView it subscribes to its view models (onAsync, onEach); Compose redraws itself.
 */
abstract class BaseParcelableActivity<A : Parcelable, Intent : Any> : ComponentActivity(), MavericksView {

    override fun invalidate() = Unit

    protected abstract val argsClass: Class<A>

    /** The arguments the activity was started with; throws when they are missing. */
    protected val args: A by lazy {
        @Suppress("DEPRECATION")
        argsClass.cast(intent.getParcelableExtra<Parcelable>("mavericks:arg"))
            ?: throw IllegalArgumentException("${javaClass.simpleName} started without its arguments")
    }

    @Composable
    protected abstract fun ContentCompose()

    /** Whether the soft keyboard shows, on each change while collected. */
    protected fun keyboardVisibleFlow(): Flow<Boolean> = callbackFlow {
        KeyboardUtils.registerSoftInputChangedListener(this@BaseParcelableActivity) { trySend(it > 0) }
        awaitClose { KeyboardUtils.unregisterSoftInputChangedListener(window) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ComposeTheme {
                ContentCompose()
            }
        }
    }
}
