/*
 * Supplies PostsApi by asking the Koin scope for it whenever it is invoked, so the lookup happens
 * at call time rather than at construction.
 */
package game.hero.data.repository

import game.hero.data.network.api.PostsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class PostsApiProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<PostsApi> {
    override fun invoke(): PostsApi {
        return scope.get(PostsApi::class, qualifier, parameters)
    }
}
