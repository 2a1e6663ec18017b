/*
 * A zero-argument function object: each invoke passes the Application class, stored qualifier and
 * optional parameters supplier to the scope.
 */
package game.hero.data.repository

import android.app.Application
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Resolves the [Application] from the given Koin scope. */
class LocalAppInjectApplication(
    private val scope: Scope,
    private val qualifier: t7.a?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        // Nothing is cached, so every invoke calls the scope again.
        return scope.p(Application::class, qualifier, parameters)
    }
}
