/*
 * Wraps PostsDetailViewModel.tryLoadInit as a no-argument function, so each invoke triggers one
 * tryLoadInit call.
 */
package game.hero.ui.element.traditional.page.detail.posts

import postsdetail.PostsDetailViewModel

internal class TryLoadInitFunction(
    private val viewModel: PostsDetailViewModel
) : Function0<Unit>{

    override fun invoke() {
        callTryLoadInit()
    }

    fun callTryLoadInit(){
        viewModel.tryLoadInit()
    }

}
