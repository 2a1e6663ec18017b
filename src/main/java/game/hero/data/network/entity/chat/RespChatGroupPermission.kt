/*
 * Holds one boolean read from the "is_can_back_out" JSON key.
 */
package game.hero.data.network.entity.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RespChatGroupPermission(

    @Json(name = "is_can_back_out")
    val canRevoke: Boolean
)
