/*
 * Sends an editGroup request carrying only the notice text, and returns the result of the API
 * call.
 */
package app.message.repository

import game.hero.data.network.entity.chat.manage.ReqUpdateGroupInfo

private suspend fun MessageRepositoryImpl.updateGroupNoticeContinuation(groupId: String, content: String) =
    api.editGroup(ReqUpdateGroupInfo(groupId = groupId, notice = content))
