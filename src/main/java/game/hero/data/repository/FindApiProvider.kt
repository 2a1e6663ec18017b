/*
 * Acts as a no-argument factory for FindApi; FindRepositoryImpl uses it as the initializer of its
 * lazy api field.
 */
package game.hero.data.repository

import game.hero.data.network.api.FindApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.scope.Scope

class FindApiProvider(
    private val scope: Scope,
    private val qualifier: t7.a?,
    private val parameters: ParametersDefinition?,
) : () -> FindApi {
    override fun invoke(): FindApi {
        // Each call asks the Koin scope again, passing the optional qualifier and parameter
        // definition through unchanged.
        return scope.p(
            clazz = FindApi::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
