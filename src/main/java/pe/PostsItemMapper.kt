/*
 * Flattens a network post into the list-item model PostsItemInfo. Several slots are fixed at null
 * or 0, and the apk-related slots depend on whether an apk is attached.
 */
package pe

import game.hero.data.entity.apk.simple.SimpleApkInfo10
import game.hero.data.entity.common.KeyValue
import app.core.BaseMapper
import game.hero.data.entity.user.simple.SimpleUserInfo
import app.posts.PostsItemInfo
import game.hero.data.network.entity.posts.RespPostsItemInfo

object PostsItemMapper : BaseMapper<RespPostsItemInfo, PostsItemInfo>() {
    override fun convert(item: RespPostsItemInfo): PostsItemInfo {
        return PostsItemInfo(
            item.id,
            item.userInfo.let { SimpleUserInfo(it?.id.orEmpty(), it?.nick.orEmpty(), it?.avatar.orEmpty()) },
            item.title,
            item.content.replace("\n", ""),
            null,
            null,
            0,
            item.apkInfo?.let { SimpleApkInfo10(it.id, it.name, it.icon, it.pkgName.orEmpty()) },
            item.apkInfo?.let { listOf(it.icon) },
            if (item.apkInfo == null) 0 else 1,
            null,
            item.tags.orEmpty().map { KeyValue(it, it) },
            0,
            item.replyCount,
            item.likeCount,
            item.time,
        )
    }
}
