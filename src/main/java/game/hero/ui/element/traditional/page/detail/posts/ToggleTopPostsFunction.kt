/*
 * Exposes PostsDetailViewModel.toggleTopPosts2Topic as a two-argument function; invoke passes its
 * Boolean and String straight through as isManaging and path.
 */
package game.hero.ui.element.traditional.page.detail.posts

import postsdetail.PostsDetailViewModel

internal class ToggleTopPostsFunction(
    private val viewModel: PostsDetailViewModel
) : Function2<Boolean,String,Unit>{

    override fun invoke(p1: Boolean, p2: String) {
        toggleTopPosts(p1,p2)
    }

    fun toggleTopPosts(isManaging:Boolean,path: String){
        viewModel.toggleTopPosts2Topic(isManaging,path)
    }

}
