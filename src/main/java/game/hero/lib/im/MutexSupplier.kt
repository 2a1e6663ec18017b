/*
 * Each call returns a new unlocked Mutex, which is not reentrant.
 */
package game.hero.lib.im

import kotlinx.coroutines.sync.Mutex

internal object MutexSupplier : () -> Mutex {
    override fun invoke(): Mutex = Mutex()
}
