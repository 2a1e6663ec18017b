/*
 * Resolves an ImClient from the held Koin scope on each call, passing the stored qualifier and
 * parameter supplier straight to scope.get.
 */
package game.hero.data.repository

import game.hero.lib.im.ImClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function0

internal class ImClientInjector(private val scope: Scope, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?) : Function0<ImClient> {
    override operator fun invoke(): ImClient = 
        scope.get(clazz = ImClient::class, qualifier = qualifier, parameters = parameters)
}
