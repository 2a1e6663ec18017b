/*
 * Fetches UserApi from the held Koin scope on each invoke, forwarding the optional qualifier and
 * the lazily built parameters to scope.get.
 */
package game.hero.data.repository

import game.hero.data.network.api.UserApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class UserApiProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<UserApi> {
    override fun invoke(): UserApi {
        return scope.get(UserApi::class, qualifier, parameters)
    }
}
