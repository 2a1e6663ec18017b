package game.hero.data.network.entity.detail.posts

import app.result.RespKeyValue
import com.squareup.moshi.Json

/** The reply bar of a post's detail: reply count, current sort (1 default, 5 hot, 6 featured, else new), sorts offered, whether its author hid it. */
data class RespPostsDetailTopInfo(
    @Json(name = "title") val title: String,
    @Json(name = "reply_count") val replyCount: Int,
    @Json(name = "sort_type") val sortType: Int,
    @Json(name = "is_collect") val isCollected: Boolean,
    @Json(name = "reply_sort") val replySortList: List<RespKeyValue>,
    @Json(name = "user_sort") val userSortList: List<RespKeyValue>,
    @Json(name = "is_hidden") val isHidden: Boolean = false,
)
