/*
 * Models list entries for posts: a placeholder with no data, a full post, or an apk summary with
 * player and reserve counts.
 */
package app.msg

import game.hero.data.entity.apk.simple.SimpleApkInfo2
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.entity.media.OssVideoInfo
import game.hero.data.entity.user.simple.SimpleUserInfo

sealed class PostsItem {

    object Placeholder : PostsItem()

    /**
     * Title, image, video, group and apk are nullable, so a post may carry any mix of them;
     * content and author are required.
     */
    data class PostsInfo(
        val id: String,
        val title: String?,
        val content: String,
        val authorInfo: SimpleUserInfo,
        val imageInfo: OssImageInfo?,
        val videoInfo: OssVideoInfo?,
        val groupInfo: PostsGroupInfo?,
        val apkInfo: SimpleApkInfo2?
    ) : PostsItem()

    data class ApkInfo(
        val apkId: String,
        val iconUrl: String,
        val label: String,
        val playerCount: Int,
        val reserveCount: Int
    ) : PostsItem()

    data class PostsGroupInfo(
        val id: String,
        val avatarUrl: String,
        val title: String
    )
}
