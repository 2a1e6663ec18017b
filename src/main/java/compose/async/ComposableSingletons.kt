/*
 * Provides prebuilt composable lambdas for default empty, loading and error content, each only
 * forwarding its arguments to defaultEmptyContent, defaultLoadingContent or failContentDelegate.
 * The properties come in groups with identical bodies: six fill-box lambdas, eight toggle lambdas,
 * eight error lambdas and one parameterless lambda. As vals of an object, each is built once when
 * the object initializes, and every read returns that same function instance.
 */
package compose.async

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Internal, so only code in this module can reach these defaults, and the hyphenated names must be
 * written in backticks wherever they are referenced.
 */
internal object ComposableSingletons {
    /**
     * The single argument is the retry callback, passed to defaultEmptyContent as onRetry, while
     * the modifier is always Modifier.fillMaxSize().
     */
    internal val `fillBoxContent-1`: @Composable (Function0<Unit>) -> Unit = { defaultEmptyContent(Modifier.fillMaxSize(), onRetry = it) }

    /**
     * The Boolean goes unchanged to defaultLoadingContent as its only argument, and no decision is
     * made here.
     */
    internal val `toggleContent-2`: @Composable (Boolean) -> Unit = { it: Boolean ->
        defaultLoadingContent(it)
    }

    /**
     * Arguments arrive as showLoading, throwable, retry and reach failContentDelegate in that same
     * order, so a change to either signature must be matched on the other side.
     */
    internal val `errorContent-3`: @Composable (Boolean, Throwable, Function0<Unit>) -> Unit = { showLoading: Boolean, throwable: Throwable, retry: Function0<Unit> ->
        failContentDelegate(showLoading, throwable, retry)
    }

    internal val `fillBoxContent-4`: @Composable (Function0<Unit>) -> Unit = { defaultEmptyContent(Modifier.fillMaxSize(), onRetry = it) }

    internal val `toggleContent-5`: @Composable (Boolean) -> Unit = { it: Boolean ->
        defaultLoadingContent(it)
    }

    internal val `errorContent-6`: @Composable (Boolean, Throwable, Function0<Unit>) -> Unit = { showLoading: Boolean, throwable: Throwable, retry: Function0<Unit> ->
        failContentDelegate(showLoading, throwable, retry)
    }

    internal val `fillBoxContent-7`: @Composable (Function0<Unit>) -> Unit = { defaultEmptyContent(Modifier.fillMaxSize(), onRetry = it) }

    internal val `toggleContent-8`: @Composable (Boolean) -> Unit = { defaultLoadingContent(it) }

    internal val `errorContent-9`: @Composable (Boolean, Throwable, Function0<Unit>) -> Unit = { showLoading: Boolean, throwable: Throwable, retry: Function0<Unit> ->
        failContentDelegate(showLoading, throwable, retry)
    }

    internal val `fillBoxContent-10`: @Composable (Function0<Unit>) -> Unit = { defaultEmptyContent(Modifier.fillMaxSize(), onRetry = it) }

    internal val `toggleContent-11`: @Composable (Boolean) -> Unit = { defaultLoadingContent(it) }

    internal val `errorContent-12`: @Composable (Boolean, Throwable, Function0<Unit>) -> Unit =
        { showLoading: Boolean, throwable: Throwable, retry: Function0<Unit> ->
            failContentDelegate(showLoading, throwable, retry)
        }

    internal val `fillBoxContent-13`: @Composable (Function0<Unit>) -> Unit = { defaultEmptyContent(Modifier.fillMaxSize(), onRetry = it) }

    internal val `toggleContent-14`: @Composable (Boolean) -> Unit = { defaultLoadingContent(it) }

    internal val `errorContent-15`: @Composable (Boolean, Throwable, Function0<Unit>) -> Unit = { showLoading: Boolean, throwable: Throwable, retry: Function0<Unit> ->
        failContentDelegate(showLoading, throwable, retry)
    }

    internal val `fillBoxContent-16`: @Composable (Function0<Unit>) -> Unit = { defaultEmptyContent(Modifier.fillMaxSize(), onRetry = it) }

    internal val `toggleContent-17`: @Composable (Boolean) -> Unit = { defaultLoadingContent(it) }

    internal val `errorContent-18`: @Composable (Boolean, Throwable, Function0<Unit>) -> Unit = { showLoading: Boolean, throwable: Throwable, retry: Function0<Unit> ->
        failContentDelegate(showLoading, throwable, retry)
    }

    /**
     * From here the groups have no fill-box member, and only toggle and error lambdas follow.
     */
    internal val `toggleContent-19`: @Composable (Boolean) -> Unit = { defaultLoadingContent(it) }

    internal val `errorContent-20`: @Composable (Boolean, Throwable, Function0<Unit>) -> Unit = { showLoading: Boolean, throwable: Throwable, retry: Function0<Unit> ->
        failContentDelegate(showLoading, throwable, retry)
    }

    internal val `toggleContent-21`: @Composable (Boolean) -> Unit = { defaultLoadingContent(it) }

    internal val `errorContent-22`: @Composable (Boolean, Throwable, Function0<Unit>) -> Unit = { showLoading: Boolean, throwable: Throwable, retry: Function0<Unit> ->
        failContentDelegate(showLoading, throwable, retry)
    }

    /**
     * Takes no parameters and always passes true to defaultLoadingContent.
     */
    internal val `Composable-23`: @Composable () -> Unit = { defaultLoadingContent(true) }
}
