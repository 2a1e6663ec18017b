package game.hero.data.network.entity.chat.group.files

import com.squareup.moshi.Json

/** An app the caller liked, with its state in the group (-1 added, 1 can be added). */
data class RespGroupFilePlusLikeItem(
    @Json(name = "id") val apkId: String,
    @Json(name = "name") val apkName: String,
    @Json(name = "icon") val iconUrl: String,
    @Json(name = "version_name") val versionName: String,
    @Json(name = "size") val size: Long,
    @Json(name = "status") val status: Int,
)
