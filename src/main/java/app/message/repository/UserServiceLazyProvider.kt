/*
 * Supplies a UserApi on demand by resolving it from a Koin scope, using an optional qualifier and
 * an optional parameter factory.
 */
package app.message.repository

import app.network.api.UserApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** 从 Koin 作用域获取 UserApi */
class UserServiceLazyProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> UserApi {

    /**
     * Every call does a new lookup in the scope; whether calls share one instance depends on how
     * UserApi is defined there.
     */
    override fun invoke(): UserApi {
        return scope.get<UserApi>(
            clazz = UserApi::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }

}
