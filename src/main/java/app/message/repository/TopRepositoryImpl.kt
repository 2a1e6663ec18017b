/*
 * Sends pin and unpin requests for posts and comments through the injected ToppingApi, one method
 * per kind of target. Each toggle turns the current flag into a sort value with sortType and wraps
 * the call in BaseRepository's flowOf, whose first lambda here yields the inverse of isTop.
 */
package app.message.repository

import app.network.api.ToppingApi
import game.hero.data.network.entity.req.ReqTopPostsParam
import org.koin.core.Koin
import post.PostStatus
import post.top.PostTopService

class TopRepositoryImpl(koin: Koin) : BaseRepository(koin), PostTopService {
    private val api by koin.inject<ToppingApi>()
    /**
     * Unpinning sends -1 and pinning +1. Every toggle below passes this as the sort value: a
     * post or comment pinned now (curTop) is unpinned, one not pinned is pinned.
     */
    private fun sortType(curTop: Boolean) = if (curTop) -1 else +1
    /**
     * Only a SortNew status makes the first lambda false; the status supplies both the sort and
     * type values, and no target id is sent.
     */
    override fun updatePostStatus(postsId: String, status: PostStatus) = flowOf({status!= PostStatus.SortNew}) {
        api.toppingPost(ReqTopPostsParam(postsId, status.sortValue(), null, status.typeValue()))
    }
    override fun setApkPostTop(postsId: String, isTop: Boolean, apkId: String) = flowOf({ !isTop }) {
        api.toppingPost(ReqTopPostsParam(postsId, sortType(isTop), apkId, 3))
    }

    override fun setApkPostTopFlag(postsId: String, isTop: Boolean, apkId: String) = flowOf({ !isTop }){
        api.toppingPost(ReqTopPostsParam(postsId, sortType(isTop), apkId, 4))
    }
    override fun setTopicPostTop(postsId: String, isTop: Boolean, topicId: String) = flowOf({ !isTop }) {
        api.toppingPost(ReqTopPostsParam(postsId, sortType(isTop), topicId, 2))
    }
    /**
     * Comments go through toppingComment instead, with no target id and type code 0.
     */
    override fun setCommentTop(commentId: String, isTop: Boolean) = flowOf({ !isTop }) {
        api.toppingComment(ReqTopPostsParam(commentId, sortType(isTop), null, 0))
    }
}
