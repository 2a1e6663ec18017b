package game.hero.data.network.entity.detail.posts

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import game.hero.data.network.entity.apk.resp.RespSimpleApkInfo10
import game.hero.data.network.entity.common.NetRichStyleInfo
import game.hero.data.network.entity.create.post.RespSelectPostsInfo
import game.hero.data.network.entity.media.RespOssImageInfo
import game.hero.data.network.entity.media.RespOssVideoInfo
import game.hero.data.network.entity.user.RespSimpleUserInfo3

/**
 * 攻略item信息
 */
@JsonClass(generateAdapter = true)
data class RespPostsDetailCourseItem(

    /**
     * 信息类型
     */
    @Json(name = "type")
    val type: Int,

    /**
     * 文本内容
     */
    @Json(name = "text")
    val text: String?,

    /**
     * 小标题
     */
    @Json(name = "title")
    val title: String?,

    /**
     * 图片信息
     */
    @Json(name = "image")
    val imageInfo: RespOssImageInfo?,

    /**
     * 视频信息
     */
    @Json(name = "post_video")
    val videoInfo: RespOssVideoInfo?,


    /**
     * 游戏信息
     */
    @Json(name = "game")
    val apkInfo: RespSimpleApkInfo10?,

    /**
     * 专辑信息
     */
    @Json(name = "collection")
    val albumInfo: RespPostsDetailAlbumInfo?,

    /**
     * 圈子信息
     */
    @Json(name = "im_group")
    val groupInfo: RespPostsDetailGroupInfo?,

    /**
     * 用户信息
     */
    @Json(name = "user")
    val userInfo: RespSimpleUserInfo3?,

    /**
     * 帖子信息
     */
    @Json(name = "post_info")
    val postsInfo: RespSelectPostsInfo?,

    /**
     * 富文本信息
     */
    @Json(name = "style_list")
    val styleList: List<NetRichStyleInfo>?,
)
