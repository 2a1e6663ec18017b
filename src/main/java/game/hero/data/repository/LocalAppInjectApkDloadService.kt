/*
 * A zero-argument function object: each invoke passes the ApkDloadService class, stored qualifier
 * and optional parameters supplier to the scope.
 */
package game.hero.data.repository

import download.ApkDloadService
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Resolves [ApkDloadService] from the given Koin scope. */
class LocalAppInjectApkDloadService(
    private val scope: Scope,
    private val qualifier: t7.a?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        // Nothing is cached, so every invoke calls the scope again.
        return scope.p(ApkDloadService::class, qualifier, parameters)
    }
}
