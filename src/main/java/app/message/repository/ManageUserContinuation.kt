/*
 * Gathers the management values that are set on a UserManageItems object into request entries and
 * submits them, with the extra string, through the user API's banUser call.
 */
package app.message.repository

import app.result.EmptyMarker
import app.user.UserManageItems
import game.hero.data.network.entity.manage.user.ReqUserManageParam
import game.hero.data.network.entity.manage.user.ReqUserManageValue

/** 按各项管理值构建请求参数并提交 */
private suspend fun manageUserRequest(
    items: UserManageItems,
    repository: UserRepositoryImpl,
    extra: String
): EmptyMarker {
    // Entries are added in a fixed order: chat, square, upload, download. Null values are skipped,
    // so if only chat and download are set the list holds two entries, chat first.
    val manageItems = mutableListOf<ReqUserManageValue>()
    val chatValue = items.chatValue()
    if (chatValue != null) {
        manageItems += ReqUserManageValue(chatValue, "chat")
    }
    val squareValue = items.squareValue()
    if (squareValue != null) {
        manageItems += ReqUserManageValue(squareValue, "square")
    }
    val uploadValue = items.uploadValue()
    if (uploadValue != null) {
        manageItems += ReqUserManageValue(uploadValue, "upload")
    }
    val downloadValue = items.downloadValue()
    if (downloadValue != null) {
        manageItems += ReqUserManageValue(downloadValue, "download")
    }
    // If every value is null, a request is still sent, with an empty list.
    return repository.userApi.banUser(ReqUserManageParam(manageItems, extra))
}
