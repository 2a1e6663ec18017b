/*
 * Suspends until the repository's IM group check job has completed.
 */
package game.hero.data.repository

class ConnectionKeeper(private val repository: MessageRepositoryImpl) {
    suspend operator fun invoke(unit: Unit) {
        repository.checkImGroup().join()
    }
}
