/*
 * Resolves a HiddenSessionDao from the stored Koin scope each time it is invoked, passing the
 * optional qualifier and parameters through and returning it as Any?.
 */
package app.message.repository

import im.db.HiddenSessionDao
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ConfigInjector(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    override fun invoke(): Any? = scope.get(
        HiddenSessionDao::class, qualifier, parameters
    )
}
