package game.hero.ui.holder.impl.detail.album

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import app.album.repo.AlbumApkRepository

class ScopeInjectProvider(
    private val scope: Scope, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?
) : () -> Any {
    override fun invoke(): Any {
        // Resolves AlbumApkRepository on every call; whether the instance is shared depends on its Koin
        // definition.
        return scope.get(AlbumApkRepository::class, qualifier, parameters)
    }
}
