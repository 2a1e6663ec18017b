/*
 * Resolves a Downloader2 from a Koin scope on each invocation, deferring the lookup until the
 * caller first needs it.
 */
package game.hero.data.repository

import downloader.Downloader2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class DownloaderInjectFunction(
    private val scope: Scope,
    private val qualifier: t7.a?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Downloader2 {
    override fun invoke(): Downloader2 {
        // Every invoke repeats this lookup with the same qualifier and lazy parameters.
        return scope.get(
            clazz = Downloader2::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
