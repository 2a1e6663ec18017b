package game.hero.data.network.entity.message

import com.squareup.moshi.Json

/** A group recommended on the conversation list (GET /v2/im/showImGroup). */
data class RespGroupRecommendInfo(
    @Json(name = "group_chat_id") val groupId: String,
    @Json(name = "group_type") val groupType: String,
    @Json(name = "title") val title: String,
    @Json(name = "verify_status") val verifyStatus: Int,
    @Json(name = "apk_icons") val apkIconList: List<String>,
    @Json(name = "icon") val groupIconUrl: String?,
    @Json(name = "desc") val groupDesc: String,
    @Json(name = "apk_count") val apkCount: Int,
)
