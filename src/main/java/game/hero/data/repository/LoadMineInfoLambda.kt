/*
 * Publishes each received UserInfo into the shared userInfoStateFlow, replacing its current value.
 */
package game.hero.data.repository

import d3.UserInfo

internal class LoadMineInfoLambda : suspend (UserInfo) -> Unit {
    override suspend fun invoke(value: UserInfo) {
        UserRepositoryImpl.Companion.userInfoStateFlow.value = value
    }
}
