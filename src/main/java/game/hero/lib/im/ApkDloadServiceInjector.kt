/*
 * Turns a Koin scope lookup into a function, so each call resolves an ApkDloadService using the
 * qualifier and parameters stored at construction.
 */
package game.hero.lib.im

import download.ApkDloadService
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ApkDloadServiceInjector(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ApkDloadService {

    /**
     * A null qualifier resolves the unqualified definition.
     */
    override fun invoke(): ApkDloadService =
        scope.get(
            clazz = ApkDloadService::class,
            qualifier = qualifier,
            parameters = parameters,
        )
}
