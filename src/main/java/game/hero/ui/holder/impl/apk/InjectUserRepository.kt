/*
 * Provides a UserRepository2 by asking the held Koin scope, packaged as a no-argument function.
 */
package game.hero.ui.holder.impl.apk

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import user.UserRepository2

@Suppress("ClassName")
class InjectUserRepository(
    private val scope: Scope, private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<UserRepository2> {

    override fun invoke(): UserRepository2 {
        // No result is kept between calls; each call performs a fresh scope lookup.
        return scope.get(qualifier, parameters)
    }
}
