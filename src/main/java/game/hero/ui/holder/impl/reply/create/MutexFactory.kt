/*
 * Each invoke creates a fresh Mutex, so callers never share one.
 */
package game.hero.ui.holder.impl.reply.create

import kotlinx.coroutines.sync.Mutex

/**
 * 建立未鎖定的 Mutex。
 */
internal object MutexFactory : () -> Mutex {
    override fun invoke(): Mutex = Mutex()
}
