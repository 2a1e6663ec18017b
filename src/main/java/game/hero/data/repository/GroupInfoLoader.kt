package game.hero.data.repository

import game.hero.data.network.entity.chat.RespChatGroupInfo

private class GroupInfoLoader(
    private val groupId: String?,
    private val imGroupId: String?,
    private val repository: MessageRepositoryImpl,
) {
    /**
     * An explicit groupId takes priority over imGroupId. This throws before any network request
     * when both ids are null.
     */
    suspend fun load(): RespChatGroupInfo {
        val imManager = with(repository) { imManager }
        val api = with(repository) { messageApi }
        // Falls back to resolving the group id through the IM client when none was given
        val resolvedGroupId = groupId
            ?: imGroupId?.let { imManager.resolveGroupId(it) }
            ?: throw Exception("groupId is null")
        return api.getGroupInfo(resolvedGroupId)
    }
}
