package game.hero.data.network.entity.resp

import com.squareup.moshi.Json

/** "data" of a 2000 answer: the user's grade is too low. */
data class GradeLowInfo(@Json(name = "can_upgrade") val canUpgrade: Boolean)
