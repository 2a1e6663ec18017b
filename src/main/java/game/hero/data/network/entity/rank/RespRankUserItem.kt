package game.hero.data.network.entity.rank

import com.squareup.moshi.Json
import game.hero.data.network.entity.user.RespSimpleUserInfo3

/**
 * One place of a rank board: the user, the board's number (type says what it counts) and the
 * place itself.
 */
data class RespRankUserItem(
    @Json(name = "user") val user: RespSimpleUserInfo3,
    @Json(name = "type") val type: Int,
    @Json(name = "number") val number: Long,
    @Json(name = "rank") val rank: Int,
    @Json(name = "score") val score: Long,
)
