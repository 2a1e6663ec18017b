/*
 * Flips the top state of posts and replies through TopApi. Each method builds a ReqTopPostsParam
 * from the item id, a sort order derived from the current state, an optional scope id and a fixed
 * integer. It then passes that request to the inherited requestDefaults, together with a lambda
 * that returns the negated state.
 */
package game.hero.data.repository

import domain.ReplyToggleApi
import game.hero.data.network.api.TopApi
import game.hero.data.network.entity.req.ReqTopPostsParam
import game.hero.data.repository.base.BaseRepository
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin

class TopRepositoryImpl(koin: Koin) : BaseRepository(koin), ReplyToggleApi {

    /**
     * Resolved lazily from the given Koin container on first use.
     */
    private val topApi: TopApi by koin.inject()

    // Each request emits the new top state, which is the inverse of the current one.
    override fun topPosts2Square(postsId: String, curTop: Boolean): Flow<Boolean> {
        // With curTop = true, sortOrder is -1 and the result lambda yields false; no scope id is
        // sent.
        return requestDefaults({ !curTop }, request = {
            val sortOrder = curTop.toSortOrder()
            val param = ReqTopPostsParam(postsId, sortOrder, null, 1)
            topApi.topPosts(param)
        })
    }

    override fun topPosts2ApkCommunity(postsId: String, curTop: Boolean, apkId: String): Flow<Boolean> {
        // The apkId fills the scope slot, paired with the constant 4.
        return requestDefaults({ !curTop }, request = {
            val sortOrder = curTop.toSortOrder()
            val param = ReqTopPostsParam(postsId, sortOrder, apkId, 4)
            topApi.topPosts(param)
        })
    }

    override fun topPosts2Topic(postsId: String, curTop: Boolean, topicId: String): Flow<Boolean> {
        return requestDefaults({ !curTop }, request = {
            val sortOrder = curTop.toSortOrder()
            val param = ReqTopPostsParam(postsId, sortOrder, topicId, 2)
            topApi.topPosts(param)
        })
    }

    override fun topReply(commentId: String, curTop: Boolean): Flow<Boolean> {
        // Unlike the others, this sends the commentId in the posts-id slot and calls topComment.
        return requestDefaults({ !curTop }, request = {
            val sortOrder = curTop.toSortOrder()
            val param = ReqTopPostsParam(commentId, sortOrder, null, 0)
            topApi.topComment(param)
        })
    }

    override fun topPosts2ApkDetail(postsId: String, curTop: Boolean, apkId: String): Flow<Boolean> {
        return requestDefaults({ !curTop }, request = {
            val sortOrder = curTop.toSortOrder()
            val param = ReqTopPostsParam(postsId, sortOrder, apkId, 3)
            topApi.topPosts(param)
        })
    }

    // -1 when the item is currently on top, otherwise 1.
    private fun Boolean.toSortOrder(): Int {
        return if (this) -1 else 1
    }

}
