package game.hero.ui.holder.impl.detail.album

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import repository.UserRepository

class ScopeInjectProvider2(
    private val scope: Scope, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?
) : () -> Any {
    override fun invoke(): Any {
        // Koin throws if this scope has no UserRepository definition for the qualifier.
        return scope.get(UserRepository::class, qualifier, parameters)
    }
}
