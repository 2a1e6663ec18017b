/*
 * A zero-argument function object: each invoke passes the AppDao class, stored qualifier and
 * optional parameters supplier to the scope.
 */
package game.hero.data.repository

import game.hero.data.database.dao.AppDao
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Resolves [AppDao] from the given Koin scope. */
class LocalAppInjectAppDao(
    private val scope: Scope,
    private val qualifier: t7.a?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        // Nothing is cached, so every invoke calls the scope again.
        return scope.p(AppDao::class, qualifier, parameters)
    }
}
