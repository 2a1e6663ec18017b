/*
 * Wraps a Koin scope lookup as a no-argument function, so the InstalledApkSource is resolved only
 * when invoked, not when this provider is created.
 */
package app.message.repository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Obtains an InstalledApkSource instance from a Koin scope
private class InstalledApkSourceProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> InstalledApkSource {

    override fun invoke(): InstalledApkSource {
        // Each call repeats the lookup with the stored qualifier and parameters.
        return scope.get(
            qualifier = qualifier,
            parameters = parameters,
        )
    }
}
