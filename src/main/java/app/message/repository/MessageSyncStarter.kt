/*
 * Ignores its signal and suspends until the job returned by checkImGroup completes.
 */
package app.message.repository

class MessageSyncStarter(private val repository: MessageRepositoryImpl) {
    @Suppress("UNUSED_PARAMETER")
    suspend operator fun invoke(signal: Unit) {
        repository.checkImGroup().join()
    }
}
