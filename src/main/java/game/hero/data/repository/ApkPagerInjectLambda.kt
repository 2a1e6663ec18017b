/*
 * Resolves an ApkPager from the given Koin scope on every call, passing the stored qualifier and
 * parameters along unchanged.
 */
package game.hero.data.repository

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import pager.ApkPager

class ApkPagerInjectLambda(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any {
    override fun invoke(): Any = scope.get(ApkPager::class, qualifier, parameters)
}
