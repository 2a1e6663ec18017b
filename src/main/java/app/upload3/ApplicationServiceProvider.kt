/*
 * Fetches the Android Application from the given Koin scope whenever invoked, using the stored
 * qualifier and optional parameter supplier.
 */
package app.upload3

import android.app.Application
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ApplicationServiceProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Application {
    override fun invoke(): Application {
        return scope.get(Application::class, qualifier, parameters)
    }
}
