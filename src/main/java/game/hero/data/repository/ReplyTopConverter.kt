/*
 * Adapts PostsReplyTopMapper to a plain function type, so it can be passed wherever a
 * RespPostsReplyTopInfo-to-ReplyItem lambda is expected.
 */
package game.hero.data.repository

import game.hero.data.network.entity.detail.posts.RespPostsReplyTopInfo
import game.hero.data.repository.mapper.posts.PostsReplyTopMapper
import reply.ReplyItem

// 将 RespPostsReplyTopInfo 转换为回帖条目
internal class ReplyTopConverter(private val mapper: PostsReplyTopMapper) : (RespPostsReplyTopInfo) -> ReplyItem {
    /**
     * Delegates entirely to mapper.convert, so any exception it throws propagates unchanged.
     */
    override fun invoke(resp: RespPostsReplyTopInfo): ReplyItem = mapper.convert(resp)
}
