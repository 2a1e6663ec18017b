package game.hero.data.entity.chat.group.plus

/** Which users the add-member list loads (the API's "type"). */
enum class GroupPlusLoadType(val value: Int) { New(0), Follower(1) }
