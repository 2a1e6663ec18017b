/*
 * Property reference object that reads postCreateAsync from a CreatePostsUiState passed in as Any.
 */
package game.hero.ui.element.traditional.page.create.posts

import game.hero.ui.holder.impl.create.posts.CreatePostsUiState
import kotlin.jvm.internal.PropertyReference1Impl

internal object PostCreateAsyncGetter : PropertyReference1Impl(
    CreatePostsUiState::class.java,
    CreatePostsUiState::postCreateAsync.name,
    "getPostCreateAsync()Lcom/airbnb/mvrx/Async;",
    0
) {
    /**
     * The cast throws for null or for any object that is not a CreatePostsUiState.
     */
    override fun get(any: Any?): Any? = (any as CreatePostsUiState).postCreateAsync
}
