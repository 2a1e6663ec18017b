/*
 * Builds the like request by calling toggleLike for postsId with true and the liked value from
 * before the toggle.
 */
package game.hero.ui.holder.impl.detail.posts

import kotlinx.coroutines.flow.Flow

internal class LikeRequestFlow(private val vm: PostsDetailVM, private val liked: Boolean) :
    suspend (PostsDetailState) -> Flow<String?> {

    override suspend operator fun invoke(state: PostsDetailState): Flow<String?> =
        vm.detailRepoOf.toggleLike(vm.postsId, liked, true)
}
