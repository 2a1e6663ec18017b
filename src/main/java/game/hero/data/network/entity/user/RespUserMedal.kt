package game.hero.data.network.entity.user

import com.squareup.moshi.Json

/** A medal or grade badge of a user: its icon url. */
data class RespUserMedal(@Json(name = "icon") val icon: String)
