/*
 * Each invoke hands PostsRepository::class, the qualifier and the parameter supplier to scope.f,
 * returning its result as Any.
 */
package game.hero.ui.holder.impl.create.posts

import app.posts.repository.PostsRepository

internal class ResolvePostsRepository(
    private val scope: xx.a_2,
    private val qualifier: vx.a_2?,
    private val parameters: (() -> Any?)?
) : () -> Any {
    override fun invoke(): Any {
        return scope.f(PostsRepository::class, qualifier, parameters)
    }
}
