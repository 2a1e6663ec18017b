/*
 * Builds a context whose dispatcher, through limitedParallelism(1), runs at most one coroutine at
 * a time; each call makes a separate view.
 */
package game.hero.lib.im

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.j1_2
import kotlinx.coroutines.n3_2

internal object SingleThreadContextSupplier : () -> CoroutineContext {
    override fun invoke(): CoroutineContext =
        j1_2.c().limitedParallelism(1) + n3_2.c(null, 1, null)
}
