/*
 * Any new avatar value triggers a user refresh through emitRefresh.
 */
package app.message.repository

internal class UpdateAvatarSync {
    suspend operator fun invoke(avatar: String) {
        UserRepositoryImpl.emitRefresh()
    }
}
