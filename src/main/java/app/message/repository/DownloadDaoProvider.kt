/*
 * Wraps a Koin scope lookup as a no-argument function, so the DownloadDao is resolved only when a
 * caller invokes it, not when this provider is built.
 */
package app.message.repository

import im.db.DownloadDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Obtains the download DAO from the provided Koin scope
private class DownloadDaoProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> DownloadDao {

    override fun invoke(): DownloadDao {
        // Each call repeats the lookup; null parameters mean none are passed.
        return scope.get(
            qualifier = qualifier,
            parameters = parameters,
        )
    }
}
