/*
 * Resolves ApkApi from a Koin scope each time it is invoked, passing on the qualifier and
 * parameters captured at construction.
 */
package game.hero.data.repository

import game.hero.data.network.api.ApkApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// inject() で遅延取得される依存をスコープから取り出す。
class ApkApiInjectLambda(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any {
    /**
     * The result is typed Any, so callers must cast it to ApkApi before use.
     */
    override fun invoke(): Any = scope.get(ApkApi::class, qualifier, parameters)
}
