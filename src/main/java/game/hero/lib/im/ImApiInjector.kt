/*
 * Delays resolving ImApi from the Koin scope until invoked, reusing the qualifier and parameters
 * captured at construction.
 */
package game.hero.lib.im

import imapi.ImApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ImApiInjector(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ImApi {

    /**
     * Each call does a fresh scope lookup.
     */
    override fun invoke(): ImApi =
        scope.get(
            clazz = ImApi::class,
            qualifier = qualifier,
            parameters = parameters,
        )
}
