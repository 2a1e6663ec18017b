/*
 * Fetches the TopicItem list for a post from getCreateTopicList, turning the flag boolean into an
 * integer code.
 */
package game.hero.data.repository

import p3.TopicItem

class LoadCreateTopicList(
    private val flag: Boolean,
    private val repository: PostsRepositoryImpl,
    private val postId: String,
) {

    suspend operator fun invoke(): List<TopicItem> {
        // Inverted: flag true sends 0 (HIDE_PRIVATE_FLAG), false sends 1.
        val flagInt = if (flag) HIDE_PRIVATE_FLAG else SHOW_PRIVATE_FLAG
        return repository.postsApi.getCreateTopicList(
            postId = postId,
            flag = flagInt
        )
    }

    private companion object {
        private const val SHOW_PRIVATE_FLAG = 1
        private const val HIDE_PRIVATE_FLAG = 0
    }
}
