/*
 * Supplies an ApkUploadService on each call by resolving it from the held Koin scope, using the
 * stored qualifier and parameters.
 */
package game.hero.ui.holder.impl.reply.create

import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import service.ApkUploadService

class ApkUploadServiceProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ApkUploadService {
    /**
     * Nothing is cached here, so every invoke repeats the scope lookup.
     */
    override fun invoke(): ApkUploadService = scope.get(Reflection.getOrCreateKotlinClass(ApkUploadService::class.java), qualifier, parameters)
}
