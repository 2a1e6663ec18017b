/*
 * Ignores its Unit argument and calls UserRepositoryImpl.emitRefresh, suspending until that call
 * returns.
 */
package game.hero.data.repository

internal suspend fun emitRefresh(unit: Unit) {
    UserRepositoryImpl.emitRefresh()
}
