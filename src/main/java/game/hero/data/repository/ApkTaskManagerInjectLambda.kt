/*
 * Fetches ApkTaskManager from a Koin scope on each invocation; whether that yields a shared or a
 * new instance depends on how the scope defines it.
 */
package game.hero.data.repository

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import task.ApkTaskManager

class ApkTaskManagerInjectLambda(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any {
    override fun invoke(): Any = scope.get(ApkTaskManager::class, qualifier, parameters)
}
