/*
 * Requests a user refresh only when given null; non-null info does nothing.
 */
package app.message.repository

import game.hero.data.entity.user.simple.SimpleUserInfo

internal class BindEmailContinuation {
    suspend operator fun invoke(info: SimpleUserInfo?) {
        if (info == null) {
            UserRepositoryImpl.emitRefresh()
        }
    }
}
