/*
 * Sends an editGroup request that sets the icon, then passes the icon URL from the response to
 * groupManager.
 */
package app.message.repository

import game.hero.data.network.entity.chat.manage.ReqUpdateGroupInfo

private suspend fun MessageRepositoryImpl.updateGroupIconContinuation(groupId: String, fileId: String, sessionKey: Int, sessionId: String) {
    // desc and groupName are set to null explicitly, so only the icon fields fileId and sessionKey
    // are sent.
    val res = api.editGroup(ReqUpdateGroupInfo(groupId = groupId, desc = null, groupName = null, iconOssUrl = fileId, iconType = sessionKey))
    groupManager.updateGroupIcon(groupId, sessionId, res.iconUrl)
}
