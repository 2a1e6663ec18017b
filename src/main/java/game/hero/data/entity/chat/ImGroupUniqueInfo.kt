package game.hero.data.entity.chat

/** A group as the IM service knows it: its id and type. */
data class ImGroupUniqueInfo(val groupId: String, val groupType: String)
