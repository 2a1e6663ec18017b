/*
 * Sends a like or dislike change for a post via the posts API, mapping two booleans to integer
 * codes.
 */
package game.hero.data.repository

import response.ApiResponse

class ChangeLikePosts(
    private val like: Boolean,
    private val flag: Boolean,
    private val repository: PostsRepositoryImpl,
    private val postId: String,
) {

    suspend operator fun invoke(): ApiResponse {
        // like picks the type and flag picks set (1) or clear (0); e.g. like=false, flag=true
        // sends type 2, flag 1.
        val type = if (like) LIKE_TYPE else DISLIKE_TYPE
        val flagInt = if (flag) LIKE_FLAG else DISLIKE_FLAG
        return repository.postsApi.changeLikePosts(
            postId = postId,
            type =  type,
            flag = flagInt,
        )
    }

    private companion object {
        const val LIKE_TYPE = 1
        const val DISLIKE_TYPE = 2
        const val DISLIKE_FLAG = 0
        const val LIKE_FLAG = 1
    }
}
