package game.hero.data.network.entity.detail.apk

import com.squareup.moshi.Json
import game.hero.data.network.entity.posts.RespPostsItemInfo

/** An item of an app's post list (/v2/post/newGamePostPageList): type 2 holds a post. */
data class RespApkDetailPostsItem(
    @Json(name = "type") val type: Int,
    @Json(name = "post") val posts: RespPostsItemInfo?,
)
