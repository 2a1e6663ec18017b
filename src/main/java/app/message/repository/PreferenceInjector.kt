/*
 * On every invocation fetches a QuietSessionDao from the captured Koin scope with the optional
 * qualifier and parameters, returning it as Any?.
 */
package app.message.repository

import im.db.QuietSessionDao
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class PreferenceInjector(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    override fun invoke(): Any? = scope.get(
        QuietSessionDao::class, qualifier, parameters
    )
}
