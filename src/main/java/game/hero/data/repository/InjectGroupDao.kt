/*
 * Looks up a GroupDao in a Koin scope on every call, using the qualifier and parameter factory it
 * was built with.
 */
package game.hero.data.repository

import game.hero.data.database.dao.GroupDao

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class InjectGroupDao(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<GroupDao> {
    /**
     * The scope's definition decides whether repeated calls share one instance or each get a new
     * one.
     */
    override fun invoke(): GroupDao = scope.get(GroupDao::class, qualifier, parameters)
}
