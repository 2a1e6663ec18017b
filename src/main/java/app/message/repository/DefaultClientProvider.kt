/*
 * Supplies a new SupervisorJob on each call, whose children fail without cancelling their
 * siblings.
 */
package app.message.repository

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

// Provides a new SupervisorJob
private object DefaultClientProvider : () -> CompletableJob {
    override fun invoke(): CompletableJob {
        return SupervisorJob()
    }
}
