/*
 * Renames the group on the server, then updates the local title through groupManager.
 */
package app.message.repository

import game.hero.data.network.entity.chat.manage.ReqUpdateGroupInfo

private suspend fun MessageRepositoryImpl.updateGroupTitleContinuation(groupId: String, groupName: String, sessionId: String) {
    api.editGroup(ReqUpdateGroupInfo(groupId = groupId, groupName = groupName))
    // Uses the name that was sent, not a value from the response, and runs only if editGroup did
    // not throw.
    groupManager.updateGroupTitle(groupId, sessionId, groupName)
}
