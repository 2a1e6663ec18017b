/*
 * Adapts PostsDetailMapper to a plain function type, so it can be passed wherever a
 * RespPostsDetailInfo-to-PostsDetailInfo lambda is expected.
 */
package game.hero.data.repository

import detail.PostsDetailInfo
import game.hero.data.network.entity.detail.posts.RespPostsDetailInfo
import game.hero.data.repository.mapper.posts.PostsDetailMapper

// 将 RespPostsDetailInfo 转换为帖子详情
internal class PostsDetailConverter(private val mapper: PostsDetailMapper) : (RespPostsDetailInfo) -> PostsDetailInfo {
    /**
     * Delegates entirely to mapper.convert, so any exception it throws propagates unchanged.
     */
    override fun invoke(resp: RespPostsDetailInfo): PostsDetailInfo = mapper.convert(resp)
}
