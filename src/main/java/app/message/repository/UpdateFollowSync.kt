/*
 * Every follow status update, whatever its value, requests a user refresh.
 */
package app.message.repository

internal class UpdateFollowSync {
    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") status: String) {
        UserRepositoryImpl.emitRefresh()
    }
}
