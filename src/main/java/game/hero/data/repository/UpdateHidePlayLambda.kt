/*
 * Sends a user-info update that carries the hide-play flag through the repository's API and
 * returns the raw response.
 */
package game.hero.data.repository

import game.hero.data.network.entity.req.ReqUserInfoUpdateParam
import response.ApiResponse

internal class UpdateHidePlayLambda(
    private val hide: kotlin.Boolean,
    private val userRepository: UserRepositoryImpl,
) : suspend () -> ApiResponse {
    override suspend fun invoke(): ApiResponse {
        // hidePlay is inverted, so hiding sends 0 and showing sends 1.
        return UserRepositoryImpl.Companion.apiOf(userRepository).updateUserInfo(
            param =
                ReqUserInfoUpdateParam(
                    hidePlay = if (!hide) 1 else 0,
                ),
        )
    }
}
