/*
 * Defers resolving an ApkRepository from a Koin scope until invoked, passing the stored qualifier
 * and parameter factory to each lookup.
 */
package game.hero.ui.holder.impl.detail.posts

import apk.ApkRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ApkRepositoryInject(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<ApkRepository> {

    override operator fun invoke(): ApkRepository = scope.get(qualifier, parameters)
}
