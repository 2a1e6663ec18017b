package game.hero.data.entity.rank.user

/** The user rank boards: each is served by its own rank call. */
enum class RankUserType { Grade, Like, Manager, Dloader, Invited, YesterdayExperience }
