package game.hero.data.network.entity.chat

import com.squareup.moshi.Json

/** How many join applications and invitations wait (GET /v2/im/getApplyNum). */
data class RespLanleRiaCountInfo(
    @Json(name = "status") val status: Int,
    @Json(name = "apply_count") val applyCount: Int,
    @Json(name = "invitation_count") val invitationCount: Int,
)
