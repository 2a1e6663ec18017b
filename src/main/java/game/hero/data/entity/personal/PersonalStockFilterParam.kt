package game.hero.data.entity.personal

/** Which of a user's stock records a list shows; [type] is the status the server filters by (null: all). */
enum class PersonalStockFilterParam(val type: Int?) { All(null), Stock(1), Update(2), Backup(3) }
