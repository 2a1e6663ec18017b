package game.hero.data.network.entity.chat.group.create

import com.squareup.moshi.Json

/** POST /v2/im/createGroup: the kind of group to create. */
data class ReqGroupCreateParam(@Json(name = "type") val type: Int)
