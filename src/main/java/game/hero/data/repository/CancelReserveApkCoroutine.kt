/*
 * Suspending helper whose only action is triggering the user repository's refresh emission.
 */
package game.hero.data.repository

internal suspend inline fun cancelReserveApkCoroutine() { UserRepositoryImpl.emitRefresh() }
