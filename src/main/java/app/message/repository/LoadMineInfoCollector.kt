/*
 * Writes each received UserInfo into the repository's shared user state.
 */
package app.message.repository

import uc.UserInfo

internal class LoadMineInfoCollector {
    suspend operator fun invoke(info: UserInfo) {
        UserRepositoryImpl.getUserInfoState().value = info
    }
}
