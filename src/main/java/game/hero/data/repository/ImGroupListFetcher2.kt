/*
 * Fetches the IM group list through messageApi on the given MessageRepositoryImpl and returns the
 * response list unchanged.
 */
package game.hero.data.repository

import game.hero.data.network.entity.resp.message.RespImGroupInfo

private class ImGroupListFetcher2(
    private val impl: MessageRepositoryImpl
) {
    suspend operator fun invoke(): List<RespImGroupInfo> {
        return impl.messageApi.getImGroupList()
    }
}
