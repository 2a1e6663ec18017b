package game.hero.data.network.entity.personal

import com.squareup.moshi.Json

/** A user of a follow, fans or new-user list answer. */
class RespPersonalUserItem(
    @Json(name = "uid") val userId: String,
    @Json(name = "username") val nickname: String,
    @Json(name = "avatar") val iconUrl: String,
    @Json(name = "relation") val relationInfo: String = "",
    @Json(name = "created_at") val createTime: Long = 0,
    @Json(name = "is_follow") val isRelation: Boolean,
)
