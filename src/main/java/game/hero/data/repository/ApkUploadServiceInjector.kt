/*
 * Resolves an ApkUploadService from the given Koin scope on every call, so the lookup happens when
 * it is called, not when it is constructed.
 */
package game.hero.data.repository

import upload.ApkUploadService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function0

internal class ApkUploadServiceInjector(private val scope: Scope, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?) : Function0<ApkUploadService> {
    /**
     * The qualifier and parameter supplier are passed on unchanged.
     */
    override operator fun invoke(): ApkUploadService = 
        scope.get(clazz = ApkUploadService::class, qualifier = qualifier, parameters = parameters)
}
