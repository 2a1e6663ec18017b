/*
 * Resolves ImageUploadRepository from the held Koin scope, applying the optional qualifier and
 * parameters on each invocation, and returns it as untyped Any.
 */
package game.hero.ui.holder.impl.chat.home

import image.upload.api.ImageUploadRepository
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ChatHomeInjectImageUploadRepository(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any {
    override fun invoke(): Any {
        return scope.get(ImageUploadRepository::class, qualifier, parameters)
    }
}
