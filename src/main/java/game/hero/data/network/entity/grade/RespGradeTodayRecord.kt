package game.hero.data.network.entity.grade

import com.squareup.moshi.Json

/** One of today's experience gains (/v2/user/dayExperienceListLog). */
data class RespGradeTodayRecord(
    @Json(name = "title") val title: String,
    @Json(name = "experience") val experience: Int,
    @Json(name = "created_at") val createdTime: Long,
)
