/*
 * Sends one blacklist request for a single user through the repository's API service and returns
 * the resulting EmptyMarker.
 */
package app.message.repository

import app.result.EmptyMarker
import game.hero.data.network.entity.req.ReqBanUserParam

internal class BanUserCall(
    private val ban: Boolean,
    private val repository: UserRepositoryImpl,
    private val userId: String
) {
    suspend operator fun invoke(): EmptyMarker {
        // ban true sends type -1; false sends type 1.
        return UserRepositoryImpl.apiServiceOf(repository)
            .addUserBlackList(
                ReqBanUserParam(userId = userId, type = if (ban) -1 else 1)
            )
    }
}
