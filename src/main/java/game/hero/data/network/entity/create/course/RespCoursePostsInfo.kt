package game.hero.data.network.entity.create.course

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property id 课程贴ID
 * @property likeCount 点赞量
 */
@JsonClass(generateAdapter = true)
data class RespCoursePostsInfo(
    @Json(name = "id") val id: String,
    @Json(name = "like_count") val likeCount: Int,
    @Json(name = "show_count") val showCount: Int,
    @Json(name = "title") val title: String
)
