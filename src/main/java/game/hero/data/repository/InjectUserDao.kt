/*
 * Resolves a UserDao from a Koin scope on every call, using the qualifier and parameter factory
 * given at construction.
 */
package game.hero.data.repository

import game.hero.data.database.dao.UserDao

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class InjectUserDao(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<UserDao> {
    /**
     * The lookup happens only at invoke time, so a missing UserDao definition shows up as an
     * exception there.
     */
    override fun invoke(): UserDao = scope.get(UserDao::class, qualifier, parameters)
}
