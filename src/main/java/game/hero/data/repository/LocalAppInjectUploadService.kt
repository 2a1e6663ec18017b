/*
 * A zero-argument function object: each invoke passes the ApkUploadService class, stored qualifier
 * and optional parameters supplier to the scope.
 */
package game.hero.data.repository

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import upload.ApkUploadService

/** Resolves [ApkUploadService] from the given Koin scope. */
class LocalAppInjectUploadService(
    private val scope: Scope,
    private val qualifier: t7.a?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        // Nothing is cached, so every invoke calls the scope again.
        return scope.p(ApkUploadService::class, qualifier, parameters)
    }
}
