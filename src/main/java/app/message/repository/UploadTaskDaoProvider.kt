/*
 * Wraps a Koin scope lookup as a no-argument function, so the UploadTaskDao is resolved only when
 * a caller invokes it, not when this provider is built.
 */
package app.message.repository

import im.db.UploadTaskDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Provides UploadTaskDao retrieved from a Koin scope
private class UploadTaskDaoProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> UploadTaskDao {

    override fun invoke(): UploadTaskDao {
        // Each call repeats the lookup; null parameters mean none are passed.
        return scope.get(
            qualifier = qualifier,
            parameters = parameters,
        )
    }
}
