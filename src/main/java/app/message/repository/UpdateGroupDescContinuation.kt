/*
 * Sends an editGroup request that sets only the group's desc, and returns whatever the API call
 * returns.
 */
package app.message.repository

import game.hero.data.network.entity.chat.manage.ReqUpdateGroupInfo

private suspend fun MessageRepositoryImpl.updateGroupDescContinuation(groupId: String, desc: String) =
    api.editGroup(ReqUpdateGroupInfo(groupId = groupId, desc = desc))
