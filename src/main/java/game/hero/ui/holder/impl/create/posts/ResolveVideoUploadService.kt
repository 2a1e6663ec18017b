/*
 * Each invoke hands VideoUploadService::class, the qualifier and the parameter supplier to
 * scope.f, returning its result as Any.
 */
package game.hero.ui.holder.impl.create.posts

import upload.video.VideoUploadService

internal class ResolveVideoUploadService(
    private val scope: xx.a_2,
    private val qualifier: vx.a_2?,
    private val parameters: (() -> Any?)?
) : () -> Any {
    override fun invoke(): Any {
        return scope.f(VideoUploadService::class, qualifier, parameters)
    }
}
