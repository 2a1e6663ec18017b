/*
 * Ignores the nickname passed in and only calls UserRepositoryImpl.emitRefresh, suspending until
 * that returns.
 */
package game.hero.data.repository

internal class UpdateNickCollector {
    suspend operator fun invoke(nick: String) {
        UserRepositoryImpl.emitRefresh()
    }
}
