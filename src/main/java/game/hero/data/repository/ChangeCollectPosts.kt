/*
 * Invoking it sends one collect-state change for a post through the repository's user API.
 */
package game.hero.data.repository

import game.hero.data.network.entity.req.ReqCollectParam
import response.ApiResponse

class ChangeCollectPosts(
    private val collect: Boolean,
    private val postId: String,
    private val repository: PostsRepositoryImpl
) {

    suspend operator fun invoke(): ApiResponse {
        // Inverted mapping: collect true sends 0, false sends 1.
        val flag = if (collect) 0 else 1
        return repository.userApi.changeCollect(ReqCollectParam(postId, type = 0, flag))
    }

}
