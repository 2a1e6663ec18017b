package game.hero.data.network.entity.square

/** A reply waiting for review. */
data class RespLorvoLiaReply(val id: String, val content: String)
