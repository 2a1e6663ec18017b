/*
 * Supplies an ApkUploadRepository on demand by looking it up in a Koin scope, shaped as a
 * Function0.
 */
package game.hero.ui.holder.impl.apk

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import upload.ApkUploadRepository

@Suppress("ClassName")
class InjectApkUploadRepository(
    private val scope: Scope, private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ApkUploadRepository> {

    override fun invoke(): ApkUploadRepository {
        // Each invocation repeats the lookup; whether the same instance comes back depends on the
        // scope's definition.
        return scope.get(qualifier, parameters)
    }
}
