/*
 * Builds a plusGroupUser request from a group id and user ids, then sends it through the
 * repository's messageApi and returns the ApiResponse.
 */
package game.hero.data.repository

import response.ApiResponse
import game.hero.data.network.entity.chat.plus.ReqPlusGroupUserInfo
import game.hero.data.network.entity.chat.plus.ReqPlusGroupUserParam

private class PlusGroupUserRequest(
    private val userIds: List<String>,
    private val groupId: String,
    private val impl: MessageRepositoryImpl
) {
    suspend operator fun invoke(): ApiResponse {
        // Each user id becomes one member entry, in the same order; an empty list still sends a
        // request with no members.
        val members = userIds.map {
            ReqPlusGroupUserInfo(it)
        }
        return ReqPlusGroupUserParam(
            groupId,
            members
        ).run {
            impl.messageApi.plusGroupUser(this)
        }
    }
}
