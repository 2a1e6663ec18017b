/*
 * Sends a set-group-manager request for one user. The operation code depends only on
 * isCurrentManager.
 */
package app.message.repository

import game.hero.data.network.entity.chat.ReqSetGroupManagerParam

private suspend fun MessageRepositoryImpl.toggleGroupManagerContinuation(groupId: String, isCurrentManager: Boolean, userId: String) =
    api.setGroupManager(
        ReqSetGroupManagerParam(
            groupId = groupId,
            operation = if (isCurrentManager) 0 else 2,
            userIds = userId
        )
    )
