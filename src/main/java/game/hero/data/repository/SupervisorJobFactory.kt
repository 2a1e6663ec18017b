/*
 * Supplies a fresh SupervisorJob on each call, so a failing child job does not cancel its
 * siblings.
 */
package game.hero.data.repository

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

internal object SupervisorJobFactory : () -> CompletableJob {
    override fun invoke(): CompletableJob = SupervisorJob()
}
