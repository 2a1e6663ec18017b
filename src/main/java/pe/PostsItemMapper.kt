package pe

import ae.ApkInfoMapper
import app.core.BaseMapper
import app.core.KeyValueMapper
import app.mapper.SimpleUserInfoMapper
import app.posts.PostsItemInfo
import game.hero.data.network.entity.posts.RespPostsItemInfo
import me.CommunityStatsMapper
import me.VideoMapper
import su.replaceText

object PostsItemMapper : BaseMapper<RespPostsItemInfo, PostsItemInfo>() {
    override fun convert(item: RespPostsItemInfo): PostsItemInfo {
        // Content goes through replaceText("\n", "") before it is stored. Video, image, apk and
        // group use mapOrNull and may be null. Arguments are positional.
        return PostsItemInfo(
            item.id,
            SimpleUserInfoMapper.map(item.userInfo),
            item.title,
            item.content.replaceText("\n", ""),
            VideoMapper.mapOrNull(item.videoInfo),
            CommunityStatsMapper.mapOrNull(item.imageInfo),
            item.time,
            ApkInfoMapper.mapOrNull(item.apkInfo),
            item.replyCount,
            item.likeCount,
            PostsGroupMapper.mapOrNull(item.groupInfo),
            KeyValueMapper.mapList(item.tags),
            item.isTop,
            item.isEssence,
            item.isLiked,
            item.region
        )
    }
}
