/*
 * Resolves DownloadDao from a Koin scope whenever invoked, forwarding the optional qualifier and
 * parameters; a null qualifier looks up the unqualified definition.
 */
package game.hero.data.repository

import game.hero.data.database.dao.DownloadDao
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class DownloadDaoInjectLambda(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any {
    override fun invoke(): Any = scope.get(DownloadDao::class, qualifier, parameters)
}
