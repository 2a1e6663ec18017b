/*
 * Resolves an AlbumApi from the held Koin scope on each call, forwarding the stored qualifier and
 * parameter supplier.
 */
package game.hero.data.repository

import game.hero.data.network.api.AlbumApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function0

internal class AlbumApiInjector(private val scope: Scope, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?) : Function0<AlbumApi> {
    /**
     * A null qualifier selects the unqualified definition.
     */
    override operator fun invoke(): AlbumApi = 
        scope.get(clazz = AlbumApi::class, qualifier = qualifier, parameters = parameters)
}
