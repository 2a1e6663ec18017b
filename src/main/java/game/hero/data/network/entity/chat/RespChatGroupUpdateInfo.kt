package game.hero.data.network.entity.chat

import com.squareup.moshi.Json

/**
 * An API answer; it holds the fields that the code in the build reads or sends.
 */
data class RespChatGroupUpdateInfo(
    @Json(name = "icon") val icon: String = "",
)
