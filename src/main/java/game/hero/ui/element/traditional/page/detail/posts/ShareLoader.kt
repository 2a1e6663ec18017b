/*
 * Awaits the posts state and, once the detail is loaded, shows sharing.
 */
package game.hero.ui.element.traditional.page.detail.posts

internal class ShareLoader(private val fragment: PostsDetailFragment) {
    suspend fun load() {
        // A null detail result skips showShare entirely.
        fragment.postsViewModel.awaitState().loadDetailAsync()?.let {
            fragment.showShare(it.title, it.cover)
        }
    }
}
