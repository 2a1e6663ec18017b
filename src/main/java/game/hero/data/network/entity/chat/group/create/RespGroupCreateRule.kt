package game.hero.data.network.entity.chat.group.create

import com.squareup.moshi.Json

/** The rule shown before creating a group (GET /v2/im/getCreateGroupRule). */
data class RespGroupCreateRule(@Json(name = "title") val title: String, @Json(name = "text") val text: String)
