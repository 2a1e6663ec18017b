/*
 * Turns the non-null chat, square, upload and download fields of the settings into a list of value
 * entries, in that order, and sends them with the user id through the repository's API call,
 * returning that call's result unchanged.
 */
package game.hero.data.repository

import game.hero.data.network.entity.manage.user.ReqUserManageParam
import game.hero.data.network.entity.manage.user.ReqUserManageValue
import app.result.EmptyMarker
import model.UserManageSettings
import repository.UserRepositoryImpl

internal class ManageUserSuspend(
    private val settings: UserManageSettings,
    private val repository: UserRepositoryImpl,
    private val userId: String
) {
    suspend operator fun invoke(): EmptyMarker {
        // Only the permissions that were set are sent to the server
        return buildList {
            settings.chat?.let {
                add(ReqUserManageValue(it, "chat"))
            }
            settings.square?.let {
                add(ReqUserManageValue(it, "square"))
            }
            settings.upload?.let {
                add(ReqUserManageValue(it, "upload"))
            }
            settings.download?.let {
                add(ReqUserManageValue(it, "download"))
            }
        }.let {
            // When every setting is null the list is empty, and the call is still made, with no
            // entries.
            repository.api.banUser(ReqUserManageParam(it, userId))
        }
    }
}
