/*
 * Discards the signature it receives and just triggers UserRepositoryImpl.emitRefresh from the
 * calling coroutine.
 */
package game.hero.data.repository

internal class UpdateSignatureCollector {
    suspend operator fun invoke(signature: String) {
        UserRepositoryImpl.emitRefresh()
    }
}
