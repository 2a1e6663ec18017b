/*
 * Looks up an AppDao in the held Koin scope each time it is invoked, forwarding the stored
 * qualifier and optional parameter supplier.
 */
package game.hero.data.repository

import game.hero.data.database.dao.AppDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function0

internal class AppDaoInjector(private val scope: Scope, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?) : Function0<AppDao> {
    override operator fun invoke(): AppDao = 
        scope.get(clazz = AppDao::class, qualifier = qualifier, parameters = parameters)
}
