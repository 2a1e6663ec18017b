/*
 * Defers resolving UploadDao from Koin until the function is invoked, using the scope, qualifier
 * and parameters captured when it was built.
 */
package game.hero.data.repository.impl.upload

import game.hero.data.database.dao.UploadDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ApkUploadDaoInject(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> UploadDao {
    override fun invoke(): UploadDao {
        return scope.get(UploadDao::class, qualifier, parameters)
    }
}
