/*
 * Ignores the string it receives and only triggers UserRepositoryImpl.emitRefresh.
 */
package game.hero.data.repository

internal class ReserveApkContinuation {
    suspend operator fun invoke(value: String): Unit {
        UserRepositoryImpl.emitRefresh()
    }
}
