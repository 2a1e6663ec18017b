package game.hero.data.entity

/** How a search orders the apps it finds; value is the API's sort key. */
enum class ApkSearchFilter(val value: String) {
    Default("play_count")
}
