/*
 * Resolves UploadDao lazily from a Koin scope: each invoke does a new scope lookup with the
 * qualifier and parameters stored at construction.
 */
package game.hero.data.repository

import game.hero.data.database.dao.UploadDao
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class UploadDaoInjectLambda(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any {
    override fun invoke(): Any = scope.get(UploadDao::class, qualifier, parameters)
}
