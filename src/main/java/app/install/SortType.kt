package app.install

/** The orders a search result can be sorted in; value is the API's sort key. */
enum class SortType(val value: String) {
    Hot("play_count"),
    Time("created_at")
}
