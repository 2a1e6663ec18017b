/*
 * Builds a post's detail header from the full response. Most values come from baseInfo, the tags
 * go through KeyValueMapper.mapList and the author goes through SimpleUserInfo2Mapper.
 */
package pe

import app.core.BaseMapper
import app.core.KeyValueMapper
import app.mapper.SimpleUserInfo2Mapper
import game.hero.data.network.entity.detail.posts.RespPostsDetailInfo
import post.album.PostsDetail

object PostsDetailHeaderMapper : BaseMapper<RespPostsDetailInfo, PostsDetail.PostsDetailHeader>() {
    override fun convert(item: RespPostsDetailInfo): PostsDetail.PostsDetailHeader {
        // It takes the whole RespPostsDetailInfo rather than baseInfo because the author's
        // userInfo sits beside baseInfo, not inside it.
        return PostsDetail.PostsDetailHeader(
            item.baseInfo.postsId,
            item.baseInfo.title,
            item.baseInfo.time,
            item.baseInfo.viewCount,
            item.baseInfo.likeCount,
            item.baseInfo.isLiked,
            item.baseInfo.region,
            KeyValueMapper.mapList(item.baseInfo.tags),
            SimpleUserInfo2Mapper.map(item.userInfo),
        )
    }
}
