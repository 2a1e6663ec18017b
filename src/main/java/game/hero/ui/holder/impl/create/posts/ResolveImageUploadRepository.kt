/*
 * Each invoke hands ImageUploadRepository::class, the qualifier and the parameter supplier to
 * scope.f, returning its result as Any.
 */
package game.hero.ui.holder.impl.create.posts

import image.upload.api.ImageUploadRepository

internal class ResolveImageUploadRepository(
    private val scope: xx.a_2,
    private val qualifier: vx.a_2?,
    private val parameters: (() -> Any?)?
) : () -> Any {
    override fun invoke(): Any {
        return scope.f(ImageUploadRepository::class, qualifier, parameters)
    }
}
