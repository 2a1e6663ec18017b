/*
 * Resolves LocalAppDao from the held Koin scope on each invocation; the class is internal, so it
 * is visible only within this module.
 */
package app.upload3

import im.db.LocalAppDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class LocalAppDaoServiceProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> LocalAppDao {
    override fun invoke(): LocalAppDao {
        return scope.get(LocalAppDao::class, qualifier, parameters)
    }
}
