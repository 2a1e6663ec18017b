/*
 * Looks up the UploadRepository in a Koin scope on each call, passing the optional qualifier and
 * parameters straight through to the lookup.
 */
package game.hero.ui.holder.impl.create.album

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import upload.UploadRepository

class InjectVmDependencyTwo(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> UploadRepository {
    override fun invoke() = scope.get<UploadRepository>(qualifier, parameters)
}
