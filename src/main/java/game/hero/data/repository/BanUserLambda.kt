/*
 * Posts a ban or unban request for one user through the repository's API and returns the raw
 * response.
 */
package game.hero.data.repository

import game.hero.data.network.entity.req.ReqBanUserParam
import response.ApiResponse

internal class BanUserLambda(
    private val ban: kotlin.Boolean,
    private val userRepository: UserRepositoryImpl,
    private val userId: String,
) : suspend () -> ApiResponse {
    override suspend fun invoke(): ApiResponse {
        // Status is -1 to ban and 1 to unban.
        return UserRepositoryImpl.Companion.apiOf(userRepository).postBanUser(
            param = ReqBanUserParam(userId = userId, status = if (ban) -1 else 1),
        )
    }
}
