/*
 * Wraps a Koin scope lookup as a no-argument function, so the ApkDataSource is resolved on demand
 * instead of when this provider is built.
 */
package app.message.repository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Provides a Koin-scoped ApkDataSource instance
private class ApkDataSourceProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ApkDataSource {

    override fun invoke(): ApkDataSource {
        // Each call repeats the lookup with the stored qualifier and parameters.
        return scope.get(
            qualifier = qualifier,
            parameters = parameters,
        )
    }
}
