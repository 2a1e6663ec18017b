/*
 * Adds users to a group, then fetches that group's session. The user ids become request entries
 * for api.addMembers. Only after that suspending call returns is the session looked up through
 * groupManager.
 */
package app.message.repository

import com.ixmerex.csdk.internal.v2.domain.model.entity.Session
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelectorGroup
import game.hero.data.network.entity.chat.plus.ReqPlusGroupUserInfo
import game.hero.data.network.entity.chat.plus.ReqPlusGroupUserParam

private suspend fun MessageRepositoryImpl.plusGroupUserContinuation(userIds: List<String>, groupId: String, sessionId: String): Session {
    // Each id becomes one entry, so ["a","b"] gives two ReqPlusGroupUserInfo; an empty list still
    // sends a request with no entries.
    val userInfos = userIds.map { ReqPlusGroupUserInfo(it) }
    api.addMembers(
        ReqPlusGroupUserParam(
            groupId = groupId,
            userInfos = userInfos
        )
    )
    // If addMembers throws, this lookup never runs.
    return groupManager.getSession(SessionSelectorGroup(sessionId, groupId))
}
