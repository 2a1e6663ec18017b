package game.hero.data.network.entity.chat.group.files

import com.squareup.moshi.Json

/** An installed app's state in a group (-1 added, 1 can be added, 2 to upload first) and its icon. */
data class RespGroupFilePlusLocalInfo(
    @Json(name = "game_id") val apkId: String,
    @Json(name = "status") val status: Int,
    @Json(name = "icon") val iconPath: String?,
)
