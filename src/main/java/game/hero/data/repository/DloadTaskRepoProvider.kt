/*
 * Acts as a no-argument factory for Downloader, so it can serve as a lazy initializer or any
 * function returning the downloader.
 */
package game.hero.data.repository

import downloader.Downloader
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.scope.Scope

class DloadTaskRepoProvider(
    private val scope: Scope,
    private val qualifier: t7.a?,
    private val parameters: ParametersDefinition?,
) : () -> Downloader {
    override fun invoke(): Downloader {
        // Each call asks the Koin scope again, passing the optional qualifier and parameter
        // definition through unchanged.
        return scope.p(
            clazz = Downloader::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
