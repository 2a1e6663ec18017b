package game.hero.data.repository

import game.hero.data.network.entity.manage.user.RespUserManageInfo

internal class LoadManageUserInfoSuspend(
    private val imUserId: String?,
    private val repository: UserRepositoryImpl,
    private val userId: String
) {
    suspend operator fun invoke(): RespUserManageInfo {
        // The token is only resolved when an IM user id is given
        val token = imUserId?.let {
            repository.imManagerOf.fetchToken(it)
        }

        // A null token is passed through, so the request goes out even without an IM user id.
        return repository.apiOf.getUserManagerInfo(
            userId,
            token
        )
    }
}
