/*
 * Returns the fragment's postsAdapter as it is at call time, not as it was at construction.
 */
package game.hero.ui.element.traditional.page.detail.posts

import adapter.PostsAdapter

internal class PostsAdapterProvider(
    private val fragment: PostsDetailFragment,
) : () -> PostsAdapter {
    override fun invoke(): PostsAdapter {
        return fragment.postsAdapter
    }
}
